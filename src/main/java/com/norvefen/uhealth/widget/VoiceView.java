/*
 * Draws sound waves computed in a native library. updateData passes samples to native code and
 * clears the cached paths, and the next onDraw fetches the wave paths, while every onDraw fetches
 * three gradient colours. Each wave is filled as a chain of cubic Bézier curves starting at the
 * left of the vertical middle, over a black background and shaded by a left-to-right gradient.
 */
package com.norvefen.uhealth.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class VoiceView extends View {
    static {
        // Loaded when the class is initialized; the native methods below depend on it.
        System.loadLibrary("sonicanimation");
    }
    private Paint mPaint;
    private List<float[]> mWavePaths = new ArrayList<>();
    private int[] mCurrentData;
    public native void setData(int[] data);
    private native float[][] getWavePaths();
    private native int[] getGradientColors();

    public VoiceView(Context context) {
        super(context);
        init();
    }

    public VoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
    }

	public void updateData(int[] data) {
		setData(data);
		mWavePaths.clear();
		invalidate();
	}

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Paths are read from native code only while the cache is empty; updateData empties it so
        // new data is picked up.
        if (mWavePaths.isEmpty()) {
            mWavePaths.clear();
            float[][] wavePaths =getWavePaths();
            if (wavePaths != null) {
				for (float[] path : wavePaths) {
					mWavePaths.add(path);
				}
			}
        }
        canvas.drawColor(Color.BLACK);
		// Moves the origin to the vertical middle, so the native y values are offsets from the
		// midline.
		canvas.translate(0, getHeight()/2);
        int[] colors = getGradientColors();
        // With fewer than three colours, only the black background is drawn.
        if (colors == null || colors.length < 3) return;

		for (int i = 0; i < mWavePaths.size(); i++) {
			float[] path = mWavePaths.get(i);
			if (path == null || path.length < 6) continue;

			Path drawPath = new Path();
			drawPath.moveTo(0, 0);
			// Each group of six floats is one segment: the first control point, the second control
			// point, then the end point.
			for (int j = 0; j < path.length; j += 6) {
				 drawPath.cubicTo(
					 path[j], path[j+1],
					 path[j+2], path[j+3],
					 path[j+4], path[j+5]
				 );
			}

			// The gradient spans the full width, with colors[0] at the left, colors[1] in the
			// middle and colors[2] at the right.
			LinearGradient gradient = new LinearGradient(
				 0, 0, getWidth(), 0,
					new int[]{colors[0], colors[1], colors[2]},
					new float[]{0f, 0.5f, 1f},
					Shader.TileMode.CLAMP
			);
			mPaint.setShader(gradient);

			canvas.drawPath(drawPath, mPaint);
		}
    }
}
