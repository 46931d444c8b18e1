/*
 * Binds the activity's clickable views to its handler methods. Each of six views is found by id in
 * the source tree and given a debouncing click listener that calls the matching method on target.
 * Three of the ids share save(View), which branches on the clicked view's id. unbind detaches
 * every listener and drops the references.
 */
package com.norvefen.uhealth.view.impl.data.gh;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;

public class GhMeasureResultActivity_ViewBinding implements Unbinder {

	private GhMeasureResultActivity target;

	private View lineDesGlu;

	private View lineDesUrine;

	private View imageviewAdd;

	private View buttonSave;

	private View buttonCancel;

	private View textviewAddMember;

	public GhMeasureResultActivity_ViewBinding(GhMeasureResultActivity activity) {
		// Uses the window's decor view as the root searched for the bound ids.
		this(activity, activity.getWindow().getDecorView());
	}

	public GhMeasureResultActivity_ViewBinding(GhMeasureResultActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the id is absent; the quoted method name appears in that
		// error.
		view = Utils.findRequiredView(source, R.id.line_des_glu, "method 'gluClick'");
		lineDesGlu = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.gluClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.line_des_urine, "method 'urineClick'");
		lineDesUrine = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.urineClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.imageview_add, "method 'addClick'");
		imageviewAdd = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.addClick();
			}
		});
		// Save, cancel and add-member all call the same save(View), passing the clicked view so it
		// can branch on id.
		view = Utils.findRequiredView(source, R.id.button_save, "method 'save'");
		buttonSave = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.save(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.button_cancel, "method 'save'");
		buttonCancel = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.save(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.textview_add_member, "method 'save'");
		textviewAddMember = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.save(clicked);
			}
		});
	}

	@Override
	public void unbind() {
		// Unbind may run only once; a second call throws because target is already null.
		if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		lineDesGlu.setOnClickListener(null);
		lineDesGlu = null;
		lineDesUrine.setOnClickListener(null);
		lineDesUrine = null;
		imageviewAdd.setOnClickListener(null);
		imageviewAdd = null;
		buttonSave.setOnClickListener(null);
		buttonSave = null;
		buttonCancel.setOnClickListener(null);
		buttonCancel = null;
		textviewAddMember.setOnClickListener(null);
		textviewAddMember = null;
	}
}
