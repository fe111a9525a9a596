// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, not served here):
// a small working replacement that keeps the tree in memory for the life of the process.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class FirebaseDatabase {
	
	private static final FirebaseDatabase instance = new FirebaseDatabase();
	final TreeMap<String, Object> root = new TreeMap<>();
	final List<DatabaseReference.Registration> registrations = new ArrayList<>();
	
	public static FirebaseDatabase getInstance() {
		return instance;
	}
	
	/**
	 * The path is kept as given, so "/a" and "a" reach different nodes here but the same one in
	 * the real database.
	 */
	public DatabaseReference getReference(String path) {
		return new DatabaseReference(this, path);
	}
	
	/** The node at path, made on the way when create is set; null when it is missing. */
	@SuppressWarnings("unchecked")
	TreeMap<String, Object> node(String path, boolean create) {
		TreeMap<String, Object> node = root;
		for (String key : path.split("/")) {
			Object child = node.get(key);
			if (!(child instanceof TreeMap)) {
				if (!create) {
					return null;
				}
				child = new TreeMap<String, Object>();
				node.put(key, child);
			}
			node = (TreeMap<String, Object>) child;
		}
		return node;
	}
}
