/*
 * Callback contract that reports the bytes read so far, the total length and a completion flag.
 */
package com.norvefen.uhealth.utils.intercepter;

public interface ProgressListener{
    void update(long bytesRead, long contentLength, boolean done);
}
