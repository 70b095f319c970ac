/*
 * Saves the bitmap an ImageView currently shows as a new PNG file and returns a file Uri for it,
 * for a share intent to carry. Every failure ends in a null return rather than an exception.
 */
package com.lanrerix.inu.sharenews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Hands the picture of a story to other apps for sharing.
 */
public class ShareNews {

    private static final String TAG = "ShareNews";

    /**
     * Writes the bitmap that the view shows to a PNG file in the app's own pictures folder and
     * returns that file's Uri. Returns null when the view shows no bitmap (the logo is set as a
     * background, not as the image) or when the file can't be written.
     */
    public static Uri getLocalBitmapUri(ImageView imageView, Context context) {
        Drawable drawable = imageView.getDrawable();
        // A null drawable also fails the instanceof test, so an empty view returns null here.
        if (!(drawable instanceof BitmapDrawable) || ((BitmapDrawable) drawable).getBitmap() == null) {
            return null;
        }
        Bitmap bmp = ((BitmapDrawable) drawable).getBitmap();
        try {
            // The millisecond timestamp makes each call write a new file; two calls in the same
            // millisecond get the same name, and the second overwrites the first.
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    "share_image_" + System.currentTimeMillis() + ".png");
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality value of 90 has no effect.
                bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            } finally {
                out.close();
            }
            return Uri.fromFile(file);
        } catch (Exception e) {
            Log.e(TAG, "Picture not saved for sharing", e);
            return null;
        }
    }
}
