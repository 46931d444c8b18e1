/*
 * Checks whether a terminal serial number is bound for a user, and posts an updated MAC address
 * for a terminal binding. Both calls use the Authorization header.
 */
package com.norvefen.uhealth.data.source.remote;

import com.norvefen.base.remote.Ret;
import com.norvefen.uhealth.data.model.remote.request.UpdataMacRequest;
import com.norvefen.uhealth.data.model.remote.response.CheckTerminalBindingData;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TerminalAPI {

    /**
     * A null terminalSN or userUID is omitted from the query by Retrofit, not sent empty.
     */
    @GET("api/terminalbinding/checkterminalbinding")
    Observable<Ret<CheckTerminalBindingData>> checkTerminalBinding(@Header("Authorization") String Authorization,
                                                                   @Query("terminalSN") String terminalSN,
                                                                   @Query("userUID") String userUID);

   /**
    * Ret<Void> carries no payload, so success is read only from the wrapper.
    */
   @POST("api/terminalbindingble/updatemac")
   Observable<Ret<Void>> updateMac(@Header("Authorization") String Authorization, @Body UpdataMacRequest updataMacRequest);

}
