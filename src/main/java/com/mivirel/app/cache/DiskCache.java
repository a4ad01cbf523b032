/*
 * Reads return null both when no file exists and when reading fails, so callers cannot tell the
 * two apart. Both methods are synchronized on the instance, so one cache object never reads a file
 * while it writes it.
 */
package com.mivirel.app.cache;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;

/**
 * Keeps each body in a file of the directory named by the MD5 of its key.
 */
public class DiskCache extends CacheStore {

    public static class CacheHead extends CacheRecord {
    }

    private final File dir;

    public DiskCache(File dir) {
        this.dir = dir;
        // Created up front so the first put or read finds the directory.
        dir.mkdirs();
    }

    @Override
    public synchronized CacheHead getRecord(String key) {
        File file = file(key);
        if (!file.isFile()) return null;
        try {
            CacheHead head = new CacheHead();
            head.data = Files.readAllBytes(file.toPath());
            return head;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public synchronized void put(String key, byte[] data) {
        try {
            // Created again in case the directory was removed since construction.
            dir.mkdirs();
            File tmp = new File(dir, file(key).getName() + ".tmp");
            Files.write(tmp.toPath(), data);
            // The final name is only replaced after the whole body is written to the temporary
            // file.
            Files.move(tmp.toPath(), file(key).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            // an entry that cannot be written is simply not cached
        }
    }

    private File file(String key) {
        try {
            // String.valueOf turns a null key into "null", so it hashes like that string instead
            // of failing.
            byte[] md5 = MessageDigest.getInstance("MD5").digest(String.valueOf(key).getBytes("UTF-8"));
            // %032x pads leading zeros, so every name is exactly 32 hex digits.
            return new File(dir, String.format("%032x", new BigInteger(1, md5)));
        } catch (Exception e) {
            // Java requires MD5 and UTF-8 support, so this path is not expected in practice.
            throw new IllegalStateException(e);
        }
    }
}
