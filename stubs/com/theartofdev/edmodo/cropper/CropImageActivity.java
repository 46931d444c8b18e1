// Stand-in for Android-Image-Cropper 2.8 (com.theartofdev.edmodo.cropper, not served here): crops the source picture without a UI (centred to the
// fixed aspect ratio when asked, at most 2048 px), writes a JPEG to the cache folder and returns its Uri.
// Declare it in the manifest as the library's own manifest would.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Crops at once, without showing anything: the picture is decoded at halving sizes until its
 * longer side is about 2048 px or less, then cut centred to the ratio when one is fixed. The
 * library instead lets the user choose the crop area.
 */
public class CropImageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri source = in.getParcelableExtra(CropImage.EXTRA_SOURCE);
        Intent out = new Intent().putExtra(CropImage.EXTRA_SOURCE, source);
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            try (InputStream is = getContentResolver().openInputStream(source)) { BitmapFactory.decodeStream(is, null, o); }
            o.inJustDecodeBounds = false;
            o.inSampleSize = 1;
            while (Math.max(o.outWidth, o.outHeight) / o.inSampleSize > 2048) o.inSampleSize *= 2;
            Bitmap bitmap;
            try (InputStream is = getContentResolver().openInputStream(source)) { bitmap = BitmapFactory.decodeStream(is, null, o); }
            if (bitmap == null) throw new IllegalArgumentException("cannot decode " + source);
            if (in.getBooleanExtra(CropImage.EXTRA_FIX_ASPECT, false)) {
                float ratio = (float) in.getIntExtra(CropImage.EXTRA_ASPECT_X, 1) / Math.max(1, in.getIntExtra(CropImage.EXTRA_ASPECT_Y, 1));
                int w = bitmap.getWidth(), h = bitmap.getHeight();
                int cw = Math.min(w, Math.round(h * ratio)), ch = Math.min(h, Math.round(cw / ratio));
                bitmap = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch);
            }
            File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream os = new FileOutputStream(file)) { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os); }
            out.putExtra(CropImage.EXTRA_RESULT_URI, Uri.fromFile(file));
            setResult(RESULT_OK, out);
        } catch (Exception e) {
            out.putExtra(CropImage.EXTRA_ERROR, String.valueOf(e.getMessage()));
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, out);
        }
        finish();
    }
}
