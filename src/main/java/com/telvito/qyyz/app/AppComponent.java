/*
 * Created lazily by App.getAppComponent, this class wires one OkHttp client into Retrofit and
 * wraps the Retrofit service in ApiServiceImpl through ApiServiceFactory. Each outgoing request
 * reads the current token from UserSession at send time, so a login or a logout takes effect
 * without rebuilding anything.
 */
package com.telvito.qyyz.app;

import android.content.Context;

import com.telvito.qyyz.R;

import java.util.concurrent.TimeUnit;

import api.ApiService;
import api.ApiServiceFactory;
import api.ApiServiceImpl;
import app.storage.UserSession;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit once and holds the app's one data facade. The server address is the
 * api_base_url setting (res/values/config.xml); the system property api.base.url overrides it.
 */
public class AppComponent {

    private final ApiServiceImpl dataManager;

    public AppComponent(Context context) {
        String baseUrl = System.getProperty("api.base.url", context.getString(R.string.api_base_url));
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder();
                    // The token is read for each request, not when the client is built; a null or
                    // empty token sends the request without the header.
                    String token = UserSession.getInstance().getToken();
                    if (token != null && !token.isEmpty()) {
                        request.header("token", token);
                    }
                    return chain.proceed(request.build());
                })
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
        // ApiServiceFactory gets a supplier that creates the Retrofit service, and get() yields
        // the facade that getDataManager returns from then on.
        dataManager = ApiServiceFactory.create(() -> retrofit.create(ApiService.class)).get();
    }

    public ApiServiceImpl getDataManager() {
        return dataManager;
    }
}
