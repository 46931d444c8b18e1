// Stand-in for android-gif-drawable (pl.droidsonroids.gif; the served AAR needs its native library): a GIF drawable decoded in Java
// with Glide's gifdecoder, stepping frames on the main looper, counting loops and telling listeners.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.GifHeader;
import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GifDrawable extends Drawable implements Animatable, Runnable {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private final StandardGifDecoder mDecoder;
    private final int mWidth, mHeight, mDuration;
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final List<AnimationListener> mListeners = new CopyOnWriteArrayList<>();
    private Bitmap mFrame;
    private int mLoopCount, mLoopsDone;
    private boolean mRunning;

    public GifDrawable(Resources res, int id) throws Resources.NotFoundException, IOException {
        this(readAll(res.openRawResource(id)));
    }

    public GifDrawable(InputStream stream) throws IOException { this(readAll(stream)); }

    public GifDrawable(byte[] bytes) throws IOException {
        GifHeader header = new GifHeaderParser().setData(bytes).parseHeader();
        // Data that is not a GIF, or a GIF with no frames, gives a plain IOException here, whereas
        // the library throws GifIOException, its subclass of IOException.
        if (header.getStatus() != GifDecoder.STATUS_OK || header.getNumFrames() <= 0) throw new IOException("not a GIF");
        mDecoder = new StandardGifDecoder(new SimpleProvider(), header, ByteBuffer.wrap(bytes));
        mWidth = header.getWidth();
        mHeight = header.getHeight();
        int duration = 0;
        for (int i = 0; i < mDecoder.getFrameCount(); i++) duration += mDecoder.getDelay(i);
        mDuration = duration;
        mLoopCount = mDecoder.getTotalIterationCount();
        mDecoder.advance();
        mFrame = mDecoder.getNextFrame();
        start();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream is = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = is.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    @Override
    public void run() {
        if (!mRunning) return;
        mDecoder.advance();
        if (mDecoder.getCurrentFrameIndex() == 0) {
            mLoopsDone++;
            for (AnimationListener l : mListeners) l.onAnimationCompleted(mLoopsDone - 1);
            if (mLoopCount > 0 && mLoopsDone >= mLoopCount) {
                mRunning = false;
                return;
            }
        }
        Bitmap next = mDecoder.getNextFrame();
        if (next != null) mFrame = next;
        invalidateSelf();
        schedule();
    }

    private void schedule() {
        HANDLER.removeCallbacks(this);
        HANDLER.postAtTime(this, SystemClock.uptimeMillis() + Math.max(10, mDecoder.getNextDelay()));
    }

    @Override public void start() { if (!mRunning) { mRunning = true; schedule(); } }

    @Override public void stop() { mRunning = false; HANDLER.removeCallbacks(this); }

    public void pause() { stop(); }

    @Override public boolean isRunning() { return mRunning; }

    /** Back to the first frame, with the loop count restarted, and playing. */
    public void reset() {
        stop();
        mLoopsDone = 0;
        mDecoder.resetFrameIndex();
        mDecoder.advance();
        Bitmap first = mDecoder.getNextFrame();
        if (first != null) mFrame = first;
        invalidateSelf();
        start();
    }

    /** 0 plays forever. */
    public void setLoopCount(int loopCount) { mLoopCount = loopCount; }
    public int getLoopCount() { return mLoopCount; }
    public int getDuration() { return mDuration; }
    public int getNumberOfFrames() { return mDecoder.getFrameCount(); }
    public void addAnimationListener(AnimationListener listener) { mListeners.add(listener); }
    public boolean removeAnimationListener(AnimationListener listener) { return mListeners.remove(listener); }
    public void recycle() { stop(); mDecoder.clear(); }

    @Override
    public void draw(Canvas canvas) {
        if (mFrame != null) canvas.drawBitmap(mFrame, null, getBounds(), mPaint);
    }

    @Override public int getIntrinsicWidth() { return mWidth; }
    @Override public int getIntrinsicHeight() { return mHeight; }
    @Override public void setAlpha(int alpha) { mPaint.setAlpha(alpha); }
    @Override public void setColorFilter(ColorFilter colorFilter) { mPaint.setColorFilter(colorFilter); }
    @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }

    private static final class SimpleProvider implements GifDecoder.BitmapProvider {
        @Override public Bitmap obtain(int width, int height, Bitmap.Config config) { return Bitmap.createBitmap(width, height, config); }
        @Override public void release(Bitmap bitmap) { }
        @Override public byte[] obtainByteArray(int size) { return new byte[size]; }
        @Override public void release(byte[] bytes) { }
        @Override public int[] obtainIntArray(int size) { return new int[size]; }
        @Override public void release(int[] array) { }
    }
}
