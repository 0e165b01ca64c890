/*
 * Forwards a client key, id and password unchanged to the BsaSdk service to verify a site link;
 * invoke returns nothing, so the outcome reaches the caller only through the callback.
 */
package com.lantalix.guardian.authenticator.domain.usecase.site

import com.evnorio.bsa.sdk.BsaSdk
import com.evnorio.bsa.sdk.callback.SdkResponseCallback
import com.evnorio.bsa.sdk.response.SiteLinkVerifyResponse

class VerifyLinkSiteUseCase {
    operator fun invoke(
        clientKey: String,
        id: String,
        password: String,
        callback: SdkResponseCallback<SiteLinkVerifyResponse>
    ) {
        BsaSdk.getInstance().sdkService.verifyLinkSite(clientKey, id, password, callback)
    }
}
