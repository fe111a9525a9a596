// Stand-in for Firebase Authentication's phone credential (see FirebaseAuth in this folder): the
// verified phone number.
package com.google.firebase.auth;

public class PhoneAuthCredential {
	
	final String phoneNumber;
	
	PhoneAuthCredential(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
}
