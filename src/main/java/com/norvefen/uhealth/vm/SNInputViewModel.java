/*
 * Asks the terminal repository whether a serial code is bound for the current family member and
 * exposes the Ret result through mCheckResult for the screen to observe.
 */
package com.norvefen.uhealth.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.uhealth.data.model.remote.response.CheckTerminalBindingData;
import com.norvefen.uhealth.data.source.TerminalRepository;
import com.norvefen.uhealth.data.source.local.PreferenceSource;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SNInputViewModel extends BaseViewModel {

    private TerminalRepository mTerminalRepository;
    private MutableLiveData<Ret<CheckTerminalBindingData>> mCheckResult = new MutableLiveData<>();

    public SNInputViewModel(@NonNull Application application) {
        super(application);
        mTerminalRepository = new TerminalRepository();
    }

    public void checkTerminalBinding(String code) {
        // The family member id is read from preferences at call time, so a current member must
        // already be stored.
        mTerminalRepository.checkTerminalBinding(code, PreferenceSource.getCurrentFamilyMember().getId())
                .compose(globalErrorTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                            // Only responses that reach onNext are posted; errors go through
                            // globalErrorTransformer and the empty handler, leaving mCheckResult
                            // unchanged.
                            mCheckResult.postValue(ret);
                        }
                        ,throwable -> {}
                        ,() -> {},disposable -> {});
    }

    public MutableLiveData<Ret<CheckTerminalBindingData>> getCheckResult(){
        return mCheckResult;
    }
}
