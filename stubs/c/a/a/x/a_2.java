/* Stand-in for libGDX's GestureDetector (obfuscated name c.a.a.x.a_2): turns the touches of the first pointer into taps and flings. */
package c.a.a.x;

import android.os.SystemClock;

import com.badlogic.gdx.InputProcessor;

public class a_2 implements InputProcessor {
    /** half the side of the square a touch may move in and still be a tap, in pixels */
    private static final int TAP_SQUARE = 20;
    /** the longest pause between two taps that count together, in milliseconds */
    private static final long TAP_COUNT_INTERVAL = 400;
    /** the longest pause between the last drag and the release for a fling, in milliseconds */
    private static final long MAX_FLING_DELAY = 150;
    /** the number of recent moves the fling velocity is averaged over */
    private static final int SAMPLES = 10;

    private final GestureListener listener;

    private boolean touching;
    private boolean inTapSquare;
    private int downX, downY;

    private int tapCount;
    private long lastTapTime;
    private int lastTapX, lastTapY;
    private int lastTapButton;

    private int lastX, lastY;
    private long lastTime;
    private final float[] movesX = new float[SAMPLES];
    private final float[] movesY = new float[SAMPLES];
    private final long[] moveTimes = new long[SAMPLES];
    private int moves;

    public a_2(GestureListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Only the first pointer is followed here, while libGDX's GestureDetector also uses a
        // second one for zoom and pinch.
        if (pointer > 0) {
            return false;
        }
        // No long press is detected here, unlike libGDX.
        touching = true;
        inTapSquare = true;
        downX = screenX;
        downY = screenY;
        lastX = screenX;
        lastY = screenY;
        lastTime = SystemClock.uptimeMillis();
        moves = 0;
        // Always false here, whereas libGDX passes the touch down to its listener and returns that
        // answer.
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        if (pointer > 0 || !touching) {
            return false;
        }
        if (!inSquare(screenX, screenY, downX, downY)) {
            inTapSquare = false;
        }
        move(screenX, screenY, SystemClock.uptimeMillis());
        // No pan is reported while dragging, unlike libGDX.
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        if (pointer > 0 || !touching) {
            return false;
        }
        touching = false;
        long now = SystemClock.uptimeMillis();
        if (!inSquare(screenX, screenY, downX, downY)) {
            inTapSquare = false;
        }
        if (inTapSquare) {
            if (tapCount == 0 || button != lastTapButton || now - lastTapTime > TAP_COUNT_INTERVAL
                    || !inSquare(screenX, screenY, lastTapX, lastTapY)) {
                tapCount = 0;
            }
            tapCount++;
            lastTapTime = now;
            lastTapX = screenX;
            lastTapY = screenY;
            lastTapButton = button;
            return listener.tap(screenX, screenY, tapCount, button);
        }
        if (now - lastTime < MAX_FLING_DELAY) {
            move(screenX, screenY, now);
            return listener.fling(velocity(movesX), velocity(movesY), button);
        }
        return false;
    }

    private static boolean inSquare(int x, int y, int centerX, int centerY) {
        return Math.abs(x - centerX) <= TAP_SQUARE && Math.abs(y - centerY) <= TAP_SQUARE;
    }

    private void move(int screenX, int screenY, long time) {
        int slot = moves % SAMPLES;
        movesX[slot] = screenX - lastX;
        movesY[slot] = screenY - lastY;
        moveTimes[slot] = time - lastTime;
        moves++;
        lastX = screenX;
        lastY = screenY;
        lastTime = time;
    }

    /** pixels per second over the recent moves */
    private float velocity(float[] distances) {
        int count = Math.min(moves, SAMPLES);
        float distance = 0;
        long time = 0;
        for (int n = 0; n < count; n++) {
            distance += distances[n];
            time += moveTimes[n];
        }
        if (time == 0) {
            return 0;
        }
        return distance * 1000f / time;
    }

    /** Stand-in for libGDX's GestureListener: what the detector reports. */
    public interface GestureListener {
        boolean tap(float x, float y, int count, int button);

        boolean fling(float velocityX, float velocityY, int button);
    }

    /** Stand-in for libGDX's GestureAdapter (obfuscated name c.a.a.x.a_2.b_2): a listener that handles nothing. */
    public static class b_2 implements GestureListener {
        @Override
        public boolean tap(float x, float y, int count, int button) {
            return false;
        }

        @Override
        public boolean fling(float velocityX, float velocityY, int button) {
            return false;
        }
    }
}
