/*
 * Robolectric tests of the spin wheel screen, opened from Home after a visitor sign-in that stores
 * 1000 points, 0 dollar and 0 sc. They cover the balance labels following "pf", one daily spin
 * paying the prize of the slot the wheel stops at, adding a prize to the current balance, the
 * once-a-day lock kept in the "spint" preferences, and the buttons to Withdraw and Convert.
 */
package com.meltavel.play.earn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.bluehomestudio.luckywheel.LuckyWheel;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SpinwActivityTest {
	
	private final DatabaseReference pf = FirebaseDatabase.getInstance().getReference("pf");
	private HomeActivity home;
	private SpinwActivity spin;
	
	@Before
	public void openFromHome() throws InterruptedException {
		home = Host.signedInHome();
		spin = open();
	}
	
	private SpinwActivity open() {
		home.findViewById(R.id.button2).performClick();
		return Host.open(home, SpinwActivity.class);
	}
	
	private String text(int id) {
		return ((TextView) spin.findViewById(id)).getText().toString();
	}
	
	/**
	 * Values are strings, as the profile stores them, so the maps compare equal only with string
	 * amounts.
	 */
	private static Map<String, Object> balance(String point, String dollar, String sc) {
		Map<String, Object> balance = new HashMap<>();
		balance.put("point", point);
		balance.put("dollar", dollar);
		balance.put("sc", sc);
		return balance;
	}
	
	@Test
	public void balanceShowsAndFollowsTheProfile() {
		// poi shows the points and pai the dollars.
		assertEquals("1000", text(R.id.poi));
		assertEquals("0", text(R.id.pai));
		pf.child(Host.uid()).updateChildren(balance("1500", "2", "0"));
		// The idle delivers the change to the screen's listener before the labels are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1500", text(R.id.poi));
		assertEquals("2", text(R.id.pai));
	}
	
	@Test
	public void dailySpinPaysThePrizeOfTheSlotItStopsAt() throws InterruptedException {
		Host.pass(2500);
		spin.findViewById(R.id.imageview9).performClick();
		assertEquals("please wait!", ShadowToast.getTextOfLatestToast());
		String today = new SimpleDateFormat("dd/MM/yyyy").format(Calendar.getInstance().getTime());
		// Right on the tap, "end" is stored under the uid followed by today's date in dd/MM/yyyy.
		assertEquals("end", spin.getSharedPreferences("spint", Context.MODE_PRIVATE).getString(Host.uid() + today, ""));
		shadowOf(Looper.getMainLooper()).idle();
		
		LuckyWheel wheel = spin.findViewById(R.id.spn);
		// Reads back the slot at the top from the final rotation: a wheel turned to item t ends at
		// (360 - (t - 1) * 40) % 360 modulo 360, so for t = 4 the rotation is 240, 360 - 240 =
		// 120, 120 / 40 = 3, and adding 1 gives 4; rounding absorbs float error.
		int slot = Math.round((360 - wheel.getRotation() % 360) % 360 / 40) % 9 + 1;
		// Slots 3 and 7 pay nothing; the others set one field to its new total from the visitor's
		// start, such as slot 1 raising 1000 points to 1500.
		String[][] prizes = {{"point", "1500"}, {"point", "1050"}, null, {"sc", "3"}, {"point", "1100"}, {"dollar", "1"}, null, {"point", "2000"}};
		String[] prize = prizes[slot - 1];
		Map<String, Object> expected = balance("1000", "0", "0");
		if (prize != null) {
			expected.put(prize[0], prize[1]);
		}
		Map<String, Object> profile = Host.profile();
		assertEquals("slot " + slot, expected, balance((String) profile.get("point"), (String) profile.get("dollar"), (String) profile.get("sc")));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ImageView icon = dialog.findViewById(R.id.ic1);
		// A prize shows troffy, no prize shows devil.
		assertEquals(prize == null ? R.drawable.devil : R.drawable.troffy, shadowOf(icon.getDrawable()).getCreatedFromResId());
		
		// cls closes the dialog and also finishes the screen.
		dialog.findViewById(R.id.cls).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(spin.isFinishing());
	}
	
	@Test
	public void prizeAddsToTheCurrentBalanceOfItsSection() {
		// Each call adds to the current value of its field: 1200 + 50 = 1250 points, 3 + 1 = 4
		// dollars, 2 + 3 = 5 sc.
		pf.child(Host.uid()).updateChildren(balance("1200", "3", "2"));
		shadowOf(Looper.getMainLooper()).idle();
		spin._dataAdded_block("point", 50, pf, new Intent());
		spin._dataAdded_block("dollar", 1, pf, new Intent());
		spin._dataAdded_block("sc", 3, pf, new Intent());
		Map<String, Object> profile = Host.profile();
		assertEquals(balance("1250", "4", "5"), balance((String) profile.get("point"), (String) profile.get("dollar"), (String) profile.get("sc")));
	}
	
	@Test
	public void onlyTodaysSpinClosesTheWheel() {
		SharedPreferences spint = spin.getSharedPreferences("spint", Context.MODE_PRIVATE);
		SimpleDateFormat day = new SimpleDateFormat("dd/MM/yyyy");
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DAY_OF_MONTH, -1);
		// A mark for yesterday leaves the wheel open and starts nothing; only a mark under today's
		// date closes it and opens SpinoffActivity.
		spint.edit().putString(Host.uid() + day.format(yesterday.getTime()), "end").commit();
		SpinwActivity again = open();
		assertFalse(again.isFinishing());
		assertNull(shadowOf(again).getNextStartedActivity());
		
		spint.edit().putString(Host.uid() + day.format(Calendar.getInstance().getTime()), "end").commit();
		again = open();
		assertTrue(again.isFinishing());
		assertEquals(SpinoffActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}
	
	@Test
	public void buttonsOpenWithdrawAndConvertAndTheArrowCloses() {
		spin.findViewById(R.id.linear3).performClick();
		assertEquals(WithdrawActivity.class.getName(), shadowOf(spin).getNextStartedActivity().getComponent().getClassName());
		spin.findViewById(R.id.linear4).performClick();
		assertEquals(ConvertActivity.class.getName(), shadowOf(spin).getNextStartedActivity().getComponent().getClassName());
		spin.findViewById(R.id.imageview1).performClick();
		assertTrue(spin.isFinishing());
	}
}
