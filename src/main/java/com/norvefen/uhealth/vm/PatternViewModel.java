/*
 * Wraps PatternRepository calls that add, delete, edit, query and enable patterns. Each runs on
 * the io scheduler and delivers its result on the main thread into a LiveData field. A response
 * counts as successful only when its code is 200. Other codes leave most LiveData untouched, while
 * add and enable show a toast instead. enablePattern also closes the shared loading dialog and
 * reports code 10006 or a failed response through muFlushStatus.
 */
package com.norvefen.uhealth.vm;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.androidbase.tool.ToastUtil;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.bluetooth.le.device.oxi.YLogUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.remote.request.PatternAddRequest;
import com.norvefen.uhealth.data.model.remote.request.PatternEditRequest;
import com.norvefen.uhealth.data.model.remote.response.PatternBody;
import com.norvefen.uhealth.data.source.PatternRepository;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.view.impl.data.ho.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class PatternViewModel extends BaseViewModel {
    private static final String TAG = "PatternViewModel";
    private MutableLiveData<List<PatternBody>> mPattern = new MutableLiveData<>();
    private MutableLiveData<Boolean> mAddResult = new MutableLiveData<>();
    private MutableLiveData<Boolean> mDeleteResult = new MutableLiveData<>();
    private MutableLiveData<Boolean> mEditResult = new MutableLiveData<>();
    private MutableLiveData<Boolean> mEnableResult = new MutableLiveData<>();
    /**
     * Public and typed Object. enablePattern writes the Integer code 10006 or null here, so
     * observers can tell the two cases apart.
     */
    public MutableLiveData<Object> muFlushStatus = new MutableLiveData<>();


    private PatternRepository patternRepository = new PatternRepository();

    public PatternViewModel(@NonNull Application application) {
        super(application);
    }

    public void addPattern(PatternAddRequest request) {
        patternRepository.addPattern(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    // A non-200 response shows the server message and leaves mAddResult unchanged;
                    // only a thrown error posts false.
                    if (ret.code == 200) {
                        mAddResult.setValue(ret.data);
                    } else {
                        new ToastUtil(getApplication()).showToast(ret.msg);
                    }
                }, e -> {
                    Log.i(TAG, "addPattern: " + e.getMessage());
                    mAddResult.setValue(false);
                });
    }

    public void deletePattern(int patternId) {
        patternRepository.deletePattern(patternId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    // A non-200 response posts nothing; only a thrown error posts false.
                    if (ret.code == 200) {
                        mDeleteResult.setValue(ret.data);
                    }
                }, e -> {
                    Log.i(TAG, "deletePattern: " + e.getMessage());
                    mDeleteResult.setValue(false);
                });
    }

    public void editPattern(PatternEditRequest request) {
        patternRepository.editPattern(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    // Same rule as delete: a non-200 response posts nothing, and an error posts
                    // false.
                    if (ret.code == 200) {
                        mEditResult.setValue(ret.data);
                    }
                }, e -> {
                    Log.i(TAG, "editPattern: " + e.getMessage());
                    mEditResult.setValue(false);
                });
    }

    public void queryPattern(String familyMemberId) {
        YLogUtil.i(TAG, "queryPattern : " + familyMemberId);
        patternRepository.queryPattern(familyMemberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    YLogUtil.i(TAG, "queryPattern : " + ret);
                    // Only a 200 response updates the list. A thrown error posts null, so
                    // observers must handle a null list.
                    if (ret.code == 200) {
                        mPattern.setValue(ret.data);
                    }

                }, e -> {
                    Log.i(TAG, "queryPattern: " + e.getMessage());
                    mPattern.setValue(null);
                });
    }

    public void enablePattern(int modeId) {
        YLogUtil.i(TAG, "enablePattern : " + modeId);
        patternRepository.enablePattern(modeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    YLogUtil.i(TAG, "enablePattern : " + ret);
                    // The loading dialog is dismissed first in both the result and the error path,
                    // whatever the outcome.
                    LoadingDialog.dismissDialog();
                    // 10006 is checked before 200 and posts the code itself with no toast. Any
                    // other non-200 code shows the failure toast and posts null to muFlushStatus.
                    if (10006 == ret.code) {
                        muFlushStatus.setValue(ret.code);
                    } else if (ret.code == 200) {
                        // ret.data is posted as received, then the success toast is shown.
                        mEnableResult.setValue(ret.data);
                        new ToastUtil(GlobalContext.getInstance()).showToast(R.string.mode_set_success);
                    } else {
                        new ToastUtil(GlobalContext.getInstance()).showToast(R.string.mode_set_fail);
                        muFlushStatus.setValue(null);
                    }
                }, e -> {
                    // Thrown errors only dismiss the dialog, toast and log. No LiveData changes,
                    // so mEnableResult and muFlushStatus keep their values.
                    Log.i(TAG, "queryPattern: " + e.getMessage());
                    LoadingDialog.dismissDialog();
                    new ToastUtil(GlobalContext.getInstance()).showToast(R.string.mode_set_fail);
                    YLogUtil.e(e);
                });
    }

    /**
     * Returns the mutable LiveData itself, so callers can also write to it.
     */
    public MutableLiveData<List<PatternBody>> getQueryPatterns() {
        return mPattern;
    }

    public MutableLiveData<Boolean> getAddResult() {
        return mAddResult;
    }

    public MutableLiveData<Boolean> getDeleteResult() {
        return mDeleteResult;
    }

    public MutableLiveData<Boolean> getEditResult() {
        return mEditResult;
    }

    public MutableLiveData<Boolean> getEnableResult() {
        return mEnableResult;
    }
}
