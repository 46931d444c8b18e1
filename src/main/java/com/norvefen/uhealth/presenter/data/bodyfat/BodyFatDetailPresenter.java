/*
 * Loads one stored body-fat record by id for a detail screen, along with the owning member's
 * shortened nickname, and sets a record's delete flag through the shared database service.
 */
package com.norvefen.uhealth.presenter.data.bodyfat;

import android.content.Context;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.entity.BodyFat;
import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.presenter.AbstractPresenter;
import com.norvefen.uhealth.view.IView;
import com.norvefen.uhealth.view.inter.data.bodyfat.BodyFatDetailView;

public class BodyFatDetailPresenter extends AbstractPresenter {
    private BodyFatDetailView view;
    private DatabaseService db;

    public BodyFatDetailPresenter(Context context) {
        super(context);
        db = GlobalContext.getDatabase();
    }

    @Override
    public void attachView(IView view) {
        this.view =(BodyFatDetailView) view;
    }

    public void getData(String id){
        BodyFat data = db.getBodyFatById(id);
        // An unknown id leaves the view untouched.
        if(data!=null){
            view.showData(data);
            FamilyMember familyMember = db.getFamilyMemberById(data.getMemberId());
            if(familyMember != null){
                String name = familyMember.getNickName();
                // Names longer than four characters are cut to four plus "...", so "Alexander"
                // becomes "Alex..."; a four-character name stays whole.
                if (name.length() > 4)
                    name = name.substring(0, 4) + "...";
                view.showMember(name);
            }
        }
    }

    public void deleteData(String id) {
        BodyFat bodyFat = db.getBodyFatById(id);
        // The record is kept and saved back with delete flag "0"; the view hears of success only
        // when saveBodyComposition returns true.
        bodyFat.setDeleteFlag("0");
        if(db.saveBodyComposition(bodyFat)){
            view.deleteSuccess();
        }else{
            view.showToast(R.string.delete_failed);
        }
    }
}
