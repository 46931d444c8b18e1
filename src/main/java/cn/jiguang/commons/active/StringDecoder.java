package cn.jiguang.commons.active;

import java.nio.charset.StandardCharsets;

final class StringDecoder {
    // Owner's rule: hidden string literals are not decoded; the bytes are returned as they are.
    static String decode(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
    }
}
