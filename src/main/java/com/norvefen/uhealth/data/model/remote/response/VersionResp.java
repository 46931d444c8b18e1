/*
 * App version record: platform, version, MD5 checksum, release-note lines and a path.
 */
package com.norvefen.uhealth.data.model.remote.response;

import java.util.List;

public class VersionResp {
    public String uid;
    public String platform;
    public String version;
    public String md5;
    public List<String> releaseNotes;
    public String path;
}
