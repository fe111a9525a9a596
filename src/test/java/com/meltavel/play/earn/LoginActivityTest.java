/*
 * Robolectric tests of the login screen: the language tabs, the checks on the phone number field,
 * sign-in by phone for new and returning numbers, a failed verification and the visitor sign-in.
 * JUnit makes a new instance for each test, so the fields build a fresh LoginActivity every time,
 * and the sign-in tests read the result back from "pf" through Host.profile.
 */
package com.meltavel.play.earn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
	
	private final DatabaseReference pf = FirebaseDatabase.getInstance().getReference("pf");
	private final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
	/**
	 * Looked up from the login built just above, which works because field initialisers run in
	 * declaration order.
	 */
	private final EditText number = login.findViewById(R.id.edittext5);
	private final Button next = login.findViewById(R.id.button1);
	
	private String text(int id) {
		return ((TextView) login.findViewById(id)).getText().toString();
	}
	
	/** Signs in by phone on the given screen: the code is sent, read, and the sign-in shown. */
	private static void signInByPhone(LoginActivity screen, String digits) throws InterruptedException {
		((EditText) screen.findViewById(R.id.edittext5)).setText(digits);
		screen.findViewById(R.id.button1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Three waits, 8.5 s in all, cover sending and reading the code, the success dialog and
		// the move to Home.
		Host.pass(3500);
		Host.pass(1500);
		Host.pass(3500);
	}
	
	private String savedLanguage() {
		// An empty result means no language has been saved.
		return login.getSharedPreferences("language", Context.MODE_PRIVATE).getString("l", "");
	}
	
	@Test
	public void languageTabsSwitchTextsAndSaveTheChoice() {
		// textview38 switches every text to Arabic and saves "arabic"; textview37 below switches
		// back and saves "english".
		login.findViewById(R.id.textview38).performClick();
		assertEquals("سجل و أحصل على واحد دولار $", text(R.id.textview39));
		assertEquals("رقم الهاتف ", text(R.id.textview41));
		assertEquals("رقم الهاتف مع رمز الدولة", number.getHint().toString());
		assertEquals("التالي", text(R.id.button1));
		assertEquals("المتابعة كـ زائر", text(R.id.button2));
		assertTrue(text(R.id.textview42).startsWith("يرجى"));
		assertEquals("arabic", savedLanguage());
		
		login.findViewById(R.id.textview37).performClick();
		assertEquals("SignUp & Get 1$", text(R.id.textview39));
		assertEquals("Mobile Number", text(R.id.textview41));
		assertEquals("mobile number with country code", number.getHint().toString());
		assertEquals("Continue ", text(R.id.button1));
		assertEquals("Login as visitor", text(R.id.button2));
		assertTrue(text(R.id.textview42).startsWith("Please keep in mind"));
		assertEquals("english", savedLanguage());
	}
	
	@Test
	public void numberChecksMarkEmptyShortAndLongInput() {
		// With an empty field the hint takes the colour 0xFFf44336.
		next.performClick();
		assertEquals(0xFFf44336, number.getCurrentHintTextColor());
		
		// Seven digits are too short, so the text takes the same colour.
		number.setText("2012345");
		next.performClick();
		assertEquals(0xFFf44336, number.getCurrentTextColor());
		assertEquals("Continue", next.getText().toString());
		
		// Thirteen digits are cut to twelve, and twelve digits give the text colour 0xFF009688.
		number.setText("2012345678901");
		assertEquals("201234567890", number.getText().toString());
		assertEquals(0xFF009688, number.getCurrentTextColor());
	}
	
	@Test
	public void newPhoneNumberGetsItsProfileAndOpensHome() throws InterruptedException {
		// Another user's profile is written first, so "pf" already holds a child when the new
		// number signs in.
		pf.child("another-user").updateChildren(Collections.<String, Object>singletonMap("point", "5"));
		// Recording starts before the click, since Home is started only at the end of the timed
		// steps.
		List<Intent> started = Host.recordStarts();
		number.setText("201234567890");
		next.performClick();
		// The label changes on the click itself, before the looper runs.
		assertEquals("Please Wait. ", next.getText().toString());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("code sent", ShadowToast.getTextOfLatestToast());
		AlertDialog reading = ShadowAlertDialog.getLatestAlertDialog();
		// Timeline from the click: the reading dialog shows at 1.5 s, the success dialog by 5 s,
		// the reading dialog is gone by 6.1 s, and at 8.6 s the success dialog is closed and the
		// screen finishing.
		Host.pass(1500);
		assertTrue(reading.isShowing());
		assertEquals("Reading Code...", ((TextView) reading.findViewById(R.id.textview1)).getText().toString());
		Host.pass(2000);
		Host.pass(1500);
		AlertDialog success = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Congratulations  You Are Succesfully  Login ", ((TextView) success.findViewById(R.id.textview1)).getText().toString());
		Host.pass(1100);
		assertFalse(reading.isShowing());
		assertTrue(success.isShowing());
		Host.pass(2500);
		assertFalse(success.isShowing());
		assertTrue(login.isFinishing());
		assertEquals(HomeActivity.class.getName(), started.get(0).getComponent().getClassName());
		// "new" marks a first sign-in; the returning test expects "old".
		assertEquals("new", started.get(0).getStringExtra("login"));
		Map<String, Object> profile = Host.profile();
		assertEquals(Host.uid(), profile.get("id"));
		// A new profile starts with 1000 points, 0 dollar and 0 sc, and its mycode is "cash"
		// followed by four digits.
		assertEquals("1000", profile.get("point"));
		assertEquals("0", profile.get("dollar"));
		assertEquals("0", profile.get("sc"));
		assertEquals("cash234", profile.get("name"));
		assertTrue(profile.get("mycode").toString().matches("cash[0-9]{4}"));
		assertEquals("201234567890", profile.get("mobile"));
		assertEquals("", profile.get("rcode"));
		assertTrue(profile.containsKey("pic"));
	}
	
	@Test
	public void returningNumberKeepsItsProfileAndOpensHomeOnce() throws InterruptedException {
		pf.child("-first").updateChildren(Collections.<String, Object>singletonMap("point", "5"));
		signInByPhone(login, "201234567891");
		// The points change between the two sign-ins, so 1500 afterwards shows the second one kept
		// the profile instead of writing a new one.
		pf.child(Host.uid()).updateChildren(Collections.<String, Object>singletonMap("point", "1500"));
		List<Intent> started = Host.recordStarts();
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		signInByPhone(again, "201234567891");
		assertTrue(again.isFinishing());
		// Only starts made during the second sign-in are recorded, and there must be exactly one.
		assertEquals(1, started.size());
		assertEquals("old", started.get(0).getStringExtra("login"));
		assertEquals("1500", Host.profile().get("point"));
	}
	
	@Test
	public void failedVerificationSaysSo() {
		// The letter in the number makes verification fail.
		number.setText("20123456789x");
		next.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Faild", ShadowToast.getTextOfLatestToast());
	}
	
	@Test
	public void visitorSignsInWritesProfileAndOpensHome() throws InterruptedException {
		login.findViewById(R.id.button2).performClick();
		// The toast appears on the click itself; the profile and the success dialog need the idle
		// that follows.
		assertEquals("Please wait..", ShadowToast.getTextOfLatestToast());
		shadowOf(Looper.getMainLooper()).idle();
		Map<String, Object> profile = Host.profile();
		assertEquals("visitor", profile.get("name"));
		assertEquals("visitor", profile.get("mobile"));
		assertEquals("1000", profile.get("point"));
		assertEquals("0", profile.get("dollar"));
		assertEquals("0", profile.get("sc"));
		AlertDialog success = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(success.isShowing());
		assertFalse(login.isFinishing());
		
		// Recorded only now, since Home is started at the end of the 2500 ms that follow.
		List<Intent> started = Host.recordStarts();
		Host.pass(2500);
		assertFalse(success.isShowing());
		assertTrue(login.isFinishing());
		Intent home = started.get(0);
		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
		assertEquals("new", home.getStringExtra("login"));
	}
}
