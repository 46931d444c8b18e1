/*
 * Turns the GetProduct reply into database Product entities and stores them through the database
 * shared by GetProductsTask. onSuccess parses the reply and maps each ProductBean across via its
 * getters, so eight fields arrive after the decryptDES pass. It falls back to initProducts when
 * the result is not success or saving fails. onSuccessOnUI then notifies the listener, and network
 * failures go through ProductsFailRunnable.
 */
package com.norvefen.uhealth.model.net.task;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.model.database.entity.Product;
import com.norvefen.uhealth.model.net.NetworkStatus;
import com.norvefen.uhealth.model.net.ResultCallback;
import com.norvefen.uhealth.model.net.responsebean.ProductBean;
import com.norvefen.uhealth.model.net.responsebean.ResponseConstant;
import com.norvefen.uhealth.view.base.AppBaseActivity;

import java.util.ArrayList;
import java.util.List;

class ProductsCallback implements ResultCallback {
    final GetProductsTask.OnMainThread thread;
    ProductsCallback(GetProductsTask.OnMainThread thread){
        this.thread = thread;
    }

    @Override
    public void onFail(NetworkStatus status) {
        Activity activity = null;
        if ((activity = GlobalContext.getInstance().getActivity()) != null && !activity.isFinishing() && activity instanceof AppBaseActivity) {
            final ProductsCallback callback = this;
            final AppBaseActivity activity1 = (AppBaseActivity) activity;

            activity.runOnUiThread(new ProductsFailRunnable(callback, activity1, status));
        }
    }

    @Override
    public void onSuccessOnUI(Object data) {
        // Called whatever the result code was, since onSuccess returns null and the outcome is
        // already in the database.
        if (thread != null) thread.onSuccess();
    }

    @Override
    public Object onSuccess(Object... params) throws JSONException {
        JSONObject object = JSON.parseObject((String) params[0]);
        if (ResponseConstant.SUCCESS.equals(object.getString(ResponseConstant.RESULT))) {
            List<ProductBean> productBeans = JSON.parseArray(object.getString("products"), ProductBean.class);
            List<Product> products = new ArrayList<>();
            for (ProductBean bean : productBeans) {
                // The entity is constructed from the bean's uid, which the getter returns as
                // stored.
                Product product = new Product(bean.getPRODUCT_UID());
                product.setTypeCode(bean.getPRODUCT_TYPE_CODE());
                product.setTypeName(bean.getPRODUCT_TYPE_NAME());
                product.setModelCode(bean.getPRODUCT_MODEL_CODE());
                product.setModelName(bean.getPRODUCT_MODEL_NAME());
                product.setProductCode(bean.getPRODUCT_CODE());
                product.setProductName(bean.getPRODUCT_NAME());
                product.setProductPhoto(bean.getPRODUCT_PHOTO());
                product.setRemark(bean.getPRODUCT_REMARK());
                product.setWirelessType(bean.getPRODUCT_WIRELESS_TYPE());
                products.add(product);
            }
            // A false return from saveProducts falls back to initProducts, the same path taken for
            // a failed result code, so both failures end in initProducts.
            if (!GetProductsTask.database.saveProducts(products)) {
                GetProductsTask.database.initProducts();
            }
        } else {
            GetProductsTask.database.initProducts();
        }
        // The return value is null; onSuccessOnUI does not read its argument.
        return null;
    }
}
