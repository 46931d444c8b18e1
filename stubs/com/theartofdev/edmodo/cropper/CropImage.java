// Stand-in for Android-Image-Cropper 2.8 (com.theartofdev.edmodo.cropper, not served here): starts CropImageActivity for a picture and reads its result
// (request code 203; error result code 204).
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;
    static final String EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE", EXTRA_FIX_ASPECT = "CROP_IMAGE_EXTRA_FIX_ASPECT",
            EXTRA_ASPECT_X = "CROP_IMAGE_EXTRA_ASPECT_X", EXTRA_ASPECT_Y = "CROP_IMAGE_EXTRA_ASPECT_Y",
            EXTRA_RESULT_URI = "CROP_IMAGE_EXTRA_RESULT_URI", EXTRA_ERROR = "CROP_IMAGE_EXTRA_ERROR";

    private CropImage() {}

    public static ActivityBuilder activity(Uri uri) { return new ActivityBuilder(uri); }

    public static ActivityResult getActivityResult(Intent data) {
        if (data == null) return null;
        Uri uri = data.getParcelableExtra(EXTRA_RESULT_URI);
        String error = data.getStringExtra(EXTRA_ERROR);
        // The error comes back as a plain Exception that carries only the message text; the
        // library keeps the exception's own type.
        return new ActivityResult(data.getParcelableExtra(EXTRA_SOURCE), uri, error == null ? null : new Exception(error));
    }

    public static final class ActivityBuilder {
        private final Uri mSource;
        private boolean mFixAspectRatio;
        private int mAspectX = 1, mAspectY = 1;
        private CropImageView.Guidelines mGuidelines = CropImageView.Guidelines.ON_TOUCH;

        private ActivityBuilder(Uri source) { mSource = source; }

        public ActivityBuilder setFixAspectRatio(boolean fixAspectRatio) { mFixAspectRatio = fixAspectRatio; return this; }

        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            mAspectX = aspectRatioX;
            mAspectY = aspectRatioY;
            mFixAspectRatio = true;
            return this;
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) { mGuidelines = guidelines; return this; }

        /**
         * Guidelines set through setGuidelines never reach this intent, so they have no effect
         * here; the library passes them on to its crop screen.
         */
        public Intent getIntent(Context context) {
            return new Intent(context, CropImageActivity.class).putExtra(EXTRA_SOURCE, mSource)
                    .putExtra(EXTRA_FIX_ASPECT, mFixAspectRatio).putExtra(EXTRA_ASPECT_X, mAspectX).putExtra(EXTRA_ASPECT_Y, mAspectY);
        }

        public void start(Activity activity) { activity.startActivityForResult(getIntent(activity), CROP_IMAGE_ACTIVITY_REQUEST_CODE); }
    }

    public static final class ActivityResult {
        private final Uri mOriginalUri, mUri;
        private final Exception mError;

        ActivityResult(Uri originalUri, Uri uri, Exception error) {
            mOriginalUri = originalUri;
            mUri = uri;
            mError = error;
        }

        public Uri getOriginalUri() { return mOriginalUri; }
        public Uri getUri() { return mUri; }
        public Exception getError() { return mError; }
        public boolean isSuccessful() { return mError == null && mUri != null; }
    }
}
