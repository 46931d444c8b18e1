/*
 * Builds the home screen: a time-of-day greeting and a list of bonded devices, with the account's
 * latest blood pressure, glucose, oxygen, body fat and temperature readings grouped by device
 * passed along with it. onStart shows both and then registers on the default EventBus. Events with
 * what equal to 25 or 32 reload only the devices, while 8 also redoes the greeting. attachView
 * must run first because every path writes to the cast HomeView, and onStop unregisters.
 */
package com.norvefen.uhealth.presenter.main;

import android.content.Context;
import android.text.TextUtils;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.global.UserContext;
import com.norvefen.uhealth.global.event.Event;
import com.norvefen.uhealth.global.event.EventListener;
import com.norvefen.uhealth.model.database.DatabaseService;
import com.norvefen.uhealth.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.model.database.entity.BondedBT;
import com.norvefen.uhealth.model.database.entity.BondedGPRS;
import com.norvefen.uhealth.presenter.AbstractPresenter;
import com.norvefen.uhealth.view.IView;
import com.norvefen.uhealth.view.adapter.DeviceListAdapter;
import com.norvefen.uhealth.view.inter.main.HomeView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePresenter extends AbstractPresenter implements EventListener {

    DatabaseService databaseService = DatabaseServiceImpl.getInstance();
    HomeView homeView;

    public HomePresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(IView mvpView) {
        homeView = (HomeView) mvpView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(Event event) {
        if (event.what == 25
                || event.what == 32) {
            loadDevices();
        }
        if (event.what == 8) {
            showGreeting();
            loadDevices();
        }
    }

    private void loadDevices() {
        // The list is rebuilt from scratch on each call, with GPRS entries first and Bluetooth
        // entries after them, and the view receives them in that order.
        List<DeviceListAdapter.ProductViewItem> productViewItems = new ArrayList<>();
        addGprsDevices(productViewItems);
        addBtDevices(productViewItems);
        homeView.showDevices(productViewItems,
                databaseService.getLatestBPMeasurementGroupByDevice(UserContext.getAccountId()),
                databaseService.getLatestBGMeasurementGroupByDevice(UserContext.getAccountId()),
                databaseService.getLatestOxyDataGroupByDevice(UserContext.getAccountId()),
                databaseService.getLatestFatDataGroupByDevice(UserContext.getAccountId()),
                databaseService.getLatestTemperatureGroupByDevice(UserContext.getAccountId()));
    }

    private void addGprsDevices(List<DeviceListAdapter.ProductViewItem> productViewItems) {
        // GPRS bindings come from a distinct-serial query. Each item takes its product and serial
        // from the bound device and is marked ble = false; its type is left at the default.
        List<BondedGPRS> list = databaseService.getBondedGPRSListDistinctSN(UserContext.getAccountId());
        for (BondedGPRS bondedGPRS: list) {
            DeviceListAdapter.ProductViewItem productViewItem = new DeviceListAdapter.ProductViewItem();
            productViewItem.product = bondedGPRS.getDevice().getProduct();
            productViewItem.sn = bondedGPRS.getDevice().getId();
            productViewItem.ble = false;
            productViewItems.add(productViewItem);
        }
    }

    private void addBtDevices(List<DeviceListAdapter.ProductViewItem> productViewItems) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserContext.getAccountId());
        // Bluetooth bindings are filtered by a userId map and marked ble = true; only these items
        // carry a type, taken from the binding.
        List<BondedBT> list = databaseService.getBondedBTList(params);
        for (BondedBT bondedBT : list) {
            DeviceListAdapter.ProductViewItem productViewItem = new DeviceListAdapter.ProductViewItem();
            productViewItem.product = bondedBT.getProduct();
            productViewItem.sn = bondedBT.getTerminalSn();
            productViewItem.ble = true;
            productViewItem.type = bondedBT.getType();
            productViewItems.add(productViewItem);
        }
    }

    private void showGreeting() {
        // Calendar.getInstance() reads the hour in the device's default time zone.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int greeting;
        // Bands: hours 6 to 12 give morning, so 12:45 is still morning; hours 13 to 18 give
        // afternoon; every other hour, including 0 to 5, gives evening. For example, 18:30 reads
        // hour 18 and gets afternoon, and 19:00 gets evening.
        if (hour >= 6 && hour <= 12) {
            greeting = R.string.good_morning;
        } else if (hour >12 && hour <= 18) {
            greeting = R.string.good_afternoon;
        } else {
            greeting = R.string.good_evening;
        }
        String nickName = UserContext.getAccount().getNickName();

        // A null or empty nickname sends null as the second argument; otherwise the nickname is
        // formatted into the with_nick_name string.
        if (TextUtils.isEmpty(nickName)) {
            homeView.sayHello(context.getString(greeting), null);
        } else {
            homeView.sayHello(context.getString(greeting), context.getString(R.string.with_nick_name, nickName));
        }
    }
    
    @Override
    public void onStart() {
        super.onStart();
        showGreeting();
        loadDevices();
        // Registration follows the first load, so the initial render does not wait for an event.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

}
