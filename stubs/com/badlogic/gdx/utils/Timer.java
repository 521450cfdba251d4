/* Stand-in for libGDX's Timer: runs a task once after a delay, on the main looper, where frames are rendered. */
package com.badlogic.gdx.utils;

import android.os.Handler;
import android.os.Looper;

public class Timer {
    /** schedules the task to run once after delaySeconds */
    public static Task schedule(Task task, float delaySeconds) {
        new Handler(Looper.getMainLooper()).postDelayed(task, (long) (delaySeconds * 1000));
        return task;
    }

    /** Stand-in for libGDX's Timer.Task: the work to run. */
    public abstract static class Task implements Runnable {
        @Override
        public abstract void run();
    }
}
