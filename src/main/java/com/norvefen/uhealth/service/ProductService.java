/*
 * Downloads the full product list from ProductRepository and turns each ProductData into a Product
 * entity. It then saves the batch through DatabaseServiceImpl. The mSyncing flag is set when a
 * fetch begins and cleared on success or error, so a new intent does nothing while a fetch is
 * marked as running. Callers trigger a sync with the static start helper.
 */
package com.norvefen.uhealth.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.norvefen.bluetooth.le.device.oxi.YLogUtil;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.data.model.database.entity.Product;
import com.norvefen.uhealth.data.model.remote.response.ProductData;
import com.norvefen.uhealth.data.source.ProductRepository;

import java.util.ArrayList;
import java.util.List;

public class ProductService extends IntentService {
    /**
     * The database singleton is taken when the field is initialized, once per service instance.
     */
    private DatabaseService db = DatabaseServiceImpl.getInstance();
    private ProductRepository mProductRepository;
    private boolean mSyncing;

    public ProductService() {
        super("ProductService");
        mProductRepository = new ProductRepository();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The flag is an instance field, so it only guards intents handled by this instance while
        // a subscription is still marked as running.
        if (!mSyncing) {
            mSyncing = true;
            mProductRepository.getAllProduct().subscribe(ret -> {
                        YLogUtil.i("getAllProduct : " + ret);
                        if (ret.success) {
                            // Only the list inside a successful response is used. A null list is
                            // skipped by the check below, and nothing is saved.
                            List<ProductData> productDataList = ret.data.list;
                            ArrayList<Product> productList = new ArrayList<>();
                            if (productDataList != null) {
                                for (ProductData data : productDataList) {
                                    Product product = new Product(data.uid);
                                    // Type and model names and codes are read from nested objects,
                                    // so each ProductData is expected to carry non-null
                                    // productType and productModel.
                                    product.setTypeCode(data.productType.productTypeCode);
                                    product.setTypeName(data.productType.productTypeName);
                                    product.setModelCode(data.productModel.productModelCode);
                                    product.setModelName(data.productModel.productModelName);
                                    product.setProductCode(data.productCode);
                                    product.setProductName(data.productName);
                                    product.setProductPhoto(data.productPhoto);
                                    product.setRemark(data.productRemark);
                                    // Numeric fields become strings by concatenation, so a usage
                                    // count of 5 is stored as "5".
                                    product.setUsagesNumber(data.usagesNumber+"");
                                    product.setWirelessType(data.productWirelessType+"");
                                    product.setIotType(data.iotType+"");
                                    productList.add(product);
                                }
                            }

                            // An empty result saves nothing, which leaves any products already
                            // stored in place.
                            if (productList.size() > 0) {
                                db.saveProducts(productList);
                            }
                        }
                        // The flag is cleared after a failed response as well as a successful one,
                        // so the next intent can retry.
                        mSyncing = false;
                    },
                    e -> {
                        // An error clears the flag so a later intent can start a new fetch.
                        mSyncing = false;
                    },
                    () -> {
                    },
                    disposable -> {
                        // This onSubscribe callback sets the flag again when the subscription
                        // begins, matching the assignment made just before subscribe.
                        mSyncing = true;
                    });
        }
    }

    /**
     * The sync intent carries no extras, because onHandleIntent ignores the intent contents.
     */
    public static void start(Context context) {
        Intent service = new Intent(context, ProductService.class);
        context.startService(service);
    }
}
