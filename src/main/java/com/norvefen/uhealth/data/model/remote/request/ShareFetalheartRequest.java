/*
 * Request body naming by uid one fetal-heart record to share.
 */
package com.norvefen.uhealth.data.model.remote.request;

public class ShareFetalheartRequest {
    /**
     * 要分享的数据uid
     */

    public String dataUid;

    public ShareFetalheartRequest(String dataUid){
        this.dataUid = dataUid;
    }


}
