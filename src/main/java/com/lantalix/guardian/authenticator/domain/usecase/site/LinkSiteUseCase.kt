/*
 * Links a site by passing its client key and an optional token straight to the BsaSdk service,
 * answering only through the callback.
 */
package com.lantalix.guardian.authenticator.domain.usecase.site

import com.evnorio.bsa.sdk.BsaSdk
import com.evnorio.bsa.sdk.callback.SdkResponseCallback
import com.evnorio.bsa.sdk.response.SiteLinkResponse

class LinkSiteUseCase {
    operator fun invoke(clientKey: String, token: String?, callback: SdkResponseCallback<SiteLinkResponse>) {
        BsaSdk.getInstance().sdkService.linkSite(clientKey, token, callback)
    }
}
