// Stand-in for the audio-jack glucose meter (no real meter here): plugged into the headset jack it is
// announced by the sticky ACTION_HEADSET_PLUG broadcast (with microphone) and plays its frames on the
// microphone line through Robolectric's AudioRecord source: binary FSK at 44100 Hz, 36 samples a bit,
// mark 4900 Hz (1), space 2450 Hz (0); a word is a start bit, 12 data bits LSB first and a stop bit, and
// a frame ends after idle mark. Between frames the line idles at mark.
package standin.devices;

import android.content.Intent;
import android.media.AudioManager;
import java.util.ArrayDeque;
import java.util.Queue;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

public class AudioGlucoseMeterStandIn {
    private static final int RATE = 44100, PER_BIT = 36, MARK = 4900, SPACE = 2450;
    private final Queue<Short> line = new ArrayDeque<>();
    private final int[] sn;
    private double phase;

    /** sn: the three 12-bit pieces of the meter's serial number. */
    public AudioGlucoseMeterStandIn(int... sn) {
        this.sn = sn;
    }

    /** Plugged in: the jack reports a headset with microphone and the meter answers with its handshake (state 6: ready). */
    public AudioGlucoseMeterStandIn plugIn() {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override public int readInShortArray(short[] buf, int off, int len, boolean blocking) { return read(buf, off, len); }
        });
        jack(1);
        for (int i = 0; i < 3; i++) frame(0x5A + 0x10 * i, (sn[i] & 0xF00) | (6 << 4), sn[i] & 0xFF);
        return this;
    }

    public void unplug() {
        jack(0);
    }

    /** A strip with calibration code n is inserted (the app shows n + 100). */
    public void stripIn(int code) {
        frame(91, code);
    }

    public void bloodTaken() {
        frame(93, 0);
    }

    /** The result in mg/dL, with sequence number seq; corrupt gives a wrong checksum. */
    public void result(int seq, int mgdl, boolean corrupt) {
        int a = 0xC0 | (seq << 2) | (mgdl >> 8), b = mgdl & 0xFF;
        frame(a, b, ((a + b) & 0xFF) ^ (corrupt ? 0x55 : 0));
    }

    private void jack(int state) {
        Intent plug = new Intent(AudioManager.ACTION_HEADSET_PLUG).putExtra("state", state).putExtra("microphone", 1).putExtra("name", "meter");
        RuntimeEnvironment.getApplication().sendStickyBroadcast(plug);
    }

    /** Queues one frame: the words, then idle mark long enough to end it. */
    public synchronized void frame(int... words) {
        bits(1, 10);
        for (int w : words) {
            bits(0, 1);
            for (int b = 0; b < 12; b++) bits((w >> b) & 1, 1);
            bits(1, 1);
        }
        bits(1, 12);
    }

    private void bits(int bit, int count) {
        for (int n = 0; n < count * PER_BIT; n++) {
            line.add((short) Math.round(Math.sin(phase) * 20000));
            phase += 2 * Math.PI * (bit == 1 ? MARK : SPACE) / RATE;
        }
    }

    /** The microphone: queued frames, then idle mark; paced roughly like a real recording. */
    private synchronized int read(short[] buf, int off, int len) {
        if (line.isEmpty()) bits(1, len / PER_BIT + 1);
        int n = 0;
        while (n < len && !line.isEmpty()) buf[off + n++] = line.poll();
        try { wait(Math.max(1, n * 1000L / RATE / 4)); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        return n;
    }
}
