// Stand-in for Firebase Authentication's phone verification (see FirebaseAuth in this folder). No
// SMS is sent: a number of "+" and digits gets onCodeSent at once and, as when the phone reads the
// code itself, onVerificationCompleted a few seconds later; any other number fails.
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseException;

import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class PhoneAuthProvider {
	
	private static final PhoneAuthProvider instance = new PhoneAuthProvider();
	private static final long AUTO_READ_MILLIS = 3000;
	private final Timer timer = new Timer(true);
	
	public static PhoneAuthProvider getInstance() {
		return instance;
	}
	
	/**
	 * Ignores timeout, unit and activity; the real call waits up to timeout for auto-retrieval,
	 * then calls onCodeAutoRetrievalTimeOut.
	 */
	public void verifyPhoneNumber(final String phoneNumber, long timeout, TimeUnit unit, Activity activity, final OnVerificationStateChangedCallbacks callbacks) {
		final Handler main = new Handler(Looper.getMainLooper());
		// Only the form is checked, so "+1" passes; the real service rejects a number that is not
		// valid.
		if (!phoneNumber.matches("\\+[0-9]+")) {
			main.post(() -> callbacks.onVerificationFailed(new FirebaseException("Invalid phone number: " + phoneNumber)));
			return;
		}
		main.post(() -> callbacks.onCodeSent(UUID.randomUUID().toString(), new ForceResendingToken()));
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				main.post(() -> callbacks.onVerificationCompleted(new PhoneAuthCredential(phoneNumber)));
			}
		}, AUTO_READ_MILLIS);
	}
	
	public abstract static class OnVerificationStateChangedCallbacks {
		
		public abstract void onVerificationCompleted(PhoneAuthCredential credential);
		
		public abstract void onVerificationFailed(FirebaseException exception);
		
		public void onCodeSent(String verificationId, ForceResendingToken token) {
		}
		
		/** Never called here: the code of a number of "+" and digits is always read. */
		public void onCodeAutoRetrievalTimeOut(String verificationId) {
		}
	}
	
	public static class ForceResendingToken {
		
		ForceResendingToken() {
		}
	}
}
