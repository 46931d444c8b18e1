package com.norvefen.uhealth.data.source.local;

import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory values kept beside their preferences (tokens and expiry times); null when never put.
 */
public class MemorySource {

    private final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();

    public Object get(String key) {
        return values.get(key);
    }

    public void put(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }
}
