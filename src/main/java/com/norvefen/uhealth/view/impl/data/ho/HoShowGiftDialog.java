/*
 * Shows a full-screen gift image whose tap action depends on whether a device is bound. When no
 * device is bound, a tap asks the home fragment to start a QR scan. When one is bound, a tap opens
 * the gift web page built from giftInfo. Every tap and the close icon go through messageRead(),
 * which reports the gift as read, refreshes the fragment on success and dismisses the dialog.
 * onCreate reads giftInfo and bind once, so callers must set them before show(). The ScanView
 * callbacks mostly forward to the fragment or show toasts.
 */
package com.norvefen.uhealth.view.impl.data.ho;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.androidbase.tool.ToastUtil;
import com.norvefen.bluetooth.le.device.oxi.YLogUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.ho.GetActivityShowResp;
import com.norvefen.uhealth.data.model.ho.GetDevProductResp;
import com.norvefen.uhealth.data.source.HoActivityRepository;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.util.HoConfigUtil;
import com.norvefen.uhealth.view.base.web.UHealthWebViewActivity;
import com.norvefen.uhealth.view.inter.device.ScanView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HoShowGiftDialog extends Dialog implements ScanView{
    private static final String TAG = "HoShowGiftDialog";
    private ImageView ivGiftBack = null;
    private ImageView ivGiftClose = null;
    private Context context = null;
    private String sn = "";

    /**
     * When giftInfo is null, onCreate loads no image. messageRead() then returns before dismiss(),
     * so taps leave the dialog open.
     */
    private GetActivityShowResp giftInfo = null;
    /**
     * Decides two things: which image loads (giftUrl when true, activeUrl when false) and what a
     * tap on the image does.
     */
    private boolean bind = false;
    /**
     * In the code shown, only its getter and setter read or write it.
     */
    private boolean haveGet = false;

    private HoHomeFragment hoHomeFragment = null;

    /**
     * Appended as productModel to the gift page URL.
     */
    private String mSelectProductModel = "";

    public HoShowGiftDialog(Context context, HoHomeFragment hoHomeFragment, String selectProductModel) {
        super(context);
        this.context = context;
        this.hoHomeFragment = hoHomeFragment;
        this.mSelectProductModel = selectProductModel;
    }

    public GetActivityShowResp getGiftInfo() {
        return giftInfo;
    }

    public void setGiftInfo(GetActivityShowResp giftInfo) {
        this.giftInfo = giftInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must come before setContentView. Android throws if a window feature is
        // requested after content is added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_show_ho_gift);
        // The window is sized to the full screen width and height, with a light 0.2 dim. The
        // transparent background below lets only the image show.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = DensityUtil.getWidthPixels(getContext());
        lp.height = DensityUtil.getHeightPixels(getContext());
        lp.dimAmount=0.2f;
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        // Back presses and outside touches do not close the dialog. Only messageRead() dismisses
        // it.
        setCancelable(false);

        ivGiftBack = findViewById(R.id.ivGiftBack);
        ivGiftClose = findViewById(R.id.ivGiftClose);
        // INVISIBLE keeps the icon's layout space. onResourceReady makes it visible, so if the
        // image fails to load, no close icon appears.
        ivGiftClose.setVisibility(View.INVISIBLE);

        ivGiftBack.setOnClickListener(view -> {
            if (!bind) {
                startQRScan();
            } else {
                YLogUtil.i(TAG, "click get gift");
                if (giftInfo == null) {
                    YLogUtil.e(TAG, "giftInfo is null");
                    return;
                }
                // Example: with activity id 12, receive 0, device id D1 and model M2, this gives
                // the receiveH5Url followed by "?id=12&receive=0&deviceId=D1&productModel=M2". The
                // values are inserted unencoded.
                String url = String.format("%s?id=%s&receive=%s&deviceId=%s&productModel=%s",
                                            giftInfo.receiveH5Url,
                                            giftInfo.activityInfo.id,
                                            giftInfo.receive,
                                            HoConfigUtil.getDeviceId(),
                                            mSelectProductModel);
                UHealthWebViewActivity.start(context, url);
            }
            // Runs after both branches, so starting a scan or opening the page also marks the gift
            // read and closes the dialog.
            messageRead();
        });

        if (giftInfo != null) {
            // SIZE_ORIGINAL keeps the source dimensions. RGB_565 uses 2 bytes per pixel instead of
            // 4 for ARGB_8888, which halves memory for this full-screen image.
            RequestOptions requestOptions = new RequestOptions()
                    .override(Target.SIZE_ORIGINAL)
                    .format(DecodeFormat.PREFER_RGB_565);
            if (bind) {
                // Both the memory and disk caches are skipped, so each opening fetches the current
                // image from its URL.
                Glide.with(context)
                        .applyDefaultRequestOptions(requestOptions)
                        .load(giftInfo.giftUrl)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Returning false lets Glide carry on with its default failure
                                // handling on the target.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // The close icon appears only once the image is on screen.
                                // Returning false still lets Glide set the drawable on ivGiftBack.
                                ivGiftClose.setVisibility(View.VISIBLE);
                                return false;
                            }
                        })
                        .into(ivGiftBack);
            } else {
                Glide.with(context)
                        .applyDefaultRequestOptions(requestOptions)
                        .load(giftInfo.activeUrl)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Same reveal as in the bound branch. Both listeners are identical
                                // and differ only in which URL was loaded.
                                ivGiftClose.setVisibility(View.VISIBLE);
                                return false;
                            }
                        })
                        .into(ivGiftBack);
            }
        }

        // Closing also reports the gift as read, so the user cannot dismiss it without the read
        // call.
        ivGiftClose.setOnClickListener(view -> {
            messageRead();
        });
    }

    /**
     * 标记已读
     */
    private void messageRead() {
        // A missing giftInfo has no id to report. The early return also skips dismiss().
        if (giftInfo == null) {
            return;
        }
        HoActivityRepository mHoActivityRepository = new HoActivityRepository();
        // The read call runs on the io scheduler, and its result is delivered on the main thread,
        // where the toast and fragment refresh must run.
        mHoActivityRepository.read(giftInfo.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ret -> {
                    YLogUtil.i(TAG, "read : " + ret);
                    // Any code other than 200 shows the server's msg and skips the refresh. A 200
                    // reloads the home fragment so it reflects the read state.
                    if (ret.code != 200) {
                        ToastUtil toast = new ToastUtil(getContext());
                        toast.showToast(ret.msg);
                        return;
                    } else {
                        if (hoHomeFragment != null) {
                            hoHomeFragment.initData();
                        }
                    }
                }, e -> {
                    YLogUtil.e(TAG, e);
                    // The error toast is posted through a main-looper Handler and uses the
                    // dialog's context, which stays usable after dismissal.
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(() -> {
                        ToastUtil toast = new ToastUtil(getContext());
                        toast.showToast("获取活动信息错误");
                    });
                });
        // dismiss() runs right after subscribing, not when the response arrives, so the dialog
        // closes while the request is still in flight.
        this.dismiss();
    }

    private void startQRScan() {
        // With no fragment attached, a tap in unbound mode starts nothing but is still marked
        // read.
        if (hoHomeFragment != null) {
            hoHomeFragment.startQRScan();
        }
    }

    public boolean isBind() {
        return bind;
    }

    public void setBind(boolean bind) {
        this.bind = bind;
    }

    public boolean isHaveGet() {
        return haveGet;
    }

    public void setHaveGet(boolean haveGet) {
        this.haveGet = haveGet;
    }

    @Override
    public void showToast(int resId) {
        // These toasts use the global application context, so they can still be shown after the
        // dialog is gone.
        new ToastUtil(GlobalContext.getInstance()).showToast(resId);
    }

    @Override
    public void showToast(String message) {
        new ToastUtil(GlobalContext.getInstance()).showToast(message);
    }

    @Override
    public void loading() {

    }

    @Override
    public void dismissLoading() {
        // In the code shown, loading() does nothing, so the end of loading closes the whole
        // dialog.
        this.dismiss();
    }

    @Override
    public void bindDevice(String sn, String macAddr, String productModel, GetDevProductResp devProductResp) {
        // The bind request goes to the fragment and is dropped when no fragment is set.
        if (hoHomeFragment != null) {
            hoHomeFragment.bindDevice(sn, macAddr, productModel, devProductResp);
        }
    }

    public HoHomeFragment getHoHomeFragment() {
        return hoHomeFragment;
    }

    /**
     * Replaces the fragment used for the QR scan, device binding and the refresh after a
     * successful read.
     */
    public void setHoHomeFragment(HoHomeFragment hoHomeFragment) {
        this.hoHomeFragment = hoHomeFragment;
    }

}
