/*
 * Room converters that store byte arrays as space-separated uppercase hex text and parse such text
 * back; null passes through as null in both directions.
 */
package com.quanerix.cgmblelib.database;

import androidx.annotation.NonNull;
import androidx.room.TypeConverter;

public class ByteConverter {

    /**
     * 将byte[]数组转化为String类型
     *
     * @param arg 需要转换的byte[]数组
     * @return 转换后的String对象
     */
    private static String bytesToHexString(byte[] arg) {
        if (arg.length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : arg) {
            sb.append(" ");
            sb.append(ByteConverter.byteToHex(b));
        }
        // The loop puts a space before each byte, so dropping the first character leaves single
        // separators, e.g. {0x0A, 0xFF} gives "0a ff" and then "0A FF".
        return sb.toString().substring(1).toUpperCase();
    }

    /**
     * 将一个字节转化成16进制形式的字符串
     */
    private static String byteToHex(byte b) {
        // Masking with 255 maps negative bytes to 128..255, so -1 prints as ff rather than a
        // sign-extended int.
        int value = b & 255;
        return Integer.toHexString(value).length() == 1 ? "0" + Integer.toHexString(value) :
                Integer.toHexString(value);

    }

    /**
     * 将十六进制字符转化为byte类型
     */
    private static byte charToByte(char c) {
        // Only uppercase digits are found; toStr writes uppercase, so its output parses back.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    /**
     * 将2位十六进制的字符串转化为byte
     */
    private static byte hexStringToByte(@NonNull String arg) {
        // Tokens longer than two characters, or empty ones from adjacent separators, become 0.
        if (arg.length() <= 0 || arg.length() >= 3) {
            return 0;
        }
        char[] chars = arg.toCharArray();
        byte ret = 0;
        for (int i = 1; i <= chars.length; i++) {
            // Each digit is shifted four bits per place from the right, e.g. "A5": 10<<4 = 0xA0,
            // OR 5 gives 0xA5, stored as byte -91.
            ret |= charToByte(chars[i - 1]) << (chars.length - i) * 4;
        }
        return ret;
    }

    /**
     * 将以空白分隔的十六进制字符串转化为byte数组
     */
    private static byte[] hexStringToBytes(@NonNull String arg) {
        byte[] ret;
        if (arg.trim().length() <= 0) {
            ret = new byte[0];
        } else {
            String[] str = arg.split("\\s");
            ret = new byte[str.length];
            for (int i = 0; i < str.length; i++) {
                ret[i] = hexStringToByte(str[i]);
            }
        }
        return ret;
    }

    @TypeConverter
    public static String toStr(byte[] array){
        if (array == null){
            return null;
        }else {
            return bytesToHexString(array);
        }
    }
    @TypeConverter
    public static byte[] toByte(String str){
        if (str == null){
            return null;
        }else {
            return hexStringToBytes(str);
        }
    }
}
