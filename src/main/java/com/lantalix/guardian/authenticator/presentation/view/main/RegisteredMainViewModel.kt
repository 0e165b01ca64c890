/*
 * Drives the registered home screen by turning menu taps and BsaSdk results into one-shot Action
 * values on actionLiveData. Every action goes through post, which sets the value inside
 * viewModelScope, so SDK callbacks can call it from any thread. The menu actions that need a token
 * record hasAuthToken at the moment of the tap. The SDK checks either fill
 * hasNewNotificationLiveData or post HasNewBiometric and ViewAuthRequest, while rejectAuth calls
 * the SDK directly.
 */
package com.lantalix.guardian.authenticator.presentation.view.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnorio.bsa.sdk.BsaSdk
import com.evnorio.bsa.sdk.callback.SdkResponseCallback
import com.evnorio.bsa.sdk.common.SdkUtil
import com.evnorio.bsa.sdk.response.AuthBiometricResponse
import com.evnorio.bsa.sdk.response.AuthCancelResponse
import com.evnorio.bsa.sdk.response.AuthExistResponse
import com.evnorio.bsa.sdk.response.ErrorResult
import com.evnorio.bsa.sdk.response.NotificationResponse
import com.lantalix.guardian.authenticator.GuardianApplication
import com.lantalix.guardian.authenticator.data.utils.PreferenceHelper
import com.lantalix.guardian.authenticator.domain.constants.Constants
import com.lantalix.guardian.authenticator.domain.usecase.shared.GetUserUseCase
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue
import com.lantalix.guardian.authenticator.presentation.view.custom.OnNaviMenuIconClick
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Home screen state. Menus that need an access token carry whether one is stored, so the fragment
 * either opens them or runs a temporary authentication first.
 */
