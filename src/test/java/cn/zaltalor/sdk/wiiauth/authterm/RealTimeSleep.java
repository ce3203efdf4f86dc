package cn.zaltalor.sdk.wiiauth.authterm;

import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * The terminal flows wait for the terminal in loops of SystemClock.sleep; a device answers in
 * real time, so here a sleep really sleeps.
 */
@Implements(SystemClock.class)
public class RealTimeSleep extends ShadowPausedSystemClock {
    @Implementation
    protected static void sleep(long millis) {
        try {
            // Real sleeping lets the terminal, which runs on other threads, answer while the flow
            // waits.
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // The interrupt flag is set again so the waiting loop can see it.
            Thread.currentThread().interrupt();
        }
    }
}
