/*
 * Decodes one fetal-monitor frame: 16-bit header fields from bytes 4 to 13, then 16-bit audio
 * samples from byte 14 up to two bytes before the end. Each sample is scaled by 300 and clamped to
 * the signed 16-bit range.
 */
package com.norvefen.bluetooth.le.device.fetus;

import com.norvefen.bluetooth.utils.Utils;

public class FetusData {
    public byte[] rawData, bytesAudioData;
    public short[] shortAudioData;
    public int seq, sampling, bit, battery,hr;

    public FetusData(byte[] bytes) {
        // Needs at least 16 bytes, because the final two bytes are not audio; shorter input gives
        // a negative array size.
        bytesAudioData = new byte[bytes.length - 16];
        shortAudioData = new short[bytesAudioData.length/2];
        rawData = bytes;
        System.arraycopy(bytes, 14, bytesAudioData, 0, bytes.length - 16);
        seq = Utils.unsignedBytesToInt(bytes[4], bytes[5]);
        sampling = Utils.unsignedBytesToInt(bytes[6], bytes[7]);
        bit = Utils.unsignedBytesToInt(bytes[8], bytes[9]);
        battery = Utils.unsignedBytesToInt(bytes[10], bytes[11]);
        hr = Utils.unsignedBytesToInt(bytes[12], bytes[13]);

        int ad;
        for(int i = 0; i + 1 < bytes.length - 16; i += 2){
            ad = signExtend(Utils.unsignedBytesToInt(bytes[14+i], bytes[15+i]), 16) * 300;
            // Example: sample 100 becomes 30000 and is kept, while 200 becomes 60000 and is
            // clamped to 32767.
            ad = ad > 32767 ? 32767 : ad < -32768 ? -32768 : ad;
            shortAudioData[i/2] = (short)ad;
            // Each sample is stored low byte first.
            bytesAudioData[i] = (byte)ad;
            bytesAudioData[i+1] = (byte)(ad >> 8);
        }

    }

    public static int signExtend(int x, int b)
    {
        int m = 1 << (b - 1);
        // Example for b=16: 0xFFFF has the sign bit set, so the result is -(0x8000-0x7FFF) = -1.
        return (x & m) != 0 ? (m - (x & (m-1))) * -1 : x;
    }
}
