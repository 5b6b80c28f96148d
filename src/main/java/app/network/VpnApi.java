/*
 * Declares the calls that Retrofit turns into a proxy. Each method POSTs its argument as the
 * request body to a path relative to the base URL. Because it takes a Continuation and returns
 * Object, as a Kotlin suspend function does, it delivers the decoded BaseResult when resumed. The
 * factories in this package pair it with a Gson converter, so bodies travel as JSON.
 */
package app.network;

import com.zentetro.tools.http.bean.BaseParam;
import com.zentetro.tools.http.bean.BaseResult;
import com.zentetro.tools.http.bean.CheckInvateCodeParam;
import com.zentetro.tools.http.bean.FeedbackParam;
import com.zentetro.tools.http.bean.UseVpnTimeParam;
import com.zentetro.tools.http.bean.User;
import com.zentetro.tools.http.bean.VpnConfig;
import com.zentetro.tools.http.bean.VpnServerModel;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface VpnApi {
    ApiCompanion companion = ApiCompanion.instance;

    @POST("login")
    Object login(@Body BaseParam param, Continuation<? super BaseResult<User>> continuation);

    @POST("getConfig")
    Object getConfig(@Body BaseParam param, Continuation<? super BaseResult<VpnConfig>> continuation);

    @POST("checkInviteCode")
    Object checkInviteCode(@Body CheckInvateCodeParam param, Continuation<? super BaseResult<User>> continuation);


    @POST("useVpnTime")
    Object useVpnTime(@Body UseVpnTimeParam param, Continuation<? super BaseResult<User>> continuation);

    @POST("feedback")
    Object sendFeedback(@Body FeedbackParam feedbackParam, Continuation<? super BaseResult<Integer>> continuation);

    @POST("watchAds")
    Object watchAds(@Body BaseParam param, Continuation<? super BaseResult<User>> continuation);

    @POST("getAllVpnServer")
    Object getAllVpnServers(@Body BaseParam param, Continuation<? super BaseResult<List<VpnServerModel>>> continuation);

    @POST("getUserInfo")
    Object getUserInfo(@Body BaseParam param, Continuation<? super BaseResult<User>> continuation);


    final class ApiCompanion {
        public static final ApiCompanion instance = new ApiCompanion();
        /**
         * The value is read once, when ApiCompanion is initialized, from the vpn.api.baseUrl
         * system property, with the fallback shown. Retrofit.Builder.baseUrl throws
         * IllegalArgumentException unless the URL's path ends in '/', so an override must keep
         * that trailing slash.
         */
        public static String baseUrl = System.getProperty("vpn.api.baseUrl", "https://api.service.example/");

        public final String getBaseUrl() {
            return baseUrl;
        }
    }
}
