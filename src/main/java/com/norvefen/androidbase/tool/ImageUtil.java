/*
 * Builds gallery-pick and camera-capture intents that an activity or fragment starts for a result,
 * turns a returned image URI into a readable file path, and writes a downsampled JPEG copy. A path
 * from resolveImageUriToActual can go to getCompressedFile. That method decodes it through
 * getSmallBitmap with a power-of-two sample size bounded by MAX_SIDE, then writes it with compress
 * at quality 80.
 */
package com.norvefen.androidbase.tool;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picking, capturing and shrinking images.
 */
public class ImageUtil {
    /**
     * Used as both bounds by getCompressedFile. Sampling only doubles while both halved sides stay
     * at or above 1280. For example, 5000x4000 gets sample 2 (2500x2000), because 5000/4 = 1250 is
     * below 1280.
     */
    private static final int MAX_SIDE = 1280;

    private static Intent pickIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        return intent;
    }

    /**
     * EXTRA_OUTPUT makes the camera app write the photo to output. The grant flags let that app
     * read and write the URI, which matters when it is a content URI.
     */
    private static Intent captureIntent(Uri output) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    public static void chooseFromLib(Activity activity, int requestCode) {
        activity.startActivityForResult(pickIntent(), requestCode);
    }

    public static void chooseFromLib(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(pickIntent(), requestCode);
    }

    public static void takePhoto(Activity activity, int requestCode, Uri output) {
        activity.startActivityForResult(captureIntent(output), requestCode);
    }

    public static void takePhoto(Fragment fragment, int requestCode, Uri output) {
        fragment.startActivityForResult(captureIntent(output), requestCode);
    }

    /**
     * The file path behind an image URI. A content URI without a media path (e.g. from a file
     * provider) is copied into the cache and that copy's path is returned; null when unreadable.
     */
    public static String resolveImageUriToActual(Context context, Uri uri) {
        // A null URI has no path.
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            // Asks the provider for the media DATA column. A provider without it may throw or
            // report index -1, and both cases drop through to the copy below.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                String path = index >= 0 ? cursor.getString(index) : null;
                // The column can name a file that is gone, so the path is used only when it exists
                // on disk.
                if (path != null && new File(path).exists()) {
                    return path;
                }
            }
        } catch (Exception ignored) {
        } finally {
            // The finally block also runs on the early return above, so the cursor is closed on
            // every path.
            if (cursor != null) {
                cursor.close();
            }
        }
        // Fallback: streams the content into the cache directory under a millisecond-stamped name.
        // The name always ends in .jpg, whatever the real format is.
        File copy = new File(context.getCacheDir(), "img_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            // Copies in 8 KB chunks, writing only the n bytes each read returned.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Decodes the file scaled down by a power of two until it fits reqWidth x reqHeight.
     */
    public static Bitmap getSmallBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass fills only outWidth and outHeight without allocating pixels. For an
        // undecodable file they are -1, so sample stays 1 and the second decode returns null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // For example, 4000x3000 with 1280x1280 passes at 2000x1500 and fails at 1000, giving
        // sample 2 (about 2000x1500).
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        // Only the full decode applies inSampleSize, so the bounds-only flag must be cleared
        // first.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static boolean compress(OutputStream outputStream, Bitmap bitmap, int quality) {
        // A null bitmap returns false and leaves the stream untouched. The stream is never closed
        // here.
        return bitmap != null && bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
    }

    /**
     * Writes a shrunk JPEG copy of the image into dir; null when the source cannot be decoded.
     */
    public static File getCompressedFile(String srcPath, File dir) throws FileNotFoundException {
        // A missing or undecodable source returns here, before any directory or file is created.
        Bitmap bitmap = getSmallBitmap(srcPath, MAX_SIDE, MAX_SIDE);
        if (bitmap == null) {
            return null;
        }
        if (!dir.exists()) {
            // If the directory cannot be made, the FileOutputStream below throws
            // FileNotFoundException to the caller.
            dir.mkdirs();
        }
        File out = new File(dir, "compressed_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = new FileOutputStream(out);
        try {
            compress(fos, bitmap, 80);
        } finally {
            try {
                fos.close();
            } catch (IOException ignored) {
            }
            // Recycled once written, because the caller only receives the file.
            bitmap.recycle();
        }
        return out;
    }
}
