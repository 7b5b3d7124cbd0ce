package com.garvolin.host.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.Predicate;

/**
 * Stands in for the backend's database: the in-memory store of BackendServer. Each collection
 * ("users", "tokens", "articles", "feedback", "workouts", ...) is a list of JSON objects in the
 * order they were added; add gives an object a numeric "id" from the collection's own sequence
 * when it has none. Every method locks the store, and the server runs each request under the
 * same lock, so a test reads a consistent state. The objects handed out are the stored ones:
 * a test may change a field (e.g. an article's "status") to act as the vendor's staff.
 */
public final class Store {

    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();
    private final Map<String, Long> sequences = new LinkedHashMap<>();

    /** All objects of a collection (a copy of the list, the objects themselves are live). */
    public synchronized List<JsonObject> all(String collection) {
        return new ArrayList<>(list(collection));
    }

    public synchronized List<JsonObject> where(String collection, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list(collection)) {
            if (test.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    /** The objects whose field equals the value (compared as text, so 5 matches "5"). */
    public synchronized List<JsonObject> where(String collection, String field, Object value) {
        return where(collection, o -> eq(o, field, value));
    }

    public synchronized JsonObject first(String collection, Predicate<JsonObject> test) {
        for (JsonObject o : list(collection)) {
            if (test.test(o)) {
                return o;
            }
        }
        return null;
    }

    public synchronized JsonObject first(String collection, String field, Object value) {
        return first(collection, o -> eq(o, field, value));
    }

    public synchronized JsonObject byId(String collection, long id) {
        return first(collection, "id", id);
    }

    /** Adds the object, giving it the next "id" of the collection when it has none. */
    public synchronized JsonObject add(String collection, JsonObject o) {
        if (!o.has("id")) {
            o.addProperty("id", nextId(collection));
        }
        list(collection).add(o);
        return o;
    }

    public synchronized int remove(String collection, Predicate<JsonObject> test) {
        List<JsonObject> list = list(collection);
        int before = list.size();
        list.removeIf(test);
        return before - list.size();
    }

    /** The next number of a sequence (sequences start at 1 unless startSequence set them). */
    public synchronized long nextId(String sequence) {
        long next = sequences.getOrDefault(sequence, 1L);
        sequences.put(sequence, next + 1);
        return next;
    }

    public synchronized void startSequence(String sequence, long first) {
        sequences.put(sequence, first);
    }

    public synchronized TreeSet<String> names() {
        return new TreeSet<>(collections.keySet());
    }

    public synchronized void clear() {
        collections.clear();
        sequences.clear();
    }

    private List<JsonObject> list(String collection) {
        return collections.computeIfAbsent(collection, k -> new ArrayList<>());
    }

    static boolean eq(JsonObject o, String field, Object value) {
        JsonElement e = o.get(field);
        if (e == null || e.isJsonNull()) {
            return value == null;
        }
        if (value == null || !e.isJsonPrimitive()) {
            return false;
        }
        String a = e.getAsString();
        String b = String.valueOf(value);
        if (a.equals(b)) {
            return true;
        }
        try {
            return Double.parseDouble(a) == Double.parseDouble(b);
        } catch (NumberFormatException ex) {
            return false;
        }
    }
}
