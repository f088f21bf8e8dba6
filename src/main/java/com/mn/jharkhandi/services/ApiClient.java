/*
 * Each call builds a new Retrofit instance from the base_url string resource, so a caller keeps
 * the returned ApiService rather than calling this per request, as MainActivity does.
 */
package com.mn.jharkhandi.services;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mn.jharkhandi.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/** Builds the ApiService: Scalars before Gson for the plain-text answers, callbacks on the main thread. */
public class ApiClient {
    public static ApiService getApiService(Context context) {
        // Callbacks of enqueued calls are posted to the main looper, which lets them update views
        // directly; under Robolectric they run only when that looper is idled.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(context.getString(R.string.base_url))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build()
                .create(ApiService.class);
    }
}
