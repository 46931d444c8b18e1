/*
 * Holds cache-directory paths for fetal raw data, fetal audio and pulse-oximetry files, built once
 * at class load, so GlobalContext's instance must already exist.
 */
package com.norvefen.uhealth.util;

import com.norvefen.uhealth.global.GlobalContext;

import java.io.File;

public class Constants {

    public final static String FETAL_RAW_PATH = GlobalContext.getInstance().getCacheDir()
            + File.separator + "FetusData";

    public final static String FETAL_AUDIO_PATH = GlobalContext.getInstance().getCacheDir()
            + File.separator + "audio";

    public final static String PULSE_OXI_PATH = GlobalContext.getInstance().getCacheDir()
            + File.separator + "PulseOxi";

}
