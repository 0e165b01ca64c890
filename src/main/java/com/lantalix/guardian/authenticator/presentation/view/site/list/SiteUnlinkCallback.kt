/*
 * Reports the outcome of an unlink request to SiteLinkListViewModel as one-off actions. A success
 * response posts Unlinked only when its rtCode is 0; any other rtCode, or a null result, posts
 * nothing. An SDK failure posts FailedUnlinked carrying the SDK error code as rtCode.
 */
package com.lantalix.guardian.authenticator.presentation.view.site.list

import androidx.lifecycle.viewModelScope

import com.evnorio.bsa.sdk.callback.SdkResponseCallback
import com.evnorio.bsa.sdk.response.ErrorResult
import com.evnorio.bsa.sdk.response.SiteLinkResponse
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue

import kotlinx.coroutines.launch

class SiteUnlinkCallback constructor(private val viewModel: SiteLinkListViewModel) :
    SdkResponseCallback<SiteLinkResponse> {
    override fun onSuccess(result: SiteLinkResponse?) {
        val siteLinkResponse = result as SiteLinkResponse?
        if (siteLinkResponse?.rtCode == 0) {
            viewModel.viewModelScope.launch {
                viewModel.actionLiveData.value = ConsumableValue(SiteLinkListViewModel.SiteListAction.Unlinked)
            }
        }
    }

    override fun onFailed(errorResult: ErrorResult?) {
        // Launching in viewModelScope puts the LiveData write on the main thread, matching the
        // success path.
        viewModel.viewModelScope.launch {
            viewModel.actionLiveData.value = ConsumableValue(SiteLinkListViewModel.SiteListAction.FailedUnlinked(rtCode = errorResult!!.errorCode))
        }
    }
}
