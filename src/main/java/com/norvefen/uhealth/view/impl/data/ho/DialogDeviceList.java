/*
 * Bottom dialog that lists bound devices and lets the user switch the active one. initView shows a
 * spinning loading icon, asks HoViewModel for the bound devices, and switches to the list when
 * muBingedDev delivers them. Tapping a row stores that device's id through HoConfigUtil, closes
 * the dialog and posts an event on the default EventBus. The serial number passed to show marks
 * the current device in the list.
 */
package com.norvefen.uhealth.view.impl.data.ho;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norvefen.uhealth.databinding.DialogDeviceListBinding;
import com.norvefen.uhealth.global.event.Event;
import com.norvefen.uhealth.util.HoConfigUtil;
import com.norvefen.uhealth.view.adapter.HoDeviceAdapter;
import com.norvefen.uhealth.view.base.BaseBottomDialogFragment;
import com.norvefen.uhealth.vm.home.HoViewModel;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class DialogDeviceList extends BaseBottomDialogFragment<DialogDeviceListBinding> {
    private HoDeviceAdapter adapter;
    private HoViewModel hoVm;
    private ObjectAnimator objectAnimator;

    @Override
    public DialogDeviceListBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogDeviceListBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogDeviceListBinding binding) {
        super.initView(binding);

        //初始化列表
        binding.recyclerView.setVisibility(View.INVISIBLE);
        binding.layoutLoading.setVisibility(View.VISIBLE);
        //initAnimator
        objectAnimator = ObjectAnimator.ofFloat(binding.ivLoading, "rotation", 0F, 359F);
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator.setDuration(1000);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.start();
        hoVm = new ViewModelProvider(this).get(HoViewModel.class);
        // Starts the load; the result comes back through muBingedDev, which is observed below.
        hoVm.getBindInfo();
        binding.imageviewClose.setOnClickListener(v -> dismiss());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        adapter = new HoDeviceAdapter(getContext());
        adapter.setCallBack(pos -> {
            // pos indexes the adapter's own device list, so the id comes from the same data the
            // tapped row was drawn from.
            HoConfigUtil.setDeviceId(adapter.getUserDeviceResps().get(pos).getDeviceId());
            // The new id is already stored before the event below is posted.
            dismiss();
            // 发送切换设备指令
            EventBus.getDefault().post(Event.getEvent(65535));
        });
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(adapter);
        // Observed with the dialog as lifecycle owner, so this observer is removed when the
        // dialog is destroyed.
        hoVm.muBingedDev.observe(this, devices -> {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.layoutLoading.setVisibility(View.GONE);
            // Null check because an earlier delivery may already have cancelled and cleared the
            // animator.
            if (objectAnimator != null) {
                objectAnimator.cancel();
                objectAnimator = null;
            }
            adapter.setData(devices);
            // Depends on the arguments that show sets. A fragment created any other way has no
            // arguments, and getArguments returns null here.
            adapter.setCurrentSN(getArguments().getString("sn"));
        });
    }

    @Override
    public void onDestroyView() {
        // Stops the endless animation if the list never arrived, so it does not keep running
        // against a destroyed view.
        if (objectAnimator != null) {
            objectAnimator.cancel();
            objectAnimator = null;
        }
        super.onDestroyView();
    }

    public static void show(String sn, FragmentManager fragmentManager) {
        DialogDeviceList fragment = new DialogDeviceList();
        Bundle arguments = new Bundle();
        arguments.putString("sn", sn);
        fragment.setArguments(arguments);
        fragment.show(fragmentManager, fragment.getClass().getSimpleName());
    }

}
