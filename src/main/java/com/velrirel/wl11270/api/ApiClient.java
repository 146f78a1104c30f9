package com.velrirel.wl11270.api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The single Retrofit instance for the backend. It is built eagerly, so client is usable even when
 * the app restores straight into a screen. The base URL comes from the system property
 * "api.base.url" and defaults to a backend on this machine. Callbacks run on the main thread, as
 * Retrofit does by itself only when it detects Android's VM.
 */
public class ApiClient {
    public static Retrofit client;

    static {
        client = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", "http://127.0.0.1:8080/"))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .build();
    }

    public static Retrofit getClient() {
        return client;
    }
}
