package jp.selmelor.library.serialization;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Turns a serializable object into a string that fits in the preferences, and back.
 */
public final class PatternSerializer {

	public static String serialize(final Serializable object) {
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			final ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(object);
			out.close();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
	}

	/**
	 * A string that does not hold an object of the given type gives null.
	 */
	public static Object deserialize(final String text, final Class<?> type) {
		try {
			final ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
			final Object object = in.readObject();
			in.close();
			return type.isInstance(object) ? object : null;
		} catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
			return null;
		}
	}

}
