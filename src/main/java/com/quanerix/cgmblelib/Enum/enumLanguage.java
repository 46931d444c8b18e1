package com.quanerix.cgmblelib.Enum;

/**
 * Languages the AGP texts are formatted in.
 */
public enum enumLanguage {
    US("US", "en"),
    CHINA("CN", "zh");

    private final String country;
    private final String language;

    enumLanguage(String country, String language) {
        this.country = country;
        this.language = language;
    }

    public String getCountry() {
        return country;
    }

    public String getLanguage() {
        return language;
    }

    /**
     * Any Chinese locale gives CHINA; everything else, including an unknown one, gives US.
     */
    public static enumLanguage getEnumLanguage(String country, String language) {
        if (CHINA.language.equalsIgnoreCase(language) || CHINA.country.equalsIgnoreCase(country)) {
            return CHINA;
        }
        return US;
    }
}
