// Stand-in for Firebase Realtime Database's DatabaseReference (not served by any registry): writes go to the in-memory tree.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Writes go synchronously into the tree held by Query and notify changed listeners at once; the
 * returned task is already complete, whereas Firebase's completes only once the server commits the
 * write.
 */
public class DatabaseReference extends Query {
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom random = new SecureRandom();
    private static long lastPushTime;

    DatabaseReference(List<String> path) {
        super(path, null);
    }

    public DatabaseReference child(String childPath) {
        return new DatabaseReference(join(path, childPath));
    }

    /** A new child whose key sorts after every key pushed before it. */
    public DatabaseReference push() {
        long time = lastPushTime = Math.max(System.currentTimeMillis(), lastPushTime + 1);
        char[] key = new char[20];
        for (int i = 7; i >= 0; i--, time >>= 6) key[i] = PUSH_CHARS.charAt((int) (time & 63));
        for (int i = 8; i < 20; i++) key[i] = PUSH_CHARS.charAt(random.nextInt(64));
        return child(new String(key));
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public Task<Void> setValue(Object value) {
        Object data = toData(value);
        change(() -> put(path, data));
        return Tasks.forResult(null);
    }

    public Task<Void> updateChildren(Map<String, Object> values) {
        change(() -> {
            for (Map.Entry<String, Object> e : values.entrySet()) put(join(path, e.getKey()), toData(e.getValue()));
        });
        return Tasks.forResult(null);
    }

    private static List<String> join(List<String> path, String childPath) {
        List<String> joined = new ArrayList<>(path);
        for (String key : childPath.split("/")) if (!key.isEmpty()) joined.add(key);
        return joined;
    }
}
