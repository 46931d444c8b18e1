// Stand-in for TarsosDSP (be.tarsos.dsp, not served here): description of a PCM stream.
package be.tarsos.dsp.io;

/**
 * Holds the five values as given; frame size is whole bytes per sample times channels, so 12-bit
 * stereo gives 4.
 */
public class TarsosDSPAudioFormat {
    private final float sampleRate;
    private final int sampleSizeInBits;
    private final int channels;
    private final boolean signed;
    private final boolean bigEndian;

    public TarsosDSPAudioFormat(float sampleRate, int sampleSizeInBits, int channels, boolean signed, boolean bigEndian) {
        this.sampleRate = sampleRate;
        this.sampleSizeInBits = sampleSizeInBits;
        this.channels = channels;
        this.signed = signed;
        this.bigEndian = bigEndian;
    }

    public float getSampleRate() {
        return sampleRate;
    }

    public int getSampleSizeInBits() {
        return sampleSizeInBits;
    }

    public int getChannels() {
        return channels;
    }

    public boolean isSigned() {
        return signed;
    }

    public boolean isBigEndian() {
        return bigEndian;
    }

    public int getFrameSize() {
        return (sampleSizeInBits + 7) / 8 * channels;
    }
}
