/*
 * Result of FetalRepository.share, carrying a url and one more string.
 */
package com.norvefen.uhealth.data.model.remote.response;

public class ShareFetalHeartResponse {
    public String ShareFetalheartRequest;
    public String url;
}
