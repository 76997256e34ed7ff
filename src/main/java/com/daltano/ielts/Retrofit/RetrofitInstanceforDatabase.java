package com.daltano.ielts.Retrofit;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for the app's server. The server's address is a setting, the system
 * property "ielts.server", so that the app can be pointed at any server; by default it is the
 * server stand-in on this machine.
 */
public class RetrofitInstanceforDatabase {
    public static final String SERVER_PROPERTY = "ielts.server";

    public static Retrofit getApiClient() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(SERVER_PROPERTY, "http://localhost:8080/"))
                .addConverterFactory(GsonConverterFactory.create())
                // Callbacks change views, so they run on the main thread, wherever the app runs.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
