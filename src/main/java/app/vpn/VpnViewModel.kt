/*
 * Sends a series of separate server requests for the VPN screens and publishes each outcome into
 * its own holder. Every fetch method follows the same path. It builds a request param, runs the
 * API call on Dispatchers.IO, sorts the response into a HttpLiveDateReult by its respCode, and
 * assigns that to the matching holder once withContext returns. Observers reach results only
 * through the getters, which return the same private holder each time. The calls need no set order
 * and share nothing beyond these holders, so calling one again launches another coroutine whose
 * result overwrites the holder when it finishes.
 */
package app.vpn

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.network.FastRetrofitFactory
import app.network.RetrofitFactory
import app.util.PreferenceHelper
import com.zentetro.tools.http.BaseLiveDate
import com.zentetro.tools.http.HttpLiveDateReult
import com.zentetro.tools.http.bean.BaseParam
import com.zentetro.tools.http.bean.BaseResult
import com.zentetro.tools.http.bean.CheckInvateCodeParam
import com.zentetro.tools.http.bean.FeedbackParam
import com.zentetro.tools.http.bean.UseVpnTimeParam
import com.zentetro.tools.http.bean.User
import com.zentetro.tools.http.bean.VpnConfig
import com.zentetro.tools.http.bean.VpnServerModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VpnViewModel : BaseViewModel() {
    /**
     * Written only by fetchConfig. The getter below exposes this same instance, so observers can
     * attach before any fetch has run.
     */
    private val configResult: BaseLiveDate<BaseResult<VpnConfig>> = BaseLiveDate()
    fun getConfigResult(): BaseLiveDate<BaseResult<VpnConfig>> = configResult
    fun fetchConfig() {
        // Launched in viewModelScope, so the request is tied to the ViewModel's lifetime and is
        // cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            val param = BaseParam()
            // The network call runs on the IO dispatcher. withContext suspends here and hands the
            // built result back to the launching dispatcher.
            val result = withContext(Dispatchers.IO) {
                try {
                    val serverResult =
                        RetrofitFactory.getInstance().getApi().getConfig(param)
                    // A respCode of exactly "000" puts the response in the first slot. Any other
                    // code, for example "001", puts it in the second slot, which lets observers
                    // tell a server refusal from success.
                    if (serverResult.respCode.equals("000")) {
                        HttpLiveDateReult(serverResult, null, null)
                    } else {
                        HttpLiveDateReult(null, serverResult, null)
                    }
                } catch (e: Throwable) {
                    // Any exception from the factory, the call or parsing is caught and carried in
                    // the third slot instead of escaping the coroutine, so a failed request still
                    // publishes a result.
                    HttpLiveDateReult(null, null, e)
                }
            }
            // Assigned after withContext returns, back on viewModelScope's main dispatcher rather
            // than the IO thread. If two fetches overlap, whichever finishes last leaves its
            // result here.
            configResult.value = result
        }
    }


    private val userInfoResult = BaseLiveDate<BaseResult<User>>()
    fun getUserInfoResult(): BaseLiveDate<BaseResult<User>> = userInfoResult
    fun fetchUserInfo() {
        viewModelScope.launch {
            val param = BaseParam()
            val result = withContext(Dispatchers.IO) {
                try {
                    // Same three-way split as fetchConfig. Only the endpoint and the holder
                    // differ.
                    val serverResult = RetrofitFactory.getInstance().getApi().getUserInfo(param)
                    if (serverResult.respCode.equals("000")) {
                        HttpLiveDateReult(serverResult, null, null)
                    } else {
                        HttpLiveDateReult(null, serverResult, null)
                    }
                } catch (e: Throwable) {
                    HttpLiveDateReult(null, null, e)
                }
            }
            userInfoResult.value = result
        }
    }

    private val inviteCodeResult = BaseLiveDate<BaseResult<User>>()
    fun getInviteCodeResult() = inviteCodeResult
    fun checkInviteCode(inviteCode: String) {
        viewModelScope.launch {
            // The entered code is copied into the param's invatedCode field and sent as given,
            // with no check for an empty string.
            val param = CheckInvateCodeParam().apply { invatedCode = inviteCode }
            val result = withContext(Dispatchers.IO) {
                try {
                    val serverResult =
                        RetrofitFactory.getInstance().getApi().checkInviteCode(param)
                    if (serverResult.respCode.equals("000")) {
                        HttpLiveDateReult(serverResult, null, null)
                    } else {
                        HttpLiveDateReult(null, serverResult, null)
                    }
                } catch (e: Throwable) {
                    HttpLiveDateReult(null, null, e)
                }
            }
            inviteCodeResult.value = result
        }
    }

    private val feedbackResult = BaseLiveDate<BaseResult<Int>>()
    fun getFeedbackResult() = feedbackResult
    fun feedback(
        serversCannotConnect: Boolean,
        slowSpeed: Boolean,
        appCrashed: Boolean,
        others: Boolean,
        email: String,
        othersDesc: String,
        features: String
    ) {
        viewModelScope.launch {
            // Each of the seven arguments maps one-to-one onto a param field.
            val param = FeedbackParam().apply {
                this.servers_cannot_connect = serversCannotConnect
                this.slow_speed = slowSpeed
                this.app_crashed = appCrashed
                this.others = others
                this.email = email
                this.others_desc = othersDesc
                this.features = features
                // The server name is read from preferences when feedback is sent. It therefore
                // reflects whatever is stored under CURRENT_SERVER_NAME at that moment, not when
                // the form was opened.
                this.current_country_server =
                    PreferenceHelper.getString("CURRENT_SERVER_NAME")
            }
            val result = withContext(Dispatchers.IO) {
                try {
                    val serverResult =
                        RetrofitFactory.getInstance().getApi().sendFeedback(param)
                    if (serverResult.respCode.equals("000")) {
                        HttpLiveDateReult(serverResult, null, null)
                    } else {
                        HttpLiveDateReult(null, serverResult, null)
                    }
                } catch (e: Throwable) {
                    HttpLiveDateReult(null, null, e)
                }
            }
            feedbackResult.value = result
        }
    }

    private val loginResult = BaseLiveDate<BaseResult<User>>()
    fun getLoginResult() = loginResult
    fun login(googleId: String) {
        viewModelScope.launch {
            val param = BaseParam()
            // The Google id is the only field set on an otherwise default BaseParam.
            param.google_id = googleId
            val result = withContext(Dispatchers.IO) {
                try {
                    val serverResult = RetrofitFactory.getInstance().getApi().login(param)
                    if (serverResult.respCode.equals("000")) {
                        HttpLiveDateReult(serverResult, null, null)
                    } else {
                        HttpLiveDateReult(null, serverResult, null)
                    }
                } catch (e: Throwable) {
                    HttpLiveDateReult(null, null, e)
                }
            }
            loginResult.value = result
        }
    }

    private val userVpnTimeResult = BaseLiveDate<BaseResult<User>>()
    fun getUserVpnTimeResult(): BaseLiveDate<BaseResult<User>> = userVpnTimeResult
    fun fetchUserVpnTime() {
        viewModelScope.launch {
            Log.e("userVpnTime", "调用userVpnTime接口: ")
            val param = UseVpnTimeParam()
            val result = withContext(Dispatchers.IO) {
                try {
                    val serverResult =
                        FastRetrofitFactory.getInstance().getApi().useVpnTime(param)
                    if (serverResult.respCode.equals("000")) {
                        HttpLiveDateReult(serverResult, null, null)
                    } else {
                        HttpLiveDateReult(null, serverResult, null)
                    }
                } catch (e: Throwable) {
                    HttpLiveDateReult(null, null, e)
                }
            }
            userVpnTimeResult.value = result
        }
    }

    private val pendingFeedbackResult = BaseLiveDate<BaseResult<Int>>()

    private val watchAdsResult = BaseLiveDate<BaseResult<User>>()
    fun getWatchAdsResult() = watchAdsResult
    fun watchAds() {
        viewModelScope.launch {
            val param = BaseParam()
            val result = withContext(Dispatchers.IO) {
                try {
                    // Also sent through FastRetrofitFactory. The reply is typed as a User, like
                    // those of fetchUserInfo and login.
                    val serverResult = FastRetrofitFactory.getInstance().getApi().watchAds(param)
                    if (serverResult.respCode.equals("000")) {
                        HttpLiveDateReult(serverResult, null, null)
                    } else {
                        HttpLiveDateReult(null, serverResult, null)
                    }
                } catch (e: Throwable) {
                    HttpLiveDateReult(null, null, e)
                }
            }
            watchAdsResult.value = result
        }
    }

    /* ---------------- server list ---------------- */
    private val serverList = BaseLiveDate<BaseResult<List<VpnServerModel>>>()

    fun getServerList(): BaseLiveDate<BaseResult<List<VpnServerModel>>> {
        return serverList
    }

    fun fetchAllVpnServers() {
        viewModelScope.launch {
            val param = BaseParam()
            val result = withContext(Dispatchers.IO) {
                try {
                    // The whole list arrives in one response. On a code other than "000", the
                    // list-typed response lands in the second slot rather than being published as
                    // data.
                    val serverResult = RetrofitFactory.getInstance().getApi().getAllVpnServers(param)
                    if (serverResult.respCode.equals("000")) {
                        HttpLiveDateReult(serverResult, null, null)
                    } else {
                        HttpLiveDateReult(null, serverResult, null)
                    }
                } catch (e: Throwable) {
                    HttpLiveDateReult(null, null, e)
                }
            }
            // The previous list stays in the holder until this assignment replaces it, so
            // observers keep the old servers while a refresh is in flight.
            serverList.value = result
        }
    }

}
