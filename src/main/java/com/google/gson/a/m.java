package com.google.gson.a;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Skips excluded values and otherwise delegates to the next adapter.
 */
class m extends TypeAdapter {

    final l e;
    final boolean a;
    final boolean b;
    final Gson c;
    final TypeToken d;

    private TypeAdapter f;

    m(l exclusionPolicy, boolean skipDeserialize, boolean skipSerialize, Gson
            gson, TypeToken typeToken) {
        this.e = exclusionPolicy;
        this.a = skipDeserialize;
        this.b = skipSerialize;
        this.c = gson;
        this.d = typeToken;
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        Object value;
        // skipValue consumes the whole value, including nested arrays or objects, so the reader
        // stays aligned. The result is then null.
        if (a) {
            in.skipValue();
            value = null;
        } else {
            value = b().read(in);
        }
        return value;
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        if (b) {
            // An excluded value is written as JSON null, not left out.
            out.nullValue();
        } else {
            b().write(out, value);
        }
    }

    /**
     * The delegate is looked up on first use and kept in f, so a direction that is always skipped
     * never triggers the lookup.
     */
    private TypeAdapter b() {
        TypeAdapter delegate = this.f;
        if (delegate == null) {
            delegate = c.getDelegateAdapter(
                    e,
                    d);
            this.f = delegate;
        }
        return delegate;
    }
}
