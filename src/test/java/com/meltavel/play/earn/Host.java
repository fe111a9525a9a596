/*
 * Shared steps for the Robolectric tests: signedInHome logs in through the visitor button and
 * opens Home, open turns a recorded start into a running activity, pass lets timers fire, and
 * profile and uid read the current user's record under "pf". Tests call signedInHome or another
 * sign-in first, since profile and uid need a signed-in user.
 */
package com.meltavel.play.earn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;

/** What the tests do as the host: let time pass, open started activities, read "pf". */
final class Host {
	
	/** Lets real time pass for the app's timers, then runs what they posted to the main thread. */
	static void pass(long millis) throws InterruptedException {
		Thread.sleep(millis);
		// Work that timers posted to the main looper during the sleep waits there until idle runs
		// it.
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	/**
	 * Copies of the intents that the app starts from now on, as a phone delivers them: the
	 * activities reuse one Intent, and the host would otherwise see only its last extras.
	 */
	static List<Intent> recordStarts() {
		final List<Intent> started = new ArrayList<>();
		InstrumentationRegistry.getInstrumentation().addMonitor(new Instrumentation.ActivityMonitor() {
			@Override
			public Instrumentation.ActivityResult onStartActivity(Intent intent) {
				started.add(new Intent(intent));
				// Returning null lets the start go ahead unchanged; the monitor only records.
				return null;
			}
		});
		return started;
	}
	
	/** Opens the activity that the given one started last, asserting its class. */
	static <T extends Activity> T open(Activity from, Class<T> type) {
		// Takes the oldest start not yet read and removes it; with none recorded the result is
		// null and getComponent throws.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// Passing the recorded intent lets the new activity read the same extras; setup takes it
		// through create, start and resume.
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}
	
	/** Signs in as a visitor through the login screen and opens Home, as the app does. */
	static HomeActivity signedInHome() throws InterruptedException {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// button2 is the visitor sign-in; the 2500 ms wait covers the success dialog before Home
		// is started.
		login.findViewById(R.id.button2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		pass(2500);
		return open(login, HomeActivity.class);
	}
	
	static String uid() {
		// Throws NullPointerException when no user is signed in.
		return FirebaseAuth.getInstance().getCurrentUser().getUid();
	}
	
	/** The signed-in user's profile as "pf" holds it now. */
	static Map<String, Object> profile() {
		final Map<String, Object> found = new HashMap<>();
		FirebaseDatabase.getInstance().getReference("pf").addChildEventListener(new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot snapshot, String previous) {
				// Only the child keyed by the current uid is copied, and with none the map stays
				// empty; the callbacks fill it during the idle below, before it is returned.
				if (snapshot.getKey().equals(uid())) {
					found.putAll(snapshot.getValue(new GenericTypeIndicator<HashMap<String, Object>>() {}));
				}
			}
			
			@Override
			public void onChildChanged(DataSnapshot snapshot, String previous) {
			}
			
			@Override
			public void onChildRemoved(DataSnapshot snapshot) {
			}
			
			@Override
			public void onChildMoved(DataSnapshot snapshot, String previous) {
			}
			
			@Override
			public void onCancelled(DatabaseError error) {
			}
		});
		shadowOf(Looper.getMainLooper()).idle();
		return found;
	}
	
	private Host() {
	}
}
