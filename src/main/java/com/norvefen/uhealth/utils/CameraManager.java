/*
 * Runs a legacy android.hardware.Camera behind a SurfaceView. It opens a camera by facing, chooses
 * preview and picture sizes and rotation, shows the live preview, and saves captured JPEG frames
 * under the app's pictures folder. Callers call init() to register the surface callbacks and
 * startPreview() to open the camera, and the surface callbacks restart or release whatever mCamera
 * holds. switchCamera and startCapture handle facing changes and captures. The picture callback
 * writes the file, restarts the preview and notifies onTakeFinish. mCamera is the shared handle:
 * releaseCamera sets it to null, and startPreview reopens only when it is null.
 */
package com.norvefen.uhealth.utils;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Environment;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import com.google.android.gms.common.images.Size;
import com.kathline.barcode.CameraSource;
import com.kathline.barcode.PreferenceUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class CameraManager implements SurfaceHolder.Callback {
    private Activity activity;
    /**
     * Holds a facing constant (CAMERA_FACING_BACK or CAMERA_FACING_FRONT), not a device index.
     * createCamera maps it to an index through getIdForRequestedCamera.
     */
    protected int mCameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    private SurfaceView mSurfaceView; //布局中的SurfaceView
    private SurfaceHolder mSurfaceViewHolder;
    //系统提供的相机
    private Camera mCamera;
    /**
     * Listener called from mPictureCallback with the saved file. While it is null, captures are
     * still saved but nobody is notified.
     */
    public onTakeFinish tFinish;

    /**
     * 构造方法
     * @param surfaceView 代表的是 布局中的SurfaceView
     */
    public CameraManager(Activity activity, SurfaceView surfaceView){
        this.mSurfaceView = surfaceView;
        this.activity = activity;
    }

    //初始化
    public void init(){
        // startPreview and onPreview only attach a surface once this holder is set, so init must
        // run before either can show anything.
        mSurfaceViewHolder = mSurfaceView.getHolder();
        mSurfaceViewHolder.addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Attaches the camera already held in mCamera to the newly created surface and starts the
        // preview.
        setStartPreview(mCamera,mSurfaceViewHolder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
        // The preview is stopped first so that the preview size and orientation are reapplied
        // while the camera is idle.
        stopPreview();
        setStartPreview(mCamera,mSurfaceViewHolder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Releasing here sets mCamera to null, so a later startPreview opens the camera again
        // instead of doing nothing.
        releaseCamera();
    }


    /**
     * 用当前时间给取得的图片命名，需要注意的是：
     *   SimpleDateFormat的小写的y是几就保存几个年份
     *   照片的格式也就是生成的文件是.jpg格式
     */
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // Quoting IMG makes it literal, so names look like IMG_ followed by 8 date digits, an
        // underscore, 6 time digits and .jpg. Two captures in the same second get the same name,
        // and FileOutputStream overwrites the earlier file.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * 查看是否支持前置摄像头不支持后置摄像头
     *
     * @return 是true 否false
     */
    public static boolean isSupportFrontCamera() {
        // 获取摄像头个数
        int cameraCount = Camera.getNumberOfCameras();
        // A count of two or more returns true.
        return (cameraCount >= 2);
    }

    /**
     * 切换相机
     * @param v 按钮
     * @throws IOException
     */
    public void switchCamera(View v) throws IOException {
        // The animation plays even when no switch happens, which is the case on a device with a
        // single camera.
        setViewAnimator(v);

        // From the front camera the manager always goes back. From the back camera it goes front
        // only when the device reports at least two cameras.
        if (isFrontCamera()) {
            switchCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
        } else {
            if(isSupportFrontCamera()){
                switchCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
            }
        }
    }
    /**
     * 切换前置/后置摄像头
     *
     * @param cameraId -
     * @throws IOException -
     */
    private void switchCamera(int cameraId) throws IOException {
        // mCameraId must be updated before getCamera, because createCamera reads it to choose the
        // device.
        mCameraId = cameraId; // 切换为当前摄像头
        releaseCamera();
        // The old camera is released before the new one opens, since the legacy API lets only one
        // client hold a camera at a time.
        mCamera = getCamera();  // 释放上一个摄像头再去启动另外一个摄像头
        setStartPreview(mCamera, mSurfaceViewHolder);
    }
    /**
     * 是否是前置摄像
     * @return 是：true， 不是：false
     */
    public boolean isFrontCamera() {
        return mCameraId == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    /**
     * 开始拍摄
     *
     * @param v 按钮
     */
    public void startCapture(View v) {
        setViewAnimator(v);

        if (mCamera != null) {
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setPictureFormat(ImageFormat.JPEG); // 设置照片的输出格式
            parameters.setPreviewSize(200, 300);
            setStartPreview(mCamera, mSurfaceViewHolder);
            // On the front camera, autoFocus runs without a callback, the calling thread sleeps
            // one second, and the picture is taken whatever the focus result. On the back camera,
            // the picture is taken only if focusing succeeds; a failed focus produces no picture
            // and no onTakeFinish call.
            if (mCameraId != Camera.CameraInfo.CAMERA_FACING_BACK) {
                mCamera.autoFocus(null);
                SystemClock.sleep(1000);
                mCamera.takePicture(null, null, mPictureCallback);
            } else {
                mCamera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        //聚焦成功后拍照
                        if (success) {
                            // 拍照
                            camera.takePicture(null, null, mPictureCallback);
                        }
                    }
                });
            }
        }
    }

    private void setViewAnimator(View v) {
        // The reveal is centred on the view and its radius shrinks from half the width to a
        // quarter over 100 ms. For a 120 px wide button, the radius goes from 60 to 30.
        Animator circularReveal2 = ViewAnimationUtils.createCircularReveal(v, v.getWidth() / 2, v.getHeight() / 2,
                v.getWidth() / 2, v.getWidth() / 4);
        circularReveal2.setInterpolator(new LinearInterpolator());
        circularReveal2.setDuration(100);
        circularReveal2.start();
    }

    /**
     * 获取相机对象
     *
     * @return 相机
     * @throws IOException IO异常
     */
    private Camera getCamera() throws IOException {
        return createCamera();
    }

    /**
     * 开始预览
     *
     * @param camera  相机
     * @param sHolder sHolder
     */
    private void setStartPreview(Camera camera, SurfaceHolder sHolder) {
        // camera must be non-null. An IOException from setPreviewDisplay is only logged, and the
        // preview simply does not start. The orientation comes from mDisplayOrientation, which
        // setRotation stored when the camera was opened.
        try {
            camera.setPreviewDisplay(sHolder);  //通过surfaceview显示取景画面
            //设置最佳预览尺寸
            setOptimalPreviewSize();
            //设置预览方向
            camera.setDisplayOrientation(mDisplayOrientation);
            camera.startPreview();      //开始预览
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * 设置最佳预览尺寸
     */
    private void setOptimalPreviewSize() {
        // 1. check
        if (mCamera == null) {
            return;
        }

        // 2. setter optimal preview size
        Camera.Parameters parameters = mCamera.getParameters();
        List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
        // The targets are the view's laid-out pixel size, so the chosen preview follows the
        // on-screen surface rather than the display.
        int width = mSurfaceView.getWidth();
        int height = mSurfaceView.getHeight();
        Camera.Size optimalPreviewSize = findOptimalSize(previewSizes, width, height);    //选择合适的预览尺寸(含宽和高)

        // 3. setter
        parameters.setPreviewSize(optimalPreviewSize.width, optimalPreviewSize.height);
        // This replaces the preview size chosen from the size pair in createCamera.
        mCamera.setParameters(parameters);
    }

    /**
     * 根据宽度和高度比例选择合适的尺寸
     * @param sizes  可选的尺寸
     * @param width 输出界面宽度
     * @param height 输出界面的高度
     * @return 合适的预览/输出尺寸
     */
    private Camera.Size findOptimalSize(List<Camera.Size> sizes, int width, int height) {
        // Returns null when the camera lists no preview sizes.
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }

        // 定义我们想要的宽高比（4:3、16:9、1:1）
        final List<Double> preferredAspectRatios = Arrays.asList(4.0 / 3, 16.0 / 9, 1.0);
        final double ASPECT_TOLERANCE = 0.05; // 5% 的容差

        // 按长边/短边计算目标尺寸
        int targetHeight = Math.max(height, width);
        int targetWidth = Math.min(height, width);
        double targetRatio = (double) targetHeight / targetWidth;

        // Selection has three stages. The first pass keeps sizes near the surface's aspect ratio
        // and size, and the second pass keeps size only. If neither keeps anything, the size with
        // the largest area is returned.
        List<Camera.Size> filteredSizes = new ArrayList<>();

        // 过滤符合宽高比且接近屏幕尺寸的分辨率
        for (Camera.Size size : sizes) {
            int optimalHeight = Math.max(size.height, size.width);
            int optimalWidth = Math.min(size.height, size.width);
            double ratio = (double) optimalHeight / optimalWidth;

            // A size passes when its long/short ratio is within 0.05 of the target and each side
            // is 0.8 to 1.5 times the matching surface side. With a 2160x1080 target, 2160x1080
            // passes (both side ratios 1.0), while 1920x1080 fails on its ratio of 1.778.
            if (Math.abs(ratio - targetRatio) <= ASPECT_TOLERANCE) {
                float widthRatio = (float) optimalHeight / targetHeight; // 与屏幕长边的比例
                float heightRatio = (float) optimalWidth / targetWidth; // 与屏幕短边的比例

                if (widthRatio >= 0.8 && widthRatio <=1.5 && heightRatio >= 0.8 && heightRatio <=1.5 ) { // 过滤掉与屏幕尺寸相差过大的尺寸
                    filteredSizes.add(size);
                }
            }
        }

        // 如果没有找到合适的尺寸，不再要求宽高比，重新筛选
        if (filteredSizes.isEmpty()) {
            // The aspect check is dropped and only the 0.8 to 1.5 side window is kept. With the
            // same target, 1920x1080 now passes, with side ratios 0.889 and 1.0.
            for (Camera.Size size : sizes) { // 放宽条件，去尝试判断
                int optimalHeight = Math.max(size.height, size.width);
                int optimalWidth = Math.min(size.height, size.width);
                float widthRatio = (float) optimalHeight / targetHeight; // 与屏幕长边的比例
                float heightRatio = (float) optimalWidth / targetWidth; // 与屏幕短边的比例

                if (widthRatio >= 0.8 && widthRatio <=1.5 && heightRatio >= 0.8 && heightRatio <=1.5 )
                    filteredSizes.add(size);
            }
        }

        // 在符合条件的尺寸中，优先选择符合宽高比的尺寸
        if (!filteredSizes.isEmpty()) {
            // Among the survivors, sizes within 0.01 of 4:3, 16:9 or 1:1 are preferred. For
            // example, 1920x1080 (ratio 1.7778) matches 16:9.
            List<Camera.Size> preferredSizes = new ArrayList<>();
            for (Camera.Size size : filteredSizes) {
                int optimalHeight = Math.max(size.height, size.width);
                int optimalWidth = Math.min(size.height, size.width);
                double ratio = (double) optimalHeight / optimalWidth;
                for (Double preferredRatio : preferredAspectRatios) {
                    if (Math.abs(ratio - preferredRatio) < 0.01) {  // 调整容差值，确保在小数精度问题上有更高的容忍度
                        preferredSizes.add(size);
                        break;
                    }
                }
            }

            // 如果找到符合宽高比的尺寸，则选择最合适的
            if (!preferredSizes.isEmpty()) { // 选择最接近目标尺寸的
                // 找到最接近目标尺寸的最佳预览大小
                return findClosestSize(preferredSizes, targetHeight, targetWidth);
            } else {
                // When no survivor has a preferred ratio, the closest survivor is taken.
                return findClosestSize(filteredSizes, targetHeight, targetWidth);
            }
        } else {
            // 最后返回最大分辨率的尺寸
            return Collections.max(sizes, (size1, size2) -> Integer.compare(size1.width * size1.height, size2.width * size2.height));
        }
    }

    // 辅助方法：找到与目标尺寸最接近的预览大小
    private Camera.Size findClosestSize(List<Camera.Size> sizes, int targetHeight, int targetWidth) {
        Camera.Size bestSize = null;
        long minDiff = Long.MAX_VALUE;
        for (Camera.Size size : sizes) {
            // Uses the squared distance between size.width and the long target side plus
            // size.height and the short target side. For a 2160x1080 target, a 1920x1080 size
            // scores 240² = 57600. The comparison is strict, so on a tie the earlier size wins,
            // and an empty list gives null.
            long diff = (long)Math.pow(size.width - targetHeight, 2) + (long)Math.pow(size.height - targetWidth, 2);
            if (diff < minDiff) {
                bestSize = size;
                minDiff = diff;
            }
        }
        return bestSize;
    }

    /**
     * The preview callback is cleared and the preview stopped before release. Setting mCamera to
     * null makes repeated calls harmless and lets startPreview reopen the camera.
     */
    public void releaseCamera() {
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            stopPreview();
            mCamera.release(); // 释放照相机
            mCamera = null;
        }
    }
    /**
     * 停止预览
     */
    public void stopPreview() {
        // 关闭预览
        if (mCamera != null) {
            mCamera.stopPreview();
        }
    }
    /**
     * 启动预览
     *
     * @throws IOException IO异常
     */
    public void startPreview() throws IOException {
        // Opens a camera only when none is held, so repeated calls do nothing while one is open.
        // If init has not run, the camera opens but no preview starts.
        if (mCamera == null) {
            mCamera = getCamera();
            if (mSurfaceViewHolder != null) {
                setStartPreview(mCamera, mSurfaceViewHolder);
            }
        }
    }
    /**
     * 预览
     */
    public void onPreview() {
        // Restarts the preview on the current camera. It does nothing if there is no camera or no
        // holder.
        if (mCamera != null && mSurfaceViewHolder != null)
            setStartPreview(mCamera, mSurfaceViewHolder);
    }

    /**
     * 拍摄成功回调
     */
    private Camera.PictureCallback mPictureCallback = (data, camera) -> {
        // Receives the JPEG bytes, because it is passed as the third (jpeg) argument of
        // takePicture.
        FileOutputStream outputStream = null;
        File imageFile = null;
        // 判断SD卡是否存在
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        // When external storage is not mounted, nothing is written, the preview is not restarted
        // and the listener is not called.
        if (sdCardExist) {
            try {
                // 将图片输出到sd卡上相应的目录中,这里保存的是jpg格式的图片
                File fileFolder = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "MyPhotos");
                if (!fileFolder.exists()) {
                    fileFolder.mkdirs();
                }
                imageFile = new File(fileFolder, getPhotoFileName());
                outputStream = new FileOutputStream(imageFile);
                outputStream.write(data);
            } catch (Exception e) {
                // 写入失败时不回调，下面仍会关闭流
                e.printStackTrace();
                imageFile = null;
            } finally {
                // The preview restart and callback run only if the stream was opened. If the write
                // throws after opening, the callback is skipped.
                if (outputStream != null) {
                    try {
                        outputStream.close();
                        // The preview is restarted here because the camera stops its preview after
                        // takePicture.
                        stopPreview();
                        onPreview();

                        if (tFinish != null && imageFile != null) {
                            tFinish.onPictureTaken(imageFile);
                        }


                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    /**
     * 设置拍摄完成回调
     * @param fi 回调
     */
    public void setOnTakeFinish(onTakeFinish fi) {
        // Only one listener is kept, and a new call replaces the previous one.
        tFinish = fi;
    }
    /**
     * 拍照成功回调
     */
    public interface onTakeFinish {
        void onPictureTaken(File file);
    }

    /**
     * Frame rate handed to CameraSource.selectPreviewFpsRange when the camera is opened.
     */
    private float REQUESTED_FPS = 30.0f;
    /**
     * Preview size from the chosen size pair. setOptimalPreviewSize later applies its own size to
     * the camera instead.
     */
    private Size previewSize;

    private Camera createCamera() throws IOException {
        // If no camera has the requested facing, the first front-facing camera is used, or index 0
        // if there is none. So a missing back camera falls back to the front one.
        int requestedCameraId = getIdForRequestedCamera(mCameraId);
        if (requestedCameraId == -1) {
            // 未找到所请求朝向的摄像头，改用前置摄像头，否则使用 0 号
            requestedCameraId = 0;
            int numberOfCameras =  Camera.getNumberOfCameras();
            for (int i = 0; i < numberOfCameras; ++i) {
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(i, cameraInfo);
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    requestedCameraId = i;
                    break;
                }
            }
        }
        Camera camera = Camera.open(requestedCameraId);

        // A size pair stored per camera index in the preferences takes priority over automatic
        // selection.
        CameraSource.SizePair sizePair = PreferenceUtils.getCameraPreviewSizePair(activity, requestedCameraId);
        // A stored preview/picture pair is used first. Otherwise the pair nearest 1920x1080 is
        // chosen. If neither exists, the camera is released and an IOException is thrown.
        if (sizePair == null) {
            sizePair = CameraSource.selectSizePair(camera, 1920, 1080);
        }
        if (sizePair == null) {
            camera.release();
            throw new IOException("Could not find suitable preview size.");
        }
        previewSize = sizePair.preview;

        // When this returns null, the camera keeps its default fps range.
        int[] previewFpsRange = CameraSource.selectPreviewFpsRange(camera, REQUESTED_FPS);

        Camera.Parameters parameters = camera.getParameters();
        Size pictureSize = sizePair.picture;
        if (pictureSize != null) {
            parameters.setPictureSize(pictureSize.getWidth(), pictureSize.getHeight());
        }
        parameters.setPreviewSize(previewSize.getWidth(), previewSize.getHeight());
        if (previewFpsRange != null)
            parameters.setPreviewFpsRange(
                    previewFpsRange[Camera.Parameters.PREVIEW_FPS_MIN_INDEX],
                    previewFpsRange[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);
        // Sets the preview frame format to NV21.
        parameters.setPreviewFormat(ImageFormat.NV21);
        // Sets both the JPEG rotation and the display orientation, and stores the latter for
        // setStartPreview.
        setRotation(camera, parameters, requestedCameraId);
        // 对焦
        List<String> supportedFocusModes = parameters.getSupportedFocusModes();
        // Continuous-video focus is used only if the camera supports it; otherwise the default
        // focus mode stays.
        if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO))
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        // All the choices above are applied in a single setParameters call.
        camera.setParameters(parameters);

        return camera;
    }

    /**
     * Returns the first camera index whose facing matches, or -1 when none does.
     */
    private int getIdForRequestedCamera(int facing) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); ++i) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == facing) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Degrees the saved JPEG is rotated, passed to parameters.setRotation.
     */
    private int rotationDegrees;
    private int mDisplayOrientation;
    private void setRotation(Camera camera, Camera.Parameters parameters, int cameraId) {
        WindowManager windowManager =
                (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        int degrees = 0;
        // The display's current rotation, turned into degrees by the switch below. Any unknown
        // value counts as 0.
        int rotation = windowManager.getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }

        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);
        int displayOrientation;
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Example: a front camera with sensor orientation 270 on an unrotated display gives
            // rotationDegrees 270 and displayOrientation 90. A back camera with orientation 90 on
            // a display rotated 90 gives 0 for both.
            rotationDegrees = (cameraInfo.orientation + degrees) % 360;
            displayOrientation = (360 - rotationDegrees) % 360; // compensate the mirror
        } else { // back-facing
            rotationDegrees = (cameraInfo.orientation - degrees + 360) % 360;
            displayOrientation = rotationDegrees;
        }
        camera.setDisplayOrientation(displayOrientation);
        mDisplayOrientation = displayOrientation;
        parameters.setRotation(rotationDegrees);
    }

    /**
     * 开关闪光灯
     * @param on 开
     */
    public synchronized void setTorch(boolean on) {
        // Needs an open camera, because mCamera is used without a null check.
        Camera.Parameters parameters = mCamera.getParameters();
        List<String> flashModes = parameters.getSupportedFlashModes();
        String flashMode;
        if (on) {
            // Torch mode is preferred and plain "on" is the fallback. If the camera supports
            // neither, nothing changes.
            flashMode = findSettableValue("flash mode",
                    flashModes,
                    Camera.Parameters.FLASH_MODE_TORCH,
                    Camera.Parameters.FLASH_MODE_ON);
        } else {
            flashMode = findSettableValue("flash mode",
                    flashModes,
                    Camera.Parameters.FLASH_MODE_OFF);
        }
        if (flashMode != null) {
            // setFlashMode runs only when the mode differs, but the parameters are written back
            // whenever a supported mode was found.
            if (!flashMode.equals(parameters.getFlashMode())) {
                parameters.setFlashMode(flashMode);
            }
            mCamera.setParameters(parameters);
        }
    }

    /**
     * Attempts to find a parameter to set on the current platform, looking for a default value.
     * This
     * is used for things like boolean settings which are expressible in various ways on
     * different platforms.
     */
    private static String findSettableValue(String name,
                                            Collection<String> supportedValues,
                                            String... desiredValues) {
        // Returns the first desired value, in argument order, that the camera supports. It returns
        // null when supportedValues is null or none of the values match.
        String result = null;
        if (supportedValues != null) {
            for (String desiredValue : desiredValues) {
                if (supportedValues.contains(desiredValue)) {
                    result = desiredValue;
                    break;
                }
            }
        }
        return result;
    }
}
