/*
 * Loads, creates, edits and deletes one measurement reminder through MeasureReminderRepository.
 * The loaded or newly created reminder is kept in a field, so save and delete act on the same
 * object. getById caches the entity and publishes it to reminderLiveData for the screen. save
 * fills that cached entity, or a fresh one, from the form values and writes it back.
 */
package com.norvefen.uhealth.vm.home.reminder;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.uhealth.data.model.database.entity.MeasureReminder;
import com.norvefen.uhealth.data.source.MeasureReminderRepository;
import com.norvefen.uhealth.global.UserContext;

import java.util.Arrays;

public class EditReminderViewModel extends BaseViewModel{

    private static final String TAG = "EditReminderViewModel";
    private MeasureReminderRepository reminderRepository;
    private MutableLiveData<MeasureReminder> reminderLiveData = new MutableLiveData<>();

    /**
     * Set by getById or save; a later save updates this same entity instead of creating another.
     */
    private MeasureReminder reminder;

    public EditReminderViewModel(@NonNull Application application) {
        super(application);
        reminderRepository =  new MeasureReminderRepository();
    }

    public void getById(String id){
        reminder = reminderRepository.getById(id);
        reminderLiveData.postValue(reminder);
    }

    public boolean delete(String id){
        if(reminder == null){
            // Loads the reminder first, so deletion also works when the screen never called
            // getById.
            getById(id);
        }
        return reminderRepository.deleteReminder(reminder);
    }

    public boolean save(int type, String title, String familyIds, String nickNamesText,int time,int repeat){
        if(reminder == null){
            reminder = new MeasureReminder();
        }
        reminder.setEnabled(true);
        reminder.setTitle(title);
        reminder.setFamilyIds(familyIds);
        reminder.setTime(time);
        reminder.setRepeat(repeat);
        reminder.setAccountId(UserContext.getAccountId());
        // The user id is copied from the account id set on the line before, so the two match after
        // every save.
        reminder.setUserId(reminder.getAccountId());
        reminder.setType(type);
        // Names are split on the full-width comma. An empty string gives no names, and then the
        // nickname list already on the entity is left unchanged.
        String[] nickNameArray = nickNamesText.isEmpty() ? new String[0] : nickNamesText.split("，");
        if (nickNameArray.length > 0){
            reminder.setNickNames(Arrays.asList(nickNameArray));
        }
        return reminderRepository.save(reminder);
    }

    public MutableLiveData<MeasureReminder> getReminderLiveData() {
        return reminderLiveData;
    }
}
