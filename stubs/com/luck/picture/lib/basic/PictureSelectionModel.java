// Stand-in for PictureSelector 3.11 (com.luck.picture.lib, not served here): opens the system document
// picker (ACTION_GET_CONTENT, multiple when more than one may be chosen) through a headless fragment and
// hands back the picked files as LocalMedia; a cancelled or empty pick calls onCancel.
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public final class PictureSelectionModel {
    private final Context mContext;
    private final int mMimeType;
    private ImageEngine mImageEngine;
    private int mMaxSelectNum = 9, mMinSelectNum = 1, mSpanCount = 4;
    private boolean mDisplayCamera = true;

    PictureSelectionModel(Context context, int mimeType) {
        mContext = context;
        mMimeType = mimeType;
    }

    /**
     * The image engine, minimum count, span count and camera flag are stored but never read here;
     * the library's own gallery uses them, while the system picker this stub opens does not.
     */
    public PictureSelectionModel setImageEngine(ImageEngine engine) { mImageEngine = engine; return this; }
    public PictureSelectionModel setMaxSelectNum(int maxSelectNum) { mMaxSelectNum = maxSelectNum; return this; }
    public PictureSelectionModel setMinSelectNum(int minSelectNum) { mMinSelectNum = minSelectNum; return this; }
    public PictureSelectionModel setImageSpanCount(int spanCount) { mSpanCount = spanCount; return this; }
    public PictureSelectionModel isDisplayCamera(boolean display) { mDisplayCamera = display; return this; }

    /**
     * The container id is ignored: the library places its picker fragment in that container, while
     * this stub only calls forResult.
     */
    public void buildLaunch(int containerViewId, OnResultCallbackListener<LocalMedia> call) { forResult(call); }

    public void forResult(OnResultCallbackListener<LocalMedia> call) {
        Context c = mContext;
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        if (!(c instanceof Activity) || mMaxSelectNum <= 0) {
            if (call != null) call.onCancel();
            return;
        }
        PickFragment f = new PickFragment();
        f.mMimeType = mMimeType;
        f.mMax = mMaxSelectNum;
        f.mCall = call;
        ((Activity) c).getFragmentManager().beginTransaction().add(f, "PictureSelector" + f.hashCode()).commitAllowingStateLoss();
    }

    public static final class PickFragment extends Fragment {
        private static final int REQUEST = 909;
        int mMimeType, mMax;
        OnResultCallbackListener<LocalMedia> mCall;
        private boolean mStarted;

        @Override
        public void onResume() {
            super.onResume();
            if (mStarted) return;
            mStarted = true;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(intentType(mMimeType));
            if (mMax > 1) intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            try {
                startActivityForResult(Intent.createChooser(intent, null), REQUEST);
            } catch (Exception e) {
                finish(null);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST) return;
            ArrayList<LocalMedia> result = new ArrayList<>();
            if (resultCode == Activity.RESULT_OK && data != null) {
                ArrayList<Uri> uris = new ArrayList<>();
                ClipData clip = data.getClipData();
                if (clip != null) for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
                else if (data.getData() != null) uris.add(data.getData());
                for (Uri uri : uris) {
                    if (uri == null || result.size() >= mMax) continue;
                    LocalMedia m = new LocalMedia();
                    m.setPath(uri.toString());
                    m.setMimeType(getActivity().getContentResolver().getType(uri));
                    m.setFileName(uri.getLastPathSegment());
                    result.add(m);
                }
            }
            finish(result);
        }

        private void finish(ArrayList<LocalMedia> result) {
            if (getFragmentManager() != null) getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            OnResultCallbackListener<LocalMedia> call = mCall;
            mCall = null;
            if (call == null) return;
            if (result == null || result.isEmpty()) call.onCancel(); else call.onResult(result);
        }
    }

    static String intentType(int type) {
        return type == SelectMimeType.TYPE_IMAGE ? "image/*" : type == SelectMimeType.TYPE_VIDEO ? "video/*"
                : type == SelectMimeType.TYPE_AUDIO ? "audio/*" : "*/*";
    }
}
