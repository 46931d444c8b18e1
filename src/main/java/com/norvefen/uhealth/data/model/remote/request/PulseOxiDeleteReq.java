/*
 * Request body naming by uid one blood-oxygen record to delete.
 */
package com.norvefen.uhealth.data.model.remote.request;

public class PulseOxiDeleteReq {

    /**
     * 要删除的血氧数据uid
     */

    public String uid;

    public PulseOxiDeleteReq(String uid) {
        this.uid = uid;
    }

}
