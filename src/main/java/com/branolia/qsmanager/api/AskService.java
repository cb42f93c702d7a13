/*
 * Builds the Retrofit AskApi for a base URL, with one OkHttpClient shared by every service it
 * creates. Calls go through a factory that wraps RxJava2CallAdapterFactory. The wrapped factory
 * subscribes on the io scheduler, and the wrapper adds observeOn to the main thread, so both
 * results and errors arrive there.
 */
package com.branolia.qsmanager.api;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the AskApi. Each request runs on the io scheduler and its result reaches the subscriber on
 * the main thread, since every subscriber touches views.
 */
public class AskService {

    /**
     * Shared so every AskApi reuses one connection pool and dispatcher.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static AskApi createService(Context context, String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new MainThreadCallAdapterFactory())
                .build()
                .create(AskApi.class);
    }

    /**
     * Wraps the RxJava 2 adapter and moves every Observable it makes onto the main thread.
     */
    private static class MainThreadCallAdapterFactory extends CallAdapter.Factory {

        private final CallAdapter.Factory rxFactory = RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io());

        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            @SuppressWarnings("unchecked")
            final CallAdapter<Object, ?> delegate = (CallAdapter<Object, ?>) rxFactory.get(returnType, annotations, retrofit);
            // Null means the wrapped factory does not handle this return type, and Retrofit then
            // tries the next factory.
            if (delegate == null) {
                return null;
            }
            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    return delegate.responseType();
                }

                @Override
                public Object adapt(Call<Object> call) {
                    // Every AskApi method must return an Observable: the adapted call is cast to
                    // one, so any other Rx return type throws ClassCastException.
                    return ((Observable<?>) delegate.adapt(call)).observeOn(AndroidSchedulers.mainThread());
                }
            };
        }
    }
}
