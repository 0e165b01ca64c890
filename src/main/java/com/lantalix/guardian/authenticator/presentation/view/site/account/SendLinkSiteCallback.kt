/*
 * Adapts the SDK's link-site callback into view-model actions. A failure becomes Action.Failed
 * carrying the SDK error code, and a success becomes Action.Next. Each is wrapped in a fresh
 * ConsumableValue and set on actions.
 */
package com.lantalix.guardian.authenticator.presentation.view.site.account

import com.evnorio.bsa.sdk.callback.SdkResponseCallback
import com.evnorio.bsa.sdk.response.ErrorResult
import com.evnorio.bsa.sdk.response.WebViewLinkSiteResponse
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue

class SendLinkSiteCallback(private val viewModel: SiteAccountWebViewViewModel) : SdkResponseCallback<WebViewLinkSiteResponse> {
    override fun onFailed(result: ErrorResult?) {
        // Uses value rather than postValue, so this callback has to run on the main thread.
        viewModel.actions.value = ConsumableValue(SiteAccountWebViewViewModel.Action.Failed(result!!.errorCode))
    }

    override fun onSuccess(result: WebViewLinkSiteResponse) {
        val response = result as WebViewLinkSiteResponse
        // Every success maps to Next; no field of the response affects the outcome.
        viewModel.actions.value = ConsumableValue(SiteAccountWebViewViewModel.Action.Next)
    }
}
