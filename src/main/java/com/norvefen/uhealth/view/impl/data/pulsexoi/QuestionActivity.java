/*
 * Shows the blood oxygen report's FAQ screen. Each of the four questions toggles its own answer
 * between shown and hidden when tapped. The layout's starting visibility decides which answers are
 * open at first.
 */
package com.norvefen.uhealth.view.impl.data.pulsexoi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.databinding.ActivityRingBoQuestionBinding;
import com.norvefen.uhealth.view.base.ToolbarActivity;

/**
 * 血氧报告常见问题：点问题展开或收起它的回答。
 */
public class QuestionActivity extends ToolbarActivity {

    private ActivityRingBoQuestionBinding binding;

    public static void start(Context context) {
        context.startActivity(new Intent(context, QuestionActivity.class));
    }

    @Override
    protected void initActivityView() {
        // Builds the toolbar and the question content into one vertical root, so the binding
        // exists before onCreate wires it.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        getLayoutInflater().inflate(R.layout.toolbar, root, true);
        binding = ActivityRingBoQuestionBinding.inflate(getLayoutInflater(), root, false);
        // Height 0 with weight 1 gives the questions all the space below the toolbar.
        root.addView(binding.getRoot(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each question is paired only with its own answer, so opening one leaves the others as
        // they are.
        toggle(binding.tvAsk1, binding.layoutAnswer1);
        toggle(binding.tvAsk2, binding.layoutAnswer2);
        toggle(binding.tvAsk3, binding.layoutAnswer3);
        toggle(binding.tvAsk4, binding.layoutAnswer4);
    }

    private static void toggle(TextView ask, View answer) {
        // Flips between VISIBLE and GONE. Any other state, such as INVISIBLE, counts as hidden and
        // becomes VISIBLE on the first tap.
        ask.setOnClickListener(v -> answer.setVisibility(answer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
    }

    @Override
    protected int getLayoutId() {
        // The content view is built in initActivityView, so no layout resource id is given here.
        return 0;
    }

    @Override
    protected String getTitleText() {
        // The title comes from a string resource, so it follows the app's language.
        return getString(R.string.check_oic_question);
    }
}
