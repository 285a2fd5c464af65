/*
 * Launches the app the way the launcher would and prints each screen reached and its buttons. show
 * builds the activity named by an intent and walks its view tree. start opens the launch screen,
 * lets seven seconds of main-looper time pass, and then shows whatever screen the first one
 * started.
 */
package com.veltavel.english.lie.detector;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as Android does and prints the screens it reaches: mvn -q test -Dtest=AppStart */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The package manager resolves the launcher activity declared in the manifest.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity splash = show(launch);
		// The first screen hands on after a delay, so the clock is advanced past it. Without this,
		// getNextStartedActivity would return null and show would fail on it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
		show(shadowOf(splash).getNextStartedActivity());
	}

	private static Activity show(Intent intent) throws Exception {
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// The intent is passed on so that the activity sees the same action and extras it would
		// get on a device.
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
		System.out.println("Screen: " + screen.getSimpleName());
		printButtons(activity.getWindow().getDecorView());
		return activity;
	}

	/**
	 * This walks the tree depth first and prints the buttons in child order. A Button is not
	 * searched further.
	 */
	private static void printButtons(View view) {
		if (view instanceof Button) {
			System.out.println("  button: " + ((Button) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printButtons(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
