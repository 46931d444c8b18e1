package com.norvefen.uhealth.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text link that reports its clicks through an OnClickCallBack, e.g. the "more" link on the
 * unregister notice. Setting a null callback leaves the text unclickable.
 */
public class CallBackTextView extends AppCompatTextView {

    public interface OnClickCallBack {
        void onClick(View v);
    }

    public CallBackTextView(Context context) {
        super(context);
    }

    public CallBackTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CallBackTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnClickCallBack(OnClickCallBack callBack) {
        setOnClickListener(callBack == null ? null : callBack::onClick);
        setClickable(callBack != null);
    }
}
