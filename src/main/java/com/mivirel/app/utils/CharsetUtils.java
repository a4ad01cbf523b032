package com.mivirel.app.utils;

import java.nio.charset.Charset;

/**
 * Charsets for IoUtils readers and writers.
 */
class CharsetUtils {
    static final Charset DEFAULT_CHARSET = Charset.forName("UTF-8");

    static Charset forName(String charset) {
        return Charset.forName(charset);
    }
}
