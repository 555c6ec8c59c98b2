/*
 * Builds and caches Retrofit instances for HTTP services. Each createService call forms a key from
 * the optional interceptor's hash code, the logging flag, the base URL and the JSON form of the
 * timeouts. It reuses the Retrofit stored under that key, or builds a new OkHttp client and
 * Retrofit for it, then creates the service proxy. Both overloads are synchronized, which guards
 * the plain HashMap cache.
 */
package com.prinetro.baselib.net;

import com.prinetro.baselib.http.other.TimeOut;
import com.prinetro.baselib.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

class RetrofitManager {

	private static volatile RetrofitManager net;

	private String baseUrl = "https://api.service.example/";
	private Interceptor okHttpClient;
	private Boolean loggingEnabled = false;

	/** 按配置缓存已创建的 Retrofit */
	private Map<String, Retrofit> retrofitCache = new HashMap<>();

	private RetrofitManager() {}

	static RetrofitManager getInstance() {
		if (net == null) {
			synchronized(RetrofitManager.class){
				if(net == null){
					net = new RetrofitManager();
				}
			}
		}
		return net;
	}

	/**
	 * A new interceptor changes later cache keys, so services created before keep the old client.
	 */
	public void setOkHttpClient(Interceptor okHttpClient) {
		this.okHttpClient = okHttpClient;
	}
	
	synchronized <T> T createService(Class<T> service, TimeOut ...timeOuts){
		// The setting xingfugo.baseUrl points the app at another server.
		return createService(service, System.getProperty("xingfugo.baseUrl", baseUrl), timeOuts);
	}
	
	synchronized <T> T createService(Class<T> service, String baseUrl, TimeOut ...timeOuts){
		String url = (okHttpClient == null?"":okHttpClient.hashCode()) + "" + loggingEnabled + baseUrl + GsonUtils.toJson(timeOuts);
		Retrofit retrofit = null;
		if(retrofitCache.containsKey(url)) {
			retrofit = retrofitCache.get(url);
		}
		if(retrofit == null) {
			// Defaults in seconds are read 15, connect 10 and write 15; each TimeOut overrides its
			// own type, and a later entry of the same type wins, so READ 30 then READ 5 gives a
			// read timeout of 5.
			long readTimeOut = 15L, connectTimeOut = 10L, writeTimeOut = 15L;
			if(timeOuts != null && timeOuts.length > 0) {
				for(TimeOut timeOut : timeOuts) {
					switch(timeOut.getType()) {
						case READ_TIMEOUT:
							readTimeOut = timeOut.getTimeout();
							break;
						case WRITE_TIMEOUT:
							writeTimeOut = timeOut.getTimeout();
							break;
						case CONNECT_TIMEOUT:
							connectTimeOut = timeOut.getTimeout();
							break;
					}
				}
			}
			OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
			if(okHttpClient != null){
				clientBuilder.addInterceptor(okHttpClient);
			}
			if(loggingEnabled) {
				HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLogger(this));
				httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
				clientBuilder.addInterceptor(httpLoggingInterceptor);
			}
			clientBuilder.retryOnConnectionFailure(true);
	    	clientBuilder.readTimeout(readTimeOut, TimeUnit.SECONDS);
	    	clientBuilder.writeTimeout(writeTimeOut, TimeUnit.SECONDS);
	    	clientBuilder.connectTimeout(connectTimeOut, TimeUnit.SECONDS);
			OkHttpClient client = clientBuilder.build();
			Retrofit.Builder builder = new Retrofit.Builder();
	    	builder.client(client);
			builder.baseUrl(baseUrl);
			builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
			// Callbacks on the main thread, as Retrofit does on a device, also where it doesn't see Dalvik.
			builder.callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post);
			retrofit = builder.build();
			retrofitCache.put(url, retrofit);
		}
		// Each call returns a new proxy, even when the Retrofit comes from the cache.
		return retrofit.create(service);
	}
}
