/*
 * Dialog that shows a spinner, a success image or a fail image, optionally with a message. Callers
 * chain setState and setShowText, then call show. The views are looked up in onCreate, which the
 * dialog runs during its first show, so the chosen state is applied only after super.show().
 */
package com.norvefen.uhealth.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvefen.uhealth.R;

public class LoadingView  extends Dialog {

    private android.widget.ProgressBar progressBar;
    private ImageView iv;
    private TextView tv;
    private Context context;

    private int mDialogState;
    private String mDialogShowText;


    /**
     * With no initializer this is 0, the same as mDialogState's default, so a dialog shown without
     * setState displays the spinner.
     */
    public static int LOADING;
    public static int SUCCESS = 1;
    public static int FAIL = 2;


    public LoadingView(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_view);
        setCanceledOnTouchOutside(false);
        init();
    }


    private void init()
    {
        progressBar=(android.widget.ProgressBar) this.findViewById(R.id.progressBar);
        tv=(TextView) this.findViewById(R.id.tv);
        iv=(ImageView) this.findViewById(R.id.iv);
    }

    @Override
    public void show() {
        super.show();

        // A state other than these three values leaves the layout's own visibility unchanged.
        if (mDialogState == LOADING){
            showLoading();
        }else if(mDialogState == SUCCESS){
            showSuccess();
        }else if(mDialogState == FAIL){
            showFail();
        }

        // Runs after the state methods because each of them hides the text view; this makes it
        // visible again.
        if (mDialogShowText!=null){
            setText(mDialogShowText);
        }
    }

    /**
     * Only stored; it takes effect on the next call to show, not on a dialog already showing.
     */
    public LoadingView setState(int state) {
        this.mDialogState = state;
        return this;
    }

    public LoadingView setShowText(String text) {
        this.mDialogShowText  = text;
        return this;
    }

    private void showLoading(){
        iv.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        tv.setVisibility(View.GONE);
    }

    private void showSuccess(){
        iv.setImageResource(R.drawable.load_success);
        iv.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        tv.setVisibility(View.GONE);
    }

    private void showFail(){
        iv.setImageResource(R.drawable.load_fail);
        iv.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        tv.setVisibility(View.GONE);
    }

    private void setText(String text)
    {
        tv.setVisibility(View.VISIBLE);
        tv.setText(text);
    }

    private void setText(int resId)
    {
        tv.setVisibility(View.VISIBLE);
        tv.setText(resId);
    }

}
