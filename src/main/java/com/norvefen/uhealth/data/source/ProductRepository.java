/*
 * Loads the whole product list through a single searchProduct call, sending the stored
 * authorization value.
 */
package com.norvefen.uhealth.data.source;

import com.norvefen.base.remote.Ret;
import com.norvefen.uhealth.data.model.remote.response.ProductSearchData;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.data.source.remote.ProductAPI;
import com.norvefen.uhealth.global.utils.http.ServiceGenerator;

import io.reactivex.Observable;

public class ProductRepository {
    private ProductAPI productAPI = ServiceGenerator.createService(ProductAPI.class);

    public Observable<Ret<ProductSearchData>> getAllProduct() {
        // Every search argument is fixed; Integer.MAX_VALUE is passed as one of the sizes so one
        // request returns all products.
        return productAPI.searchProduct(PreferenceSource.getAuthorization(),
                "", "", 0, "", 0,
                -1, 1, Integer.MAX_VALUE, "", "");
    }
}
