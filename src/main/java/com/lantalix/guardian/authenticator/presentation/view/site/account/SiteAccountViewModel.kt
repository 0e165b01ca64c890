/*
 * Runs a two-step site-linking flow for a credentials screen and reports each outcome through a
 * single action LiveData. onCredential checks the id and password fields, then calls the verify
 * use case. It calls the link use case only when verification returns rtCode 0, passing the token
 * from that response. Both steps use mArgument.clientKey, so the argument must be set before
 * onCredential runs.
 */
package com.lantalix.guardian.authenticator.presentation.view.site.account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnorio.bsa.sdk.callback.SdkResponseCallback
import com.evnorio.bsa.sdk.response.ErrorResult
import com.evnorio.bsa.sdk.response.SiteLinkResponse
import com.evnorio.bsa.sdk.response.SiteLinkVerifyResponse
import com.lantalix.guardian.authenticator.domain.usecase.shared.GetAuthTokenUseCase
import com.lantalix.guardian.authenticator.domain.usecase.site.LinkSiteUseCase
import com.lantalix.guardian.authenticator.domain.usecase.site.VerifyLinkSiteUseCase
import com.lantalix.guardian.authenticator.presentation.argument.SiteLinkArgument
import com.lantalix.guardian.authenticator.presentation.view.custom.OnBackPressClick
import kotlinx.coroutines.launch

class SiteAccountViewModel(
    private val verifyLinkSiteUseCase: VerifyLinkSiteUseCase,
    private val linkSiteUseCase: LinkSiteUseCase,
    getAuthTokenUseCase: GetAuthTokenUseCase
) : ViewModel() {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so it must
     * be set before onCredential is called.
     */
    lateinit var mArgument: SiteLinkArgument

    /**
     * Carries one-off outcomes to the screen; each new value replaces the previous one.
     */
    val action = MutableLiveData<SiteAccountAction>()
    /**
     * Read only by onCredential, which treats null and empty the same way.
     */
    val id = MutableLiveData<String>()
    val password = MutableLiveData<String>()
    val isLoading = MutableLiveData(false)

    /**
     * Hands back presses to the screen as BackPress instead of handling them here; launching in
     * viewModelScope means nothing is emitted once the ViewModel is cleared.
     */
    val backPress = object : OnBackPressClick {
        override fun onBackPress() {
            viewModelScope.launch {
                action.value = SiteAccountAction.BackPress
            }
        }
    }

    /**
     * The id is checked before the password, so when both are blank only EmptyId is emitted; the
     * !! reads below depend on these checks.
     */
    fun onCredential() {
        if (id.value.isNullOrEmpty()) {
            action.value = SiteAccountAction.EmptyId
            return
        }
        if (password.value.isNullOrEmpty()) {
            action.value = SiteAccountAction.EmptyPassword
            return
        }
        viewModelScope.launch {
            // Verify the site credentials first; link the site with the returned token on success
            verifyLinkSiteUseCase(
                clientKey = mArgument.clientKey,
                id = id.value!!,
                password = password.value!!,
                callback = object : SdkResponseCallback<SiteLinkVerifyResponse> {
                    override fun onFailed(result: ErrorResult?) {
                        action.value = SiteAccountAction.VerifyFailed(result!!.errorCode)
                    }

                    override fun onSuccess(result: SiteLinkVerifyResponse?) {
                        val response: SiteLinkVerifyResponse? = result as SiteLinkVerifyResponse?
                        response?.run {
                            // Only rtCode 0 goes on to linking; any other code ends the flow
                            // without emitting an action.
                            if (rtCode == 0) {
                                viewModelScope.launch {
                                    linkSiteUseCase(
                                        clientKey = mArgument.clientKey,
                                        token = response.token,
                                        callback = object : SdkResponseCallback<SiteLinkResponse> {
                                            override fun onFailed(result: ErrorResult?) {
                                                // Falls back to the verify response's rtCode, which
                                                // is always 0 on this path, so a null error result
                                                // gives LinkFailed(0).
                                                action.value =
                                                    SiteAccountAction.LinkFailed(result?.errorCode ?: response.rtCode)
                                            }

                                            override fun onSuccess(result: SiteLinkResponse?) {
                                                val linkResponse = result as SiteLinkResponse?
                                                if (linkResponse != null && linkResponse.rtCode == 0) {
                                                    action.value = SiteAccountAction.Success
                                                }
                                            }
                                        }
                                    )
                                }
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * Outcomes the screen reacts to; the two failure cases carry an error code from the SDK or the
     * response.
     */
    sealed class SiteAccountAction {

        object Success : SiteAccountAction()
        data class VerifyFailed(val errorCode: Int) : SiteAccountAction()
        data class LinkFailed(val errorCode: Int) : SiteAccountAction()
        object EmptyId : SiteAccountAction()
        object EmptyPassword : SiteAccountAction()
        object BackPress : SiteAccountAction()

    }

}
