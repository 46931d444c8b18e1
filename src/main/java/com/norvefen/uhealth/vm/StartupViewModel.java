/*
 * Loads the family members of the logged-in account from the local database on an IO thread and
 * posts them to mResult. isCurrentFamilyMemberExist then checks whether the member saved in
 * preferences is still among them.
 */
package com.norvefen.uhealth.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.global.UserContext;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StartupViewModel extends BaseViewModel {

    private MutableLiveData<List<FamilyMember>> mResult = new MutableLiveData<>();
    private DatabaseService mDatabaseService;

    public StartupViewModel(@NonNull Application application) {
        super(application);
        mDatabaseService = DatabaseServiceImpl.getInstance();
    }

    /**
     * Matches by nickname, not id; returns false when no member is saved or the list is empty.
     */
    public boolean isCurrentFamilyMemberExist(List<FamilyMember> list) {
        FamilyMember model = PreferenceSource.getCurrentFamilyMember();
        if(model == null){
            return false;
        }
        boolean exist = false;
        for (FamilyMember temp : list) {
            // Stops at the first nickname match; a saved member whose nickname is null would throw
            // here.
            if (temp.getNickName().equals(model.getNickName())) {
                exist = true;
                break;
            }
        }
        return exist;
    }

    public void getFamilyMembers() {
        Observable.create((ObservableOnSubscribe<List<FamilyMember>>) e -> {
            try {
                Map<String, Object> conditions = new HashMap<>();
                // The query filters on the "userId" column with the current account id.
                conditions.put("userId", UserContext.getAccountId());
                e.onNext(mDatabaseService.getFamilyMembersByCondition(conditions));
                e.onComplete();
            } catch (Exception ex) {
                // Database failures become onError, which the empty subscriber handler ignores, so
                // mResult keeps its previous value.
                e.onError(ex);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(
                        (list) -> {
                            mResult.postValue(list);
                        }, throwable -> {});
    }

    public MutableLiveData<List<FamilyMember>> getResult() {
        return mResult;
    }

}
