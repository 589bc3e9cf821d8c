/*
 * Builds one OkHttp client and one Retrofit instance per ApiClient and exposes the
 * Retrofit-created MyApi proxy. Every call passes through the header interceptor and then the
 * logging interceptor. It uses TLS checked by the platform's default trust store and hostname
 * verifier. The static ResultFunc unwraps an HttpResult into its data or throws ApiException, and
 * it posts a token-invalid event for codes 1003 and 1004. SchedulerTransformer runs the work on
 * the IO scheduler and delivers results on the Android main thread.
 */
package com.mirelia.yijiantong.http;

import android.content.Context;

import com.mirelia.yijiantong.event.EventMessage;
import com.mirelia.yijiantong.event.EventType;
import com.mirelia.yijiantong.http.auth.HeaderInterceptor;
import com.mirelia.yijiantong.http.auth.LoggingInterceptor;
import com.mirelia.yijiantong.http.entity.HttpResult;
import com.mirelia.yijiantong.util.PreferenceHelper;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

import org.greenrobot.eventbus.EventBus;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.schedulers.Schedulers;

/**
 * 进行网络请求
 */

public class ApiClient {

    private OkHttpClient client;
    private Retrofit retrofit;
    private MyApi api;

    private PreferenceHelper prefs;

    public ApiClient(Context context) {
        if (prefs == null) {
            prefs = new PreferenceHelper(context);
        }
        // The base URL comes from the saved "net_host" preference and falls back to the built-in
        // host when none is stored. Endpoint paths in MyApi resolve against it.
        String baseUrl = prefs.getString("net_host", "https://api.service.example");

        // Interceptors run in the order they are added, so the logger receives the request after
        // the header interceptor has rebuilt it.
        client = new OkHttpClient.Builder()
                .sslSocketFactory(createSocketFactory())
                .hostnameVerifier(new SystemHostnameVerifier())
                .connectTimeout(5, TimeUnit.SECONDS)//设置连接的超时时间为5秒
                .readTimeout(15, TimeUnit.SECONDS)//设置读取的超时时间为15秒
                .addInterceptor(new HeaderInterceptor())//header全局拦截
                .addInterceptor(new LoggingInterceptor())//日志调试拦截
                .build();

        retrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())//默认转换为javabean
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();

        api = retrofit.create(MyApi.class);
    }

    public MyApi getApi() {
        return api;
    }

    /**
     * Creates a TLS context whose only trust manager delegates to the system defaults. Any
     * exception, including one thrown by the SystemTrustManager constructor, is swallowed and null
     * is returned.
     */
    private static SSLSocketFactory createSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{new SystemTrustManager()}, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception ignored) {
            return null;
        }
    }

    private static class SystemHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }

    /**
     * 使用系统默认的证书校验
     */
    private static class SystemTrustManager implements X509TrustManager {

        private final X509TrustManager delegate;

        SystemTrustManager() throws GeneralSecurityException {
            // A TrustManagerFactory initialised with a null KeyStore uses the platform's default
            // CA store. The first manager it returns is cast and kept as the X509 delegate for all
            // three checks below.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            delegate = (X509TrustManager) factory.getTrustManagers()[0];
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            delegate.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            delegate.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return delegate.getAcceptedIssuers();
        }
    }

    /**
     * 取出请求结果中的data，请求失败时抛出异常
     */
    public static class ResultFunc<T> implements Func1<HttpResult<T>, T> {

        @Override
        public T call(HttpResult<T> response) {
            // Codes 1003 and 1004 are treated as an expired login. An app-wide TOKEN_INVALID event
            // is posted and the server message is replaced before the throw, so onError receives
            // the replacement text inside ApiException.
            if (!response.isSuccess()) {
                if (response.getCode() == 1003 || response.getCode() == 1004) {
                    EventMessage message = new EventMessage(EventType.TOKEN_INVALID);
                    EventBus.getDefault().post(message);
                    response.setMsg("登录失效");
                }
                throw new ApiException(response);
            }
            // On success only the payload moves downstream; a successful result with null data
            // passes null on.
            return response.getData();
        }
    }

    /**
     * 将代码库中的请求线程和处理线程抽离出来
     */
    public static class SchedulerTransformer<T> implements Observable.Transformer<T, T> {

        @Override
        public Observable<T> call(Observable<T> observable) {
            // Subscription and unsubscription run on the IO scheduler, while onNext, onError and
            // onCompleted are delivered on the main thread, so callbacks can touch views.
            return observable
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }
}
