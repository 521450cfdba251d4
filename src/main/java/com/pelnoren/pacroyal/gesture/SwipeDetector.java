/*
 * Turns fling and tap gestures into the six SwipeCallbacks calls. The adapter passed to the a_2
 * base classifies each fling by its dominant axis and each tap by its count, then returns the base
 * handler's result.
 */
package com.pelnoren.pacroyal.gesture;

public class SwipeDetector extends c.a.a.x.a_2 {

    public SwipeDetector(SwipeDetector.SwipeCallbacks listener) {
        super(new SwipeAdapter(listener));
    }

    private static class SwipeAdapter extends c.a.a.x.a_2.b_2 {

        SwipeCallbacks listener;

        public SwipeAdapter(SwipeCallbacks listener) {
            this.listener = listener;
        }

        @Override
        public boolean fling(float velocityX, float velocityY, int button) {
            // The larger velocity component wins, and equal magnitudes count as vertical: (300,
            // -100) is a right swipe, (-50, -200) is an up swipe, and (0, 0) is also an up swipe.
            if (Math.abs(velocityX) > Math.abs(velocityY)) {
                if (velocityX > 0) listener.onSwipeRight();
                else listener.onSwipeLeft();
            } else {
                if (velocityY > 0) listener.onSwipeDown();
                else listener.onSwipeUp();
            }
            return super.fling(velocityX, velocityY, button);
        }

        @Override
        public boolean tap(float x, float y, int count, int button) {
            // A multi-tap fires onDoubleTap and then onTap as well.
            if(count > 1) listener.onDoubleTap();
            listener.onTap();

            return super.tap(x, y, count, button);
        }
    }

    public interface SwipeCallbacks {
        void onSwipeLeft();
        void onSwipeUp();
        void onSwipeRight();
        void onSwipeDown();
        void onTap();
        void onDoubleTap();
    }

}
