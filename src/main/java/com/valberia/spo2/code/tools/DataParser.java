package com.valberia.spo2.code.tools;

import com.valberia.spo2.code.bean.DayStepsData;
import com.valberia.spo2.code.bean.EcgData;
import com.valberia.spo2.code.bean.RealtimeWave;
import com.valberia.spo2.code.bean.SpO2PointData;
import com.valberia.spo2.code.bean.SpO2RealtimeData;

import java.util.Locale;

/**
 * Decoding of the oximeter's frames (byte 0 = frame code). Data bytes are 7-bit; larger numbers
 * are 7-bit groups, low group first; times are year - 2000, month, day, hour, minute, second.
 * Sample blocks:
 * <ul>
 * <li>27-sample blocks (0xD2/0xD3/0xD7 frames from byte 2, 0xED 0x01 frames from byte 7): a base
 * value, then 13 bytes of 26 signed 4-bit differences (high nibble first);</li>
 * <li>21-sample blocks (0xED 0x03/0x04, 30 bytes): bytes 8-28 are 8-bit values whose bit 7 is
 * carried in bytes 5-7 (byte 5 bit 0 for byte 8, ..., byte 7 bit 6 for byte 28).</li>
 * </ul>
 */
public class DataParser {

    /** Low 7 bits of the sum of the bytes between the code byte and the last (check) byte. */
    public static byte checksum(byte[] frame) {
        int sum = 0;
        for (int i = 1; i < frame.length - 1; i++) {
            sum += frame[i] & 0xFF;
        }
        return (byte) (sum & 0x7F);
    }

    private static int u7(byte[] b, int i) {
        return b[i] & 0x7F;
    }

    /** Little-endian 7-bit groups b[i], b[i+1], ... (count groups). */
    private static int groups(byte[] b, int i, int count) {
        int v = 0;
        for (int k = count - 1; k >= 0; k--) {
            v = (v << 7) | u7(b, i + k);
        }
        return v;
    }

    private static String time(byte[] b, int i) {
        return String.format(Locale.US, "%04d-%02d-%02d %02d:%02d:%02d", u7(b, i) + 2000, u7(b, i + 1), u7(b, i + 2),
                u7(b, i + 3), u7(b, i + 4), u7(b, i + 5));
    }

    /** Base at b[start], 26 nibble differences in b[start+1 .. start+13]. */
    private static short[] deltaBlock(byte[] b, int start) {
        short[] values = new short[27];
        int v = u7(b, start);
        values[0] = (short) v;
        for (int k = 0; k < 26; k++) {
            int by = b[start + 1 + k / 2] & 0xFF;
            int nibble = k % 2 == 0 ? by >> 4 : by & 0x0F;
            v += nibble >= 8 ? nibble - 16 : nibble;
            values[k + 1] = (short) v;
        }
        return values;
    }

    // ---- live (0xEB) ----
    /** 0xEB 0x00: byte 2 wave, byte 3 bar (bits 0-3) searching (bit 4) probe off (bit 5) beat (bit 6), byte 4 signal. */
    public static RealtimeWave parseRealtimeWave(byte[] b) {
        int flags = b[3];
        return new RealtimeWave(u7(b, 2), flags & 0x0F, u7(b, 4), (flags >> 4) & 1, (flags >> 5) & 1, (flags >> 6) & 1);
    }


    /** 0xEB 0x01: byte 2 SpO2, bytes 3-4 pulse rate, bytes 5-6 PI x 10, byte 7 bit 0 = PI not valid. */
    public static SpO2RealtimeData parseRealtimeData(byte[] b) {
        if (b == null || b.length < 8) return null;
        return new SpO2RealtimeData(u7(b, 2), groups(b, 3, 2), groups(b, 5, 2) / 10f, b[7] & 1);
    }


    public static SpO2RealtimeData parseRealtimeSpO2(byte[] b) {
        return parseRealtimeData(b);
    }

