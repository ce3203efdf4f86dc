/*
 * Wraps a Runnable so that a run that completes clears it and later run calls do nothing; any
 * Throwable is swallowed, and delayMillis is only stored for whoever schedules it.
 */
package com.scwang.smartrefresh.layout.e;

/**
 * 延迟指令
 */
public class DelayedRunnable implements Runnable {

    public Runnable runnable = null;
    public long delayMillis;

    public DelayedRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    public DelayedRunnable(Runnable runnable, long delayMillis ) {
        this.runnable = runnable;
        this.delayMillis = delayMillis;
    }

    @Override
    public void run() {
        try {
            if (runnable != null) {
                runnable.run();
                // Cleared only after a normal return, so a task that threw stays set and runs
                // again on the next call.
                runnable =null;
            }
        } catch (Throwable e){
            // 忽略执行时抛出的异常
        }
    }
}
