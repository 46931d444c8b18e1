/*
 * Shows a full-screen tip for an error type passed in the intent. Its text and icon are found
 * through resource names built from that type, with a generic text and the type-0 icon as
 * fallbacks. When destroyed, the activity posts an EventBus event carrying the type, so other code
 * can react to the tip closing.
 */
package com.norvefen.uhealth.view.impl.data.glu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briveto.commons.utils.ResourceUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.global.event.Event;
import com.norvefen.uhealth.global.utils.Logger;
import com.norvefen.uhealth.view.base.AppBaseActivity;
import com.norvefen.uhealth.view.base.web.UHealthWebViewActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 血糖测量异常
 */
public class ErrorTip extends AppBaseActivity {

    private static final String TAG = "ErrorTip";

    private static final String EXTRA_TYPE = "type";

    public static final int TYPE_FAIL = 0;
    public static final int TYPE_SLEEP = 100;

    @BindView(R.id.text_tip)
    TextView mTip;
    @BindView(R.id.image_icon)
    ImageView mErrorIcon;
    @BindView(R.id.button_close)
    Button mCloseButton;

    /**
     * Read from the intent by showError and reused by the close button and by the event sent on
     * destroy.
     */
    private int type;

    public static void start(Activity c, int type) {
        Intent i = new Intent(c, ErrorTip.class);
        i.putExtra(EXTRA_TYPE, type);
        c.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.glu_error_tip);
        setStatusBarTranslucent();
        ButterKnife.bind(this);
        showError();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sendCloseEvent();
    }

    private void showError() {
        Intent intent = getIntent();
        // A missing extra gives -1, which is then looked up like any other type.
        type = intent.getIntExtra(EXTRA_TYPE, -1);
        Logger.d(TAG, "Type: " + type);
        int tip = ResourceUtil.getStringId("audio_error_tip_" + type);
        int icon = ResourceUtil.getDrawableId("ic_error_tip_" + type);
        // A zero id counts as no match and shows the unknown-error text with the type; otherwise
        // the string is filled with a line-break tag and opening and closing font tags, then
        // rendered as HTML.
        mTip.setText(tip == 0 ? getString(R.string.audio_error_unknown, String.valueOf(type)) : Html.fromHtml(getString(tip, "<br>", "<font color='#FF648A'>", "</font>")));
        // Type 0 hides the text and shows only the icon, and its button leads to the FAQ instead
        // of closing.
        mTip.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        mErrorIcon.setImageResource(icon == 0 ? R.drawable.ic_error_tip_0 : icon);
        mCloseButton.setText(type == 0 ? R.string.check_detail_faq : R.string.i_know);
    }

    private void sendCloseEvent() {
        Event e = Event.getEvent(33);
        e.arg1 = type;
        EventBus.getDefault().post(e);
    }


    /**
     * A reused activity takes the new intent and redraws for its type, so the close event later
     * carries the latest type.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showError();
    }

    @OnClick(R.id.button_close)
    public void onIKnowClick() {
        // For type 0 the activity stays open and the FAQ page on the app host is opened; any other
        // type closes it, and onDestroy then posts the close event.
        if (type != TYPE_FAIL) {
            finish();
        } else {
            UHealthWebViewActivity.start(this, GlobalContext.getHost() + "/FAQ/Index");
        }
    }
}
