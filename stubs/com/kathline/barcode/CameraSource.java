// Stand-in for the kathline MLKit barcode scanner (com.kathline.barcode, JitPack only; needs a camera and native ML Kit):
// camera size and frame-rate selection helpers.
package com.kathline.barcode;

import android.hardware.Camera;

import com.google.android.gms.common.images.Size;

import java.util.ArrayList;
import java.util.List;

public class CameraSource {
    private static final float ASPECT_RATIO_TOLERANCE = 0.01f;

    /** A preview size and a picture size of the same aspect ratio (picture may be null). */
    public static class SizePair {
        public final Size preview;
        public final Size picture;

        public SizePair(Size preview, Size picture) {
            this.preview = preview;
            this.picture = picture;
        }
    }

    /** The supported preview size closest to the wanted one that has a picture size of the same aspect ratio. */
    public static SizePair selectSizePair(Camera camera, int desiredWidth, int desiredHeight) {
        Camera.Parameters params = camera.getParameters();
        List<SizePair> pairs = new ArrayList<>();
        List<Camera.Size> previews = params.getSupportedPreviewSizes(), pictures = params.getSupportedPictureSizes();
        if (previews == null) return null;
        for (Camera.Size pv : previews) {
            float ratio = (float) pv.width / pv.height;
            if (pictures != null) for (int i = pictures.size() - 1; i >= 0; i--) {
                Camera.Size pc = pictures.get(i);
                if (Math.abs(ratio - (float) pc.width / pc.height) < ASPECT_RATIO_TOLERANCE) {
                    pairs.add(new SizePair(new Size(pv.width, pv.height), new Size(pc.width, pc.height)));
                    break;
                }
            }
        }
        if (pairs.isEmpty()) for (Camera.Size pv : previews) pairs.add(new SizePair(new Size(pv.width, pv.height), null));
        SizePair best = null;
        int minDiff = Integer.MAX_VALUE;
        for (SizePair p : pairs) {
            int diff = Math.abs(p.preview.getWidth() - desiredWidth) + Math.abs(p.preview.getHeight() - desiredHeight);
            if (diff < minDiff) {
                best = p;
                minDiff = diff;
            }
        }
        return best;
    }

    /** The supported fps range (x1000) closest to the wanted frame rate, or null. */
    public static int[] selectPreviewFpsRange(Camera camera, float desiredPreviewFps) {
        int desired = (int) (desiredPreviewFps * 1000f);
        int[] best = null;
        int minDiff = Integer.MAX_VALUE;
        List<int[]> ranges = camera.getParameters().getSupportedPreviewFpsRange();
        if (ranges == null) return null;
        for (int[] r : ranges) {
            int diff = Math.abs(desired - r[Camera.Parameters.PREVIEW_FPS_MIN_INDEX]) + Math.abs(desired - r[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);
            if (diff < minDiff) {
                best = r;
                minDiff = diff;
            }
        }
        return best;
    }
}
