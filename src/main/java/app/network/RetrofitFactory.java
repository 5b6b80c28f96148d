/*
 * Builds the OkHttpClient and VpnApi proxy once, with 60-second call, connect, read and write
 * limits; the write limit reuses readTimeoutSec. A body-level logging interceptor sends request
 * and response text to Log.d, Gson converts bodies using a fixed date pattern, and Retrofit binds
 * VpnApi to the base URL. getInstance reaches the object through FactoryCompanion and the lazily
 * initialized SingletonHolder. Its client is built separately from FastRetrofitFactory's, so the
 * two share no connection pool.
 */
package app.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitFactory {

    public static final FactoryCompanion companion = new FactoryCompanion();
    public static boolean initialized;
    public OkHttpClient client;
    public VpnApi api;
    public final long callTimeoutSec = 60;
    public final long connectTimeoutSec = 60;
    public final long readTimeoutSec = 60;
    public RetrofitFactory() {
        // Only a single instance may ever be created
        if (initialized) {
            throw sneakyThrow(new Throwable("RetrofitFactory is being attacked."));
        }
        initialized = true;

        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor((str) -> {

            Log.d("httpLog", str);
        });

        logInterceptor.level(HttpLoggingInterceptor.Level.BODY);

        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

        client = new OkHttpClient.Builder()
                .callTimeout(callTimeoutSec, TimeUnit.SECONDS)
                .connectTimeout(connectTimeoutSec, TimeUnit.SECONDS)
                .readTimeout(readTimeoutSec, TimeUnit.SECONDS)
                .writeTimeout(readTimeoutSec, TimeUnit.SECONDS)
                .addInterceptor(logInterceptor).retryOnConnectionFailure(true).build();

        // The base URL is read once, here. Assigning ApiCompanion.baseUrl after this instance
        // exists does not change where api sends its requests.
        api = new Retrofit.Builder()
                .client(client).baseUrl(VpnApi.companion.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create(gson)).build().create(VpnApi.class);
    }

    public static final RetrofitFactory getInstance() {
        return RetrofitFactory.companion.getInstance();
    }

    public final VpnApi getApi() {
        return this.api;
    }

    public final OkHttpClient getClient() {
        return this.client;
    }

    // Rethrows a checked Throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The method is declared to return RuntimeException only so the constructor can write
        // throw sneakyThrow(...). The cast to T is erased, so the method always throws the given
        // Throwable itself and never returns.
        throw (T) thrown;
    }


    public static final class FactoryCompanion {
        public FactoryCompanion() {
        }

        public final RetrofitFactory getInstance() {
            return SingletonHolder.INSTANCE.getInstance();
        }
    }

    public static final class SingletonHolder {

        public static final SingletonHolder INSTANCE = new SingletonHolder();
        public static final RetrofitFactory instance = new RetrofitFactory();

        public final RetrofitFactory getInstance() {
            return instance;
        }
    }
}
