/*
 * Runs a four-step guide in a ViewPager, where each page plays a GIF once and the matching bottom
 * label is highlighted. When a page is selected, a delayed handler message is queued for the GIF's
 * duration and then moves to the next page. This repeats until the last page. Paging back, or
 * changing page while an advance is pending, turns auto-advance off. Certain EventBus messages
 * close the screen, and onDestroy cancels the timer, recycles the GIFs and unregisters from the
 * bus.
 */
package com.norvefen.uhealth.view.impl.data.gh;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norvefen.bluetooth.le.device.oxi.YLogUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.databinding.ActivityGuMeasureBinding;
import com.norvefen.uhealth.databinding.ItemGhMeasureStep1Binding;
import com.norvefen.uhealth.databinding.ItemGhMeasureStep2Binding;
import com.norvefen.uhealth.databinding.ItemGhMeasureStep3Binding;
import com.norvefen.uhealth.databinding.ItemGhMeasureStep4Binding;
import com.norvefen.uhealth.global.utils.Logger;
import com.norvefen.uhealth.view.base.ToolbarActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class GhMeasureActivity extends ToolbarActivity {
    private static final String TAG = "GuMeasure";
    protected ActivityGuMeasureBinding binding = null;
    protected ItemGhMeasureStep1Binding bindingStep1 = null;
    protected ItemGhMeasureStep2Binding bindingStep2 = null;
    protected ItemGhMeasureStep3Binding bindingStep3 = null;
    protected ItemGhMeasureStep4Binding bindingStep4 = null;

    /**
     * The three lists are indexed by step, 0 to 3, and stay in the same order; arrStepViews also
     * sets the pager's page count.
     */
    private ArrayList<View> arrStepViews = new ArrayList<>();
    private ArrayList<View> arrSelectBottom = new ArrayList<>();
    private ArrayList<GifDrawable> arrGifDrawable = new ArrayList<>();

    /**
     * Once false, nothing here sets it back to true, so auto-advance stays off for the life of the
     * activity.
     */
    private boolean runSelf=true;
    private int lastPage=0;
    /**
     * True while an auto-advance message is pending. The handler clears it before changing the
     * page, so a page change seen while it is still true came from the user.
     */
    private boolean selfChangePaging = false;
    private final static int ACTION_SEL_PAGE=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Errors from initView, such as a GIF that fails to load, are logged and swallowed, which
        // can leave the screen only partly built.
        try {
            initView();
        } catch (Exception e){
            YLogUtil.e(e);
        }
    }

    @Override
    protected int getLayoutId() {
        // The layout is set through DataBindingUtil in initActivityView, not through this id.
        return 0;
    }

    @Override
    protected void initActivityView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gu_measure);
    }

    @Override
    protected int getTitleId() {
        return R.string.empty;
    }

    private void initView() throws Exception {
        arrStepViews.clear();
        bindingStep1 = ItemGhMeasureStep1Binding.inflate(getLayoutInflater());
        bindingStep2 = ItemGhMeasureStep2Binding.inflate(getLayoutInflater());
        bindingStep3 = ItemGhMeasureStep3Binding.inflate(getLayoutInflater());
        bindingStep4 = ItemGhMeasureStep4Binding.inflate(getLayoutInflater());
        arrStepViews.add(bindingStep1.getRoot());
        arrStepViews.add(bindingStep2.getRoot());
        arrStepViews.add(bindingStep3.getRoot());
        arrStepViews.add(bindingStep4.getRoot());

        // Each GifDrawable is stored as the tag of its step's GifImageView, so selectPage can
        // fetch it from the view alone.
        GifDrawable gifDrawable1 = new GifDrawable(getResources(), R.drawable.gh_step1);
        bindingStep1.gifStep.setTag(gifDrawable1);
        GifDrawable gifDrawable2 = new GifDrawable(getResources(), R.drawable.gh_step2);
        bindingStep2.gifStep.setTag(gifDrawable2);
        GifDrawable gifDrawable3 = new GifDrawable(getResources(), R.drawable.gh_step3);
        bindingStep3.gifStep.setTag(gifDrawable3);
        GifDrawable gifDrawable4 = new GifDrawable(getResources(), R.drawable.gh_step4);
        bindingStep4.gifStep.setTag(gifDrawable4);

        arrGifDrawable.clear();
        arrGifDrawable.add(gifDrawable1);
        arrGifDrawable.add(gifDrawable2);
        arrGifDrawable.add(gifDrawable3);
        arrGifDrawable.add(gifDrawable4);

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

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                final View view = arrStepViews.get(position % arrStepViews.size());
                // A View can have only one parent, so a step view still attached elsewhere is
                // detached first. Note that this clears every child of that old parent.
                if (view.getParent() != null)
                    ((ViewGroup) view.getParent()).removeAllViews();

                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                if (object instanceof View) {
                    container.removeView((View) object);
                }
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return object == view;
            }
        });
        binding.vpSteps.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        getToolbar().setNavigationOnClickListener(null);
        // Page 0 is selected explicitly so its GIF starts and the first auto-advance timer is
        // queued.
        selectPage(0);
        getToolbar().setNavigationOnClickListener(v -> finish());
    }

    // Advances to the next step page once the current step animation has played
    private final Handler handlerSelPage = new Handler(Looper.getMainLooper()){
        // Every message on this handler triggers an advance, whatever its what-value. For example,
        // on page 2 it moves to page 3; on page 3, 3+1 >= 4, so it logs and stops.
        @Override
        public void dispatchMessage(Message msg) {
            int page = binding.vpSteps.getCurrentItem();
            YLogUtil.i(TAG, "dispatchMessage selectPage "+page);
            selfChangePaging = false;
            if(page+1 >= arrStepViews.size()) {
                YLogUtil.e(TAG, "is last page");
                return;
            }
            binding.vpSteps.setCurrentItem((page+1) % arrStepViews.size());
        }
    };

    private void selectPage(int page){
        // Cancelling any pending advance first keeps at most one timer queued.
        handlerSelPage.removeMessages(ACTION_SEL_PAGE);
        // Manual paging (going back, or changing page while auto-advance is pending) stops auto-advance
        if(lastPage > page){
            runSelf = false;
            YLogUtil.i(TAG,"lastPage > page runSelf = false");
        }
        if(selfChangePaging) {
            runSelf = false;
            YLogUtil.i(TAG,"selfChangePaging runSelf = false");
        }
        // The new page is recorded after the checks so the next call can tell a backward move.
        lastPage = page;
        for(int i=0; i<arrSelectBottom.size(); i++){
            arrSelectBottom.get(i).setSelected(page == i);
        }
        final GifImageView view = arrStepViews.get(page % arrStepViews.size()).findViewById(R.id.gifStep);
        GifDrawable gifDrawable =(GifDrawable) view.getTag();
        view.setImageDrawable(gifDrawable);
        // One loop plus reset restarts the animation from its first frame and plays it once, so
        // getDuration matches the moment it ends.
        gifDrawable.setLoopCount(1);
        gifDrawable.reset();
        if(runSelf) {
            selfChangePaging = true;
            // The delay is the GIF's duration in milliseconds, so the next page appears as the
            // animation finishes.
            handlerSelPage.sendEmptyMessageDelayed(ACTION_SEL_PAGE, gifDrawable.getDuration());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataReceived(Message message) {
        // Code 0 closes the screen only when arg1 is 110; codes 12289 and 12290 always close it.
        switch (message.what) {
            case 0:
                if(message.arg1 == 110) {
                    finish();
                }
                break;
            case 2:
                if(message.obj!=null) {
                    int deviceType = message.arg1;
                    if(deviceType == 110) {
                        BluetoothDevice device =(BluetoothDevice) message.obj;
                    }
                }
                break;
            case 12289:
            case 12290:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The pending advance is removed before the GIFs are recycled, so the handler cannot touch
        // the pager or recycled drawables afterwards.
        handlerSelPage.removeCallbacksAndMessages(null);
        for (GifDrawable gifDrawable : arrGifDrawable) {
            // recycle releases the GIF's decoded frame memory; each drawable must not be drawn
            // again after this.
            gifDrawable.recycle();
        }
        arrGifDrawable.clear();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Starts this activity from the given context with no extras.
     */
    public static void start(Context context) {
        Logger.i(TAG, "start");
        Intent intent = new Intent(context, GhMeasureActivity.class);
        context.startActivity(intent);
    }
}
