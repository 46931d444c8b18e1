/*
 * Image helpers for the older screens: opening the gallery or camera, turning a picked Uri into a
 * local file path, decoding at reduced size, saving as JPEG, and loading images into ImageViews
 * with Glide. Relative server paths get the base URL from GlobalContext.getHost in front. Absolute
 * URLs and existing local files are loaded as they are. Member avatars fall back to a drawable
 * chosen by the member's sex.
 */
package com.norvefen.uhealth.global.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.global.GlobalContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 旧版页面的图片工具：拍照/相册、读取与压缩、加载服务端图片和成员头像
 */
public final class ImageUtil {

    private ImageUtil() {
    }

    /** 打开相册选图 */
    public static void chooseFromLib(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /** 打开相机拍照，照片写入 output */
    public static void takePhoto(Activity activity, int requestCode, Uri output) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT set, the camera writes the full-size photo to that Uri. The grant
        // flags let it write to a content Uri owned by this app; the caller reads that file once
        // the result arrives.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /** content:// 图片复制到缓存目录后返回文件路径；file:// 直接返回路径 */
    public static String resolveImageUriToActual(Context context, Uri uri) {
        if (uri == null) return null;
        // A Uri with no scheme is treated as a plain file path.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) return uri.getPath();
        // Each call creates a new file in the cache directory named after the current time;
        // nothing here deletes it.
        File out = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            // When openInputStream returns null, the output file has already been created and
            // stays empty, and null is returned.
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) os.write(buffer, 0, n);
            return out.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** 按 reqWidth × reqHeight 采样读取图片 */
    public static Bitmap getSmallBitmap(String path, int reqWidth, int reqHeight) {
        if (path == null) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only reads the width and height into outWidth/outHeight, without loading
        // any pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample size doubles while half the current size still meets both requested sizes.
        // For a 4000×3000 image with 800×600 requested, it goes 1, 2, 4 and stops there, because 8
        // would give 500×375. The image is then decoded at 1000×750.
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** 以 JPEG（质量 80）覆盖保存 */
    public static boolean saveBitmap(Bitmap bitmap, String path) throws IOException {
        if (bitmap == null) return false;
        try (OutputStream os = new FileOutputStream(path)) {
            // Returns whatever compress returns. The file at path is opened and emptied even if
            // compress then fails.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
        }
    }

    public static void loadImage(Context context, String path, ImageView imageView) {
        loadImage(context, path, imageView, 0);
    }

    /** 相对路径拼上旧版服务地址；defaultResId 非 0 时作为占位与失败图 */
    public static void loadImage(Context context, String path, ImageView imageView, int defaultResId) {
        if (imageView == null) return;
        if (TextUtils.isEmpty(path)) {
            // An empty path sets the default image only if one was given; otherwise the view keeps
            // what it was showing.
            if (defaultResId != 0) imageView.setImageResource(defaultResId);
            return;
        }
        RequestBuilder<?> builder = Glide.with(context).load(toUrl(path));
        // The same resource is shown while loading and again if loading fails.
        if (defaultResId != 0) builder = builder.placeholder(defaultResId).error(defaultResId);
        builder.into(imageView);
    }

    /** 成员头像：photo 为空或纯数字时显示按性别的默认头像 ic_user_{sex} */
    public static void loadMemberImage(Context context, FamilyMember member, ImageView imageView) {
        if (imageView == null || member == null) return;
        // The resource name is built at runtime; a sex value of 1 looks up ic_user_1.
        // getIdentifier returns 0 when no such drawable exists, and then no default image is used.
        int defaultId = context.getResources().getIdentifier("ic_user_" + member.getSex(), "drawable", context.getPackageName());
        if (member.isDefaultPhoto()) {
            if (defaultId != 0) imageView.setImageResource(defaultId);
            return;
        }
        loadImage(context, member.getPhoto(), imageView, defaultId);
    }

    private static String toUrl(String path) {
        // An existing local file path is also left unchanged, so images copied into the cache load
        // from disk.
        if (path.startsWith("http://") || path.startsWith("https://") || new File(path).exists()) return path;
        String host = GlobalContext.getHost();
        // img/a.jpg and /img/a.jpg both become host + /img/a.jpg, so there is never a missing or
        // doubled slash.
        return path.startsWith("/") ? host + path : host + "/" + path;
    }
}
