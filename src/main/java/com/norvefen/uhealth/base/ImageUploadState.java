/*
 * Enumerates five image upload and check states, each carrying a fixed integer code returned by
 * getValue.
 */
package com.norvefen.uhealth.base;

public enum ImageUploadState {


    INIT(0),
    UPLOADFAIL(1),
    UPLOADSUCCESS(2),
    CHECKFAIL(3),
    CHECKSUCCESS(4);
    private int value = 0;

    ImageUploadState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
