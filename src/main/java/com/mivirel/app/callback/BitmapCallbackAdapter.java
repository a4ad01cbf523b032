package com.mivirel.app.callback;

import android.graphics.Bitmap;

import com.mivirel.app.http.BitmapRequest;
import com.mivirel.app.http.HttpResponse2;

/**
 * Forwards result callbacks to a BitmapRequestListener; the response must be a BitmapRequest or
 * the cast fails. onParsed is not forwarded.
 */
public class BitmapCallbackAdapter  implements ResultCallback<Bitmap>{
	private final BitmapRequest.BitmapRequestListener listener;
	
	public BitmapCallbackAdapter(final BitmapRequest.BitmapRequestListener l){
		listener = l;
	}
	
	@Override
	public void onStart(final HttpResponse2<Bitmap> hd) {
		listener.onLoadStarted((BitmapRequest)hd);
	}
	
	@Override
	public void onParsed(final HttpResponse2<Bitmap> hd) {
		
	}

	@Override
	public void onSuccess(final HttpResponse2<Bitmap> hd) {
		listener.onLoadSuccess((BitmapRequest)hd);
	}

	@Override
	public void onError(final HttpResponse2<Bitmap> hd) {
		listener.onLoadFailed((BitmapRequest)hd);
	}

}
