/*
 * Builds and caches one Retrofit-backed IApiService per base URL, passing the chosen URL through
 * the static mBaseUrl. Callers use getInstance() for the default server or getBaseUrlInstance(url)
 * for another; both first set mBaseUrl and then call initRetrofit(). initRetrofit() reuses an
 * existing Retrofit with that base URL, or else constructs a new helper. Construction builds the
 * OkHttp client and calls getRetrofit(), which reads mBaseUrl and appends the new Retrofit to
 * mRetrofitList, so that list and mApiRetrofitList grow together and share indexes.
 */
package com.drarelio.doctor.base.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drarelio.doctor.base.Constants;
import com.drarelio.doctor.base.net.interceptor.HeaderInterceptor;
import com.drarelio.doctor.base.net.interceptor.LogInterceptor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

public class RetrofitHelper {
    /**
     * getRetrofit() reads this while a new helper is being built, so it must hold the wanted URL
     * before initRetrofit() runs.
     */
    public static String mBaseUrl = Constants.sBaseUrl;//服务器域名地址
    /**
     * Only setType writes this and only getType reads it here; volatile makes a write on one
     * thread visible to the others.
     */
    private static volatile RetrofitHelper.Type mType = RetrofitHelper.Type.BASE;//需要连接的服务器
    /**
     * Holds one entry per helper ever built, in build order; initRetrofit matches URLs here and
     * uses the same index in mApiRetrofitList.
     */
    private static List<Retrofit> mRetrofitList = new ArrayList<>();//不同服务器地址
    private static List<RetrofitHelper> mApiRetrofitList = new ArrayList<>();
    private OkHttpClient mOkHttpClient;
    private Gson mGson;
    private IApiService mApiServer;
    private static RetrofitHelper sRetrofitHelper;

    public RetrofitHelper.Type getType() {
        return mType;
    }

    /**
     * 基地址或者文件地址需要优先设定
     */
    public static void setType(RetrofitHelper.Type type) {
        mType = type;
    }

    /**
     * 枚举类型
     */
    public enum Type {
        FILE,//文件上传
        BASE,//服务器基地址
        BASE_URL,//自定义url地址
    }

    private RetrofitHelper() {
        initOkHttpClient();
    }

    /**
     * 单例模式
     *
     * @return 单例
     */
    public static RetrofitHelper getInstance() {
        // Resetting both statics means a URL set by an earlier getBaseUrlInstance call does not
        // carry over into this one.
        RetrofitHelper.setType(RetrofitHelper.Type.BASE);
        RetrofitHelper.mBaseUrl = Constants.sBaseUrl;
        return RetrofitHelper.initRetrofit();
    }

    /**
     * 单例模式
     *
     * @return 单例
     */
    public static RetrofitHelper getBaseUrlInstance(String url) {
        RetrofitHelper.setType(RetrofitHelper.Type.BASE_URL);
        // A null or empty url falls back to the default, so getBaseUrlInstance("") gives the
        // helper for the default base URL while leaving the type as BASE_URL.
        if (!TextUtils.isEmpty(url)) {
            mBaseUrl = url;
        } else {
            mBaseUrl = Constants.sBaseUrl;
        }
        return RetrofitHelper.initRetrofit();
    }

    /**
     * 加载retrofit
     */
    private static RetrofitHelper initRetrofit() {
        int found = -1;
        //看服务器存在不存在
        for (int index = 0; index < mRetrofitList.size(); index++) {
            //判断地址存不存在
            if (mBaseUrl.equals(mRetrofitList.get(index).baseUrl().toString())) {
                found = index;
                break;
            }
        }
        //初始化
        if (found == -1) {
            synchronized (Object.class) {
                // The constructor reads mBaseUrl and appends to mRetrofitList before this add,
                // which keeps both lists the same length.
                sRetrofitHelper = new RetrofitHelper();
                mApiRetrofitList.add(sRetrofitHelper);
                return sRetrofitHelper;
            }
        } else {
            // found is an index into mRetrofitList, and the helper at that position in
            // mApiRetrofitList is the one that created that Retrofit.
            return mApiRetrofitList.get(found);
        }
    }

    /**
     * 1.初始化okHttpClient并且添加自定参数
     * 2.创建retrofit利用kOkHttpClient
     */
    private void initOkHttpClient() {
        // Each line from this logger goes to Timber at error level under the tag Retrofit;
        // Level.BODY logs headers and full bodies.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(message -> Timber.tag("Retrofit").e(message));
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        if (mOkHttpClient == null) {
            synchronized (RetrofitHelper.class) {
                if (mOkHttpClient == null) {
                    // Application interceptors run in the order they are added, so
                    // HeaderInterceptor handles the request first and the body logger last.
                    mOkHttpClient = new OkHttpClient.Builder()
                            .retryOnConnectionFailure(true)//连接失败后是否重新连接
                            .connectTimeout(20, TimeUnit.SECONDS)//超时时间连接
                            .writeTimeout(6, TimeUnit.SECONDS)//写操作时间
                            .readTimeout(60, TimeUnit.SECONDS)//设置读取超时时间
                            .addInterceptor(new HeaderInterceptor())
                            .addInterceptor(new LogInterceptor())
                            .addInterceptor(httpLoggingInterceptor)//添加打印拦截器
                            .build();
                }
            }
        }
        // This has to come after the client is built, because getRetrofit passes mOkHttpClient to
        // the builder.
        mApiServer = getRetrofit().create(IApiService.class);
    }

    public IApiService getApiService() {
        return mApiServer;
    }

    /**
     * 创建retrofit
     */
    private Retrofit getRetrofit() {
        // baseUrl throws IllegalArgumentException for a URL that cannot be parsed or whose path
        // does not end in a slash, and that exception stops the constructor too.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(mBaseUrl)
                .addConverterFactory(GsonConverterFactory.create(buildGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(mOkHttpClient)
                .build();
        mRetrofitList.add(retrofit);
        return retrofit;
    }

    /**
     * 处理json数据为空时的情况
     */
    public Gson buildGson() {
        // The Gson instance is built once per helper and then reused; boxed and primitive number
        // types are registered separately because Gson looks adapters up by exact type.
        if (mGson == null) {
            mGson = new GsonBuilder()
                    .registerTypeAdapter(Integer.class, new IntegerDefaultAdapter())
                    .registerTypeAdapter(int.class, new IntegerDefaultAdapter())
                    .registerTypeAdapter(Double.class, new DoubleDefaultAdapter())
                    .registerTypeAdapter(double.class, new DoubleDefaultAdapter())
                    .registerTypeAdapter(Long.class, new LongDefaultAdapter())
                    .registerTypeAdapter(long.class, new LongDefaultAdapter())
                    .registerTypeAdapter(String.class, new StringNullAdapter())
                    .create();
        }
        return mGson;
    }
}
