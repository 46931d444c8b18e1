/*
 * Maps two gender constants to Chinese display labels, readable through getType or the type field
 * directly; that field is public and not final, so other code can reassign it.
 */
package com.norvefen.uhealth.viewModel.model;

public enum PPDeviceGenderType {
    PPUserGenderFemale("女"),
    PPUserGenderMale("男");

    public String type;

    PPDeviceGenderType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
