package cn.com.calneren.media;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Streaming PCM sample-rate converter (linear interpolation) for packed little-endian audio.
 * Feed input with resample(), which returns how many converted bytes are waiting, and take them
 * with read(). The interpolation runs on across calls, so chunk borders add no clicks. Formats are
 * AVSampleFormat ordinals (U8, S16, S32, FLT); the channel count is the number of bits set in the
 * channel layout (4 = front centre = mono). Source and destination must have the same channel
 * layout.
 */
public class Resample {
    private int channels;
    private int srcFormat;
    private int dstFormat;
    private double step;
    /** Position of the next output frame, in input frames relative to the next chunk (-1 = last frame of the previous chunk). */
    private double position;
    private double[] lastFrame;
    private byte[] pending = new byte[0];
    private boolean initialized;

    /**
     * @return 0 on success, -1 for unsupported parameters
     */
    public int init(long srcLayout, int srcFormat, int srcRate, long dstLayout, int dstFormat, int dstRate) {
        if (srcLayout != dstLayout || Long.bitCount(srcLayout) == 0 || srcRate <= 0 || dstRate <= 0
                || !isSupported(srcFormat) || !isSupported(dstFormat)) {
            initialized = false;
            return -1;
        }
        this.channels = Long.bitCount(srcLayout);
        this.srcFormat = srcFormat;
        this.dstFormat = dstFormat;
        this.step = (double) srcRate / dstRate;
        this.position = 0;
        this.lastFrame = null;
        this.pending = new byte[0];
        this.initialized = true;
        return 0;
    }

    private static boolean isSupported(int format) {
        return format >= 0 && format < AVSampleFormat.values().length;
    }

    private static int bytesPerSample(int format) {
        switch (AVSampleFormat.values()[format]) {
            case AV_SAMPLE_FMT_U8:
                return 1;
            case AV_SAMPLE_FMT_S16:
                return 2;
            default:
                return 4;
        }
    }

    /** Sample as a value in [-1, 1]. */
    private double readSample(ByteBuffer in, int format) {
        switch (AVSampleFormat.values()[format]) {
            case AV_SAMPLE_FMT_U8:
                return ((in.get() & 0xFF) - 128) / 128.0;
            case AV_SAMPLE_FMT_S16:
                return in.getShort() / 32768.0;
            case AV_SAMPLE_FMT_S32:
                return in.getInt() / 2147483648.0;
            default:
                return in.getFloat();
        }
    }

    private void writeSample(ByteBuffer out, double value, int format) {
        double v = Math.max(-1.0, Math.min(1.0, value));
        switch (AVSampleFormat.values()[format]) {
            case AV_SAMPLE_FMT_U8:
                out.put((byte) Math.round(v * 127 + 128));
                break;
            case AV_SAMPLE_FMT_S16:
                out.putShort((short) Math.max(-32768, Math.min(32767, Math.round(v * 32768))));
                break;
            case AV_SAMPLE_FMT_S32:
                out.putInt((int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, Math.round(v * 2147483648.0))));
                break;
            default:
                out.putFloat((float) v);
                break;
        }
    }

    /**
     * Converts the first length bytes of input (whole frames only) and queues the result.
     *
     * @return the number of converted bytes waiting to be read, or -1 before init
     */
    public int resample(byte[] input, int length) {
        if (!initialized) {
            return -1;
        }
        int frameBytes = bytesPerSample(srcFormat) * channels;
        int frames = Math.max(0, Math.min(length, input == null ? 0 : input.length)) / frameBytes;
        if (frames == 0) {
            return pending.length;
        }
        double[][] x = new double[frames][channels];
        ByteBuffer in = ByteBuffer.wrap(input, 0, frames * frameBytes).order(ByteOrder.LITTLE_ENDIAN);
        for (int f = 0; f < frames; f++) {
            for (int c = 0; c < channels; c++) {
                x[f][c] = readSample(in, srcFormat);
            }
        }
        if (lastFrame == null) {
            // The first chunk starts at its own first frame.
            lastFrame = x[0];
            position = Math.max(position, 0);
        }
        int maxOut = (int) Math.ceil((frames + 1) / step) + 1;
        ByteBuffer out = ByteBuffer.allocate(maxOut * bytesPerSample(dstFormat) * channels).order(ByteOrder.LITTLE_ENDIAN);
        double t = position;
        while (t <= frames - 1) {
            int i = (int) Math.floor(t);
            double frac = t - i;
            double[] a = i < 0 ? lastFrame : x[i];
            double[] b = i + 1 < frames ? x[i + 1] : a;
            for (int c = 0; c < channels; c++) {
                writeSample(out, a[c] + (b[c] - a[c]) * frac, dstFormat);
            }
            t += step;
        }
        position = t - frames;
        lastFrame = x[frames - 1];
        byte[] merged = new byte[pending.length + out.position()];
        System.arraycopy(pending, 0, merged, 0, pending.length);
        System.arraycopy(out.array(), 0, merged, pending.length, out.position());
        pending = merged;
        return pending.length;
    }

    /**
     * Moves up to length converted bytes into output.
     *
     * @return the number of bytes copied
     */
    public int read(byte[] output, int length) {
        int count = Math.min(pending.length, Math.min(length, output == null ? 0 : output.length));
        if (count <= 0) {
            return 0;
        }
        System.arraycopy(pending, 0, output, 0, count);
        byte[] rest = new byte[pending.length - count];
        System.arraycopy(pending, count, rest, 0, rest.length);
        pending = rest;
        return count;
    }

    public void release() {
        initialized = false;
        pending = new byte[0];
        lastFrame = null;
    }
}
