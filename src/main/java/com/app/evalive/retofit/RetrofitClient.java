package com.app.evalive.retofit;

import android.os.Handler;
import android.os.Looper;

import com.app.evalive.config.Constant;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit instance for the admin panel API. The base URL is Constant.ADMIN_PANEL_URL
 * unless the system property "api.url" names another; callbacks run on the main thread.
 */
public class RetrofitClient {
    private static Retrofit retrofit;
    private static String baseUrl;

    public static Retrofit getRetrofit() {
        String url = System.getProperty("api.url", Constant.ADMIN_PANEL_URL);
        // Built again only when "api.url" has changed since the last build.
        if (retrofit == null || !url.equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
            baseUrl = url;
        }
        return retrofit;
    }
}
