// Stand-in for the Tencent Cloud realtime speech recognition SDK (com.tencent.aai, asr-realtime-release.aar; not served here):
// local signing provider built from a secret key; the stand-in keeps the key and signs nothing.
package com.tencent.aai.auth;

public class LocalCredentialProvider implements AbsCredentialProvider {
    private final String secretKey;

    public LocalCredentialProvider(String secretKey) {
        this.secretKey = secretKey;
    }
}
