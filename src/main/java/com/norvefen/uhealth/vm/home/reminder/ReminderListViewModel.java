/*
 * Fetches the current account's reminders of one type for a list screen, and switches single
 * reminders between saved and locally removed. getListByType builds a query map, runs it on the io
 * scheduler and posts each emitted list to listLiveData. AutoDispose ties the subscription to this
 * view model.
 */
package com.norvefen.uhealth.vm.home.reminder;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.uhealth.data.model.database.entity.MeasureReminder;
import com.norvefen.uhealth.data.source.MeasureReminderRepository;
import com.norvefen.uhealth.global.UserContext;

import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class ReminderListViewModel extends BaseViewModel {


    private MutableLiveData<List<MeasureReminder>> listLiveData = new MutableLiveData<>();
    private MeasureReminderRepository reminderRepository;


    public ReminderListViewModel(@NonNull Application application) {
        super(application);
        reminderRepository = new MeasureReminderRepository();
    }

    public void getListByType(int type){
        // Both keys must match, so only reminders of this type that belong to the logged-in
        // account are returned.
        Map<String,Object> condition = new ArrayMap<>();
        condition.put("type",type);
        condition.put("accountId", UserContext.getAccountId());
        reminderRepository.getObservableList(condition).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(reminders -> listLiveData.postValue(reminders), throwable -> {

                });
    }

    /**
     * When load is true the reminder is saved through the repository; when it is false,
     * deleteLocalReminder is called instead.
     */
    public void changeLocalReminder( MeasureReminder reminder,boolean load){
        if(load){
            reminderRepository.save(reminder);
        }else{
            reminderRepository.deleteLocalReminder(reminder);
        }
    }

    public MutableLiveData<List<MeasureReminder>> getListLiveData() {
        return listLiveData;
    }
}
