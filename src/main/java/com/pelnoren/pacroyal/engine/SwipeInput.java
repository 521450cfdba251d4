/*
 * Process-wide singleton that holds the last swipe direction and the last tap direction, both
 * starting as UNKNOWN. While locked, every setter, and every clear that goes through them, leaves
 * the stored values unchanged. reset unlocks first and then clears both, so it always ends with
 * both values at UNKNOWN.
 */
package com.pelnoren.pacroyal.engine;

public class SwipeInput {
    public enum SwipeDirection {
        UNKNOWN,
        UP,
        DOWN,
        LEFT,
        RIGHT,
        TAP
    }

    public SwipeDirection getSwipeDirection() {
        return swipeDirection;
    }
    private SwipeDirection swipeDirection = SwipeDirection.UNKNOWN;
    private SwipeDirection tapDirection = SwipeDirection.UNKNOWN;

    private boolean locked = false;
    public SwipeDirection getTapDirection() {
        return tapDirection;
    }

    private static SwipeInput instance;
    /**
     * Synchronized lazy creation, so concurrent first calls still share a single instance.
     */
    public static synchronized SwipeInput getInstance() {
        if (instance == null) {
            instance = new SwipeInput();
        }
        return instance;
    }

    public void reset() {
        // Unlocking before clearing matters, because the clears go through the setters and would
        // be ignored while locked.
        locked = false;
        clearSwipe();
        clearTap();
    }

    public void clearSwipe(){
        setSwipeDirection(SwipeDirection.UNKNOWN);
    }
    public void clearTap(){
        setTapDirection(SwipeDirection.UNKNOWN);
    }

    public void setSwipeDirection(SwipeDirection swipeDirection) {
        if(!locked) {
            this.swipeDirection = swipeDirection;
        }
    }

    public void setTapDirection(SwipeDirection tapDirection) {
        if(!locked) {
            this.tapDirection = tapDirection;
        }
    }
}
