/*
 * Lists three period kinds, each carrying a lowercase string equal to its constant name, which
 * getDateType returns.
 */
package com.norvefen.uhealth.viewModel.model;

public enum DateType {
        day("day"),
        week("week"),
        month("month");

        private String type;

        public String getDateType() {
                return type;
        }

        DateType(String type) {
                this.type = type;
        }
}
