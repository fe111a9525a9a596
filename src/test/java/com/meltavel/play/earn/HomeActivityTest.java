/*
 * Checks that Home's three buttons start the game, the wheel and the policy screens, in that
 * order.
 */
package com.meltavel.play.earn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
	
	@Test
	public void buttonsOpenTheGameTheWheelAndThePolicy() throws InterruptedException {
		HomeActivity home = Host.signedInHome();
		int[] buttons = {R.id.button1, R.id.button2, R.id.button3};
		Class<?>[] screens = {Game1Activity.class, SpinwActivity.class, PpolocyActivity.class};
		for (int i = 0; i < buttons.length; i++) {
			home.findViewById(buttons[i]).performClick();
			// getNextStartedActivity removes the start it returns, so each click is compared with
			// its own start and not an earlier one.
			assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
