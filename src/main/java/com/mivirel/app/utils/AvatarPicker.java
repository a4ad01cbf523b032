/*
 * Starts the album picker and turns the image it returns into a square avatar file, then reports
 * the file's path or a failure to the callback. pickFromAlbum must come first, and the activity
 * must pass its results to onActivityResult, which ignores other request codes and cancelled
 * picks.
 */
package com.mivirel.app.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Picks a picture from the album, crops it to a centred square of AVATAR_SIZE px and saves it as
 * a JPEG in the cache directory. The activity forwards every onActivityResult; results of other
 * requests are ignored.
 */
public class AvatarPicker {

    public static final int REQUEST_PICK = 0x3a01;

    private static final int AVATAR_SIZE = 200;

    private final Activity activity;

    private ResultCallback callback;

    public AvatarPicker(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    public void pickFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_PICK);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With no callback set, the result is dropped before decoding, so setCallback must come
        // before the result arrives.
        if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || callback == null) {
            return;
        }
        // A missing intent or data uri counts as a failure, as does a null path from saveSquare.
        String path = data == null || data.getData() == null ? null : saveSquare(data.getData());
        if (path != null) {
            callback.onImageSelected(path);
        } else {
            callback.onFailure();
        }
    }

    private String saveSquare(Uri uri) {
        try {
            InputStream in = activity.getContentResolver().openInputStream(uri);
            Bitmap src;
            try {
                src = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
            if (src == null) {
                return null;
            }
            // The crop keeps the centre: a 400x300 image gives side 300 and an offset of (50, 0).
            int side = Math.min(src.getWidth(), src.getHeight());
            Bitmap square = Bitmap.createBitmap(src, (src.getWidth() - side) / 2,
                    (src.getHeight() - side) / 2, side, side);
            Bitmap avatar = Bitmap.createScaledBitmap(square, AVATAR_SIZE, AVATAR_SIZE, true);
            // Each pick overwrites the same cache file, so a later avatar replaces the earlier one
            // at the same path.
            File file = new File(activity.getCacheDir(), "avatar.jpg");
            FileOutputStream out = new FileOutputStream(file);
            try {
                avatar.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public interface ResultCallback {
        void onImageSelected(String path);

        void onFailure();
    }
}
