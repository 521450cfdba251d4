/* Stand-in for libGDX's AndroidApplication (obfuscated name c.a.a.u.a.a_2): runs an ApplicationListener in an Activity, without GL. */
package c.a.a.u.a;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import c.a.a.i;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;

public class a_2 extends Activity {
    /** milliseconds between frames, about 60 a second */
    private static final long FRAME_TIME = 1000 / 60;

    private ApplicationListener listener;
    private Handler handler;
    private long lastFrameTime;
    private boolean paused;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            // Frames run on the main looper here, not on a separate render thread as in libGDX.
            long now = SystemClock.uptimeMillis();
            float delta = (now - lastFrameTime) / 1000f;
            lastFrameTime = now;
            i.b.frame(now);
            listener.render(delta);
            handler.postDelayed(this, FRAME_TIME);
        }
    };

    /** initialize: sets the Gdx fields, creates and sizes the listener, then renders frames on the main looper */
    public void H(ApplicationListener listener, c_2 config) {
        // The config is never read, while libGDX's initialize applies its settings.
        this.listener = listener;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        i.a = new Application(this);
        i.b = new Graphics(metrics.widthPixels, metrics.heightPixels);
        i.c = new Audio();
        i.d = new Input();
        i.e = new Files(getAssets());

        // create and resize run at once on the calling thread here, whereas libGDX calls them
        // later on its GL thread once the surface exists.
        listener.f();
        listener.resize(metrics.widthPixels, metrics.heightPixels);

        handler = new Handler(Looper.getMainLooper());
        lastFrameTime = SystemClock.uptimeMillis();
        handler.post(frame);
    }

    public ApplicationListener getApplicationListener() {
        return listener;
    }

    /** Touches go, in screen pixels, to the input processor set at that moment, ahead of any view of the window. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (listener == null) {
            return super.dispatchTouchEvent(event);
        }
        // Touches reach the processor at once on the main thread, while libGDX queues them and
        // hands them over during the next frame.
        InputProcessor processor = i.d.b();
        if (processor == null) {
            return true;
        }
        int index = event.getActionIndex();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                processor.touchDown((int) event.getX(index), (int) event.getY(index), event.getPointerId(index), 0);
                break;
            case MotionEvent.ACTION_MOVE:
                for (int n = 0; n < event.getPointerCount(); n++) {
                    processor.touchDragged((int) event.getX(n), (int) event.getY(n), event.getPointerId(n));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                processor.touchUp((int) event.getX(index), (int) event.getY(index), event.getPointerId(index), 0);
                break;
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (listener != null && !paused) {
            paused = true;
            handler.removeCallbacks(frame);
            listener.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (listener != null && paused) {
            paused = false;
            listener.resume();
            lastFrameTime = SystemClock.uptimeMillis();
            handler.post(frame);
        }
    }

    @Override
    protected void onDestroy() {
        if (listener != null) {
            handler.removeCallbacks(frame);
            listener.a();
        }
        super.onDestroy();
    }
}
