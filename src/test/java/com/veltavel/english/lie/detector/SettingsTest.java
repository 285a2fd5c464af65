/*
 * Checks the answers screen. A tap flips an answer between wrong and correct and vibrates. Save
 * writes all five files and closes. Back closes without writing. The back key asks with a dialog
 * whether to save. On create, the news screen opens only when a network is active.
 */
package com.veltavel.english.lie.detector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Vibrator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Test
	public void aTapFlipsAnAnswerAndSaveWritesAllFive() throws Exception {
		// Seeds 0,1,0,1,0, so the first button starts as wrong and the second as correct.
		AppFiles.writeAnswers("0", "1", "0", "1", "0");
		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		assertEquals(R.drawable.wrong_button, background(settings, R.id.Q1_state));
		assertEquals(R.drawable.correct_button, background(settings, R.id.Q2_state));

		settings.findViewById(R.id.Q1_state).performClick();
		// Each tap vibrates for 50 ms.
		assertEquals(50, shadowOf(settings.getSystemService(Vibrator.class)).getMilliseconds());
		settings.findViewById(R.id.Q2_state).performClick();
		settings.findViewById(R.id.Q5_state).performClick();
		assertEquals(R.drawable.correct_button, background(settings, R.id.Q1_state));
		assertEquals(R.drawable.wrong_button, background(settings, R.id.Q2_state));

		// Flipping q1, q2 and q5 of 0,1,0,1,0 gives 1,0,0,1,1. All five files are written even
		// though two answers did not change.
		settings.findViewById(R.id.SaveButton).performClick();
		assertTrue(settings.isFinishing());
		assertAnswers("1", "0", "0", "1", "1");
	}

	@Test
	public void missingAnswersLoadAsWrongAndBackLeavesTheFiles() throws Exception {
		// With no answer files at all, every answer loads as wrong.
		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		assertEquals(R.drawable.wrong_button, background(settings, R.id.Q3_state));
		settings.findViewById(R.id.Q3_state).performClick();
		settings.findViewById(R.id.BackButton).performClick();
		assertTrue(settings.isFinishing());
		// The back button leaves the flip unsaved and creates no file.
		assertFalse(settings.getFileStreamPath("q3_state.txt").exists());

		settings = Robolectric.buildActivity(Settings.class).setup().get();
		settings.findViewById(R.id.Q3_state).performClick();
		settings.findViewById(R.id.SaveButton).performClick();
		// A new screen again loads q3 as wrong. One flip and a save give 0,0,1,0,0, with all five
		// files created.
		assertAnswers("0", "0", "1", "0", "0");
	}

	@Test
	public void theBackKeyAsksToSaveOrIgnore() throws Exception {
		AppFiles.writeAnswers("0", "0", "0", "0", "0");
		// The negative button drops the flip, the positive one saves it. Both end with the screen
		// finishing.
		flipFirstAndPressBack(DialogInterface.BUTTON_NEGATIVE);
		assertAnswers("0", "0", "0", "0", "0");
		flipFirstAndPressBack(DialogInterface.BUTTON_POSITIVE);
		assertAnswers("1", "0", "0", "0", "0");
	}

	@Test
	public void theNewsOpensOnlyWhileANetworkIsUp() {
		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		// Robolectric reports an active network by default, so building the screen starts the news
		// screen at once.
		assertEquals(Ads_NEWS.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

		ConnectivityManager connectivity = settings.getSystemService(ConnectivityManager.class);
		// With no active network, the next screen built must start nothing.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		settings = Robolectric.buildActivity(Settings.class).setup().get();
		assertNull(shadowOf(settings).getNextStartedActivity());
	}

	private static void flipFirstAndPressBack(int choice) {
		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		settings.findViewById(R.id.Q1_state).performClick();
		settings.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(choice).performClick();
		// Runs the work that the dialog click posts, before finishing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(settings.isFinishing());
	}

	private static int background(Settings settings, int button) {
		// getCreatedFromResId tells which drawable resource the background was made from, which is
		// how a verdict is read.
		return shadowOf(settings.findViewById(button).getBackground()).getCreatedFromResId();
	}

	private static void assertAnswers(String... expected) throws Exception {
		for (int i = 0; i < expected.length; i++) {
			assertEquals("q" + (i + 1), expected[i], AppFiles.read("q" + (i + 1) + "_state.txt"));
		}
	}
}
