/*
 * Declares the product catalogue calls: search, get, delete, edit and add. Each takes the
 * Authorization header. Edit (PUT) and add (POST) send the same AddProductRequest body and both
 * return ProductAddData.
 */
package com.norvefen.uhealth.data.source.remote;

import com.norvefen.base.remote.Ret;
import com.norvefen.uhealth.data.model.remote.request.AddProductRequest;
import com.norvefen.uhealth.data.model.remote.response.ProductAddData;
import com.norvefen.uhealth.data.model.remote.response.ProductData;
import com.norvefen.uhealth.data.model.remote.response.ProductSearchData;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface ProductAPI {

    /**
     * Retrofit drops String query parameters that are null but always writes primitive ints. For
     * example, with productName null, page 1 and pageSize 20, the URL lacks productName but still
     * carries productWirelessType, breathMode, oxygenMode, page=1 and pageSize=20, even when those
     * mode values are 0.
     */
    @GET("api/product/search")
    Observable<Ret<ProductSearchData>> searchProduct(@Header("Authorization") String Authorization,
                                                     @Query("productCode") String productCode,
                                                     @Query("productName") String productName,
                                                     @Query("productWirelessType") int productWirelessType,
                                                     @Query("productTypeCode") String productTypeCode,
                                                     @Query("breathMode") int breathMode,
                                                     @Query("oxygenMode") int oxygenMode,
                                                     @Query("page") int page,
                                                     @Query("pageSize") int pageSize,
                                                     @Query("sort") String sort,
                                                     @Query("order") String order);

    @GET("api/product/get")
    Observable<Ret<ProductData>> getProduct(@Header("Authorization") String Authorization, @Query("id") String id);

    /**
     * Sends the id as a query parameter of a DELETE request with no body. Ret<Void> means only the
     * wrapper's status fields carry information.
     */
    @DELETE("api/product/remove")
    Observable<Ret<Void>> deleteProduct(@Header("Authorization") String Authorization,@Query("id") String id);

    /**
     * Uses PUT, unlike add's POST, though the body type is the same. The body is serialized by the
     * Retrofit converter.
     */
    @PUT("api/product/edit")
    Observable<Ret<ProductAddData>> editProduct(@Header("Authorization") String Authorization, @Body AddProductRequest request);

    @POST("api/product/add")
    Observable<Ret<ProductAddData>> addProduct(@Header("Authorization") String Authorization, @Body AddProductRequest request);

}
