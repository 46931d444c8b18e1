/*
 * Feeds the data screen from the local database. On start it gives the view the set of bonded
 * device types and the account's family members, then registers on the default EventBus so that an
 * event with what == 8 reloads the members. getLatestData is called separately with a member id
 * and pushes one latest record for each of five measurement kinds, each null when that member has
 * none. attachView must run before onStart or getLatestData because every path writes to the cast
 * view, and onStop unregisters from the bus.
 */
package com.norvefen.uhealth.presenter.main;

import android.content.Context;

import com.norvefen.uhealth.global.UserContext;
import com.norvefen.uhealth.global.event.Event;
import com.norvefen.uhealth.global.event.EventListener;
import com.norvefen.uhealth.model.database.DatabaseService;
import com.norvefen.uhealth.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.model.database.entity.BGMeasurement;
import com.norvefen.uhealth.model.database.entity.BPMeasurement;
import com.norvefen.uhealth.model.database.entity.BodyFat;
import com.norvefen.uhealth.model.database.entity.OxyData;
import com.norvefen.uhealth.model.database.entity.Temperature;
import com.norvefen.uhealth.presenter.AbstractPresenter;
import com.norvefen.uhealth.view.IView;
import com.norvefen.uhealth.view.inter.main.DataView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DataPresenter extends AbstractPresenter implements EventListener {

    DatabaseService databaseService = DatabaseServiceImpl.getInstance();
    DataView dataView;

    public DataPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(IView mvpView) {
        // The cast throws ClassCastException if the attached view does not implement DataView.
        dataView = (DataView) mvpView;
    }

    /**
     * Runs five separate queries in a fixed order; a kind with no rows still reaches its show
     * method, as null.
     */
    public void getLatestData(String memberId) {
        dataView.showLatestBp(queryLatestBp(memberId));
        dataView.showLatestBg(queryLatestBg(memberId));
        dataView.showLatestOxy(queryLatestOxy(memberId));
        dataView.showLatestFat(queryLatestFat(memberId));
        dataView.showLatestTemp(queryLatestTemp(memberId));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(Event event) {
        // Only what == 8 is handled, and it refreshes the member list alone; bonded device types
        // are loaded only in onStart.
        switch (event.what) {
            case 8:
                loadFamilyMembers();
                break;
        }
    }

    private void loadBondedDevices() {
        Set<String> types = databaseService.getBondedDeviceType(UserContext.getAccountId());
        dataView.showDataLayout(types);
    }

    private void loadFamilyMembers() {
        Map<String, Object> param = new HashMap<>();
        param.put("userId", UserContext.getAccountId());
        dataView.showMembers(databaseService.getFamilyMembersByCondition(param));
    }

    /**
     * Each list-based query sends memberId with desc set to true and top set to 1, then keeps the
     * first returned row; an empty list gives null, so a member with no blood pressure rows
     * produces showLatestBp(null).
     */
    private BPMeasurement queryLatestBp(String memberId) {
        Map<String, Object> param = new HashMap<>();
        List<BPMeasurement> datas;
        param.put("memberId", memberId);
        param.put("desc", true);
        param.put("top", 1);
        datas = databaseService.getBPHistory(param);
        return datas.size() > 0 ? datas.get(0) : null;
    }

    private BGMeasurement queryLatestBg(String memberId) {
        Map<String, Object> param = new HashMap<>();
        List<BGMeasurement> datas;
        param.put("memberId", memberId);
        param.put("desc", true);
        param.put("top", 1);
        // Unlike the other three list queries, the glucose query also carries a random key.
        param.put("random", true);
        datas = databaseService.getBGHistory(param);
        return datas.size() > 0 ? datas.get(0) : null;
    }

    private OxyData queryLatestOxy(String memberId) {
        Map<String, Object> param = new HashMap<>();
        List<OxyData> datas;
        param.put("memberId", memberId);
        param.put("desc", true);
        param.put("top", 1);
        datas = databaseService.getOxyHistory(param);
        return datas.size() > 0 ? datas.get(0) : null;
    }

    private BodyFat queryLatestFat(String memberId) {
        // Body fat uses a dedicated single-record call instead of a parameter map, so its result
        // is passed on exactly as that call returns it.
        return databaseService.getLastMeasure(memberId);
    }

    private Temperature queryLatestTemp(String memberId) {
        Map<String, Object> param = new HashMap<>();
        List<Temperature> datas;
        param.put("memberId", memberId);
        param.put("desc", true);
        param.put("top", 1);
        datas = databaseService.getTempHistory(param);
        return datas.size() > 0 ? datas.get(0) : null;
    }

    @Override
    public void onStart() {
        super.onStart();
        loadBondedDevices();
        loadFamilyMembers();
        // Registration comes after the initial loads, so the first fill of the view never depends
        // on an event.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

}
