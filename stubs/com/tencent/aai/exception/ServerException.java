// Stand-in for the Tencent Cloud realtime speech recognition SDK (com.tencent.aai, asr-realtime-release.aar; not served here):
// server-side failure; the stand-in has no server and never raises it.
package com.tencent.aai.exception;

public class ServerException extends Exception {
}
