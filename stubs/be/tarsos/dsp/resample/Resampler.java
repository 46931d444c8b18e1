// Stand-in for TarsosDSP (be.tarsos.dsp, not served here): sample-rate conversion by linear
// interpolation. factor = output rate / input rate, clamped to [minFactor, maxFactor]. Position is
// kept between calls so consecutive chunks join without a seam.
package be.tarsos.dsp.resample;

public class Resampler {
    private final boolean highQuality;
    private final double minFactor;
    private final double maxFactor;
    private double time;
    private float last;
    private boolean hasLast;

    public Resampler(boolean highQuality, double minFactor, double maxFactor) {
        if (minFactor <= 0 || maxFactor < minFactor) throw new IllegalArgumentException("minFactor and maxFactor must be positive and maxFactor >= minFactor");
        this.highQuality = highQuality;
        this.minFactor = minFactor;
        this.maxFactor = maxFactor;
    }

    public boolean isHighQuality() {
        return highQuality;
    }

    public Result process(double factor, float[] inBuffer, int inBufferOffset, int inBufferLen, boolean lastBatch,
                          float[] outBuffer, int outBufferOffset, int outBufferLen) {
        factor = Math.max(minFactor, Math.min(maxFactor, factor));
        double step = 1.0 / factor;
        int produced = 0;
        // Sample index -1 is the last sample of the previous chunk (if any).
        while (produced < outBufferLen) {
            double t = time;
            int i = (int) Math.floor(t);
            float frac = (float) (t - i);
            if (i + 1 >= inBufferLen) {
                if (!lastBatch || i >= inBufferLen) break;
            }
            float a = i < 0 ? (hasLast ? last : inBuffer[inBufferOffset]) : inBuffer[inBufferOffset + i];
            float b = i + 1 < inBufferLen ? inBuffer[inBufferOffset + i + 1] : a;
            outBuffer[outBufferOffset + produced++] = a + (b - a) * frac;
            time += step;
        }
        // Input is absorbed up to the read position (all of it unless the output filled first); the last
        // absorbed sample becomes index -1 of the next chunk.
        int consumed = produced == outBufferLen ? Math.max(0, Math.min(inBufferLen, (int) Math.floor(time))) : inBufferLen;
        if (consumed > 0) {
            last = inBuffer[inBufferOffset + consumed - 1];
            hasLast = true;
        }
        time -= consumed;
        if (lastBatch) {
            time = 0;
            hasLast = false;
        }
        return new Result(consumed, produced);
    }

    public static class Result {
        public final int inputSamplesConsumed;
        public final int outputSamplesGenerated;

        public Result(int inputSamplesConsumed, int outputSamplesGenerated) {
            this.inputSamplesConsumed = inputSamplesConsumed;
            this.outputSamplesGenerated = outputSamplesGenerated;
        }
    }
}
