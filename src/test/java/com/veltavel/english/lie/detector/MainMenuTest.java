/*
 * Clicks each menu button in turn and checks which activity class it starts.
 */
package com.veltavel.english.lie.detector;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	@Test
	public void eachButtonOpensItsScreen() {
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		int[] buttons = {R.id.Start_Selector, R.id.Settings_Selector, R.id.About_Selector};
		Class<?>[] screens = {StartTest.class, Settings.class, AboutUs.class};
		for (int i = 0; i < buttons.length; i++) {
			menu.findViewById(buttons[i]).performClick();
			// Each call takes the intent off the queue, so every round sees only the intent from
			// its own click.
			assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
