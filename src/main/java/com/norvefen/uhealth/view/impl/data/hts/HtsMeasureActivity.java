/*
 * Plays a two-page animated guide for taking a temperature, using the ear pages when the isEar
 * extra is true and the standard pages otherwise, and marks the bottom step label that matches the
 * current page. Each page selection restarts that page's GIF for a single loop. While auto-advance
 * is on, it also posts a message delayed by the GIF's duration that moves the pager forward unless
 * it is already on the last page. A move to a lower page, or a page change while that message is
 * still pending, switches auto-advance off for the rest of the activity's life. EventBus messages
 * received on the main thread can close the screen, and onDestroy unregisters, cancels the timer
 * and recycles the GIFs.
 */
package com.norvefen.uhealth.view.impl.data.hts;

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
import com.norvefen.uhealth.data.model.database.entity.TemperatureModel;
import com.norvefen.uhealth.databinding.ActivityHtsMeasureBinding;
import com.norvefen.uhealth.databinding.ItemHtsMeasureEarStep1Binding;
import com.norvefen.uhealth.databinding.ItemHtsMeasureEarStep2Binding;
import com.norvefen.uhealth.databinding.ItemHtsMeasureStep1Binding;
import com.norvefen.uhealth.databinding.ItemHtsMeasureStep2Binding;
import com.norvefen.uhealth.global.utils.Logger;
import com.norvefen.uhealth.view.base.ToolbarActivity;
import com.norvefen.uhealth.view.impl.main.MainActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class HtsMeasureActivity extends ToolbarActivity {

    protected ActivityHtsMeasureBinding binding = null;

    protected ItemHtsMeasureStep1Binding bindingStep1 = null;
    protected ItemHtsMeasureStep2Binding bindingStep2 = null;
    protected ItemHtsMeasureEarStep1Binding bindingEarStep1 = null;
    protected ItemHtsMeasureEarStep2Binding bindingEarStep2 = null;

    private static final String TAG = "GuMeasure";

    // 额温枪
    private boolean isEar;

    /**
     * Pager pages in order; their count is the page count and bounds every index into them.
     */
    private ArrayList<View> arrStepViews = new ArrayList<>();
    private ArrayList<View> arrSelectBottom = new ArrayList<>();
    /**
     * Every GIF created in initView, kept so that onDestroy can recycle them.
     */
    private ArrayList<GifDrawable> arrGifDrawable = new ArrayList<>();

    /**
     * Auto-advance switch; nothing in this class sets it back to true once it is cleared.
     */
    private boolean runSelf = true;
    private int lastPage = 0;
    /**
     * True from the moment a timed advance is posted until the handler runs, so a page change seen
     * while it is true came from the user.
     */
    private boolean selfChangePaging = false;

    private static final int ACTION_SEL_PAGE = 1;
    private final Handler handlerSelPage = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(@NonNull Message msg) {
            int page = binding.vpSteps.getCurrentItem();
            YLogUtil.i(TAG, "dispatchMessage selectPage " + page);
            // Cleared before setCurrentItem so the resulting onPageSelected treats the move as the
            // handler's own and keeps auto-advance on.
            selfChangePaging = false;
            // Any message advances one page from the current item, with no wraparound: with two
            // pages, item 0 goes to 1, and from item 1 the incremented value 2 reaches the size
            // and the method returns.
            if (++page >= arrStepViews.size()) {
                YLogUtil.e(TAG, "is last page");
                return;
            }

            // 翻页
            int newDestination = page % arrStepViews.size();
            binding.vpSteps.setCurrentItem(newDestination);
        }
    };

    @Override
    protected int getLayoutId() {
        // No layout id; the content view is set through data binding in initActivityView instead.
        return 0;
    }

    @Override
    protected int getTitleId() {
        return R.string.empty;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isEar = getIntent().getBooleanExtra("isEar", false);

        EventBus.getDefault().register(this);

        // GifDrawable construction can throw IOException; it is logged and the screen stays open.
        try {
            initView();
        } catch (Exception e) {
            YLogUtil.e(e);
        }
    }

    @Override
    protected void initActivityView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_hts_measure);
    }

    private void initView() throws Exception {

        arrStepViews.clear();
        // All four page bindings are inflated, but only the pair chosen by isEar goes into the
        // pager.
        bindingStep1 = ItemHtsMeasureStep1Binding.inflate(getLayoutInflater());
        bindingStep2 = ItemHtsMeasureStep2Binding.inflate(getLayoutInflater());
        bindingEarStep1 = ItemHtsMeasureEarStep1Binding.inflate(getLayoutInflater());
        bindingEarStep2 = ItemHtsMeasureEarStep2Binding.inflate(getLayoutInflater());

        arrGifDrawable.clear();

        if (isEar) {
            arrStepViews.add(bindingEarStep1.getRoot());
            arrStepViews.add(bindingEarStep2.getRoot());
            GifDrawable gdStep1 = new GifDrawable(getResources(), R.drawable.hts_ear_step1);
            // Each GIF is kept in its image view's tag, which selectPage reads back to play it.
            bindingEarStep1.gifStep.setTag(gdStep1);
            GifDrawable gdStep2 = new GifDrawable(getResources(), R.drawable.hts_ear_step2);
            bindingEarStep2.gifStep.setTag(gdStep2);
            arrGifDrawable.add(gdStep1);
            arrGifDrawable.add(gdStep2);
        } else {
            arrStepViews.add(bindingStep1.getRoot());
            arrStepViews.add(bindingStep2.getRoot());
            GifDrawable gdStep1 = new GifDrawable(getResources(), R.drawable.hts_step1);
            bindingStep1.gifStep.setTag(gdStep1);
            GifDrawable gdStep2 = new GifDrawable(getResources(), R.drawable.hts_step2);
            bindingStep2.gifStep.setTag(gdStep2);
            arrGifDrawable.add(gdStep1);
            arrGifDrawable.add(gdStep2);
        }

        arrSelectBottom.clear();
        // Labels match pages by index: label i is selected while page i is shown.
        arrSelectBottom.add(binding.tvStep1);
        arrSelectBottom.add(binding.tvStep2);

        binding.vpSteps.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return arrStepViews.size();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = arrStepViews.get(position % arrStepViews.size());
                // A view can have only one parent, so a page still attached elsewhere is detached
                // before it is added.
                if (view.getParent() != null)
                    ((ViewGroup) view.getParent()).removeAllViews();
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                if (object instanceof View)
                    container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return (object == view);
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
        // ViewPager does not report the initial page through onPageSelected, so the first page is
        // selected here directly.
        selectPage(0);
        getToolbar().setNavigationOnClickListener(view -> finish());
    }

    private void selectPage(int page) {
        // Cancels any pending advance so that at most one timer is outstanding.
        handlerSelPage.removeMessages(ACTION_SEL_PAGE);

        // Moving to a lower page, for example from lastPage 1 to page 0, counts as going back and
        // stops auto-advance.
        if (lastPage > page) {
            runSelf = false;
            YLogUtil.i(TAG, "lastPage > page runSelf = false");
        }
        if (selfChangePaging) {
            runSelf = false;
            YLogUtil.i(TAG, "selfChangePaging runSelf = false");
        }
        lastPage = page;

        for (int i = 0; i < arrSelectBottom.size(); i++)
            arrSelectBottom.get(i).setSelected(page == i);

        GifImageView imageshow = arrStepViews.get(page % arrStepViews.size()).findViewById(R.id.gifStep);
        GifDrawable gd = (GifDrawable) imageshow.getTag();
        imageshow.setImageDrawable(gd);
        // The GIF plays one loop from its first frame; the same duration is used as the delay, so
        // the next page comes as the animation ends.
        gd.setLoopCount(1);
        gd.reset();
        if (runSelf) {
            selfChangePaging = true;
            handlerSelPage.sendEmptyMessageDelayed(ACTION_SEL_PAGE, gd.getDuration());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataReceived(Message msg){
        switch (msg.what){
            case 0:
                if (msg.arg1 == 108) {
                    finish();
                }
                break;
            case 2:
                if (msg.obj != null && msg.arg1 == 108) {
                    BluetoothDevice bluetoothDevice = (BluetoothDevice) msg.obj;
                }
                break;
            case 16385://测量结束后返回体温
                // An arg1 of 0 opens MainActivity and then finishes; a TemperatureModel with value
                // 0.0 returns early so the screen stays; any other result finishes.
                if (msg.arg1 == 0) {
                    Logger.e(TAG, "is not body temp");
                    MainActivity.start(HtsMeasureActivity.this, "", true);
                } else if (msg.obj instanceof TemperatureModel) {
                    TemperatureModel temperatureModel = (TemperatureModel) msg.obj;
                    if (0.0F == temperatureModel.getValue()) {
                        Logger.e(TAG, "just change to body");
                        return;
                    }
                }
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);

        // Drops a pending advance so the handler cannot touch the pager after destruction, then
        // frees each GIF's native memory.
        handlerSelPage.removeMessages(ACTION_SEL_PAGE);
        for (GifDrawable gd : arrGifDrawable)
            gd.recycle();
        arrGifDrawable.clear();
    }

    public static void start(Context context, boolean isEar) {
        Logger.i(TAG, "start");
        Intent starter = new Intent(context, HtsMeasureActivity.class);
        // The extra key must match the one read in onCreate; when it is absent, the standard pages
        // are shown.
        starter.putExtra("isEar", isEar);
        context.startActivity(starter);
    }
}
