package cn.jiguang.commons.active;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Request and response bodies of the config service: Base64 of UTF-8 text when encoded is true. */
final class PayloadCodec {

    static String encode(String text, boolean encoded) {
        return encoded ? Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP) : text;
    }

    static String decode(String body, boolean encoded) {
        return encoded ? new String(Base64.decode(body.trim(), Base64.NO_WRAP), StandardCharsets.UTF_8) : body;
    }
}
