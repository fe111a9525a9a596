// Stand-in for Firebase Realtime Database's snapshot (see FirebaseDatabase in this folder): one
// child's key and its value as it stood when the event was made.
package com.google.firebase.database;

public class DataSnapshot {
	
	private final String key;
	private final Object value;
	
	DataSnapshot(String key, Object value) {
		this.key = key;
		this.value = value;
	}
	
	public String getKey() {
		return key;
	}
	
	/** A copy of the value, so that the caller may change it freely. */
	@SuppressWarnings("unchecked")
	public <T> T getValue(GenericTypeIndicator<T> type) {
		// Ignores type: maps come back as HashMaps, other values as stored.
		return (T) DatabaseReference.copy(value, false);
	}
}
