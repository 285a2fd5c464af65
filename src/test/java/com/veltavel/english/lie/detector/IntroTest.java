/*
 * Checks the opening screen. On a first start it writes first_time.txt and resets all five answers
 * to "0". It ignores back, fades the logo in and then out, and starts the main menu at about seven
 * seconds. A later start must leave saved answers alone. Timings are checked in 200 ms windows
 * around each step, measured from the clock reading taken before the activity is built.
 */
package com.veltavel.english.lie.detector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowView;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {

	@After
	public void restoreRobolectricAnimations() {
		// The animation setting is static and lasts beyond this test, so it is reset after each
		// test.
		ShadowView.setUseRealViewAnimations(false);
	}

	@Test
	public void firstStartSeedsTheAnswersFadesAndHandsOnToTheMainMenu() throws Exception {
		// Robolectric would otherwise run each fade through at once, moving the clock.
		ShadowView.setUseRealViewAnimations(true);
		long start = SystemClock.uptimeMillis();
		Intro intro = Robolectric.buildActivity(Intro.class).setup().get();
		assertEquals("1", AppFiles.read("first_time.txt"));
		for (int i = 1; i <= 5; i++) {
			assertEquals("0", AppFiles.read("q" + i + "_state.txt"));
		}
		View logo = intro.findViewById(R.id.MainLogoImage);
		Animation fadeIn = logo.getAnimation();
		assertNotNull(fadeIn);

		// Back during the intro must not close it.
		intro.onBackPressed();
		assertFalse(intro.isFinishing());

		// The fade-in is still attached at 3.9 s and has been replaced by 4.1 s, so the switch to
		// the second animation falls in that window.
		idleUntil(start + 3900);
		assertSame(fadeIn, logo.getAnimation());
		idleUntil(start + 4100);
		assertNotSame(fadeIn, logo.getAnimation());
		// No screen has started by 6.9 s, and the main menu has by 7.1 s, with the logo hidden and
		// the intro finishing.
		idleUntil(start + 6900);
		assertNull(shadowOf(intro).getNextStartedActivity());
		idleUntil(start + 7100);
		Intent next = shadowOf(intro).getNextStartedActivity();
		assertEquals(MainMenu.class.getName(), next.getComponent().getClassName());
		assertEquals(View.INVISIBLE, logo.getVisibility());
		assertTrue(intro.isFinishing());
	}

	@Test
	public void laterStartKeepsTheSavedAnswers() throws Exception {
		// first_time.txt already holds "1", so the intro must not overwrite the mixed answers
		// written next.
		AppFiles.write("first_time.txt", "1");
		AppFiles.writeAnswers("1", "0", "1", "1", "0");
		Robolectric.buildActivity(Intro.class).setup();
		assertEquals("1", AppFiles.read("first_time.txt"));
		assertEquals("1", AppFiles.read("q1_state.txt"));
		assertEquals("1", AppFiles.read("q4_state.txt"));
	}

	private static void idleUntil(long time) {
		// idleFor takes a duration, so the absolute target is turned into the time still left from
		// the current clock.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(time - SystemClock.uptimeMillis()));
	}
}
