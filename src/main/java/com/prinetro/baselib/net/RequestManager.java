package com.prinetro.baselib.net;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.other.TimeOut;
import com.prinetro.baselib.http.response.BaseResponse;
import com.prinetro.baselib.net.callback.DownloadCallback;
import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.net.callback.ResultListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Interceptor;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 网络请求入口: services come from RetrofitManager, and every call is tracked under its caller's tag in
 * RequestTracker, so cancel(tag) stops all of them.
 */
public class RequestManager {

    /** 服务器返回的成功码 */
    public static final int SUCCESS_CODE = 0;
    /** 服务器返回的登录过期码 */
    public static final int TOKEN_INVALID_CODE = 401;
    /** 网络失败时回调的错误码 */
    public static final int NETWORK_ERROR_CODE = -1;

    private static ResultListener tokenInvalidListener;

    public static <T> T create(Class<T> service, TimeOut... timeOuts) {
        return RetrofitManager.getInstance().createService(service, timeOuts);
    }

    /** 给之后创建的服务加一个拦截器 */
    public static void addInterceptor(Interceptor interceptor) {
        RetrofitManager.getInstance().setOkHttpClient(interceptor);
    }

    /** 登录过期时回调 (code, message), before the request's own callback */
    public static void setTokenInvalidListener(ResultListener listener) {
        tokenInvalidListener = listener;
    }

    public static void cancel(String tag) {
        RequestTracker.getInstance().cancelByTag(tag);
    }

    /**
     * Success (code SUCCESS_CODE, or a body that is no envelope) goes to onSuccess. Any other answer goes,
     * unless shouldHandleError claims it, to onErrorWithData with the body and onError with its code:
     * TOKEN_INVALID for TOKEN_INVALID_CODE (after the token-invalid listener), else COMMON_ERROR. A network
     * failure gives NO_INTERNET with no data. A cancelled call reports nothing.
     */
    public static <T> void request(String tag, Call<T> call, ResponseCallback<T> callback) {
        RequestTracker.getInstance().addCall(tag, call);
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                RequestTracker.getInstance().removeCall(tag, c);
                if (c.isCanceled()) {
                    return;
                }
                T body = response.body();
                if (body != null && (!(body instanceof BaseResponse) || ((BaseResponse) body).code == SUCCESS_CODE)) {
                    callback.onSuccess(body);
                    return;
                }
                int code = body != null ? ((BaseResponse) body).code : response.code();
                String message = body != null ? ((BaseResponse) body).message : response.message();
                RequestErrorType type = RequestErrorType.COMMON_ERROR;
                if (code == TOKEN_INVALID_CODE) {
                    type = RequestErrorType.TOKEN_INVALID;
                    if (tokenInvalidListener != null) {
                        tokenInvalidListener.onResult(code, message);
                    }
                }
                if (!callback.shouldHandleError(code, message)) {
                    callback.onErrorWithData(body, type, message);
                    callback.onError(type, message, code);
                }
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                RequestTracker.getInstance().removeCall(tag, c);
                if (c.isCanceled()) {
                    return;
                }
                callback.onErrorWithData(null, RequestErrorType.NO_INTERNET, "网络连接失败");
                callback.onError(RequestErrorType.NO_INTERNET, "网络连接失败", NETWORK_ERROR_CODE);
            }
        });
    }

    public static <T> void execute(String tag, Call<T> call, ResponseCallback<T> callback) {
        request(tag, call, callback);
    }

    /**
     * 下载文件到 dir/fileName: the body is read off the main thread; progress (0-100), the file or the
     * failure come back on the main thread. cancel(tag) stops it.
     */
    public static void download(String tag, Call<ResponseBody> call, String dir, String fileName, DownloadCallback callback) {
        callback.onStart();
        Disposable disposable = Observable.<Object>create(emitter -> {
            emitter.setCancellable(call::cancel);
            Response<ResponseBody> response = call.execute();
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException(response.message());
            }
            File file = new File(dir, fileName);
            file.getParentFile().mkdirs();
            long total = response.body().contentLength(), done = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0) {
                        emitter.onNext((int) (done * 100 / total));
                    }
                }
            }
            emitter.onNext(file);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            if (result instanceof File) {
                callback.onSuccess((File) result);
            } else {
                callback.onProgress((Integer) result);
            }
        }, error -> callback.onFailure(error.getMessage()));
        RequestTracker.getInstance().addDisposable(tag, disposable);
    }
}
