/*
 * Reports a web-view site link to the BsaSdk service, passing the client key, user key, user id
 * and result flag unchanged and in the same order, with the reply going to the callback.
 */
package com.lantalix.guardian.authenticator.domain.usecase.site

import com.evnorio.bsa.sdk.BsaSdk
import com.evnorio.bsa.sdk.callback.SdkResponseCallback
import com.evnorio.bsa.sdk.response.WebViewLinkSiteResponse

class WebViewLinkSiteUseCase {
    operator fun invoke(clientKey: String, userKey: String, userId: String, result: Boolean, callback: SdkResponseCallback<WebViewLinkSiteResponse>) {
        BsaSdk.getInstance().sdkService.webViewLinkSite(clientKey, userKey, userId, result, callback)
    }
}
