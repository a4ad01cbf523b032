/*
 * Binds one bitmap request to one ImageView. It shows the request's loading drawable when loading
 * starts, the bitmap when it succeeds (optionally with a fade-in), and the request's error
 * drawable when it fails. Both drawables are read once, from the request given to the constructor,
 * and kept in final fields.
 */
package com.mivirel.app.loader2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.mivirel.app.http.BitmapRequest;

public class ImageViewLoadCallback implements BitmapRequest.BitmapRequestListener{


	
	private final Drawable placeholderDrawable;

	private final Drawable errorDrawable;

	private final ImageView imageView;
	
	
	public ImageViewLoadCallback(BitmapRequest request, ImageView imageView){
		this.placeholderDrawable = request.getLoadingDrawable();
		this.errorDrawable = request.getErrorDrawable();
		this.imageView = imageView;
	}

	@Override
	public void onLoadStarted(BitmapRequest request) {
		if (placeholderDrawable != null) {
			imageView.setImageDrawable(placeholderDrawable);
		}
	}

	@Override
	public void onLoadSuccess(BitmapRequest request) {
		// A finished request with no bitmap falls back to the placeholder. If no placeholder was
		// set, null is passed, which clears the view's image.
		if (request.getBitmap() == null) {
			imageView.setImageDrawable(placeholderDrawable);
		} else {
			imageView.setImageBitmap(request.getBitmap());
			// Visibility is forced to VISIBLE only when a bitmap arrives, so a view hidden earlier
			// shows up on success.
			imageView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onLoadSuccessWithFade(BitmapRequest request, Context context) {
		if (request.getBitmap() == null) {
			imageView.setImageDrawable(placeholderDrawable);
		} else {
			imageView.setImageBitmap(request.getBitmap());
			imageView.setVisibility(View.VISIBLE);
			if (context != null) {
				// The animation is looked up by the name "fade_in" among the app's anim resources
				// at run time, not through a compiled resource constant.
				Animation fadeInAnimation = AnimationUtils.loadAnimation(
						context,
						context.getResources().getIdentifier("fade_in",
								"anim", context.getPackageName()));
				imageView.startAnimation(fadeInAnimation);
			}
		}
	}

	@Override
	public void onLoadFailed(BitmapRequest request) {
		// Without an error drawable, the view keeps whatever it showed before, for example the
		// placeholder.
		if (errorDrawable != null) {
			imageView.setImageDrawable(errorDrawable);
		}
	}

}
