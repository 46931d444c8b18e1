/*
 * Lets the user pick one family member of the current account from a horizontal list in a rounded
 * dialog. In onCreate it loads the members by account id from the database and preselects the id
 * passed in the "id" argument. Tapping a row only moves the selection; pressing OK sends the
 * adapter's checked id to the listener and closes the dialog. The listener is kept only in a
 * field, not in the arguments Bundle, so a dialog rebuilt by the system has none and OK then just
 * dismisses. Use the static show method so the argument is set before onCreate reads it.
 */
package com.norvefen.uhealth.view.impl.data.bodyfat;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.global.UserContext;
import com.norvefen.uhealth.view.adapter.MemberSelectAdapter;
import com.norvefen.uhealth.view.adapter.OnItemClickListener;
import com.norvefen.uhealth.view.widget.SpacingItemDecoration;

import in.srain.cube.util.LocalDisplay;

import java.util.HashMap;
import java.util.Map;

public class ChooseMemberDialogFragment extends DialogFragment {
    /**
     * Built in onCreate, so it already holds data when onCreateView attaches it to the
     * RecyclerView.
     */
    private MemberSelectAdapter mMemberSelectAdapter;
    private MemberChooseListener listener;
    private DatabaseService db;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        db = GlobalContext.getDatabase();
        mMemberSelectAdapter = new MemberSelectAdapter(getContext(), new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only changes the adapter's selection; nothing reaches the listener until OK.
                mMemberSelectAdapter.setSelected(position);
            }
        });
        // Query condition keyed "userId", limiting the list to members of the logged-in account.
        Map<String, Object> queMap = new HashMap<>();
        queMap.put("userId", UserContext.getAccountId());
        mMemberSelectAdapter.setData(db.getFamilyMembersByCondition(queMap));
        // getArguments() must be non-null here, which show provides; the id marks the row that
        // starts out checked.
        mMemberSelectAdapter.setCheckedId(getArguments().getString("id"));
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature has to run before the dialog gets its content, which is why it is done
        // here instead of in onCreateView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_round_corner);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_choose_member, container, false);
        RecyclerView mRecyclerView = root.findViewById(R.id.recycler_member);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // 15 dp converted to pixels for the spacing between member items.
        mRecyclerView.addItemDecoration(new SpacingItemDecoration(LocalDisplay.dp2px(15f)));
        mRecyclerView.setAdapter(mMemberSelectAdapter);
        Button ok = root.findViewById(R.id.btn_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    // If the user never taps a row, this is still the id preselected from the
                    // arguments.
                    listener.onMemberChoose(mMemberSelectAdapter.getCheckId());
                }
                dismiss();
            }
        });
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The width is set in onStart, when the dialog's window exists, to 90% of the screen;
            // e.g. 1080 px gives 972 px, with height wrapping content.
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
            dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setMemberChooseListener(MemberChooseListener listener) {
        this.listener = listener;
    }

    /**
     * The tag is the class simple name, so a FragmentManager can later find the dialog by that
     * name.
     */
    public static void show(FragmentManager fm, String memberId, MemberChooseListener listener) {
        ChooseMemberDialogFragment dialogFragment = new ChooseMemberDialogFragment();
        Bundle args = new Bundle();
        args.putString("id", memberId);
        dialogFragment.setArguments(args);
        dialogFragment.setMemberChooseListener(listener);
        dialogFragment.show(fm, dialogFragment.getClass().getSimpleName());
    }
}
