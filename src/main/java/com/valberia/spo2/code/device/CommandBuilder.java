package com.valberia.spo2.code.device;

import com.valberia.spo2.code.bean.SystemParameter;

/**
 * Commands to the oximeter. Every command is [code][arguments...][check], arguments and check
 * 7-bit, the check being the low 7 bits of the sum of the arguments. Codes are the reply's frame
 * code with bit 7 cleared (0x61 asks for 0xE1 frames, ...); 0x71 asks for the device information
 * (0xF1), 0x7E for the 0xFE replies selected by its first argument.
 */
public class CommandBuilder {

    static byte[] frame(int code, int... args) {
        byte[] out = new byte[args.length + 2];
        out[0] = (byte) code;
        int sum = 0;
        for (int i = 0; i < args.length; i++) {
            out[i + 1] = (byte) (args[i] & 0x7F);
            sum += args[i] & 0x7F;
        }
        out[out.length - 1] = (byte) (sum & 0x7F);
        return out;
    }

    // ---- session ----
    /** Starts a stored-data download: the device answers with its information (0xF1). */
    public static byte[] buildCommunicateCommand() { return frame(0x71, 0x00); }
    public static byte[] requestHandshake() { return frame(0x71, 0x00); }
    /** Acknowledges the device information; answered with 0xF3. */
    public static byte[] confirmDeviceInfo() { return frame(0x71, 0x01); }
    /** Asks for the firmware version (0xF2, version in byte 6). */
    public static byte[] requestVersion() { return frame(0x72, 0x00); }
    /** Answered with 0xF4 when stored data can be read. */
    public static byte[] requestStorageInfo(int kind, int flags) { return frame(0x73, kind, flags); }
    /** Status of the stored data (0xEF). */
    public static byte[] queryDeviceStatus() { return frame(0x6F, 0x00); }
    /** Asks for the transfer to begin (acknowledged with 0xFF). */
    public static byte[] requestStartTransfer() { return frame(0x7E, 0x05); }
    public static byte[] queryPieceDataTypes() { return frame(0x7E, 0x06); }
    public static byte[] queryStorageMode() { return frame(0x7E, 0x07); }
    public static byte[] setStorageMode(SystemParameter.StorageMode mode) {
        return frame(0x7E, 0x08, mode == null ? 0 : mode.getValue());
    }
    public static byte[] requestVerifyCode() { return frame(0x7E, 0x09); }
    public static byte[] sendVerifyCode(byte[] code) {
        int[] args = new int[1 + (code == null ? 0 : code.length)];
        args[0] = 0x0A;
        for (int i = 1; i < args.length; i++) args[i] = code[i - 1];
        return frame(0x7E, args);
    }
    /** Keeps a live stream going (no reply). */
    public static byte[] keepAlive() { return frame(0x7A, 0x00); }
    public static byte[] sendRealtimeHeartbeat() { return frame(0x7A, 0x00); }

    // ---- counts ----
    /** Count of one stored kind (SystemParameter.DataStorageInfo ordinal), answered with 0xE0. */
    public static byte[] buildDataStorageInfoCommand(int kind) { return frame(0x60, kind); }
    public static byte[] requestDataCount(int kind) { return frame(0x60, kind); }
    public static byte[] queryStorageInfo(int kind) { return frame(0x60, kind); }

    // ---- stored data; step: 0 first group, 1 next group of ten, 2 resend group, 0x7E done, 0x7F done and delete ----
    public static byte[] spo2PointCommand(int step) { return frame(0x61, step); }
    public static byte[] requestPointData(int step) { return frame(0x61, step); }
    public static byte[] dayStepsCommand(int step) { return frame(0x62, step); }
    public static byte[] requestFiveMinStepsInfo(int step) { return frame(0x63, step); }
    public static byte[] fiveMinStepsCommand(int step) { return frame(0x64, step); }
    public static byte[] requestEcgInfo(int step) { return frame(0x65, step); }
    public static byte[] ecgBlockCommand(int step) { return frame(0x66, step); }

    // ---- pieces ----
    /** Piece information (0xD0); kind 0 pulse rate, 1 SpO2 (Spo2Device) or record kind (CMS). */
    public static byte[] requestPieceInfo(int kind) { return frame(0x50, kind); }
    public static byte[] requestRecordInfo(int kind) { return frame(0x50, kind); }
    public static byte[] prBlockCommand(int step, int page) { return frame(0x52, step, page); }
    public static byte[] spo2BlockCommand(int step, int page) { return frame(0x53, step, page); }
    public static byte[] requestRecordPrData(int step, int page) { return frame(0x52, step, page); }
    public static byte[] requestRecordSpo2Data(int step, int page) { return frame(0x53, step, page); }
    public static byte[] requestRecordPiData(int step, int page) { return frame(0x57, step, page); }
    /** Delete (0xD1): 0x00 request, 0x01 confirm. */
    public static byte[] deleteCommand(int step) { return frame(0x51, step); }
    public static byte[] deleteRecordData(int kind) { return frame(0x51, kind); }
    /** Header of the next piece (0xEC). */
    public static byte[] requestPieceHeader(int step) { return frame(0x6C, step); }
    /** Blocks of a piece (0xED frameType): part 1 SpO2, 2 pulse rate, 3 PI, from page. */
    public static byte[] requestPieceData(int frameType, int part, int fiveMinStatus, int pieceStatus, int page) {
        return frame(0x6D, frameType, part, fiveMinStatus, pieceStatus, page & 0x7F, (page >> 7) & 0x7F);
    }
    public static byte[] requestSegmentData(int frameType, int part, int fiveMinStatus, int pieceStatus, int page) {
        return requestPieceData(frameType, part, fiveMinStatus, pieceStatus, page);
    }
    /** Reports a damaged block of part; the same page is asked for again afterwards. */
    public static byte[] requestResend(int part, int fiveMinStatus, int pieceStatus) {
        return frame(0x6E, part, fiveMinStatus, pieceStatus);
    }
    /** Deletes the pieces (answered with 0xED 0x7F). */
    public static byte[] deletePieceData() { return frame(0x6D, 0x7F); }

    // ---- live ----
    /** 0x00 wave, 0x01 SpO2/PR/PI, 0x7F stop (0xEB replies). */
    public static byte[] realtimeCommand(int kind) { return frame(0x6B, kind); }
    public static byte[] requestRealtime(int kind) { return frame(0x6B, kind); }
}
