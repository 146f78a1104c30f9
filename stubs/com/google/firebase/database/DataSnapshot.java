// Stand-in for Firebase Realtime Database's DataSnapshot (not served by any registry): a copy of a node, mapped into model classes by property name.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final List<String> path;
    final Object value;

    DataSnapshot(List<String> path, Object value) {
        this.path = path;
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(path);
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                List<String> childPath = new ArrayList<>(path);
                childPath.add((String) e.getKey());
                children.add(new DataSnapshot(childPath, e.getValue()));
            }
        }
        return children;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> type) {
        try {
            return (T) convert(value, type);
        } catch (ReflectiveOperationException e) {
            // Firebase throws a DatabaseException on a failed mapping; this stub wraps the failure
            // in a plain RuntimeException.
            throw new RuntimeException("Could not map " + path + " to " + type.getName(), e);
        }
    }

    private static Object convert(Object value, Class<?> type) throws ReflectiveOperationException {
        if (value == null) return null;
        // Any value becomes text here, while Firebase throws a DatabaseException when a number or
        // boolean is read as String.
        if (type == String.class) return String.valueOf(value);
        // Strings are parsed into booleans here; Firebase throws on that type mismatch.
        if (type == Boolean.class || type == boolean.class) return value instanceof Boolean ? value : Boolean.valueOf(value.toString());
        if (type == Long.class || type == long.class) return number(value).longValue();
        if (type == Integer.class || type == int.class) return number(value).intValue();
        if (type == Double.class || type == double.class) return number(value).doubleValue();
        if (type == Float.class || type == float.class) return number(value).floatValue();
        if (type.isInstance(value)) return Query.copy(value);
        Constructor<?> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object object = constructor.newInstance();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) set(object, (String) e.getKey(), e.getValue());
        return object;
    }

    /** Sets a property through its setter, else its field; unknown properties are skipped. */
    private static void set(Object object, String name, Object value) throws ReflectiveOperationException {
        String setter = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (Method m : object.getClass().getMethods()) {
            if (m.getName().equals(setter) && m.getParameterCount() == 1) {
                m.invoke(object, convert(value, m.getParameterTypes()[0]));
                return;
            }
        }
        for (Class<?> c = object.getClass(); c != Object.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                f.set(object, convert(value, f.getType()));
                return;
            } catch (NoSuchFieldException ignored) {
            }
        }
    }

    private static Number number(Object value) {
        return value instanceof Number ? (Number) value : Double.valueOf(value.toString());
    }
}
