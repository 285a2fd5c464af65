/*
 * Reads and writes the app's private files as UTF-8 through the Robolectric application, so tests
 * can seed the answer files before a screen starts and inspect them afterwards.
 */
package com.veltavel.english.lie.detector;

import android.content.Context;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import org.robolectric.RuntimeEnvironment;

/** The app's private files, as the screens read and write them. */
final class AppFiles {

	static String read(String name) throws IOException {
		// A missing file makes openFileInput throw FileNotFoundException, so read never returns an
		// empty string for an absent file.
		try (InputStream in = RuntimeEnvironment.getApplication().openFileInput(name)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	static void write(String name, String text) throws IOException {
		// MODE_PRIVATE replaces any earlier content instead of appending.
		try (OutputStream out = RuntimeEnvironment.getApplication().openFileOutput(name, Context.MODE_PRIVATE)) {
			out.write(text.getBytes(StandardCharsets.UTF_8));
		}
	}

	/** Stores the five answers, "0" wrong and "1" correct, as q1_state.txt..q5_state.txt. */
	static void writeAnswers(String... answers) throws IOException {
		// It writes as many files as it is given: fewer than five leaves the rest untouched, and
		// more would create q6_state.txt and beyond.
		for (int i = 0; i < answers.length; i++) {
			write("q" + (i + 1) + "_state.txt", answers[i]);
		}
	}
}
