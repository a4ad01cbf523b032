package com.mivirel.app.cache;

/**
 * A store of response bodies by key (the request URL).
 */
public abstract class CacheStore {

    public static class CacheRecord {
        public byte[] data;
    }

    /** Null when nothing is stored under the key. */
    public abstract CacheRecord getRecord(String key);

    public abstract void put(String key, byte[] data);
}
