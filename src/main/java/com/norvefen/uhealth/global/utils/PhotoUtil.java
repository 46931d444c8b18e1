/*
 * Lets a page pick an image through the system chooser and turns the returned content Uris into
 * file paths. showSelector starts the picker under REQUEST_CHOOSE, so the Activity's
 * onActivityResult must match that code before passing the Uris to getImageAbsolutePath.
 */
package com.norvefen.uhealth.global.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择成员头像：打开系统图片选择（结果回到 requestCode 3），并把返回的 Uri 转成本地文件路径
 */
public final class PhotoUtil {

    public static final int REQUEST_CHOOSE = 3;

    private PhotoUtil() {
    }

    public static void showSelector(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(Intent.createChooser(intent, "选择图片"), REQUEST_CHOOSE);
    }

    public static ArrayList<String> getImageAbsolutePath(Context context, List<Uri> uris) {
        ArrayList<String> paths = new ArrayList<>();
        if (uris == null) return paths;
        for (Uri uri : uris) {
            String path = ImageUtil.resolveImageUriToActual(context, uri);
            // A Uri that resolves to null is skipped, so the list can be shorter than the input; a
            // null input gives an empty list.
            if (path != null) paths.add(path);
        }
        return paths;
    }
}
