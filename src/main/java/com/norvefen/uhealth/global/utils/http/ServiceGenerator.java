/*
 * Builds Retrofit proxies for API interfaces over one static OkHttpClient.Builder, which gets a
 * TokenAuthenticator attached once in the static initializer. Each createService call sets 15 s
 * connect and 20 s read timeouts on that shared builder, builds a fresh OkHttpClient from it, and
 * pairs it with a Retrofit builder that uses FastJson conversion and RxJava2 call adapters.
 */
package com.norvefen.uhealth.global.utils.http;

import com.norvefen.uhealth.network.HostSettings;
import com.baronzhang.retrofit2.converter.FastJsonConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * description：服务生成器
 */
public class ServiceGenerator {

    private static OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

    static {
        // Every client is built from this builder, so each service made here, including the token
        // refresh call, hands 401 responses to this authenticator.
        httpClient.authenticator(new TokenAuthenticator());
    }

    private static Retrofit.Builder getRetrofitBuilder(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }

    /**
     * 得到服务实例化对象
     *
     * @param clazz 接口类
     * @return 接口的动态代理实现
     */
    public static <S> S createService(Class<S> clazz) {
        // The base URL comes from HostSettings under the key "base_c".
        Retrofit retrofit = getRetrofitBuilder(HostSettings.get("base_c", "https://service.example/app2/"))
                .client(httpClient.connectTimeout(15, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build())
                .build();
        return retrofit.create(clazz);
    }

    /**
     * Same as createService(Class), but with a base URL chosen by the caller.
     */
    public static <S> S createService(String baseUrl, Class<S> clazz) {
        Retrofit retrofit = getRetrofitBuilder(baseUrl)
                .client(httpClient.connectTimeout(15, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build())
                .build();
        return retrofit.create(clazz);
    }
}
