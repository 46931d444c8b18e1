/*
 * Holds a server result code and a UID; success() reports whether the code equals
 * ResponseConstant.SUCCESS.
 */
package com.norvefen.uhealth.model.net.responsebean;

public class Register {
    private String result;
    private String uid;

    public String getResult() {
        return result;
    }

    public String getUID() {
        return uid;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * A null result yields false, because equals is called on the constant.
     */
    public boolean success() {
        return ResponseConstant.SUCCESS.equals(result);
    }

    public void setUID(String UID) {

    }
}
