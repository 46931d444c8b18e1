/*
 * Lists family relationships, each with an English code, a Chinese display label and a sex code.
 * The sex code is "1" for MOTHER, WIFE, DAUGHTER, GRANDMA and GRANDMOTHER, "0" for every other
 * constant except OTHER, and an empty string for OTHER.
 */
package com.norvefen.uhealth.viewModel.model;

public enum RelationshipCode {
    ME("me", "本人", "0"),
    FATHER("father", "爸爸", "0"),
    MOTHER("mother", "妈妈", "1"),
    HUSBAND("husband", "老公", "0"),
    WIFE("wife", "老婆", "1"),
    SON("son", "儿子", "0"),
    DAUGHTER("daughter", "女儿", "1"),

    GRANDPA("grandpa", "爷爷", "0"),
    GRANDMA("grandma", "奶奶", "1"),
    GRANDFATHER("grandfather", "外公", "0"),
    GRANDMOTHER("grandmother", "外婆", "1"),

    OTHER("other", "其他", "");

    private String relationshipCode;
    private String relationship;
    private String sex;

    public String getRelationshipCode() {
        return relationshipCode;
    }

    public String getRelationship() {
        return relationship;
    }

    public String getSex() {
        return sex;
    }

    RelationshipCode(String relationshipCode, String relationship, String sex) {
        this.relationshipCode = relationshipCode;
        this.relationship = relationship;
        this.sex = sex;
    }

    /**
     * Despite its name, it takes a code and returns the display label; for "wife" it returns
     * WIFE's label. Matching is exact and case-sensitive, so "Wife" finds nothing. An unknown code
     * returns "", and so does null, because equals(null) is false for every constant.
     */
    public static String valueOfName(String relationshipCode) {
        for (RelationshipCode value : values())
            if (value.getRelationshipCode().equals(relationshipCode))
                return value.getRelationship();
        return "";
    }
}
