/*
 * Polls a condition for up to 10 seconds. Before each check it runs every task queued on
 * Robolectric's main looper, and it sleeps 10 ms between checks. It returns as soon as the
 * condition holds; otherwise it throws an AssertionError, which it also throws if the thread is
 * interrupted.
 */
package com.dorvolin.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until a condition holds, as the SDK answers there from worker threads. */
public final class Wait {
    private Wait() {
    }

    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not met in 10 s");
    }
}
