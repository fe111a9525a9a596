// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth, not served here). A
// sign-in service is not rebuilt: users are made here, in memory, for the life of the process.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
	
	private static final FirebaseAuth instance = new FirebaseAuth();
	private final Map<String, String> phoneUids = new HashMap<>();
	private FirebaseUser currentUser;
	
	public static FirebaseAuth getInstance() {
		return instance;
	}
	
	public FirebaseUser getCurrentUser() {
		return currentUser;
	}
	
	public Task<AuthResult> signInAnonymously() {
		// Always a new uid, where the real call keeps an anonymous user already signed in.
		return signIn(newUid());
	}
	
	public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
		String uid = phoneUids.get(credential.phoneNumber);
		if (uid == null) {
			uid = newUid();
			phoneUids.put(credential.phoneNumber, uid);
		}
		return signIn(uid);
	}
	
	private Task<AuthResult> signIn(String uid) {
		currentUser = new FirebaseUser(uid);
		// Task already complete; the real sign-in finishes later.
		return Tasks.forResult(new AuthResult() {});
	}
	
	private static String newUid() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
