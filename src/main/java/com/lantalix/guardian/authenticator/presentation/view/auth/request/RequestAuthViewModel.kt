/*
 * Runs one authentication session through the BSA SDK for a screen and turns SDK callbacks into
 * LiveData actions the UI observes. onStart builds an AuthArgument from navigation values and, by
 * login type, calls one of four SDK authenticator methods, passing whether biometric verification
 * is required. Progress statuses become Process actions, success goes through actionComplete to a
 * Complete action, and failures become Error actions. A longer chain (request, startAuth,
 * authComplete, getLoginToken) either finishes through the SDK completion step or hands off
 * directly, and it stores the access token for app and OTP types. All methods share the lateinit
 * mArgument, so onStart must run before any of them.
 */
package com.lantalix.guardian.authenticator.presentation.view.auth.request

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnorio.bsa.sdk.BsaSdk
import com.evnorio.bsa.sdk.callback.SdkAuthResponseCallback
import com.evnorio.bsa.sdk.callback.SdkResponseCallback
import com.evnorio.bsa.sdk.common.SdkUtil
import com.evnorio.bsa.sdk.response.AuthCancelResponse
import com.evnorio.bsa.sdk.response.AuthCompleteResponse
import com.evnorio.bsa.sdk.response.AuthRequestResponse
import com.evnorio.bsa.sdk.response.AuthResultResponse
import com.evnorio.bsa.sdk.response.AuthStartResponse
import com.evnorio.bsa.sdk.response.ErrorResult
import com.lantalix.guardian.authenticator.domain.constants.Constants
import com.lantalix.guardian.authenticator.domain.constants.Constants.BiometricType
import com.lantalix.guardian.authenticator.domain.constants.Constants.LoginTypes
import com.lantalix.guardian.authenticator.domain.usecase.auth.AuthAppUseCase
import com.lantalix.guardian.authenticator.domain.usecase.auth.AuthCancelUseCase
import com.lantalix.guardian.authenticator.domain.usecase.auth.AuthCompleteUseCase
import com.lantalix.guardian.authenticator.domain.usecase.auth.AuthNormalUseCase
import com.lantalix.guardian.authenticator.domain.usecase.auth.AuthOtpViewUseCase
import com.lantalix.guardian.authenticator.domain.usecase.auth.AuthQrRequestUseCase
import com.lantalix.guardian.authenticator.domain.usecase.auth.AuthQrUseCase
import com.lantalix.guardian.authenticator.domain.usecase.auth.AuthRequestUseCase
import com.lantalix.guardian.authenticator.domain.usecase.auth.AuthResultUseCase
import com.lantalix.guardian.authenticator.domain.usecase.auth.AuthStartUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.GetUserUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.SaveAuthTokenUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.SaveHasBiometricAuthUseCase
import com.lantalix.guardian.authenticator.presentation.action.AuthAction
import com.lantalix.guardian.authenticator.presentation.argument.AuthArgument
import com.lantalix.guardian.authenticator.presentation.provider.ResourcesProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class RequestAuthViewModel(
    authRequestUseCase: AuthRequestUseCase,
    val qrRequestUseCase: AuthQrRequestUseCase,
    val startUseCase: AuthStartUseCase,
    val completeUseCase: AuthCompleteUseCase,
    val resultUseCase: AuthResultUseCase,
    val cancelUseCase: AuthCancelUseCase,
    val normalUseCase: AuthNormalUseCase,
    val appUseCase: AuthAppUseCase,
    val qrUseCase: AuthQrUseCase,
    val otpViewUseCase: AuthOtpViewUseCase,
    val getUserUseCase: GetUserUseCase,
    val saveAuthTokenUseCase: SaveAuthTokenUseCase,
    val saveHasBiometricAuthUseCase: SaveHasBiometricAuthUseCase,
    val resourcesProvider: ResourcesProvider,
) : ViewModel() {
    /**
     * Set only by onStart, so any method that reads it before onStart throws
     * UninitializedPropertyAccessException. actionComplete later changes forceMfa and, for
     * OTP_VIEW, the redirect fields in place.
     */
    lateinit var mArgument: AuthArgument
    var message = MutableLiveData<String>()
    var description = MutableLiveData<String>()
    /**
     * The single event channel to the UI, carrying Process, Complete, Error or Cancel. Values are
     * posted with postValue because many callers run on IO or SDK threads; LiveData then delivers
     * only the latest of several posts made before the main thread runs.
     */
    val actions = MutableLiveData<AuthAction>()
    val enabled = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>()
    val pending = MutableLiveData<Boolean>()

    /**
     * The screen starts loading and enabled; actionFailed is the only shown path that sets loading
     * back to false.
     */
    init {
        loading.value = true
        enabled.value = true
    }

    /**
     * Fills mArgument from the navigation arguments and runs the SDK flow of the login type.
     */
    fun onStart(
        loginType: Int, clientKey: String, qrId: String, isForeground: Boolean, isRedirectAction: Boolean,
        redirectAction: Int, forceMfa: Boolean, viewType: Int, fragmentActivity: FragmentActivity,
    ) {
        // first throws NoSuchElementException when an int matches no enum entry, for example a
        // loginType value that no LoginTypes constant has. The same applies to redirectAction.
        mArgument = AuthArgument(
            clientKey = clientKey, qrId = qrId, isForeground = isForeground, forceMfa = forceMfa,
            loginType = LoginTypes.values().first { it.value == loginType },
            isRedirectAction = isRedirectAction,
            redirectAction = Constants.RedirectActionTypes.values().first { it.value == redirectAction },
            viewType = viewType,
        )
        // TOTP starts no SDK call, so no action is ever posted for that type.
        when (mArgument.loginType) {
            LoginTypes.NORMAL -> normalAuthenticator(fragmentActivity)
            LoginTypes.APP, LoginTypes.OTP -> appAuthenticator(fragmentActivity)
            LoginTypes.QR -> qrAuthenticator(fragmentActivity)
            LoginTypes.OTP_VIEW -> otpViewAuthenticator(fragmentActivity)
            LoginTypes.TOTP -> {}
        }
    }

    /**
     * The result is passed to each SDK authenticator call. actionComplete also uses it, saving the
     * has-biometric flag only when the result is false. The user is read again on every call.
     */
    private fun requiresBiometric(): Boolean {
        return when (mArgument.loginType) {
            //가상로그인
            LoginTypes.NORMAL -> {
                // True when authType equals BiometricType.NORMAL.value or 5, and false for any
                // other value.
                when (getUserUseCase.getUser().authType) {
                    BiometricType.NORMAL.value, 5 -> true
                    else -> false
                }
            }
            //앱로그인
            LoginTypes.APP -> {
                // The reverse of the NORMAL rule: true for every authType except
                // BiometricType.NORMAL.value.
                when (getUserUseCase.getUser().authType) {
                    BiometricType.NORMAL.value -> false
                    else -> true
                }
            }
            //QR인증
            LoginTypes.QR -> {
                // With viewType 1, true only for a NORMAL authType. Any other viewType is always
                // true, whatever the user's type.
                when (mArgument.viewType) {
                    1 -> getUserUseCase.getUser().authType == BiometricType.NORMAL.value
                    else -> true
                }
            }
            //otpView
            LoginTypes.OTP_VIEW -> false
            //otpCode
            LoginTypes.OTP -> when (getUserUseCase.getUser().authType == BiometricType.NORMAL.value || (mArgument.viewType == 1)) {
                true -> false
                false -> true
            }
            //TOTP
            LoginTypes.TOTP -> false
        }
    }

    /**
     * Launched on viewModelScope's main dispatcher, so setting .value directly is allowed even
     * when an SDK callback thread calls this. The mArgument changes happen before the post, so the
     * Complete action carries the updated fields.
     */
    fun actionComplete(forceMfa: Boolean) = viewModelScope.launch {
        loading.value = true
        enabled.value = false
        mArgument.forceMfa = forceMfa
        // OTP_VIEW always redirects to AuthOtpCode, overriding the redirect values that came from
        // navigation.
        if (mArgument.loginType == LoginTypes.OTP_VIEW) {
            mArgument.isRedirectAction = true
            mArgument.redirectAction = Constants.RedirectActionTypes.AuthOtpCode
        }
        // Example: APP login with a NORMAL authType makes requiresBiometric false, so the flag is
        // saved before Complete is posted.
        if (!requiresBiometric()) saveHasBiometricAuthUseCase.saveHasBiometricAuth()
        actions.postValue(AuthAction.Complete(mArgument))
    }

    /**
     * Runs on the main dispatcher. The screen leaves the loading state but stays disabled, and
     * Error carries the code and whatever message the caller passes.
     */
    private fun actionFailed(errorCode: Int, errorMsg: String) =
        viewModelScope.launch {
            loading.value = false
            enabled.value = false
            actions.postValue(AuthAction.Error(errorCode, errorMsg))
        }

    /**
     * Posts the error first and then asks the SDK to cancel the session. The cancel outcome posts
     * no action, because the UI already holds the Error.
     */
    private fun actionFailedAndCancel(errorCode: Int, errorMsg: String) =
        viewModelScope.launch(Dispatchers.IO) {
            val job = launch {
                actionFailed(errorCode, errorMsg)
            }
            // The join waits for the child that calls actionFailed. That call only launches its
            // own main-thread coroutine, so the Error post itself may still be pending when the
            // cancel starts.
            job.join()
            val job2 = launch {
                cancelUseCase.cancelAuth(object : SdkResponseCallback<AuthCancelResponse> {
                    override fun onSuccess(response: AuthCancelResponse?) {
                        val resp = response as AuthCancelResponse

                    }

                    override fun onFailed(result: ErrorResult?) {
                    }
                })
            }
        }

    /**
     * Passes an SDK status string to the UI unchanged, as a Process action.
     */
    fun actionProcess(status: String) {
        viewModelScope.launch {
            actions.postValue(AuthAction.Process(status))
        }
    }

    /**
     * Used for both APP and OTP. It runs on IO because getUser and the SDK call happen here, and
     * the SDK answers through the callback, not a return value.
     */
    private fun appAuthenticator(activity: FragmentActivity) =
        viewModelScope.launch(Dispatchers.IO) {
            val userKey = getUserUseCase.getUser().userKey
            BsaSdk.getInstance().sdkService.appAuthenticator(
                userKey, requiresBiometric(), activity,
                object : SdkAuthResponseCallback<AuthResultResponse> {
                    override fun onProcess(success: Boolean, status: String?) {
                        // A status is forwarded only when success is true; a failed step is just
                        // logged and keeps the flow waiting for onSuccess or onFailed.
                        if (success) {
                            actionProcess(status!!)
                            Timber.d("BSA Normal Authenticate Process : " + status)
                        } else {
                            Timber.d("BSA Normal Authenticate Process Failed / " + status)
                        }
                    }

                    override fun onSuccess(response: AuthResultResponse?) {
                        val resp = response as AuthResultResponse
                        // Passing false resets mArgument.forceMfa on this direct path; only
                        // startAuth's branches pass true.
                        actionComplete(false)
                    }

                    override fun onFailed(result: ErrorResult?) {
                        // A null ErrorResult throws here at the !!. For a non-null one, the code
                        // goes into an Error action.
                        val errorCode = result?.errorCode!!
                        val errorMsg = result?.errorMessage ?: ""
                        actionFailed(errorCode, "")
                    }
                })
        }

    /**
     * Handles NORMAL login. Its callbacks behave like appAuthenticator's, but success delivers an
     * AuthCompleteResponse.
     */
    private fun normalAuthenticator(activity: FragmentActivity) =
        viewModelScope.launch(Dispatchers.IO) {
            val userKey = getUserUseCase.getUser().userKey
            BsaSdk.getInstance().sdkService.normalAuthenticator(
                userKey, requiresBiometric(), activity,
                object : SdkAuthResponseCallback<AuthCompleteResponse> {
                    override fun onProcess(success: Boolean, status: String?) {
                        if (success) {
                            actionProcess(status!!)
                            Timber.d("BSA Normal Authenticate Process : " + status)
                        } else {
                            Timber.d("BSA Normal Authenticate Process Failed / " + status)
                        }
                    }

                    override fun onSuccess(response: AuthCompleteResponse?) {
                        val resp = response as AuthCompleteResponse
                        actionComplete(false)
                    }

                    override fun onFailed(result: ErrorResult?) {
                        val errorCode = result?.errorCode!!
                        val errorMsg = result?.errorMessage ?: ""
                        actionFailed(errorCode, "")
                    }
                })
        }

    /**
     * Handles OTP_VIEW. requiresBiometric is always false for this type, and success leads to
     * actionComplete, which switches the redirect to AuthOtpCode.
     */
    private fun otpViewAuthenticator(activity: FragmentActivity) =
        viewModelScope.launch(Dispatchers.IO) {
            val userKey = getUserUseCase.getUser().userKey
            BsaSdk.getInstance().sdkService.otpViewAuthenticator(
                userKey, requiresBiometric(), activity,
                object : SdkAuthResponseCallback<AuthResultResponse> {
                    override fun onProcess(success: Boolean, status: String?) {
                        if (success) {
                            actionProcess(status!!)
                            Timber.d("BSA otpView Authenticate Process : " + status)
                        } else {
                            Timber.d("BSA otpView Authenticate Process Failed / " + status)
                        }
                    }

                    override fun onSuccess(response: AuthResultResponse?) {
                        val resp = response as AuthResultResponse
                        actionComplete(false)
                    }

                    override fun onFailed(result: ErrorResult?) {
                        val errorCode = result?.errorCode!!
                        val errorMsg = result?.errorMessage ?: ""
                        actionFailed(errorCode, "")
                    }
                })
        }

    /**
     * Same flow as the other authenticators, but it also sends the qrId stored in mArgument by
     * onStart.
     */
    private fun qrAuthenticator(activity: FragmentActivity) =
        viewModelScope.launch(Dispatchers.IO) {
            val userKey = getUserUseCase.getUser().userKey
            val qrId = mArgument.qrId
            BsaSdk.getInstance().sdkService.qrAuthenticator(
                userKey, qrId, requiresBiometric(), activity,
                object : SdkAuthResponseCallback<AuthCompleteResponse> {
                    override fun onProcess(success: Boolean, status: String?) {
                        if (success) {
                            actionProcess(status!!)
                            Timber.d("BSA Qr Authenticate Process : " + status)
                        } else {
                            Timber.d("BSA Qr Authenticate Process Failed / " + status)
                        }
                    }

                    override fun onSuccess(response: AuthCompleteResponse?) {
                        val resp = response as AuthCompleteResponse
                        actionComplete(false)
                    }

                    override fun onFailed(result: ErrorResult?) {
                        val errorCode = result?.errorCode!!
                        val errorMsg = result?.errorMessage ?: ""
                        actionFailed(errorCode, "")
                    }
                })
        }

    /**
     * complete
     */
    private fun authComplete(forceMfa: Boolean) = viewModelScope.launch(Dispatchers.IO) {
        // forceMfa is sent to the SDK completion call. startAuth always passes true here.
        completeUseCase.completeAuth(forceMfa, object : SdkResponseCallback<AuthCompleteResponse> {
            override fun onSuccess(response: AuthCompleteResponse?) {
                val resp = response as AuthCompleteResponse
                Timber.d("authComplete onSuccess :")
                loading.value = true
                enabled.value = false

                // APP, OTP_VIEW and OTP first fetch the auth result so the access token can be
                // stored; NORMAL, QR and TOTP complete at once.
                when (mArgument.loginType) {
                    LoginTypes.APP, LoginTypes.OTP_VIEW, LoginTypes.OTP -> getLoginToken()
                    else -> actionComplete(false)
                }
            }

            // Failure at completion both posts Error and cancels the SDK session.
            override fun onFailed(result: ErrorResult?) {
                val errorCode = result?.errorCode!!
                val errorMsg = result?.errorMessage ?: ""
                actionFailedAndCancel(errorCode, errorMsg)
            }
        })
    }

    /**
     * auth result
     */
    private fun getLoginToken() = viewModelScope.launch(Dispatchers.IO) {
        // Only after resultAuth succeeds is the access token read from SdkUtil, saved through the
        // repository and the flow completed. A failure posts Error without cancelling.
        BsaSdk.getInstance().sdkService.resultAuth(object : SdkResponseCallback<AuthResultResponse> {
            override fun onSuccess(response: AuthResultResponse?) {
                val resp = response as AuthResultResponse
                val accessToken = SdkUtil.getAccessToken()
                saveAuthTokenUseCase.repository.saveAuthToken(accessToken)
                actionComplete(false)

            }

            override fun onFailed(result: ErrorResult?) {
                val errorCode = result?.errorCode!!
                val errorMsg = result?.errorMessage ?: ""
                actionFailed(errorCode, "")
            }
        })
    }

    /**
     * onCancel
     */
    fun onCancel() = viewModelScope.launch(Dispatchers.IO) {
        cancelUseCase.cancelAuth(object : SdkResponseCallback<AuthCancelResponse> {
            override fun onSuccess(response: AuthCancelResponse?) {
                val resp = response as AuthCancelResponse
                Timber.d("authCancelUseCase onSuccess")
                actions.postValue(AuthAction.Cancel)
            }

            override fun onFailed(result: ErrorResult?) {
                Timber.d("authCancelUseCase onFailed")
            }
        })
    }

    /**
     * 앱로그인요청
     */
    private inner class RequestAppAuthCallback : SdkResponseCallback<AuthRequestResponse> {
        /**
         * A successful app-login request moves on to startAuth; a failure posts Error and cancels.
         */
        override fun onSuccess(response: AuthRequestResponse?) {
            val resp = response as AuthRequestResponse
            startAuth()
        }

        override fun onFailed(result: ErrorResult?) {
            val errorCode = result?.errorCode!!
            val errorMsg = result?.errorMessage ?: ""
            actionFailedAndCancel(errorCode, "")
        }
    }

    /**
     * QR인증요청
     */
    private fun requestQrAuth() = viewModelScope.launch(Dispatchers.IO) {
        // Sends the user key and the qrId from mArgument. Success continues to startAuth, just as
        // RequestAppAuthCallback does.
        val userKey = getUserUseCase.getUser().userKey
        val qrId = mArgument.qrId
        BsaSdk.getInstance().sdkService.requestQrAuth(
            userKey,
            qrId,
            object : SdkResponseCallback<AuthRequestResponse> {
                override fun onSuccess(response: AuthRequestResponse?) {
                    val resp = response as AuthRequestResponse
                    startAuth()
                }

                override fun onFailed(result: ErrorResult?) {
                    val errorCode = result?.errorCode!!
                    val errorMsg = result?.errorMessage ?: ""
                    actionFailedAndCancel(errorCode, "")
                }
            })
    }

    /**
     * auth start
     */
    private fun startAuth() = viewModelScope.launch(Dispatchers.IO) {
        // Each login type's branch calls authComplete exactly when requiresBiometric() is true,
        // and actionComplete(true) otherwise; TOTP does nothing. Example: QR with viewType 1 and a
        // NORMAL authType makes requiresBiometric true, so the else branch calls
        // authComplete(true).
        BsaSdk.getInstance().sdkService.startAuth(object : SdkAuthResponseCallback<AuthStartResponse> {
            override fun onSuccess(response: AuthStartResponse?) {
                val resp = response as AuthStartResponse
                Timber.d("startAuth onSuccess =>")
                when (mArgument.loginType) {
                    LoginTypes.NORMAL -> {
                        // Both conditions call getUser, so the user is read up to twice.
                        if (getUserUseCase.getUser().authType == BiometricType.NORMAL.value ||
                            getUserUseCase.getUser().authType == 5
                        )
                            authComplete(true)
                        else
                            actionComplete(true)
                    }
                    LoginTypes.APP -> {
                        if (getUserUseCase.getUser().authType != BiometricType.NORMAL.value)
                            authComplete(true)
                        else
                            actionComplete(true)
                    }
                    LoginTypes.QR -> {
                        if (mArgument.viewType == 1 && getUserUseCase.getUser().authType != BiometricType.NORMAL.value)
                            actionComplete(true)
                        else
                            authComplete(true)
                    }
                    LoginTypes.OTP_VIEW -> {
                        actionComplete(true)
                    }
                    LoginTypes.OTP -> {
                        if (getUserUseCase.getUser().authType == Constants.BiometricType.NORMAL.value ||
                            mArgument.viewType == 1
                        )
                            actionComplete(true)
                        else
                            authComplete(true)
                    }
                    else -> {}
                }
            }

            override fun onFailed(result: ErrorResult?) {
                val errorCode = result?.errorCode!!
                val errorMsg = result?.errorMessage ?: ""
                actionFailedAndCancel(errorCode, "")
            }

            // Unlike the authenticator callbacks, every status is forwarded without a success
            // check, and a null status throws at the !!.
            override fun onProcess(success: Boolean, status: String?) {
                Timber.d("startAuth onProcess %s =>", status)
                actionProcess(status!!)
            }
        })
    }
}
