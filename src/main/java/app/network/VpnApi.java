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

import qa.d_2;

import rb.o_2;

/**
 * Both factories build this interface against the same getBaseUrl(), so every method here can be
 * reached through either the 60 s client or the short-timeout client.
 */
public interface VpnApi {
    ApiCompanion companion = ApiCompanion.instance;

    @o_2("login")
    Object login(@rb.a_2 BaseParam param, d_2<? super BaseResult<User>> continuation);

    @o_2("getConfig")
    Object getConfig(@rb.a_2 BaseParam param, d_2<? super BaseResult<VpnConfig>> continuation);

    @o_2("checkInviteCode")
    Object checkInviteCode(@rb.a_2 CheckInvateCodeParam param, d_2<? super BaseResult<User>> continuation);


    @o_2("useVpnTime")
    Object useVpnTime(@rb.a_2 UseVpnTimeParam param, d_2<? super BaseResult<User>> continuation);

    @o_2("feedback")
    Object sendFeedback(@rb.a_2 FeedbackParam feedbackParam, d_2<? super BaseResult<Integer>> continuation);

    @o_2("watchAds")
    Object watchAds(@rb.a_2 BaseParam param, d_2<? super BaseResult<User>> continuation);

    @o_2("getAllVpnServer")
    Object getAllVpnServers(@rb.a_2 BaseParam param, d_2<? super BaseResult<List<VpnServerModel>>> continuation);

    @o_2("getUserInfo")
    Object getUserInfo(@rb.a_2 BaseParam param, d_2<? super BaseResult<User>> continuation);


    final class ApiCompanion {
        public static final ApiCompanion instance = new ApiCompanion();
        /**
         * This is read only while a factory constructor runs. Set it before the first
         * getInstance() of either factory, because a later assignment does not change the value
         * already passed to the builder.
         */
        public static String baseUrl = "https://api.service.example/";

        public final String getBaseUrl() {
            return baseUrl;
        }
    }
}
