package com.mivirel.app.dispatch;

import com.mivirel.app.cache.DiskCache;

import java.io.File;

/**
 * The response cache: every body loaded from the network under its request key, read back for the
 * mode-259 fallback (flag 512) and by screens that show the last answer first.
 */
public class ResponseCache extends DiskCache {

    public ResponseCache(File dir) {
        super(dir);
    }

    public DiskCache.CacheHead getCache(String key) {
        return getRecord(key);
    }
}
