package com.quanerix.cgmblelib.Enum;

import com.quanerix.cgmblelib.R;

/**
 * Build flavour of the library; it picks the launcher icon used in notifications.
 */
public enum enumVersion {
    POC(R.mipmap.ic_launcher_poc),
    ADC_MM(R.mipmap.ic_launcher_adc),
    ADC_MG(R.mipmap.ic_launcher_adc);

    private final int desktopIcon;

    enumVersion(int desktopIcon) {
        this.desktopIcon = desktopIcon;
    }

    public int getDesktopIcon() {
        return desktopIcon;
    }
}
