/*
 * Checks that DES encryption round-trips a JSON string, that decryptDES hands back unchanged a
 * string it cannot decrypt, and that MD5Encrypt returns lowercase hex.
 */
package com.norvefen.uhealth.global.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EncryptUtilTest {
    @Test public void desRoundTripsAndPlainTextPassesDecryption() {
        // The value holds non-ASCII characters, so the round trip covers multi-byte text.
        String json = "{\"memberId\":7,\"value\":\"5.6 mmol/L 血糖\"}";
        String sealed = EncryptUtil.encryptDES(json);
        assertNotEquals(json, sealed);
        assertEquals(json, EncryptUtil.decryptDES(sealed));
        // Plain text goes through decryptDES unchanged instead of failing.
        assertEquals("not encrypted", EncryptUtil.decryptDES("not encrypted"));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", EncryptUtil.MD5Encrypt("abc"));
    }
}
