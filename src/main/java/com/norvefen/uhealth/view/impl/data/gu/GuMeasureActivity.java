/*
 * Shows a four-step measuring guide as ViewPager pages, each playing its own GIF once, with four
 * bottom tab views marking the current step. Every page change, whether from a swipe or from code,
 * goes through selectPage. selectPage highlights the tab and restarts that page's GIF. While
 * auto-paging is on, it also posts a delayed message that advances the pager when the GIF ends.
 * Auto-paging stops for good once the user moves back or changes page before a queued advance
 * fires, and some EventBus messages close the screen.
 */
package com.norvefen.uhealth.view.impl.data.gu;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norvefen.bluetooth.le.device.oxi.YLogUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.databinding.ActivityGuMeasureBinding;
import com.norvefen.uhealth.databinding.ItemGuMeasureStep1Binding;
import com.norvefen.uhealth.databinding.ItemGuMeasureStep2Binding;
import com.norvefen.uhealth.databinding.ItemGuMeasureStep3Binding;
import com.norvefen.uhealth.databinding.ItemGuMeasureStep4Binding;
import com.norvefen.uhealth.global.utils.Logger;
import com.norvefen.uhealth.view.base.ToolbarActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class GuMeasureActivity extends ToolbarActivity {
    private static final String TAG = "GuMeasure";
    protected ActivityGuMeasureBinding binding = null;
    protected ItemGuMeasureStep1Binding bindingStep1 = null;
    protected ItemGuMeasureStep2Binding bindingStep2 = null;
    protected ItemGuMeasureStep3Binding bindingStep3 = null;
    protected ItemGuMeasureStep4Binding bindingStep4 = null;
    private ArrayList<View> arrStepViews = new ArrayList<>();
    private ArrayList<View> arrSelectBottom = new ArrayList<>();
    private ArrayList<GifDrawable> arrGifDrawable = new ArrayList<>();

    /**
     * True while automatic advancing is allowed; once cleared nothing sets it again, so the guide
     * stays on manual swiping.
     */
    private boolean runSelf = true;//自动翻页
    private int lastPage = 0;//最后一页,上一页
    private static final int ACTION_SEL_PAGE = 1;
    /**
     * Set when an automatic advance is queued and cleared just before the handler performs it, so
     * a page change seen while it is still set came from the user.
     */
    private boolean selfChangePaging = false;//自动翻页
    /**
     * Every message dispatched here advances one page, whatever its what code. Example with four
     * pages: from page 1 it selects page 2, but from page 3 it only logs, so paging halts on the
     * last step.
     */
    private final Handler handlerSelPage = new Handler(Looper.getMainLooper()){
        @Override
        public void dispatchMessage(@NonNull Message msg) {
            int selectPage = binding.vpSteps.getCurrentItem();
            YLogUtil.i(TAG, "dispatchMessage selectPage " + selectPage);
            // Cleared before setCurrentItem so the resulting selectPage call does not take this
            // advance for a user swipe.
            selfChangePaging = false;
            if(selectPage+1 >= arrStepViews.size()){
                YLogUtil.e(TAG, "is last page");
            }else {
                binding.vpSteps.setCurrentItem((selectPage+1)%arrStepViews.size());
            }
        }
    };

    @Override
    protected int getTitleId() {
        return R.string.empty;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        try {
            initView();
        }catch (Exception e){
            YLogUtil.e(e);
        }
    }

    @Override
    protected void initActivityView() {
        // initView reads views from binding, so this layout must be created before it runs.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gu_measure);
    }

    /**
     * Throws if a GIF resource cannot be decoded; onCreate catches and logs that, leaving the
     * screen open with whatever was set up before the failure.
     */
    private void initView() throws Exception{
        arrStepViews.clear();
        bindingStep1 = ItemGuMeasureStep1Binding.inflate(getLayoutInflater());
        bindingStep2 = ItemGuMeasureStep2Binding.inflate(getLayoutInflater());
        bindingStep3 = ItemGuMeasureStep3Binding.inflate(getLayoutInflater());
        bindingStep4 = ItemGuMeasureStep4Binding.inflate(getLayoutInflater());
        arrStepViews.add(bindingStep1.getRoot());
        arrStepViews.add(bindingStep2.getRoot());
        arrStepViews.add(bindingStep3.getRoot());
        arrStepViews.add(bindingStep4.getRoot());

        GifDrawable gifDrawable1 = new GifDrawable(getResources(), R.drawable.gu_step1);
        // Each GIF is kept in its image view's tag so selectPage can fetch it from the page view
        // alone.
        bindingStep1.gifStep.setTag(gifDrawable1);
        GifDrawable gifDrawable2 = new GifDrawable(getResources(), R.drawable.gu_step2);
        bindingStep2.gifStep.setTag(gifDrawable2);
        GifDrawable gifDrawable3 = new GifDrawable(getResources(), R.drawable.gu_step3);
        bindingStep3.gifStep.setTag(gifDrawable3);
        GifDrawable gifDrawable4 = new GifDrawable(getResources(), R.drawable.gu_step4);
        bindingStep4.gifStep.setTag(gifDrawable4);
        arrGifDrawable.clear();
        arrGifDrawable.add(gifDrawable1);
        arrGifDrawable.add(gifDrawable2);
        arrGifDrawable.add(gifDrawable3);
        arrGifDrawable.add(gifDrawable4);

        // Tab views are added in step order, so index i here matches pager position i.
        arrSelectBottom.clear();
        arrSelectBottom.add(binding.tvStep1);
        arrSelectBottom.add(binding.tvStep2);
        arrSelectBottom.add(binding.tvStep3);
        arrSelectBottom.add(binding.tvStep4);
        binding.vpSteps.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return arrStepViews.size();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = arrStepViews.get(position%arrStepViews.size());
                // A view can have only one parent, so an attached page is detached by emptying its
                // old parent before it is added here.
                if(view.getParent() != null){
                    ((ViewGroup) view.getParent()).removeAllViews();
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                if(object instanceof View){
                    container.removeView((View) object);
                }
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return object == view;
            }
        });
        binding.vpSteps.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            @Override public void onPageSelected(int position) { selectPage(position);}
            @Override public void onPageScrollStateChanged(int state) {}
        });
        getToolbar().setNavigationOnClickListener(null);
        //默认选中第一页
        selectPage(0);
        getToolbar().setNavigationOnClickListener(view -> finish());
    }

    private void selectPage(int page){
        // Drops any queued advance first, so at most one is pending and a page change cancels the
        // old timer.
        handlerSelPage.removeMessages(ACTION_SEL_PAGE);
        // Moving to a lower position, for example from step 3 back to step 2, turns auto-paging
        // off.
        if(lastPage > page){
            runSelf = false;//往前翻页
            YLogUtil.i(TAG, "lastPage > page runSelf = false");
        }
        // A change arriving while an advance is still queued was not made by the handler, so it
        // also turns auto-paging off.
        if(selfChangePaging){
            runSelf = false;//自动的翻页
            YLogUtil.i(TAG, "selfChangePaging runSelf = false");
        }
        lastPage = page;
        for(int i=0;i<arrSelectBottom.size();i++){
            arrSelectBottom.get(i).setSelected(page == i);
        }
        GifImageView gifImageView = arrStepViews.get(page%arrStepViews.size()).findViewById(R.id.gifStep);
        GifDrawable gifDrawable = (GifDrawable)gifImageView.getTag();
        gifImageView.setImageDrawable(gifDrawable);
        // A loop count of 1 plus reset makes the GIF play once from its first frame each time the
        // page is shown.
        gifDrawable.setLoopCount(1);
        gifDrawable.reset();
        if(runSelf){
            selfChangePaging = true;
            // The delay is the GIF's duration in milliseconds, so the next page appears when this
            // animation finishes.
            handlerSelPage.sendEmptyMessageDelayed(ACTION_SEL_PAGE,gifDrawable.getDuration());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataReceived(Message msgGlb) {
        // Code 0 with arg1 107, and codes 8193 and 8194, close the screen; other codes change
        // nothing.
        switch (msgGlb.what) {
            case 0:
                if(msgGlb.arg1 == 107) {
                    finish();
                }
                break;
            case 2:
                if (msgGlb.obj != null && msgGlb.arg1 == 107) {
                    BluetoothDevice bluetoothDevice = (BluetoothDevice)msgGlb.obj;
                }
                break;
            case 8193:
            case 8194:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes queued advances so the handler cannot touch the pager after the activity is
        // destroyed.
        handlerSelPage.removeCallbacksAndMessages(null);
        for (GifDrawable gifDrawable : arrGifDrawable) {
            // Frees each GIF's decoded frames; the drawables are not used after this.
            gifDrawable.recycle();
        }
        arrGifDrawable.clear();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    public static void start(Context context) {
        Logger.i(TAG, "start");
        Intent intent = new Intent(context, GuMeasureActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

}
