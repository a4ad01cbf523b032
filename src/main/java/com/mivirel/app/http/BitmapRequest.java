/*
 * Loads an image from a URL into an ImageView through Universal Image Loader and reports the
 * outcome through the inherited callback. The view must be set, by the ImageView constructor or
 * setImageView, before execute, since both also take the context from it. execute checks the view
 * and URL, builds display options from the loading and error drawables, and hands the loader a
 * listener holding this request. When the load finishes, the listener stores the bitmap as the
 * result and calls onSuccess, or calls onError on failure.
 */
package com.mivirel.app.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.mivirel.app.callback.ResultCallback;
import com.mivirel.app.parser.ResponseParser;

public class BitmapRequest extends HttpResponse2<Bitmap> {

    /**
     * Given to the loader options as the image shown while the load runs.
     */
    protected Drawable loadingDrawable;

    /**
     * Given to the loader options as the image shown when the load fails.
     */
    protected Drawable errorDrawable;

    protected ImageView imageView;

    public static interface BitmapRequestListener {

        void onLoadStarted(BitmapRequest request);

        void onLoadSuccess(BitmapRequest request);

        void onLoadSuccessWithFade(BitmapRequest request, Context context);

        void onLoadFailed(BitmapRequest request);
    }

    public BitmapRequest(){

    }

    /**
     * Takes the context from the view, so a null view throws NullPointerException here.
     */
    public BitmapRequest(ImageView imageView) {
        this.imageView = imageView;
        this.context = imageView.getContext();
    }

    /**
     * Holds a bitmap only after a successful load with a callback set, because onLoadingComplete
     * stores it only in that case.
     */
    public Bitmap getBitmap() {
        return getResult();
    }

    public Drawable getLoadingDrawable() {
        return loadingDrawable;
    }

    public BitmapRequest setLoadingDrawable(Drawable loadingDrawable) {
        this.loadingDrawable = loadingDrawable;
        return this;
    }

    public Drawable getErrorDrawable() {
        return errorDrawable;
    }

    public BitmapRequest setErrorDrawable(Drawable errorDrawable) {
        this.errorDrawable = errorDrawable;
        return this;
    }

    public ImageView getImageView() {
        return imageView;
    }

    /**
     * Also replaces the context with the new view's, so the two stay in step; a null view throws
     * NullPointerException.
     */
    public BitmapRequest setImageView(ImageView imageView) {
        this.imageView = imageView;
        this.context = imageView.getContext();
        return this;
    }

    public BitmapRequest setUrl(String url){
        super.setUrl(url);
        return this;
    }

    public BitmapRequest setCacheKey(String cacheKey){
        super.setCacheKey(cacheKey);
        return this;
    }

    public BitmapRequest setFallbackUrl(String url){
        super.setFallbackUrl(url);
        return this;
    }


    public BitmapRequest setHeader(String key , String value){
        super.setHeader(key, value);
        return this;
    }

    public BitmapRequest setRequestMode(int requestMode){
        super.setRequestMode(requestMode);
        return this;
    }

    public BitmapRequest setCallback(ResultCallback callback){
        super.setCallback(callback);
        return this;
    }

    public BitmapRequest setParser(ResponseParser<Bitmap> parser){
        super.setParser(parser);
        return this;
    }

    /**
     * Does not call the inherited execute, and only the URL, view, options and listener reach the
     * loader, so headers, cache key, fallback URL, request mode and parser set on this request are
     * not passed on.
     */
    @Override
    public void execute() {
        // Both checks return after a warning log without touching the callback, so a missing view
        // or URL gives the caller no onError.
        if (imageView == null){
            Log.w("HQdebug","this context lost param:  'imageView'") ;
            return;
        }

        if (TextUtils.isEmpty(url)){
            Log.w("HQdebug","this context lost param:  'url'") ;
            return;
        }


        BitmapLoadListener listener = new BitmapLoadListener(this);


        // Caches in memory and on disk, applies EXIF orientation, and sets the bitmap on the view
        // without animation.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(loadingDrawable)
                .showImageOnFail(errorDrawable)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new SimpleBitmapDisplayer())
                .build();

        // Hands the load to the ImageLoader along with the listener; this method returns right away, and only
        // the listener reports back.
        ImageLoader.getInstance().displayImage(url, imageView, options, listener);

    }

    private static class BitmapLoadListener extends SimpleImageLoadingListener {

        BitmapRequest request;


        public BitmapLoadListener(BitmapRequest request) {
            this.request = request;
        }


        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            super.onLoadingComplete(imageUri, view, loadedImage);

            // The result is set only when a callback exists; without one the loaded bitmap is
            // shown but never stored.
            if (request.callback != null) {
                request.setResult(loadedImage);
                request.callback.onSuccess(request);
            }

        }

        /** A failed load reports to the callback as an error. */
        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            super.onLoadingFailed(imageUri, view, failReason);
            if (request.callback != null) {
                request.callback.onError(request);
            }
        }

    }
}
