/*
 * Uploads a member photo bitmap through AccountRepository and exposes the server's Ret<String>
 * reply as LiveData for the member editing screen. The screen observes getUpload() and calls
 * uploadPhoto(), and each request is bound to this view model through AutoDispose.
 */
package com.norvefen.uhealth.vm.account;

import android.app.Application;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.uhealth.data.source.AccountRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 编辑成员
 */
public class EditMemberViewModel extends BaseViewModel {
    private MutableLiveData<Ret<String>> mUpload = new MutableLiveData<>();
    private AccountRepository mAccountRepository = new AccountRepository();

    public EditMemberViewModel(@NonNull Application application) {
        super(application);
    }

    public void uploadPhoto(Bitmap photo) {
        // The request runs on io and is observed on main. Only a successful reply is posted,
        // because the error, completion and subscription callbacks are empty, so a failure leaves
        // mUpload unchanged.
        mAccountRepository.uploadPhoto(photo).compose(globalErrorTransformer()).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(this)).subscribe(ret -> mUpload.postValue(ret),
                throwable -> {
                },
                () -> {
                },
                disposable -> {
                });
    }

    public MutableLiveData<Ret<String>> getUpload() {
        return mUpload;
    }
}
