// Stand-in for Firebase Realtime Database's reference (see FirebaseDatabase in this folder). As the
// real one does, it tells its listeners on the main thread, after the call that caused the event.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class DatabaseReference {
	
	private final FirebaseDatabase database;
	private final String path;
	
	DatabaseReference(FirebaseDatabase database, String path) {
		this.database = database;
		this.path = path;
	}
	
	public DatabaseReference child(String key) {
		return new DatabaseReference(database, path + "/" + key);
	}
	
	public Task<Void> updateChildren(Map<String, Object> values) {
		List<Registration> watching = new ArrayList<>();
		List<String> keys = new ArrayList<>();
		List<Object> before = new ArrayList<>();
		for (Registration registration : database.registrations) {
			for (String key : registration.childrenTouched(path, values)) {
				watching.add(registration);
				keys.add(key);
				before.add(registration.childValue(key));
			}
		}
		TreeMap<String, Object> node = database.node(path, true);
		for (Map.Entry<String, Object> entry : values.entrySet()) {
			// A key holding "/" is stored as one literal child, and a null value stays as a child
			// holding null; the real updateChildren writes at that path and deletes the child.
			node.put(entry.getKey(), copy(entry.getValue(), true));
		}
		for (int i = 0; i < watching.size(); i++) {
			Object after = watching.get(i).childValue(keys.get(i));
			if (!Objects.equals(after, before.get(i))) {
				watching.get(i).post(keys.get(i), after, before.get(i) == null);
			}
		}
		// Task already complete, where the real write completes once the server confirms it.
		return Tasks.forResult(null);
	}
	
	public ChildEventListener addChildEventListener(ChildEventListener listener) {
		Registration registration = new Registration(path, listener);
		database.registrations.add(registration);
		TreeMap<String, Object> node = database.node(path, false);
		if (node != null) {
			for (String key : node.keySet()) {
				registration.post(key, registration.childValue(key), true);
			}
		}
		return listener;
	}
	
	/** Stops telling the listener of this path's children, events not yet delivered included. */
	public void removeEventListener(ChildEventListener listener) {
		for (int i = database.registrations.size() - 1; i >= 0; i--) {
			Registration registration = database.registrations.get(i);
			if (registration.listener == listener && registration.path.equals(path)) {
				database.registrations.remove(i);
			}
		}
	}
	
	/** A deep copy of value: its maps sorted by key for the tree, or as HashMaps for a snapshot. */
	@SuppressWarnings("unchecked")
	static Object copy(Object value, boolean sorted) {
		if (!(value instanceof Map)) {
			return value;
		}
		Map<String, Object> copy = sorted ? new TreeMap<String, Object>() : new HashMap<String, Object>();
		for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
			copy.put(entry.getKey(), copy(entry.getValue(), sorted));
		}
		return copy;
	}
	
	/** A child listener at one path. */
	class Registration {
		
		private final Handler main = new Handler(Looper.getMainLooper());
		private final String path;
		private final ChildEventListener listener;
		
		Registration(String path, ChildEventListener listener) {
			this.path = path;
			this.listener = listener;
		}
		
		/** The keys of this path's children that a write of values at writePath touches. */
		List<String> childrenTouched(String writePath, Map<String, Object> values) {
			List<String> keys = new ArrayList<>();
			if (writePath.equals(path)) {
				keys.addAll(values.keySet());
			}
			else if (writePath.startsWith(path + "/")) {
				keys.add(writePath.substring(path.length() + 1).split("/")[0]);
			}
			return keys;
		}
		
		Object childValue(String key) {
			TreeMap<String, Object> node = database.node(path, false);
			return node == null ? null : copy(node.get(key), false);
		}
		
		/** Tells the listener, on the main thread, of the child's value as it stands now. */
		void post(String key, Object value, boolean added) {
			final DataSnapshot snapshot = new DataSnapshot(key, value);
			// Previous key by string order, so "10" comes before "9"; the real database puts
			// integer keys first, in number order.
			final String previousKey = database.node(path, false).lowerKey(key);
			main.post(() -> {
				if (!database.registrations.contains(this)) {
					return;
				}
				if (added) {
					listener.onChildAdded(snapshot, previousKey);
				}
				else {
					listener.onChildChanged(snapshot, previousKey);
				}
			});
		}
	}
}
