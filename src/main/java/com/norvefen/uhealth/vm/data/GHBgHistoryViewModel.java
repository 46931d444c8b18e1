/*
 * Runs every glucose history query of GuBgHistoryViewModel unchanged, with bgType set to 17
 * instead of its default.
 */
package com.norvefen.uhealth.vm.data;

import android.app.Application;

import androidx.annotation.NonNull;

public class GHBgHistoryViewModel extends GuBgHistoryViewModel {
    public GHBgHistoryViewModel(@NonNull Application application) {
        super(application);
        bgType = 17;
    }
}
