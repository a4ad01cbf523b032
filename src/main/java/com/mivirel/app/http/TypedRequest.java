/*
 * Builds a request whose response is parsed into an instance of a given class. Both constructors
 * set request mode 259; the one taking a class builds a GsonParser at once, while the one taking a
 * context leaves the parser to be built in execute from whatever result class is set by then.
 * Fluent setters and their short aliases return this for chaining. execute fills a missing parser,
 * switches to mode 257 when the method is POST, and then runs the inherited execute.
 */
package com.mivirel.app.http;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.mivirel.app.callback.ResultCallback;
import com.mivirel.app.parser.GsonParser;
import com.mivirel.app.parser.ResponseParser;
import com.mivirel.app.utils.StateSwitcher;
import com.mivirel.app.widget.AppTitle;

public class TypedRequest<Result> extends HttpResponse2<Result> {

    /**
     * Read only to build a GsonParser, in the class-taking constructor and in execute.
     */
    private Class<Result> resultClass;


    public TypedRequest(Class<Result> resultClass) {
        this.requestMode = 259;
        this.resultClass = resultClass;
        parser = new GsonParser<Result>(resultClass);
    }

    /**
     * Sets neither parser nor result class; call setResultClass or setParser before execute, or
     * the parser is still null when the inherited execute runs.
     */
    public TypedRequest(Context context){
        this.requestMode = 259;
        this.context = context;
    }

    public Class<Result> getResultClass() {
        return resultClass;
    }

    /**
     * Takes a raw Class, so the assignment is unchecked. A parser already built is not replaced,
     * because execute builds one only when parser is null.
     */
    public TypedRequest<Result> setResultClass(Class resultClass) {
        this.resultClass = resultClass;
        return this;
    }

    public TypedRequest<Result> setUrl(String url){
        super.setUrl(url);
        return this;
    }

    public TypedRequest<Result> setCacheKey(String cacheKey){
        super.setCacheKey(cacheKey);
        return this;
    }

    public TypedRequest<Result> setFallbackUrl(String url){
        super.setFallbackUrl(url);
        return this;
    }


    public TypedRequest<Result> setCookie(String key , String value){
        super.setCookie(key, value);
        return this;
    }

    public TypedRequest<Result> setHeader(String key , String value){
        super.setHeader(key, value);
        return this;
    }

    public TypedRequest<Result> setRequestMode(int requestMode){
        super.setRequestMode(requestMode);
        return this;
    }

    public TypedRequest<Result> setCallback(ResultCallback callback){
        super.setCallback(callback);
        return this;
    }

    public TypedRequest<Result> setDialog(Dialog dialog){
        super.setDialog(dialog);
        return this;
    }

    public TypedRequest<Result> setParser(ResponseParser<Result> parser){
        super.setParser(parser);
        return this;
    }

    public TypedRequest<Result> setActivity(Activity activity){
        this.activity = activity;
        return this;
    }

    /**
     * Returns the base type, so chained calls after it reach only inherited methods;
     * loading(StateSwitcher) makes the same assignment and keeps the TypedRequest type.
     */
    public HttpResponse2<Result> setStateSwitcher(StateSwitcher stateSwitcher){
        this.stateSwitcher = stateSwitcher;
        return this;
    }

    @Override
    public StateSwitcher getStateSwitcher() {
        return stateSwitcher;
    }

    public TypedRequest<Result> addHeader(String key, String value) { return setHeader(key, value); }

    /**
     * Stores the pair through setHeader, exactly as addHeader does.
     */
    public TypedRequest<Result> addParam(String key, String value) { return setHeader(key, value); }

    public TypedRequest<Result> url(String url) { return setUrl(url); }

    public TypedRequest<Result> setRequestType(int mode) { return setRequestMode(mode); }

    public TypedRequest<Result> cb(ResultCallback callback) { return setCallback(callback); }

    public TypedRequest<Result> callback(ResultCallback callback) { return setCallback(callback); }

    public TypedRequest<Result> parser(ResponseParser<Result> parser) { return setParser(parser); }

    public TypedRequest<Result> setResponseParser(ResponseParser<Result> parser) { return setParser(parser); }

    public TypedRequest<Result> loading(Dialog dialog) { return setDialog(dialog); }

    public TypedRequest<Result> loading(StateSwitcher stateSwitcher) {
        this.stateSwitcher = stateSwitcher;
        return this;
    }

    public TypedRequest<Result> setDelay(long delay){
        super.setDelay(delay);
        return this;
    }

    public  TypedRequest<Result> setTitle(AppTitle title){
        super.setTitle(title);
        return this;
    }

    @Override
    public void execute() {
        // A parser set explicitly wins; with neither a parser nor a result class set, parser stays
        // null.
        if (parser == null) {
            if (resultClass != null) {
                parser = new GsonParser<Result>(resultClass);
            }
        }

        // On POST any mode set earlier, for example 259 from the constructor or a value from
        // setRequestMode, is replaced by 257.
        if (method == HttpMethod.HTTP_METHOD_POST) {
            requestMode = 257;
        }

        super.execute();
    }


}
