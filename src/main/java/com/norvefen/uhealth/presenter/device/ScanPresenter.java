/*
 * Turns a scanned code into a device for the view to bind. checkBinding sends codes that begin
 * with "http" to getLotDeviceId, which asks HoDeviceRepository for the device's product and passes
 * on the first entry. Any other code is treated as a serial number and checked against
 * TerminalRepository for the current family member. Both requests run on the IO scheduler, deliver
 * results on the main thread, show loading when subscribed, and dismiss it on a result, an error
 * or completion. startBindHo configures a device by ID and toasts the outcome on the main looper.
 */
package com.norvefen.uhealth.presenter.device;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.briveto.commons.utils.ResourceUtil;
import com.norvefen.androidbase.tool.ToastUtil;
import com.norvefen.base.remote.Ret;
import com.norvefen.bluetooth.le.device.oxi.YLogUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.ho.GetDevProductResp;
import com.norvefen.uhealth.data.model.remote.response.CheckTerminalBindingData;
import com.norvefen.uhealth.data.source.HoDeviceRepository;
import com.norvefen.uhealth.data.source.TerminalRepository;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.presenter.AbstractPresenter;
import com.norvefen.uhealth.util.HoConfigUtil;
import com.norvefen.uhealth.view.IView;
import com.norvefen.uhealth.view.inter.device.ScanView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ScanPresenter extends AbstractPresenter {
    private static final String TAG = "ScanPresenter";
    private TerminalRepository mTerminalRepository = new TerminalRepository();
    private HoDeviceRepository hoDeviceRepository = new HoDeviceRepository();
    ScanView view;

    public ScanPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(IView v) {
        view = (ScanView) v;
    }

    /**
     * These are status values for the binding check. Only ALREADY_BONDED is compared in this
     * class, against bindStatus, so the value 2 is never checked here.
     */
    public static final int EXISTS_FALSE = 0;           // 设备不存在
    public static final int EXISTS_TRUE = EXISTS_FALSE + 1;     // 设备存在
    public static final int ALREADY_BONDED = 3;   // 设备已经被绑定

    public void getLotDeviceId(String url) {
        YLogUtil.i(TAG, "getLotDeviceId : " + url);
        hoDeviceRepository.getDevProduct(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> view.loading())
                .subscribe(new Consumer<Ret<List<GetDevProductResp>>>() {
                               @Override
                               public void accept(Ret<List<GetDevProductResp>> ret) throws Exception {
                                   YLogUtil.i(TAG, "getLotDeviceId ret : " + ret);
                                   // A code of 200 counts as success. An empty list shows a
                                   // no-device toast, and any other code shows the server's
                                   // message as a toast.
                                   if (200 == ret.code) {
                                       if (ret.data.size() > 0) {
                                           // Only the first entry is used. Its SN is the device
                                           // ID, the type code is always "YU300", the third
                                           // argument is empty, and the whole response goes along
                                           // as the last argument.
                                           view.bindDevice(ret.data.get(0).getSn(), "YU300", "", ret.data.get(0));

                                       } else {
                                           new ToastUtil(GlobalContext.getInstance()).showToast(R.string.ho_no_device);
                                       }
                                   } else {
                                       new ToastUtil(GlobalContext.getInstance()).showToast(ret.msg);
                                   }
                                   view.dismissLoading();
                               }
                           },
                        throwable -> {
                            YLogUtil.e(throwable);
                            view.dismissLoading();
                        }, () -> view.dismissLoading());
    }

    public void checkBinding(String SN) {
        // A URL-style code skips the serial-number check entirely and uses the product lookup
        // instead.
        if (SN.startsWith("http")) {
            getLotDeviceId(SN);
            return;
        }
        // The check is tied to the family member currently selected in preferences, not just the
        // logged-in account.
        mTerminalRepository.checkTerminalBinding(SN, PreferenceSource.getCurrentFamilyMember().getId()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> view.loading()).subscribe(
                ret -> {
                    if (ret.success) {
                        CheckTerminalBindingData data = ret.data;
                        if (data != null) {
                            if (data.exists) {
                                // An existing device with bindStatus 3 gets the already-bonded
                                // toast. Any other status goes to bindDevice with the product uid,
                                // the type code, bindStatus2 as a string, and no product response.
                                if (data.bindStatus == ALREADY_BONDED) {
                                    view.showToast(R.string.tip_sn_already_bonded);
                                } else {
                                    view.bindDevice(data.product.uid, data.productTypeCode, data.bindStatus2 + "", null);
                                }
                            } else {
                                view.showToast(R.string.tip_sn_not_exist);
                            }
                        } else {
                            // A successful reply with no data is shown as an empty network
                            // response.
                            view.showToast(R.string.NETWORK_REQUEST_RETUN_NULL);
                        }
                    } else {
                        // The failure message is treated as the name of a string resource and
                        // turned into its ID, not shown as text.
                        view.showToast(ResourceUtil.getStringId(ret.msg));
                    }
                }, e -> {
                    dealWithError(view, e);
                    view.dismissLoading();
                }, () -> view.dismissLoading());
    }

    private void startBindHo(String deviceId) {
        // The view is touched only from the main looper, and a null or false result counts as
        // failure. The toast texts are Chinese for "bind succeeded" and "bind failed".
        HoConfigUtil.onConfigHoDev(deviceId, aBoolean -> new Handler(Looper.getMainLooper()).post(() -> view.showToast(Boolean.TRUE.equals(aBoolean) ? "绑定成功" : "绑定失败")));
    }
}
