package cn.jiguang.commons.active;

import java.nio.charset.StandardCharsets;

final class StringDecoder {
    // Hidden string literals are left undecoded: the bytes are returned as they are, so the active-config hosts stay empty.
    static String decode(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
    }
}
