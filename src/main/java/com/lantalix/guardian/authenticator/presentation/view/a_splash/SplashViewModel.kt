/*
 * Decides where the app goes after the splash screen. versionCheck sends the caller's parameters
 * to the SDK's version check, and updateFlag 0 continues to me(), which asks the SDK about this
 * device's registered user. Each SDK callback ends in postAction, which clears isLoading and
 * publishes a ConsumableValue-wrapped SplashAction on actions. When the device check returns
 * rtCode 0, the user is saved, the Firebase messaging token is requested and the isFirstRun
 * preference picks between main and unregister navigation. Each network step is launched in
 * viewModelScope on Dispatchers.IO.
 */
package com.lantalix.guardian.authenticator.presentation.view.a_splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnorio.bsa.sdk.BsaSdk
import com.evnorio.bsa.sdk.callback.SdkResponseCallback
import com.evnorio.bsa.sdk.provider.TokenCompleteListener
import com.evnorio.bsa.sdk.response.ErrorResult
import com.evnorio.bsa.sdk.response.MeResponse
import com.evnorio.bsa.sdk.response.VersionCheckResponse
import com.lantalix.guardian.authenticator.GuardianApplication
import com.lantalix.guardian.authenticator.data.utils.PreferenceHelper
import com.lantalix.guardian.authenticator.domain.model.user.User
import com.lantalix.guardian.authenticator.domain.usecase.regsiter.VersionCheckUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.CompareFcmTokenUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.GetFcmTokenUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.GetPermissionUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.SaveFcmTokenUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.SaveUserUseCase
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * ViewModel for the splash screen.
 */
