/*
 * Shows a help screen of eight questions, each with an answer panel that a tap on the question
 * opens or closes. HelpActivity_ViewBinding fills the sixteen view fields and sends taps on all
 * eight questions to click. click reads the tapped view's id to pick one question and answer pair,
 * then flips that panel's visibility and the question's arrow icon. The panels are independent, so
 * any number can be open at once. The toolbar base class gets the layout and title from
 * getLayoutId and getTitleText.
 */
package com.norvefen.uhealth.view.impl.data.pulsexoi;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.base.ToolbarActivity;

public class HelpActivity extends ToolbarActivity {

    /**
     * Opens the screen with an explicit intent that carries no extras, so every launch starts from
     * the layout's own panel states.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, HelpActivity.class));
    }

    /**
     * Question rows. tvAskN and layoutAnswerN with the same N form one pair, and each case in
     * click depends on that pairing.
     */
    @BindView(R.id.tvAsk1)
    TextView tvAsk1;
    @BindView(R.id.tvAsk2)
    TextView tvAsk2;
    @BindView(R.id.tvAsk3)
    TextView tvAsk3;
    @BindView(R.id.tvAsk4)
    TextView tvAsk4;
    @BindView(R.id.tvAsk5)
    TextView tvAsk5;
    @BindView(R.id.tvAsk6)
    TextView tvAsk6;
    @BindView(R.id.tvAsk7)
    TextView tvAsk7;
    @BindView(R.id.tvAsk8)
    TextView tvAsk8;

    /**
     * Answer panels. Their visibility is the only record of whether an answer is open, and no
     * other field keeps that state.
     */
    @BindView(R.id.layoutAnswer1)
    LinearLayout layoutAnswer1;
    @BindView(R.id.layoutAnswer2)
    LinearLayout layoutAnswer2;
    @BindView(R.id.layoutAnswer3)
    LinearLayout layoutAnswer3;
    @BindView(R.id.layoutAnswer4)
    LinearLayout layoutAnswer4;
    @BindView(R.id.layoutAnswer5)
    LinearLayout layoutAnswer5;
    @BindView(R.id.layoutAnswer6)
    LinearLayout layoutAnswer6;
    @BindView(R.id.layoutAnswer7)
    LinearLayout layoutAnswer7;
    @BindView(R.id.layoutAnswer8)
    LinearLayout layoutAnswer8;

