// Stand-in for PictureSelector 3.11 (com.luck.picture.lib, not served here): entry point of a selection.
package com.luck.picture.lib.basic;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Both create forms keep a context that openGallery passes to the model.
 */
public final class PictureSelector {
    private final Context mContext;

    private PictureSelector(Context context) { mContext = context; }

    public static PictureSelector create(Context context) { return new PictureSelector(context); }

    public static PictureSelector create(Fragment fragment) { return new PictureSelector(fragment.requireActivity()); }

    public PictureSelectionModel openGallery(int selectMimeType) { return new PictureSelectionModel(mContext, selectMimeType); }
}
