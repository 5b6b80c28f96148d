/*
 * Builds the OkHttpClient and VpnApi proxy once, with a 10-second call limit and 20-second phase
 * limits. A body-level logging interceptor sends request and response text to Log.d, Gson converts
 * bodies using a fixed date pattern, and Retrofit binds VpnApi to the base URL from ApiCompanion.
 * getInstance goes through FastFactoryCompanion to SingletonHolder, whose static field runs the
 * constructor the first time that holder is used.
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

public final class FastRetrofitFactory {
    public static final FastFactoryCompanion companion = new FastFactoryCompanion();
    public static boolean initialized;
    public OkHttpClient client;
    public VpnApi api;
    /**
     * The write timeout below also uses readTimeoutSec, so writes get 20 s. The 10 s callTimeout
     * bounds each whole call, covering connect, write and read together, so a call stops at 10 s
     * even if no single phase reaches 20 s.
     */
    public final long callTimeoutSec = 10;
    public final long connectTimeoutSec = 20;
    public final long readTimeoutSec = 20;
    public FastRetrofitFactory() {
        // Only a single instance may ever be created
        if (initialized) {
            // The holder's static field normally does the first construction. If code calls new
            // directly before getInstance, the holder's own construction throws here. The JVM
            // wraps that in ExceptionInInitializerError, and later getInstance calls then fail
            // with NoClassDefFoundError.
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

        api = new Retrofit.Builder()
                .client(client).baseUrl(VpnApi.companion.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create(gson)).build().create(VpnApi.class);
    }

    public static final FastRetrofitFactory getInstance() {
        return FastRetrofitFactory.companion.getInstance();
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
        throw (T) thrown;
    }


    public static final class FastFactoryCompanion {
        public FastFactoryCompanion() {
        }

        public final FastRetrofitFactory getInstance() {
            return SingletonHolder.INSTANCE.getInstance();
        }
    }

    public static final class SingletonHolder {

        public static final SingletonHolder INSTANCE = new SingletonHolder();
        /**
         * The JVM runs this initializer once, on first use of SingletonHolder and under its
         * class-initialization lock, so concurrent first calls to getInstance all receive this one
         * object.
         */
        public static final FastRetrofitFactory instance = new FastRetrofitFactory();

        public final FastRetrofitFactory getInstance() {
            return instance;
        }
    }
}
