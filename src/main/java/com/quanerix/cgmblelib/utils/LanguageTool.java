package com.quanerix.cgmblelib.utils;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Language of the library's texts: the phone's current locale.
 */
public class LanguageTool {

    public static Locale getLanguage() {
        return Locale.getDefault();
    }

    /**
     * Returns a context whose resources use getLanguage().
     */
    public static Context setLocale(Context context) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(getLanguage());
        return context.createConfigurationContext(configuration);
    }
}
