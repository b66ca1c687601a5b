package jp.selmelor.base.util;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import android.content.Context;
import android.os.Vibrator;

/**
 * Feedback for the pointer: a vibration pattern, or a notice sent to the log receiver that the
 * settings name (host, port, path).
 */
public final class FeedbackHelper {

	public interface Feedback {
		void perform(Context context);
	}

	public static void perform(final Context context, final Feedback feedback) {
		if (feedback != null) feedback.perform(context);
	}

	/** Vibrates repeat times for strength milliseconds, pause milliseconds apart. */
	public static Feedback build(final int pause, final int strength, final int repeat) {
		if (repeat <= 0 || strength <= 0) return null;
		final long[] pattern = new long[repeat * 2];
		for (int i = 0; i < repeat; i++) {
			pattern[i * 2] = i == 0 ? 0 : pause;
			pattern[i * 2 + 1] = strength;
		}
		return new VibrationFeedback(pattern);
	}

	public static Feedback create(final String host, final int port, final String path) {
		return new LogFeedback(host, port, path);
	}

	static final class VibrationFeedback implements Feedback {
		final long[] pattern;

		VibrationFeedback(final long[] pattern) {
			this.pattern = pattern;
		}

		@Override
		public void perform(final Context context) {
			((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(pattern, -1);
		}
	}

	static final class LogFeedback implements Feedback, Runnable {
		final String host;
		final int port;
		final String path;

		LogFeedback(final String host, final int port, final String path) {
			this.host = host;
			this.port = port;
			this.path = path;
		}

		@Override
		public void perform(final Context context) {
			new Thread(this).start();
		}

		@Override
		public void run() {
			try {
				final HttpURLConnection connection = (HttpURLConnection) new URL("http", host, port, path).openConnection();
				connection.getResponseCode();
				connection.disconnect();
			} catch (IOException e) {
				// the log receiver is optional
			}
		}
	}

}
