// Stand-in for the Tencent Cloud realtime speech recognition SDK (com.tencent.aai, asr-realtime-release.aar; not served here):
// the signing provider the client is built with. The stand-in calls no service, so nothing is signed.
package com.tencent.aai.auth;

public interface AbsCredentialProvider {
}
