/*
 * Polls a condition for up to 15 seconds and drains the Robolectric main looper between checks so
 * posted callbacks run. It fails with an AssertionError on timeout or interruption.
 */
package com.belredor.wisdom;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper while background work (threads, Volley, the stand-in server) finishes. */
public final class Waits {
	private Waits() {
	}

	public static void until(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				// The short sleep gives real background threads time to make progress between
				// idles.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		// One last idle runs anything that was posted just as the condition became true.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