    /** Firmware before version 11 sends no PI: it is reported as 0 with status 1. */
    public static SpO2RealtimeData parseLegacyRealtimeData(byte[] b) {
        if (b == null || b.length < 5) return null;
        return new SpO2RealtimeData(u7(b, 2), groups(b, 3, 2), 0f, 1);
    }


    // ---- stored data ----
    /** 0xE1: byte 1 sequence, bytes 2-7 time, byte 8 SpO2, bytes 9-10 pulse rate. */
    public static SpO2PointData parseSpO2Point(byte[] b) {
        return new SpO2PointData(time(b, 2), u7(b, 8), groups(b, 9, 2));
    }

    public static SpO2PointData parsePointData(byte[] b) {
        return parseSpO2Point(b);
    }


    /** 0xE2: byte 1 sequence, bytes 2-4 date, bytes 5-7 steps, bytes 8-9 kcal. */
    public static DayStepsData parseDaySteps(byte[] b) {
        String date = String.format(Locale.US, "%04d-%02d-%02d", u7(b, 2) + 2000, u7(b, 3), u7(b, 4));
        return new DayStepsData(date, groups(b, 5, 3), groups(b, 8, 2));
    }

    /** 0xE4: byte 1 sequence, then six two-group values from byte 2. */
    public static short[] parseFiveMinSteps(byte[] b) {
        short[] values = new short[6];
        for (int i = 0; i < 6; i++) values[i] = (short) groups(b, 2 + i * 2, 2);
        return values;
    }

    /** 0xE5: bytes 1-6 start time, bytes 7-9 number of samples. */
    public static EcgData parseEcgInfo(byte[] b) {
        return new EcgData(time(b, 1), groups(b, 7, 3));
    }

    /** 0xE6: byte 1 sequence, then six two-group samples from byte 2. */
    public static int[] parseEcgBlock(byte[] b) {
        int[] values = new int[6];
        for (int i = 0; i < 6; i++) values[i] = groups(b, 2 + i * 2, 2);
        return values;
    }

    /** 0xD0 piece information: byte 1 kind, bytes 2-7 start time (bytes 10-12 sample count). */
    public static String parseStartTime(byte[] b) {
        return time(b, 2);
    }

    public static String parseRecordStartTime(byte[] b) {
        return time(b, 2);
    }


    /** 0xEC piece header: bytes 1-3 status, bytes 4-9 start time (bytes 10-13 sample count). */
    public static String parsePieceStartTime(byte[] b) {
        return time(b, 4);
    }


    /** 27-sample block of a 0xD2/0xD3 frame (byte 1 sequence, base in byte 2). */
    public static short[] parsePieceBlock(byte[] b) {
        return deltaBlock(b, 2);
    }

    /** 27-sample block of a 0xD2/0xD3/0xD7 record frame. */
    public static short[] parseRecordBlockValues(byte[] b) {
        return deltaBlock(b, 2);
    }

    /** 27-sample block of a 0xED 0x01 frame (bytes 5-6 page, base in byte 7). */
    public static short[] parseBlockValues(byte[] b) {
        return deltaBlock(b, 7);
    }

    /** The frame with bit 7 of bytes 8-28 restored from bytes 5-7. */
    public static byte[] decodeCompressedFrame(byte[] b) {
        byte[] out = b.clone();
        for (int i = 8; i <= 28 && i < out.length; i++) {
            int k = i - 8;
            int msb = (b[5 + k / 7] >> (k % 7)) & 1;
            out[i] = (byte) ((b[i] & 0x7F) | (msb << 7));
        }
        return out;
    }

    /** 21 8-bit samples of a 0xED 0x03/0x04 frame. */
    public static short[] parseCompactBlockValues(byte[] b) {
        byte[] decoded = decodeCompressedFrame(b);
        short[] values = new short[21];
        for (int i = 0; i < 21; i++) values[i] = (short) (decoded[8 + i] & 0xFF);
        return values;
    }

    /** The 7-byte challenge of a 0xFE 0x09 reply (bytes 2-8). */
    public static byte[] extractVerifyData(byte[] b) {
        byte[] out = new byte[7];
        System.arraycopy(b, 2, out, 0, 7);
        return out;
    }


}
