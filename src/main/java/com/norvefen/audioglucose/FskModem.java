package com.norvefen.audioglucose;

import java.util.ArrayList;
import java.util.List;

/**
 * Audio-jack link of the meter: binary FSK at 44100 Hz, 36 samples (1225 baud) per bit, mark (1)
 * = 4900 Hz, space (0) = 2450 Hz. A word is a start bit (0), 12 data bits LSB first and a stop
 * bit (1); the line idles at mark. Words of one frame follow each other directly; a frame ends
 * after FRAME_GAP_BITS of idle. Frames are the short[] slots AudioService.processFrame reads; a
 * word with a broken stop bit yields the frame {-1}.
 */
public class FskModem {
    public static final int SAMPLE_RATE = 44100;
    public static final int SAMPLES_PER_BIT = 36;
    public static final int MARK_HZ = 4900;
    public static final int SPACE_HZ = 2450;
    static final int DATA_BITS = 12;
    static final int FRAME_GAP_BITS = 6;
    private static final double HALF_PERIOD_SPLIT = 6.75;
    private static final double SILENCE = 14;
    private static final int THRESHOLD = 800;

    /**
     * PCM of one frame, with idle mark before and after.
     */
    public static short[] encode(int... words) {
        List<Integer> bits = new ArrayList<>();
        for (int i = 0; i < 20; i++) bits.add(1);
        for (int word : words) {
            bits.add(0);
            for (int b = 0; b < DATA_BITS; b++) bits.add((word >> b) & 1);
            bits.add(1);
        }
        for (int i = 0; i < FRAME_GAP_BITS + 4; i++) bits.add(1);
        short[] pcm = new short[bits.size() * SAMPLES_PER_BIT];
        double phase = 0;
        int n = 0;
        for (int bit : bits) {
            double inc = 2 * Math.PI * (bit == 1 ? MARK_HZ : SPACE_HZ) / SAMPLE_RATE;
            for (int s = 0; s < SAMPLES_PER_BIT; s++) {
                pcm[n++] = (short) Math.round(Math.sin(phase) * 26000);
                phase += inc;
            }
        }
        return pcm;
    }

    /**
     * Streaming demodulator; feed it recorded PCM in any chunk sizes.
     */
    public static class Decoder {
        private int polarity = 0;
        private double sinceFlip = 0;
        private int appendedThisInterval = 0;
        /** Per-sample line levels not yet consumed by the UART. */
        private final List<Integer> levels = new ArrayList<>();
        private int position = 0;
        private int startIndex = -1;
        private int idleSamples = 0;
        private final List<Short> frame = new ArrayList<>();
        private boolean frameBroken = false;

        public List<short[]> feed(short[] pcm, int length) {
            List<short[]> frames = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                int sample = pcm[i];
                sinceFlip++;
                int newPolarity = sample > THRESHOLD ? 1 : sample < -THRESHOLD ? -1 : polarity;
                if (newPolarity != polarity && polarity != 0) {
                    int label = sinceFlip < HALF_PERIOD_SPLIT ? 1 : sinceFlip < SILENCE ? 0 : 1;
                    int total = (int) Math.round(sinceFlip);
                    for (int k = appendedThisInterval; k < total; k++) levels.add(label);
                    sinceFlip = 0;
                    appendedThisInterval = 0;
                } else if (sinceFlip > SILENCE) {
                    // No carrier: the line counts as idle from here on.
                    levels.add(1);
                    appendedThisInterval++;
                }
                polarity = newPolarity;
                uart(frames);
            }
            return frames;
        }

        private void uart(List<short[]> frames) {
            while (position < levels.size()) {
                if (startIndex < 0) {
                    if (levels.get(position) == 0) {
                        startIndex = position;
                        idleSamples = 0;
                    } else if (++idleSamples == FRAME_GAP_BITS * SAMPLES_PER_BIT) {
                        endFrame(frames);
                    }
                    position++;
                    continue;
                }
                int stopAt = startIndex + SAMPLES_PER_BIT * (DATA_BITS + 1) + SAMPLES_PER_BIT / 2;
                if (levels.size() <= stopAt) {
                    return;
                }
                if (levels.get(startIndex + SAMPLES_PER_BIT / 2) != 0) {
                    // A glitch, not a start bit.
                    position = startIndex + 1;
                    startIndex = -1;
                    continue;
                }
                int word = 0;
                for (int b = 0; b < DATA_BITS; b++) {
                    word |= levels.get(startIndex + SAMPLES_PER_BIT * (b + 1) + SAMPLES_PER_BIT / 2) << b;
                }
                if (levels.get(stopAt) == 1) {
                    frame.add((short) word);
                } else {
                    frameBroken = true;
                }
                position = startIndex + SAMPLES_PER_BIT * (DATA_BITS + 2) - SAMPLES_PER_BIT / 4;
                startIndex = -1;
                idleSamples = 0;
            }
            // Drop consumed levels now and then so the list stays short.
            if (startIndex < 0 && position > 4096 && position <= levels.size()) {
                levels.subList(0, position).clear();
                position = 0;
            }
        }

        private void endFrame(List<short[]> frames) {
            if (frameBroken) {
                frames.add(new short[]{-1});
            } else if (!frame.isEmpty()) {
                short[] out = new short[frame.size()];
                for (int i = 0; i < out.length; i++) out[i] = frame.get(i);
                frames.add(out);
            }
            frame.clear();
            frameBroken = false;
        }
    }
}
