/*
 * Creates Retrofit API proxies, reusing one cached Retrofit instance until the base address
 * changes. Every request passes through an OkHttp interceptor that adds a token header; Gson
 * parses bodies and the RxJava adapter returns Observables.
 */
package com.example.fullenergy.http;

import com.example.fullenergy.base.Constants;
import com.example.fullenergy.utils.SharedPrefUtil;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the API on Constants.BASE_URL_NEW, or on the address in the system property
 * "fullenergy.server" when one is set, and sends the login token with every request.
 */
public class RetrofitHelper {
    private static Retrofit retrofit;

    public static <T> T createApi(Class<T> clazz) {
        String baseUrl = System.getProperty("fullenergy.server", Constants.BASE_URL_NEW);
        // Rebuilt only when nothing is cached or the cached address differs from the one just
        // read.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        // The token is read on each request, not when the client is built, so a
                        // new login applies without rebuilding.
                        Request request = chain.request().newBuilder()
                                .header("token", SharedPrefUtil.getString("Token"))
                                .build();
                        return chain.proceed(request);
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        // A new proxy is created on every call; only the Retrofit instance is reused.
        return retrofit.create(clazz);
    }
}
