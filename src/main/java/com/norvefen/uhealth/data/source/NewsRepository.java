/*
 * Fetches news through a NewsAPI client made by ServiceGenerator, sending the stored authorization
 * value with the request.
 */
package com.norvefen.uhealth.data.source;

import com.norvefen.base.remote.Ret;
import com.norvefen.uhealth.data.model.remote.response.NewsData;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.data.source.remote.NewsAPI;
import com.norvefen.uhealth.global.utils.http.ServiceGenerator;

import io.reactivex.Observable;

public class NewsRepository {
    private NewsAPI newsAPI = ServiceGenerator.createService(NewsAPI.class);

    /**
     * The authorization is read on each call, not when the repository is built.
     */
    public Observable<Ret<NewsData>> getNews() {
        return newsAPI.getNews(PreferenceSource.getAuthorization());
    }
}
