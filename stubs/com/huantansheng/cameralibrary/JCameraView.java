// Stand-in for the huantansheng camera library (not served here): a camera preview on a SurfaceView over
// android.hardware.Camera; takePictures() hands the JPEG as a Bitmap to JCameraListener.captureSuccess.
// Without a camera (or permission) the view stays empty and takePictures() does nothing.
package com.huantansheng.cameralibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.huantansheng.cameralibrary.listener.JCameraListener;

/**
 * Only a preview SurfaceView is added, so callers must trigger capture themselves. The library's
 * JCameraView also lays out its own capture button, focus marker and control buttons.
 */
@SuppressWarnings("deprecation")
public class JCameraView extends FrameLayout implements SurfaceHolder.Callback {
    private static final String TAG = "JCameraView";
    private final SurfaceView mSurface;
    private Camera mCamera;
    private int mFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
    private boolean mFlashOn, mSurfaceReady, mResumed, mTaking;
    private JCameraListener mListener;

    public JCameraView(Context context) { this(context, null); }

    public JCameraView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public JCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSurface = new SurfaceView(context);
        mSurface.getHolder().addCallback(this);
        addView(mSurface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setJCameraListener(JCameraListener listener) { mListener = listener; }

    public void onResume() {
        mResumed = true;
        open();
    }

    public void onPause() {
        mResumed = false;
        release();
    }

    /** Switches between the back and the front camera. */
    public void machineSwtich() {
        mFacing = mFacing == Camera.CameraInfo.CAMERA_FACING_BACK ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        release();
        if (mResumed) open();
    }

    /** Torch on or off. */
    public void setFlashRes(boolean on) {
        mFlashOn = on;
        applyFlash();
    }

    /**
     * There is no video path, so JCameraListener.recordSuccess is never called from this stub,
     * unlike the library, where a long press on the capture button records video.
     */
    public void takePictures() {
        if (mCamera == null || mTaking) return;
        mTaking = true;
        try {
            mCamera.takePicture(null, null, (data, camera) -> {
                mTaking = false;
                Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                if (bitmap != null) {
                    Matrix m = new Matrix();
                    m.postRotate(displayRotation());
                    if (mFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) m.postScale(-1, 1);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                    if (mListener != null) mListener.captureSuccess(bitmap, bitmap.getHeight() >= bitmap.getWidth());
                }
                try { camera.startPreview(); } catch (RuntimeException ignored) { }
            });
        } catch (RuntimeException e) {
            mTaking = false;
            Log.w(TAG, "takePicture failed", e);
        }
    }

    private int cameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == mFacing) return i;
        }
        return Camera.getNumberOfCameras() > 0 ? 0 : -1;
    }

    private int displayRotation() {
        int id = cameraId();
        if (id < 0) return 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(id, info);
        return info.orientation;
    }

    private void open() {
        if (mCamera != null) return;
        try {
            int id = cameraId();
            if (id < 0) return;
            mCamera = Camera.open(id);
            mCamera.setDisplayOrientation(displayRotation());
            applyFlash();
            if (mSurfaceReady) startPreview();
        } catch (RuntimeException e) {
            Log.w(TAG, "camera unavailable", e);
            mCamera = null;
        }
    }

    private void startPreview() {
        if (mCamera == null) return;
        try {
            mCamera.setPreviewDisplay(mSurface.getHolder());
            mCamera.startPreview();
        } catch (Exception e) {
            Log.w(TAG, "preview failed", e);
        }
    }

    private void applyFlash() {
        if (mCamera == null) return;
        try {
            Camera.Parameters p = mCamera.getParameters();
            if (p.getSupportedFlashModes() == null) return;
            p.setFlashMode(mFlashOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            mCamera.setParameters(p);
        } catch (RuntimeException ignored) { }
    }

    private void release() {
        if (mCamera == null) return;
        try {
            mCamera.stopPreview();
            mCamera.release();
        } catch (RuntimeException ignored) { }
        mCamera = null;
        mTaking = false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        startPreview();
    }

    @Override public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) { }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) { mSurfaceReady = false; }
}