class RegisteredMainViewModel(
    val getUserUseCase: GetUserUseCase
) : ViewModel() {

    /**
     * Each Boolean is recorded when the action is posted, so a token stored or cleared afterwards
     * does not change an action that is already queued.
     */
    sealed class Action {
        data class HasNewBiometric(val isNew: Boolean, val authType: Int) : Action()
        object CancelAuth : Action()
        data class ViewAuthRequest(val clientKey: String, val clientName: String) : Action()
        data class ApproveAuth(val clientKey: String) : Action()
        object QrAuth : Action()
        data class OtpAuth(val isAuthToken: Boolean) : Action()
        data class AuthHistory(val isLoginToken: Boolean, val redirectAction: Int?) : Action()
        data class MyInfo(val isLoginToken: Boolean) : Action()
        data class Site(val isLoginToken: Boolean) : Action()
        data class AuthType(val isLoginToken: Boolean) : Action()
        object Notice : Action()
        object Help : Action()
    }

    val title = MutableLiveData<String>()
    val subtitleLiveData = MutableLiveData<String>()
    val actionLiveData = MutableLiveData<ConsumableValue<Action>>()
    /**
     * Starts false, so the notice mark stays off until getTotalNotificationCount has a count.
     */
    val hasNewNotificationLiveData = MutableLiveData(false)

    // Bottom menu, as fragment_registered_main labels its icons: 0 notices, 1 OTP, 2 sites, 3 history, 4 my info.
    val naviMenuListener = object : OnNaviMenuIconClick {
        // Positions outside 0 to 4 fall through the when and post nothing.
        override fun onIconClick(position: Int) {
            when (position) {
                0 -> post(Action.Notice)
                1 -> postOtpAuth()
                2 -> postSite()
                // History is the only menu that also carries a redirect value, taken from
                // RedirectActionTypes.AuthHistory.
                3 -> post(Action.AuthHistory(hasAuthToken(), redirectFor(Constants.RedirectActionTypes.AuthHistory)))
                4 -> postMyInfo()
            }
        }
    }

    /**
     * An empty access token from SdkUtil counts as no token.
     */
    private fun hasAuthToken() = SdkUtil.getAccessToken().isNotEmpty()

    private fun post(action: Action) {
        // viewModelScope runs on the main dispatcher, so setValue is legal even when post is
        // reached from an SDK callback thread. The launch is dropped once the view model is
        // cleared.
        viewModelScope.launch { actionLiveData.value = ConsumableValue(action) }
    }

    fun postMyInfo() = post(Action.MyInfo(hasAuthToken()))

    fun postSite() = post(Action.Site(hasAuthToken()))

    fun postOtpAuth() = post(Action.OtpAuth(hasAuthToken()))

    fun postAuthType() = post(Action.AuthType(hasAuthToken()))

    /**
     * A login request waiting on the server is shown as if its push had just arrived.
     */
    fun onAuthExist() {
        BsaSdk.getInstance().sdkService.existAuth(getUserUseCase.getUser().userKey, object : SdkResponseCallback<AuthExistResponse> {
            override fun onSuccess(response: AuthExistResponse?) {
                // No response or no data means there is nothing to show. A missing client key or
                // name becomes an empty string.
                val data = response?.data ?: return
                if (data.isExist) post(Action.ViewAuthRequest(data.clientKey ?: "", data.clientName ?: ""))
            }

            override fun onFailed(result: ErrorResult?) {
                Timber.d("existAuth onFailed : %s", result?.errorCode)
            }
        })
    }

    /**
     * Marks the notice menu when the server holds more notices than were last seen.
     */
    fun getTotalNotificationCount() {
        val preferences = PreferenceHelper.getPreferences(GuardianApplication.instance.applicationContext)
        val params = HashMap<String, Any>()
        // Page 0 with size 1 is enough because only page.totalElements is read.
        params["page"] = 0
        params["size"] = 1
        BsaSdk.getInstance().sdkService.getNotificationDetail(params, object : SdkResponseCallback<NotificationResponse> {
            override fun onSuccess(response: NotificationResponse?) {
                val total = response?.page?.totalElements ?: return
                // seen defaults to 0, so when no count is stored, any notice on the server marks
                // the menu. For example, a total of 5 against seen 3 posts true, and 3 against 3
                // posts false.
                val seen = PreferenceHelper.getValue(preferences, "notificationCount", 0) as Int
                // Uses postValue because the SDK callback may not run on the main thread.
                hasNewNotificationLiveData.postValue(total > seen)
            }

            override fun onFailed(result: ErrorResult?) {
                Timber.d("getNotificationDetail onFailed : %s", result?.errorCode)
            }
        })
    }

    /**
     * Result 9006 of the enrolment check (reported as a success) means the device's biometric set
     * changed since registration.
     */
    fun hasNewBiometric() {
        // authType is read before the call and sent along with the result in HasNewBiometric.
        val authType = getUserUseCase.getUser().authType
        BsaSdk.getInstance().sdkService.hasNewBiometricEnrolled(object : SdkResponseCallback<AuthBiometricResponse> {
            override fun onSuccess(response: AuthBiometricResponse?) {
                post(Action.HasNewBiometric(response?.rtCode == 9006, authType))
            }

            override fun onFailed(result: ErrorResult?) {
                // 9006 counts from either path. Any other code, or a null result, posts isNew
                // false.
                post(Action.HasNewBiometric(result?.errorCode == 9006, authType))
            }
        })
    }

    /**
     * Runs once the entry check passed: only then is a waiting login request looked up.
     */
    fun checkPermissions() {
        onAuthExist()
    }

    fun approveAuth(clientKey: String) = post(Action.ApproveAuth(clientKey))

    fun rejectAuth(clientKey: String) {
        Timber.d("rejectAuth : %s", clientKey)
        // cancelAuth takes only the callback, and the client key is only logged. Success posts
        // nothing, and a failure is only logged.
        BsaSdk.getInstance().sdkService.cancelAuth(object : SdkResponseCallback<AuthCancelResponse> {
            override fun onSuccess(response: AuthCancelResponse?) {}

            override fun onFailed(result: ErrorResult?) {
                Timber.d("cancelAuth onFailed : %s", result?.errorCode)
            }
        })
    }

    fun onAuthCancel() = post(Action.CancelAuth)

    companion object {
        // @JvmStatic compiles this as a static method on RegisteredMainViewModel, so Java callers
        // need no Companion reference.
        @JvmStatic
        fun redirectFor(type: Constants.RedirectActionTypes): Int = type.value
    }
}
