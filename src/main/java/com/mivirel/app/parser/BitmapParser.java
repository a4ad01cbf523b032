package com.mivirel.app.parser;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.text.ParseException;

/**
 * Decodes an image into a Bitmap. Width and height 0 keep the natural size; any other bound
 * shrinks the image to fit and keeps its aspect ratio.
 */
public class BitmapParser implements ResponseParser {
	private static final Bitmap.Config defaultConfig = Bitmap.Config.RGB_565; // Uses
																				// less
																				// memory
																				// than
																				// ARGB_8888
	private final int width;
	private final int height;
	private final Bitmap.Config config;

	@Override
	public Object parse(byte[] data) throws ParseException {
		return decodeBytes(data);
	}

	public BitmapParser() {
		this(0, 0, defaultConfig);
	}

	public BitmapParser(int width, int height) {
		this(width, height, defaultConfig);

	}

	public BitmapParser(int width, int height, Bitmap.Config config) {
		this.width = width;
		this.height = height;
		this.config = config;
	}

	public Bitmap decodeBytes(byte[] data) throws ParseException {
		Bitmap decodedBitmap = null;
		BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
		// Both bounds 0 means no resizing. If only one bound is 0, that side follows the aspect
		// ratio (see computeTargetSize).
		if (width == 0 && height == 0) {
			decodeOptions.inPreferredConfig = this.config;
			decodedBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
		} else {
			// If we have to resize this image, first get the natural bounds.
			decodeOptions.inJustDecodeBounds = true;
			// With inJustDecodeBounds set, BitmapFactory only fills outWidth/outHeight and returns
			// null; no pixels are allocated.
			decodedBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
			int actualWidth = decodeOptions.outWidth;
			int actualHeight = decodeOptions.outHeight;

			// Then compute the dimensions we would ideally like to decode to.
			int desiredWidth = computeTargetSize(width, height, actualWidth, actualHeight);
			// The arguments are swapped so the same helper gives the height.
			int desiredHeight = computeTargetSize(height, width, actualHeight, actualWidth);

			// Decode to the nearest power of two scaling factor.
			decodeOptions.inJustDecodeBounds = false;
			decodeOptions.inPreferredConfig = this.config;
			// Example: actual 1000x800 and desired 300x240 give a ratio of about 3.33 and a sample
			// size of 2. That decodes to 500x400, which is then scaled to 300x240.
			decodeOptions.inSampleSize = computeSampleSize(actualWidth, actualHeight, desiredWidth, desiredHeight);
			Bitmap tempBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);

			// If necessary, scale down to the maximal acceptable size.
			if (tempBitmap != null && (tempBitmap.getWidth() > desiredWidth || tempBitmap.getHeight() > desiredHeight)) {
				decodedBitmap = Bitmap.createScaledBitmap(tempBitmap, desiredWidth, desiredHeight, true);
				// The intermediate bitmap is recycled only after the scaled copy exists. The
				// condition guarantees the sizes differ, so the copy is a separate bitmap.
				tempBitmap.recycle();
			} else {
				decodedBitmap = tempBitmap;
			}
		}
		return decodedBitmap;
	}

	public Bitmap decodeFile(String fileName) throws ParseException {
		Bitmap bitmap = null;
		BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
		if (width == 0 && height == 0) {
			decodeOptions.inPreferredConfig = this.config;
			bitmap = BitmapFactory.decodeFile(fileName, decodeOptions);
		} else {
			// If we have to resize this image, first get the natural bounds.
			decodeOptions.inJustDecodeBounds = true;
			bitmap = BitmapFactory.decodeFile(fileName, decodeOptions);
			int actualWidth = decodeOptions.outWidth;
			int actualHeight = decodeOptions.outHeight;

			// Then compute the dimensions we would ideally like to decode to.
			int desiredWidth = computeTargetSize(width, height, actualWidth, actualHeight);
			int desiredHeight = computeTargetSize(height, width, actualHeight, actualWidth);

			// Decode to the nearest power of two scaling factor.
			decodeOptions.inJustDecodeBounds = false;
			decodeOptions.inPreferredConfig = this.config;
			decodeOptions.inSampleSize = computeSampleSize(actualWidth, actualHeight, desiredWidth, desiredHeight);
			Bitmap tempBitmap = BitmapFactory.decodeFile(fileName, decodeOptions);

			// If necessary, scale down to the maximal acceptable size.
			if (tempBitmap != null && (tempBitmap.getWidth() > desiredWidth || tempBitmap.getHeight() > desiredHeight)) {
				bitmap = Bitmap.createScaledBitmap(tempBitmap, desiredWidth, desiredHeight, true);
				tempBitmap.recycle();
			} else {
				bitmap = tempBitmap;
			}
		}
		return bitmap;
	}

	// Computes one target dimension, keeping the image's aspect ratio where
	// the other target dimension is given.
	private static int computeTargetSize(int targetA, int targetB, int actualA, int actualB) {
		if (targetA == 0 && targetB == 0) {
			return actualA;
		} else if (targetA == 0) {
			return (int) ((double) targetB / actualB * actualA);
		} else if (targetB == 0) {
			return targetA;
		} else {
			double aspectRatio = (double) actualB / (double) actualA;
			return targetA * aspectRatio > targetB ? (int) ((double) targetB / aspectRatio) : targetA;
		}
	}

	/**
	 * Returns the largest power-of-two divisor for use in downscaling a bitmap
	 * that will not result in the scaling past the desired dimensions.
	 *
	 * @param actualWidth
	 *            Actual width of the bitmap
	 * @param actualHeight
	 *            Actual height of the bitmap
	 * @param desiredWidth
	 *            Desired width of the bitmap
	 * @param desiredHeight
	 *            Desired height of the bitmap
	 */
	static int computeSampleSize(int actualWidth, int actualHeight, int desiredWidth, int desiredHeight) {
		// Figure out how much to scale down by
		double scaled = Math.min((double) actualWidth / (double) desiredWidth, (double) actualHeight
				/ (double) desiredHeight);

		float n = 1.0f;
		// The result is at least 1 and at most the smaller shrink ratio, so the decoded image
		// never falls below the desired size on either side.
		while (n * 2 <= scaled) {
			n *= 2;
		}
		return (int) n;
	}
}
