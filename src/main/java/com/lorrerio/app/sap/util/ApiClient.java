package com.lorrerio.app.sap.util;

import android.content.Context;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services and the multipart parts sent to the server.
 */
public class ApiClient {

    /**
     * Pref key of the server's base URL. When it is set it replaces the url each caller gives.
     */
    public static final String PREF_BASE_URL = "base_url";

    private final Context context;

    public ApiClient(Context context) {
        this.context = context;
    }

    public <T> T createApi(Class<T> service, String url) {
        String baseUrl = Pref.getPref(PREF_BASE_URL, url);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(service);
    }

    public MultipartBody.Part createPart(String name, File file) {
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        return MultipartBody.Part.createFormData(name, file.getName(), body);
    }

    /**
     * A null value is sent as an empty part.
     */
    public RequestBody createPart(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value == null ? "" : value);
    }

    public RequestBody createPart(int value) {
        return createPart(String.valueOf(value));
    }
}