class SplashViewModel(
    val compareFcmTokenUseCase: CompareFcmTokenUseCase,
    val saveFcmTokenUseCase: SaveFcmTokenUseCase,
    val getFcmTokenUseCase: GetFcmTokenUseCase,
    val saveUserUseCase: SaveUserUseCase,
    val versionCheckUseCase: VersionCheckUseCase,
    val getPermissionUseCase: GetPermissionUseCase
) : ViewModel() {

    /**
     * VersionCheck1 to VersionCheck3 match updateFlag values 1 to 3 in versionCheck, and
     * goToExitApp posts ExitApp.
     */
    sealed class SplashAction {
        object NavigateUnRegister : SplashAction()
        object NavigateMain : SplashAction()
        object NavigateOffline : SplashAction()
        object NotConnectedServer : SplashAction()
        object UnknownError : SplashAction()

        object NotPermission : SplashAction()

        object VersionCheck1 : SplashAction()
        object VersionCheck2 : SplashAction()
        object VersionCheck3 : SplashAction()
        object ExitApp : SplashAction()
    }

    /**
     * It starts true and becomes false on the first postAction; nothing here sets it back to true.
     */
    val isLoading = MutableStateFlow(true)

    /**
     * The kind 0 branch of SplashFragmentObserver casts its value to exactly this
     * ConsumableValue<SplashAction> type.
     */
    val actions = MutableLiveData<ConsumableValue<SplashAction>>()

    val emergencyMessage = MutableLiveData("")

    /**
     * isLoading is cleared before the action is published, so anything reacting to the action
     * already sees loading as finished.
     */
    fun postAction(action: SplashAction){
        isLoading.value = false
        actions.value = ConsumableValue(action)
    }

    fun goToExitApp() = postAction(SplashAction.ExitApp)

    /**
     * param is passed to the SDK unchanged; SplashFragmentObserver builds it with packageName and
     * clientAppVersion.
     */
    fun versionCheck(param: HashMap<String, Any>) {
        viewModelScope.launch(Dispatchers.IO) {
            BsaSdk.getInstance().sdkService.versionCheck(
                param,
                object : SdkResponseCallback<VersionCheckResponse> {
                    override fun onFailed(result: ErrorResult?) {
                        postAction(SplashAction.UnknownError)
                    }

                    override fun onSuccess(response: VersionCheckResponse?) {
                        // A null response or null data counts as offline, while onFailed above
                        // posts UnknownError instead.
                        val res = response as VersionCheckResponse?
                        if (res == null || res.data == null) {
                            postAction(SplashAction.NavigateOffline)
                        } else {
                            Timber.d(" versionCheckUseCase ${res.data.updateFlag}")

                            // For example, updateFlag 0 posts nothing yet and hands off to me(), 2
                            // posts VersionCheck2, and an unlisted value such as 4 posts
                            // UnknownError.
                            when (res.data.updateFlag) {
                                0 -> me()
                                1 -> postAction(SplashAction.VersionCheck1)
                                2 -> postAction(SplashAction.VersionCheck2)
                                3 -> {
                                    // Only flag 3 writes emergencyMessage, and it is written before
                                    // the action is posted, since the dialog reads it on navigation;
                                    // an empty server message is stored as an empty string.
                                    emergencyMessage.value =
                                        if (res.data.emergencyMessage.isEmpty()) "" else res.data.emergencyMessage
                                    postAction(SplashAction.VersionCheck3)
                                }
                                else -> {
                                    postAction(SplashAction.UnknownError)
                                }
                            }
                        }
                    }
                })
        }
    }

    /**
     * Reached from versionCheck only when updateFlag is 0. rtCode 0 leads to saving the user and
     * to either navigation, and any other rtCode posts NavigateUnRegister.
     */
    fun me() {
        viewModelScope.launch(Dispatchers.IO) {
            BsaSdk.getInstance().sdkService.deviceCheck(object : SdkResponseCallback<MeResponse> {
                override fun onSuccess(response: MeResponse?) {
                    val meResponse = response as MeResponse
                    Timber.d("me response %s", meResponse.rtCode)
                    if (meResponse.rtCode == 0) {
                        // The user is saved before the token request and navigation, and authType
                        // is converted with toInt because User holds it as an Int.
                        saveUserUseCase.repository.saveUser(
                            User(
                                userKey = meResponse.data.userKey,
                                name =  meResponse.data.name,
                                email = meResponse.data.email,
                                phoneNum = meResponse.data.phoneNum,
                                authType = meResponse.data.authType.toInt(),
                                uptDt = meResponse.data.uptDt
                            )
                        )

                        Timber.d("사용자 아이디 : %s", meResponse.data.userKey)
                        Timber.d("사용자 이름 : %s", meResponse.data.name)
                        Timber.d("사용자 이메일 : %s", meResponse.data.email)
                        Timber.d(
                            "사용자 핸드폰 번호 : %s",
                            meResponse.data.phoneNum
                        )
                        Timber.d(
                            "사용자 추가 인증 타입 : %s",
                            meResponse.data.authType
                        )
                        Timber.d(
                            "사용자 마지막 업데이트 일자 : %s",
                            meResponse.data.uptDt
                        )

                        // 저장된 fcm 토큰 유무에 따라 처리
                        if (getFcmTokenUseCase.repository.getFcmToken()
                                .isEmpty()
                        ) {
                            Timber.d(
                                "isPrefFcmToken %s",
                                "true"
                            )
                            // Both branches request the same Firebase token; the only difference
                            // is the kind passed to TokenCompleteListener, 0 when no token is
                            // stored and 1 when one is.
                            FirebaseMessaging.getInstance().token.addOnCompleteListener(
                                TokenCompleteListener(this@SplashViewModel, 0)
                            )
                        } else {
                            Timber.d(
                                "isPrefFcmToken %s",
                                "false"
                            )
                            FirebaseMessaging.getInstance().token.addOnCompleteListener(
                                TokenCompleteListener(this@SplashViewModel, 1)
                            )
                        }
                        // The preference defaults to true when it was never written, so a device
                        // whose user the server knows still goes to NavigateUnRegister until
                        // isFirstRun is stored as false.
                        val isFirstRun = (PreferenceHelper.getValue(
                            PreferenceHelper.getPreferences(
                                GuardianApplication.instance
                            ), "isFirstRun", true
                        ) as Boolean)
                        // Navigation is posted right after the token listener is registered,
                        // without waiting for the token to arrive.
                        if (!isFirstRun) {
                            postAction(SplashAction.NavigateMain)
                        } else {
                            postAction(SplashAction.NavigateUnRegister)
                        }
                    } else {
                        // Any rtCode other than 0 skips saving the user and sends the app to the
                        // unregister flow.
                        postAction(SplashAction.NavigateUnRegister)
                    }
                }

                override fun onFailed(result: ErrorResult?) {
                    Timber.d(
                        "me errorResult %s",
                        result?.errorCode
                    )
                    // Error code 10004 maps to NotConnectedServer; any other code, or a null
                    // result, maps to UnknownError.
                    if (result?.errorCode == 10004) {
                        // 서버 연결 불가
                        postAction(SplashAction.NotConnectedServer)
                    } else {
                        postAction(SplashAction.UnknownError)
                    }
                }

            })
        }
    }
}
