package com.norvefen.bluetooth.utils;

import java.math.BigDecimal;

/**
 * Byte and number helpers of the device decoders.
 */
public class Utils {

    /** 0..255 for a signed byte, e.g. (byte) 0xC8 gives 200. */
    public static int unsignedByteToInt(byte b) {
        return b & 0xFF;
    }

    /** Two bytes, low byte first: (0x34, 0x12) gives 0x1234. */
    public static int unsignedBytesToInt(byte b0, byte b1) {
        return unsignedByteToInt(b0) + (unsignedByteToInt(b1) << 8);
    }

    /** The eight bits of a byte, most significant first: (byte) 0xC2 gives "11000010". */
    public static String byteToBit(byte b) {
        StringBuilder bits = new StringBuilder(8);
        for (int i = 7; i >= 0; i--) {
            bits.append((b >> i) & 1);
        }
        return bits.toString();
    }

    /**
     * The byte value a device reads as the given number (plain binary, 0..255): 24 gives 0x18,
     * the same encoding the decoders read back with unsignedByteToInt.
     */
    public static int decimalToHex(int decimal) {
        return decimal & 0xFF;
    }

    /**
     * a * b computed on the decimal text of both floats, so 0.0056f * 1000 gives 5.6, not 5.6000004.
     */
    public static float multiply(float a, float b) {
        return new BigDecimal(Float.toString(a)).multiply(new BigDecimal(Float.toString(b))).floatValue();
    }
}
