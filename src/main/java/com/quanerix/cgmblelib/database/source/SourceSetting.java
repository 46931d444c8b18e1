/*
 * Defines access to the setting record: a one-shot load, a LiveData or RxJava stream that follows
 * later changes, and insert and update in direct IoThread, fire-and-forget and callback forms.
 */
package com.quanerix.cgmblelib.database.source;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.quanerix.cgmblelib.database.entity.PocSetting;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 Description：关于设置相关的接口
 */

public interface SourceSetting extends SourceBase {
    interface LoadSettingCallback {
        void onSettingLoaded(PocSetting setting);

        void onDataNotAvailable();
    }

    interface LoadLiveDataSettingCallback {
        void onSettingLoaded(LiveData<PocSetting> setting);
    }

    PocSetting getSettingIoThread();

    void getSetting(@NonNull LoadSettingCallback callback);

    long insertSettingIoThread(@NonNull PocSetting setting);

    void insertSetting(@NonNull PocSetting setting);

    /**
     * Returns the subscription handle; disposing it stops delivery to the consumer.
     */
    Disposable getFlowableSetting(@NonNull Consumer<PocSetting> consumer);

    LiveData<PocSetting> getLiveDataSetting();

    void getLiveDataSetting(@NonNull LoadLiveDataSettingCallback callback);

    int updateSettingIoThread(@NonNull PocSetting setting);

    void updateSetting(@NonNull PocSetting setting);

    void insertSetting(@NonNull PocSetting setting, @NonNull OperationCallback callback);

    /**
     * Reports only a flag; the overload below also hands back a setting.
     */
    void updateSetting(@NonNull PocSetting setting, @NonNull OperationCallback callback);

    /**
     * 回调的是Setting
     */
    void updateSetting(@NonNull PocSetting setting, @NonNull OperationSettingCallback callback);
}
