/*
 * Loads the signed-in account's family members from the local database and publishes them through
 * one LiveData. Each getFamilyMembers call runs one query on the IO scheduler with userId set to
 * the current account id. The list is delivered on the main thread into mFamily, which getFamily
 * returns, so observers receive every new result. The subscription is bound to this view model
 * through AutoDispose.
 */
package com.norvefen.uhealth.vm.home;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.global.UserContext;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Home tab: loads the signed-in account's family members for the member switch window.
 */
public class HomeViewModel extends BaseViewModel {

    /**
     * Always the same LiveData instance, so observers attached once see the results of all later
     * loads.
     */
    private MutableLiveData<List<FamilyMember>> mFamily = new MutableLiveData<>();
    private DatabaseService mDatabaseService;

    public HomeViewModel(@NonNull Application application) {
        super(application);
        mDatabaseService = DatabaseServiceImpl.getInstance();
    }

    public void getFamilyMembers() {
        Observable.create((ObservableOnSubscribe<List<FamilyMember>>) emitter -> {
            Map<String, Object> condition = new HashMap<>();
            // The "userId" condition key is given the account id from UserContext.
            condition.put("userId", UserContext.getAccountId());
            // RxJava 2 does not allow null values, so a null result from the query goes to the
            // error callback instead of reaching mFamily.
            emitter.onNext(mDatabaseService.getFamilyMembersByCondition(condition));
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(members -> mFamily.setValue(members), Throwable::printStackTrace);
    }

    public MutableLiveData<List<FamilyMember>> getFamily() {
        return mFamily;
    }
}
