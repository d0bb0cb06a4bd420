/*
 * Lazily creates and caches the single Retrofit UserApi. The first call builds an OkHttp client
 * whose interceptor adds the current authorization to every request. It then points Retrofit at
 * the base_url string resource with the Gson and RxJava 2 adapters, and every later call returns
 * that same instance.
 */
package com.lanbenor.future.api;

import android.text.TextUtils;

import com.lanbenor.future.App;
import com.lanbenor.future.R;
import com.lanbenor.future.model.singleton.AuthorizationManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one UserApi of the app against the server named by R.string.base_url. Every request
 * carries the stored "Bearer <token>" as its Authorization header once the user is signed in.
 */
public class ServiceFactory {

    private static UserApi userApi;

    /**
     * synchronized, so two threads calling at once can't build two clients. It needs App.onCreate
     * to have run, because the base URL is read through App.getAppContext().
     */
    public static synchronized UserApi getUserApi() {
        if (userApi == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        // Read per request rather than once at build time, so signing in or out
                        // takes effect on the next call without rebuilding the client. A null or
                        // empty value sends the request with no Authorization header.
                        String authorization = AuthorizationManager.getAuthorization();
                        if (!TextUtils.isEmpty(authorization)) {
                            request = request.newBuilder().header("Authorization", authorization).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
            userApi = new Retrofit.Builder()
                    .baseUrl(App.getAppContext().getString(R.string.base_url))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(UserApi.class);
        }
        return userApi;
    }
}
