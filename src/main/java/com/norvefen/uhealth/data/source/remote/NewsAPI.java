/*
 * Fetches the health news article data with a single GET request authenticated by the
 * Authorization header.
 */
package com.norvefen.uhealth.data.source.remote;

import com.norvefen.base.remote.Ret;
import com.norvefen.uhealth.data.model.remote.response.NewsData;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;

public interface NewsAPI {

    /**
     * 获取新闻资讯网络请求
     */
    @GET("api/healthnews/articleurls")
    Observable<Ret<NewsData>> getNews(@Header("Authorization") String Authorization);

}
