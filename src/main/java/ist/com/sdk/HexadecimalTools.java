package ist.com.sdk;

import androidx.annotation.NonNull;

public class HexadecimalTools {
    public static final int hex_2 = 2, hex_8 = 8, hex_10 = 10, hex_16 = 16;

    /**
     * 私有的默认构造方法,保证外界无法直接实例化
     *
     * @throws UnsupportedOperationException
     */
    private HexadecimalTools() {
        throw new UnsupportedOperationException("U can't instantiate FileTool");
    }

    /**
     * 功能：将字节数组转换成以空格隔开的16进制形式数据
     *
     * @param b 待转换数据
     * @return 返回结果
     */
    public static String ByteArrayToStrs16(byte[] b) {
        // Returning early avoids substring(1) on an empty builder, which would throw.
        if (b.length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte temp : b) {
            sb.append(" ").append(ByteToStr16(temp));
        }
        // Drops the leading space; for example {0x0a, (byte) 0xff} gives "0A FF".
        return sb.toString().substring(1).toUpperCase();
    }

    /**
     * 功能：将byte转换成16进制的数据
     *
     * @param b 待转换数据
     * @return 返回结果 两位16进制数据
     */
    public static String ByteToStr16(byte b) {
        // Masking turns a negative byte into 0..255, so (byte) 0xff becomes 255, not -1.
        int value = b & 0xFF;
        if (Integer.toHexString(value).length() == 1) {
            return "0" + Integer.toHexString(value);
        } else {
            return Integer.toHexString(value);
        }
    }

    /**
     * 功能：将1-2位16进制数据转换成byte
     *
     * @param text 待转换数据
     * @return 返回结果 byte数据
     */
    public static byte Str16ToByte(@NonNull String text) {
        // Empty input or more than two characters yields 0 rather than an error.
        if (text.equals("") || text.length() > 2 || text.length() <= 0) {
            return 0;
        }
        char[] chars = text.toCharArray();
        byte b = 0;
        for (int i = 1; i <= chars.length; i++) {  //每个16进制字符占4位，高位字符左移4位
            // For "A5": A is shifted left 4 to 0xA0, then 5 is ORed in, giving 0xA5. A single
            // character is not shifted.
            b |= hexDigitValue(chars[i - 1]) << ((chars.length - i) << 2);
        }
        return b;
    }

    /**
     * 功能：未实现，始终返回 null
     *
     * @param text 源数据
     * @param code 进制
     * @return null
     */
    public static String StringToHexStr(String text, int code) {
        return null;
    }

    /**
     * 功能：将以空格隔开的16进制形式字符串转换成字节数组
     *
     * @param text 待转换数据
     * @return 返回结果
     */
    public static byte[] Strs16ToByteArray(@NonNull String text) {
        if (text.trim().equals("")) {
            return new byte[0];
        }
        // Splits on single spaces; consecutive spaces produce empty tokens, which become 0. Output
        // of ByteArrayToStrs16 or ByteToStr16 converts back.
        String[] values = text.split(" ");
        byte[] bytes = new byte[values.length];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = Str16ToByte(values[i]);
        }
        return bytes;
    }

    //获取Hex字符串对应的值
    private static byte hexDigitValue(char hexDigit) {

        // Digits of either case are found; indexOf returns -1 for any other character.
        return (byte)"0123456789ABCDEF".indexOf(Character.toUpperCase(hexDigit));

    }

    public static byte[] intToByteArray(int a) {
        // Little-endian: 0x12345678 becomes {0x78, 0x56, 0x34, 0x12}.
        return new byte[]{
                (byte) ((a) & 0xff),               // 最低位
                (byte) ((a >> 8) & 0xff),          // 次低位
                (byte) ((a >> 16) & 0xff),         // 次高位
                (byte) ((a >> 24) & 0xff)          // 最高位
        };    
    }
}