    /**
     * All eight question ids are listed here, so they all share this one handler. Adding a
     * question means adding its id to this list as well as a new case.
     */
    @OnClick({R.id.tvAsk1,R.id.tvAsk2,R.id.tvAsk3,R.id.tvAsk4,
            R.id.tvAsk5,R.id.tvAsk6,R.id.tvAsk7,R.id.tvAsk8})
    public void click(View view){
        // arrowUp marks an open answer and arrowDown a closed one. Both are loaded
        // again on every click.
        Drawable arrowUp = getResources().getDrawable(R.drawable.ic_help_arrow_up);
        Drawable arrowDown = getResources().getDrawable(R.drawable.ic_help_arrow_down);
        // An id that is not one of the eight matches no case, and the click then changes nothing.
        switch (view.getId()){
            case R.id.tvAsk1:
                // Only GONE counts as closed, so a panel in any other state is closed by the tap.
                // For example, a panel that starts GONE becomes VISIBLE with arrowUp on the first
                // tap, then GONE with arrowDown on the second.
                if (layoutAnswer1.getVisibility()==View.GONE){
                    layoutAnswer1.setVisibility(View.VISIBLE);
                    // The arrow goes in the right-hand slot, and the left, top and bottom slots
                    // are set to null. This replaces any other compound drawable the layout gave
                    // this text view.
                    tvAsk1.setCompoundDrawablesWithIntrinsicBounds(null,
                            null, arrowUp, null);
                }else {
                    layoutAnswer1.setVisibility(View.GONE);
                    tvAsk1.setCompoundDrawablesWithIntrinsicBounds(null,
                            null, arrowDown, null);
                }
                break;
            case R.id.tvAsk2:
                if (layoutAnswer2.getVisibility()==View.GONE){
                    layoutAnswer2.setVisibility(View.VISIBLE);
                    tvAsk2.setCompoundDrawablesWithIntrinsicBounds(null,
                            null, arrowUp, null);
                }else {
                    layoutAnswer2.setVisibility(View.GONE);
                    tvAsk2.setCompoundDrawablesWithIntrinsicBounds(null,
                            null, arrowDown, null);
                }
                break;
            case R.id.tvAsk3:
                if (layoutAnswer3.getVisibility()==View.GONE){
                    layoutAnswer3.setVisibility(View.VISIBLE);
                    tvAsk3.setCompoundDrawablesWithIntrinsicBounds(null,
                            null, arrowUp, null);
                }else {
                    layoutAnswer3.setVisibility(View.GONE);
                    tvAsk3.setCompoundDrawablesWithIntrinsicBounds(null,
                            null, arrowDown, null);
                }
                break;
            case R.id.tvAsk4:
                if (layoutAnswer4.getVisibility()==View.GONE){
                    layoutAnswer4.setVisibility(View.VISIBLE);
                    tvAsk4.setCompoundDrawablesWithIntrinsicBounds(null,
                            null, arrowUp, null);
                }else {
                    layoutAnswer4.setVisibility(View.GONE);
                    tvAsk4.setCompoundDrawablesWithIntrinsicBounds(null,
                            null, arrowDown, null);
                }
                break;
            case R.id.tvAsk5:
                if (layoutAnswer5.getVisibility()==View.GONE){
                    layoutAnswer5.setVisibility(View.VISIBLE);
                    tvAsk5.setCompoundDrawablesWithIntrinsicBounds(null,
                            null, arrowUp, null);
                }else {
                    layoutAnswer5.setVisibility(View.GONE);
                    tvAsk5.setCompoundDrawablesWithIntrinsicBounds(null,
                            null, arrowDown, null);
                }
                break;
            case R.id.tvAsk6:
                if (layoutAnswer6.getVisibility()==View.GONE){
                    layoutAnswer6.setVisibility(View.VISIBLE);
                    tvAsk6.setCompoundDrawablesWithIntrinsicBounds(null,
                            null, arrowUp, null);
                }else {
                    layoutAnswer6.setVisibility(View.GONE);
                    tvAsk6.setCompoundDrawablesWithIntrinsicBounds(null,
                            null, arrowDown, null);
                }
                break;
            case R.id.tvAsk7:
                if (layoutAnswer7.getVisibility()==View.GONE){
                    layoutAnswer7.setVisibility(View.VISIBLE);
                    tvAsk7.setCompoundDrawablesWithIntrinsicBounds(null,
                            null, arrowUp, null);
                }else {
                    layoutAnswer7.setVisibility(View.GONE);
                    tvAsk7.setCompoundDrawablesWithIntrinsicBounds(null,
                            null, arrowDown, null);
                }
                break;
            // This is the last pair. A ninth question needs two new fields, an id in the OnClick
            // list, this kind of case, and matching lookups in HelpActivity_ViewBinding.
            case R.id.tvAsk8:
                if (layoutAnswer8.getVisibility()==View.GONE){
                    layoutAnswer8.setVisibility(View.VISIBLE);
                    tvAsk8.setCompoundDrawablesWithIntrinsicBounds(null,
                            null, arrowUp, null);
                }else {
                    layoutAnswer8.setVisibility(View.GONE);
                    tvAsk8.setCompoundDrawablesWithIntrinsicBounds(null,
                            null, arrowDown, null);
                }
                break;
        }
    }

    /**
     * The layout must contain all sixteen ids, because the binding looks up each one as required
     * and fails on any that is missing.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_ring_bo_help;
    }

    /**
     * The title is a string literal, not a string resource, so it is the same in every locale.
     */
    @Override
    protected String getTitleText() {
        return "帮助中心";
    }

}
