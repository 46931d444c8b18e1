/*
 * Form for entering a recipient's name, phone, region and address, with a three-level region
 * picker built from the province.json asset. onCreate starts a background thread that reads the
 * asset, parses it into three parallel option lists, and then posts to a main-thread Handler that
 * sets isLoaded. The region field opens the picker only once isLoaded is set, and the confirm
 * button checks each field for emptiness in turn. The rule link opens ActivityRuleDialog.
 */
package com.norvefen.uhealth.view.impl.data.ho;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.global.utils.GetJsonDataUtil;
import com.norvefen.uhealth.global.utils.TextUtil;
import com.norvefen.uhealth.view.base.ToolbarActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 填写收货信息
 */
public class GiftInfoActivity extends ToolbarActivity {
    /**
     * Belongs to this instance, so it becomes true only once this instance has parsed the data.
     */
    private boolean isLoaded = false;
    /**
     * Message codes sent from the parsing thread to mHandler; only the success code changes any
     * state.
     */
    private static final int MSG_LOAD_SUCCESS = 2;
    private static final int MSG_LOAD_FAILED = 3;

    @BindView(R.id.et_name)
    EditText mName;
    @BindView(R.id.et_phone)
    EditText mPhone;
    @BindView(R.id.tv_city)
    TextView mCity;
    @BindView(R.id.et_address)
    EditText mAddress;
    @BindView(R.id.tv_info)
    TextView mInfo;

    /**
     * Top picker column, one entry per province. initJsonData replaces it with the parsed list.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    /**
     * options2Items.get(p) holds the city names of province p, and options3Items.get(p).get(c)
     * holds the areas of city c in it. Both are filled in the same order as options1Items, so
     * their indices line up.
     */
    private final ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private final ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Runs on the main looper, so isLoaded is written on the same thread that reads it in city().
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;
                case MSG_LOAD_FAILED:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_activity_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //限制汉字不能输入表情
        mName.setFilters(new InputFilter[]{new TextUtil.EmojiInputFilter()});
        mPhone.setFilters(new InputFilter[]{new TextUtil.EmojiInputFilter()});
        mAddress.setFilters(new InputFilter[]{new TextUtil.EmojiInputFilter()});
        // Parsing runs off the main thread. The option lists are ready for the picker only after
        // mHandler sets isLoaded.
        new Thread(this::initJsonData).start();
    }

    @Override
    protected int getTitleId() {
        return super.getTitleId();
    }

    @OnClick(R.id.tv_rule)
    public void rule() {
        ActivityRuleDialog.show(getSupportFragmentManager());
    }

    @OnClick(R.id.tv_city)
    public void city() {
        // Until the parse has posted success, a tap shows a parsing notice instead of opening the
        // picker.
        if (isLoaded)
            showPickerView();
        else
            showToast(R.string.data_parse);
    }

    @OnClick(R.id.tv_sure)
    public void sure() {
        String name = mName.getText().toString();
        String phone = mPhone.getText().toString();
        String city = mCity.getText().toString();
        String address = mAddress.getText().toString();

        // Fields are checked in on-screen order, and the first empty one stops the method with its
        // own message.
        if (TextUtils.isEmpty(name)) {
            showMessage(R.string.input_receive_name);
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showMessage(R.string.input_receive_phone);
            return;
        }
        if (TextUtils.isEmpty(city)) {
            showMessage(R.string.select_receive_area);
            return;
        }
        if (TextUtils.isEmpty(address)) {
            showMessage(R.string.input_receive_address);
            return;
        }
    }

    private void showPickerView() {// 弹出选择器
        // The three picks are joined with no separator. For example, (0, 1, 2) gives province 0's
        // name, then its second city, then that city's third area. A part is left out when its
        // list is empty.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = (options1Items.size()>0 ? options1Items.get(options1).getPickerViewText() : "") +
                        (options2Items.size()>0 && options2Items.get(options1).size()>0 ? options2Items.get(options1).get(options2) : "")+
                        (options2Items.size()>0 && options3Items.get(options1).size()>0 && options3Items.get(options1).get(options2).size()>0
                                ? options3Items.get(options1).get(options2).get(options3) : "");
                mCity.setText(tx);
            }
        }).setOutSideCancelable(false).setTitleText(getString(R.string.city_select_title))
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .build();

        // The three lists must have matching shapes. initJsonData gives them that by appending one
        // city list and one area list per province.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    private void initJsonData() {//解析数据

        /**
         * 以下是处理Json数据的逻辑
         */

        GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();
        // Reads the asset as a single string; parseData turns it into one JsonBean per array
        // element.
        String JsonData = getJsonDataUtil.getJson(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         * <p>
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        // For each province, collects its city names and a copy of each city's area list, so list
        // positions match the picker's three columns.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                cityList.add(CityName);//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                city_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);
            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList);
        }
        // Sent only after all three lists are built, so isLoaded turns true only once they are
        // filled.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            // The text must be a top-level JSON array. Each element is turned back into a string
            // and mapped to JsonBean by Gson.
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    public static void start(Context context) {
        Intent in = new Intent(context, GiftInfoActivity.class);
        context.startActivity(in);
    }
}
