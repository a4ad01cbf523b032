/*
 * Builds a request whose response is read as text: the constructor sets the context, a request
 * mode and a StringParser, and every setter forwards to the inherited one and returns this so
 * calls chain. Sending is left to the inherited execute, which this class does not override.
 */
package com.mivirel.app.http;

import android.content.Context;

import com.mivirel.app.callback.ResultCallback;
import com.mivirel.app.parser.StringParser;

public class StringRequest extends HttpResponse2<String> {


    /**
     * Every instance starts with request mode 257, the same value TypedRequest switches to for POST, and
     * a StringParser. There is no constructor without a context.
     */
    public StringRequest(Context context) {
        this.context = context;
        this.requestMode = 257;
        this.parser = new StringParser();
    }

    public StringRequest setUrl(String url){
        super.setUrl(url);
        return this;
    }

    public StringRequest setCacheKey(String cacheKey){
        super.setCacheKey(cacheKey);
        return this;
    }

    public StringRequest setFallbackUrl(String url){
        super.setFallbackUrl(url);
        return this;
    }


    public StringRequest setHeader(String key , String value){
        super.setHeader(key, value);
        return this;
    }

    public StringRequest setCookie(String key , String value){
        super.setCookie(key, value);
        return this;
    }

    /**
     * Replaces the mode set by the constructor; nothing in this class puts 257 back afterwards.
     */
    public StringRequest setRequestMode(int requestMode){
        super.setRequestMode(requestMode);
        return this;
    }

    public StringRequest setCallback(ResultCallback callback){
        super.setCallback(callback);
        return this;
    }


}
