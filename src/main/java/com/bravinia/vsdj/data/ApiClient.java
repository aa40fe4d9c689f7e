/*
 * Builds one shared Retrofit service for the whole app, created lazily on the first getInstance
 * call. The service uses an OkHttp client with a 100 MiB disk cache in the app's cache directory,
 * a 15-second connect timeout, a header interceptor on every call, and body logging only in
 * debuggable builds. Because the client reads EsportsApplication.application, the first call must
 * come after that field is set.
 */
package com.bravinia.vsdj.data;

import android.content.pm.ApplicationInfo;

import com.bravinia.vsdj.EsportsApplication;
import com.bravinia.vsdj.data.interceptor.HeaderInterceptor;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiClient {
  /**
   * The API server's address: the vsdj.api_base_url setting, by default the production server.
   */
  public static final String BASE_URL = System.getProperty("vsdj.api_base_url", "http://api.service.example");
  /**
   * This is set only as a side effect of the private constructor.
   */
  private static SportsApiService apiService;

  public static SportsApiService getInstance() {
    if (apiService == null) {
      synchronized (ApiClient.class) {
        if (apiService == null) {
          // The new instance is thrown away; constructing it is what fills apiService.
          new ApiClient(BASE_URL);
        }
      }
    }
    return apiService;
  }

  private ApiClient(String baseUrl) {
    apiService = buildRetrofit(baseUrl)
        .create(SportsApiService.class);
  }

  private Retrofit buildRetrofit(String baseUrl) {
    return new Retrofit.Builder()
        .client(buildHttpClient())
        .baseUrl(baseUrl)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
        .build();
  }

  private OkHttpClient buildHttpClient() {
    File cacheDirectory = new File(EsportsApplication.application.getApplicationContext().getCacheDir(), "OkHttpCache");
    // The limit is 100 × 1024 × 1024 = 104,857,600 bytes.
    Cache cache = new Cache(cacheDirectory, 100 * 1024 * 1024);
    HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
    // Bodies and headers (tokens, passwords) go to the log in debuggable builds only.
    boolean debuggable = (EsportsApplication.application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    logging.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
    return new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
        .addInterceptor(new HeaderInterceptor())
        .addNetworkInterceptor(logging)
            .cache(cache)
        .build();
  }

}
