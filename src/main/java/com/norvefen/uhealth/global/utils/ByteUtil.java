/*
 * Converts between byte arrays and uppercase hexadecimal text, two characters per byte with the
 * high nibble first.
 */
package com.norvefen.uhealth.global.utils;

public class ByteUtil {

    /**
     * 将hex字符转成bytes
     *
     * @param hex hex
     * @return bytes
     */
    public static byte[] hexStringToByte(String hex) {
        // An odd trailing character is dropped because len rounds down, and each character is
        // looked up in an uppercase-only digit table.
        int len = (hex.length() / 2);
        byte[] result = new byte[len];
        char[] achar = hex.toCharArray();
        for (int i = 0; i < len; i++) {
            int pos = i * 2;
            result[i] = (byte) (toByte(achar[pos]) << 4 | toByte(achar[pos + 1]));
        }
        return result;
    }
    public static final String bytesToHexString(byte[] bArray) {
        if (bArray==null)
            return "";
        StringBuilder sb = new StringBuilder(bArray.length);
        String sTemp;
        for (int i = 0; i < bArray.length; i++) {
            sTemp = Integer.toHexString(0xFF & bArray[i]);
            // Single-digit values get a leading zero so each byte yields exactly two characters,
            // e.g. 0x0A becomes "0A".
            if (sTemp.length() < 2) sb.append(0);
            sb.append(sTemp.toUpperCase());
        }
        return sb.toString();
    }

    private static byte toByte(char c) {
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

}
