/*
 * Request body carrying the reason for deregistering an account, serializable and printable for
 * logging.
 */
package com.norvefen.uhealth.data.model.remote.request;

import java.io.Serializable;

public class UnregRequest implements Serializable {

    /**
     * 注销理由
     */

    public String reason;

    public UnregRequest(String reason) {
        this.reason = reason;
    }

    /**
     * Quotes the reason, so an empty reason shows as reason=''.
     */
    @Override
    public String toString() {
        return "UnregRequest{" +
                "reason='" + reason + '\'' +
                '}';
    }
}
