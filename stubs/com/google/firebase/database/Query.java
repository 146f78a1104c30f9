// Stand-in for Firebase Realtime Database's Query (not served by any registry): holds the shared tree; value listeners are called on the main looper.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * All queries share one static key-ordered tree and one list of listener registrations. Each write
 * goes through change, which snapshots every registered query before and after, prunes emptied
 * branches and posts a new snapshot to the main looper only where the data differs. Nothing
 * reaches a server, and onCancelled is never called.
 */
public class Query {
    private static final Map<String, Object> root = new TreeMap<>();
    private static final List<Registration> registrations = new ArrayList<>();
    final List<String> path;
    private final String equalTo;

    Query(List<String> path, String equalTo) {
        this.path = path;
        this.equalTo = equalTo;
    }

    public Query orderByKey() {
        return this; // children are always kept in key order
    }

    public Query equalTo(String key) {
        return new Query(path, key);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Registration registration = new Registration(this, listener);
        registrations.add(registration);
        post(registration, listener, snapshot());
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        post(null, listener, snapshot());
    }

    public void removeEventListener(ValueEventListener listener) {
        registrations.removeIf(r -> r.listener == listener && r.query.path.equals(path) && Objects.equals(r.query.equalTo, equalTo));
    }

    DataSnapshot snapshot() {
        Object value = root;
        for (String key : path) value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        if (equalTo != null) {
            Object child = value instanceof Map ? ((Map<?, ?>) value).get(equalTo) : null;
            value = child == null ? null : new TreeMap<>(java.util.Collections.singletonMap(equalTo, child));
        }
        return new DataSnapshot(path, copy(value));
    }

    /** Runs a change to the tree, then calls every value listener whose data it changed. */
    static void change(Runnable mutation) {
        List<Object> before = new ArrayList<>();
        for (Registration r : registrations) before.add(r.query.snapshot().value);
        mutation.run();
        prune(root);
        for (int i = 0; i < before.size(); i++) {
            Registration r = registrations.get(i);
            DataSnapshot now = r.query.snapshot();
            if (!Objects.equals(before.get(i), now.value)) post(r, r.listener, now);
        }
    }

    @SuppressWarnings("unchecked")
    static void put(List<String> path, Object value) {
        // A non-map value written at the root only empties the tree here, whereas Firebase stores
        // a primitive at the root.
        if (path.isEmpty()) {
            root.clear();
            if (value instanceof Map) root.putAll((Map<String, Object>) value);
            return;
        }
        Map<String, Object> node = root;
        for (String key : path.subList(0, path.size() - 1)) {
            Object child = node.get(key);
            if (!(child instanceof Map)) node.put(key, child = new TreeMap<String, Object>());
            node = (Map<String, Object>) child;
        }
        if (value == null) node.remove(path.get(path.size() - 1));
        else node.put(path.get(path.size() - 1), value);
    }

    /** Turns a value the app writes (map, POJO, number, string, boolean) into tree data. */
    static Object toData(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Long || value instanceof Double) return value;
        if (value instanceof Float) return ((Float) value).doubleValue();
        if (value instanceof Number) return ((Number) value).longValue();
        Map<String, Object> map = new TreeMap<>();
        try {
            if (value instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) map.put(e.getKey().toString(), toData(e.getValue()));
            } else {
                for (Method m : value.getClass().getMethods()) {
                    String name = m.getName();
                    if (m.getParameterCount() > 0 || m.getDeclaringClass() == Object.class || Modifier.isStatic(m.getModifiers())) continue;
                    if (name.startsWith("get") && name.length() > 3) map.put(decapitalize(name.substring(3)), toData(m.invoke(value)));
                    else if (name.startsWith("is") && name.length() > 2 && m.getReturnType() == boolean.class) map.put(decapitalize(name.substring(2)), m.invoke(value));
                }
                for (Field f : value.getClass().getFields())
                    if (!Modifier.isStatic(f.getModifiers())) map.put(f.getName(), toData(f.get(value)));
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        map.values().removeIf(Objects::isNull);
        return map.isEmpty() ? null : map;
    }

    @SuppressWarnings("unchecked")
    static Object copy(Object value) {
        if (!(value instanceof Map)) return value;
        Map<String, Object> map = new TreeMap<>();
        for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) map.put(e.getKey(), copy(e.getValue()));
        return map;
    }

    @SuppressWarnings("unchecked")
    private static boolean prune(Map<String, Object> node) {
        node.values().removeIf(v -> v instanceof Map && prune((Map<String, Object>) v));
        return node.isEmpty();
    }

    private static String decapitalize(String name) {
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }

    private static void post(Registration registration, ValueEventListener listener, DataSnapshot snapshot) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (registration == null || registrations.contains(registration)) listener.onDataChange(snapshot);
        });
    }

    private static class Registration {
        final Query query;
        final ValueEventListener listener;

        Registration(Query query, ValueEventListener listener) {
            this.query = query;
            this.listener = listener;
        }
    }
}
