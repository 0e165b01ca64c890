/*
 * Turns the SDK's site-link response into a list of SiteInfo for the view model, and maps SDK
 * failures to an Error action. On success, each response entry is copied field by field into a new
 * list, which is then set on siteList from viewModelScope. A null or empty data list yields an
 * empty list, so the screen still receives a value. On failure, codes 2105, 2106 and 2107 first
 * clear the stored auth token, and then every failure posts Error carrying the code.
 */
package com.lantalix.guardian.authenticator.presentation.view.site.list

import androidx.lifecycle.viewModelScope

import com.evnorio.bsa.sdk.callback.SdkResponseCallback
import com.evnorio.bsa.sdk.response.ErrorResult
import com.evnorio.bsa.sdk.response.SiteLinkInfoResponse
import com.lantalix.guardian.authenticator.domain.model.site.SiteInfo
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue

import kotlinx.coroutines.launch

class SiteListCallback constructor(private val viewModel: SiteLinkListViewModel) :
    SdkResponseCallback<SiteLinkInfoResponse> {
    override fun onSuccess(result: SiteLinkInfoResponse?) {
        result as SiteLinkInfoResponse

        // The list is built before the try block, so whatever was added stays available to the
        // assignment below.
        val siteInfoList = ArrayList<SiteInfo>()
        try {
            result.data?.let {
                if (it.size > 0) {
                    it.forEach() { site ->
                        siteInfoList.add(
                            SiteInfo(
                                seq = site.seq,
                                clientKey = site.clientKey,
                                clientName = site.clientName,
                                userStatus = site.userStatus,
                                clientExplain = site.clientExplain,
                                siteUrl = site.siteUrl,
                                isLink = site.isLink,
                                verifyType = site.verifyType
                            )
                        )
                    }
                }
            }
        } catch (ex: Exception) {
            // Sites collected before the failure are still published
        }

        // viewModelScope runs on the main dispatcher, which lets the LiveData value be assigned
        // directly rather than posted.
        viewModel.viewModelScope.launch {
            viewModel.siteList.value = siteInfoList
        }
    }

    override fun onFailed(errorResult: ErrorResult?) {
        viewModel.viewModelScope.launch {
            // These error codes clear the stored auth token
            when (errorResult?.errorCode) {
                // The token is cleared before the Error action is set below, so observers react
                // only after the token is gone.
                2105 -> {
                    viewModel.clearAuthTokenUseCase()
                }

                2106 -> {
                    viewModel.clearAuthTokenUseCase()
                }

                2107 -> {
                    viewModel.clearAuthTokenUseCase()
                }
            }

            // This is set for every failure code, including the three handled above.
            viewModel.actionLiveData.value =
                ConsumableValue(SiteLinkListViewModel.SiteListAction.Error(errorCode = errorResult!!.errorCode))
        }
    }
}
