/*
 * Drives the test screen. It closes the steps dialog and touches the panel five times. Each touch
 * disables the panel, vibrates for 4.5 s, starts an animation with one sound, and after 7 s shows
 * the stored verdict with a second sound and enables the panel again. A sixth touch leads to the
 * end dialog after its 7 s. All media players must be released by then. Back during that last scan
 * closes the screen before the dialog can appear.
 */
package com.veltavel.english.lie.detector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class StartTestScreenTest {

	@Test
	public void fiveTouchesShowTheStoredVerdictsThenTheEndDialogRestarts() throws Exception {
		AppFiles.writeAnswers("1", "0", "0", "1", "0");
		List<DataSource> sounds = new ArrayList<>();
		List<ShadowMediaPlayer> players = new ArrayList<>();
		// The create listener collects every player, and the info provider records every data
		// source set on one. The empty MediaInfo lets playback calls proceed without real files.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			sounds.add(source);
			return new MediaInfo();
		});
		StartTest test = Robolectric.buildActivity(StartTest.class).setup().get();
		AlertDialog steps = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(text(steps).startsWith("Test steps:"));
		steps.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		View panel = test.findViewById(R.id.TestPanelImage);
		View indicator = test.findViewById(R.id.IndicateImage);
		assertEquals(View.INVISIBLE, indicator.getVisibility());
		// The verdicts follow the seeded answers 1,0,0,1,0: "1" shows correct and "0" shows wrong.
		int[] verdicts = {R.drawable.correct, R.drawable.wrong, R.drawable.wrong, R.drawable.correct, R.drawable.wrong};
		for (int verdict : verdicts) {
			ShadowVibrator vibrator = shadowOf(test.getSystemService(android.os.Vibrator.class));
			touch(panel);
			assertFalse(panel.isEnabled());
			assertTrue(vibrator.isVibrating());
			assertEquals(4500, vibrator.getMilliseconds());
			// After 20 ms the scan animation has started and exactly one sound has been loaded.
			idle(20);
			assertTrue(panel.getBackground() instanceof AnimationDrawable);
			assertEquals(1, sounds.size());
			// Together with the 20 ms above this makes 7000 ms, when the verdict shows, the panel
			// resets to its idle image and a second sound loads.
			idle(6980);
			assertEquals(View.VISIBLE, indicator.getVisibility());
			assertEquals(verdict, shadowOf(indicator.getBackground()).getCreatedFromResId());
			assertEquals(R.drawable.testpanela, shadowOf(panel.getBackground()).getCreatedFromResId());
			assertEquals(2, sounds.size());
			assertTrue(panel.isEnabled());
			// Cleared so that each question counts its own sounds from zero.
			sounds.clear();
		}

		touch(panel);
		idle(7000);
		AlertDialog end = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(text(end).startsWith("Test End:"));
		assertFalse(test.isFinishing());
		// Five questions with two sounds each, plus one more for the sixth touch, give 11 players,
		// and every one must have been released.
		assertEquals(11, players.size());
		for (ShadowMediaPlayer player : players) {
			assertEquals(ShadowMediaPlayer.State.END, player.getState());
		}
		end.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// idle(0) runs the work posted by the dialog click without moving the clock.
		idle(0);
		assertTrue(test.isFinishing());
	}

	@Test
	public void backDuringTheLastScanClosesTheScreenWithNoEndDialog() {
		StartTest test = Robolectric.buildActivity(StartTest.class).setup().get();
		AlertDialog steps = ShadowAlertDialog.getLatestAlertDialog();
		View panel = test.findViewById(R.id.TestPanelImage);
		for (int question = 1; question <= 5; question++) {
			touch(panel);
			// Each question is given its full 7000 ms before the next touch.
			idle(7000);
		}
		touch(panel);
		// Back arrives in the middle of the sixth scan.
		test.onBackPressed();
		assertTrue(test.isFinishing());
		idle(7000);
		// After the full 7 s the latest dialog is still the steps dialog, so no end dialog was
		// created.
		assertEquals(steps, ShadowAlertDialog.getLatestAlertDialog());
	}

	private static void touch(View panel) {
		// Only ACTION_DOWN is sent, which is enough to start a scan.
		panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
	}

	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static String text(AlertDialog dialog) {
		// The dialog's message view holds the text that is checked by its opening words.
		return ((TextView) shadowOf(dialog).getView()).getText().toString();
	}
}
