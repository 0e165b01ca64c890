/*
 * Sets the authentication type, given as an Int, through the BsaSdk service's setAuthType and
 * returns the outcome only via the callback.
 */
package com.lantalix.guardian.authenticator.domain.usecase.user

import com.evnorio.bsa.sdk.BsaSdk
import com.evnorio.bsa.sdk.callback.SdkResponseCallback
import com.evnorio.bsa.sdk.response.SetAuthTypeResponse

class UpdateAuthTypeUseCase {
    operator fun invoke(authType: Int, callback: SdkResponseCallback<SetAuthTypeResponse>) {
        BsaSdk.getInstance().sdkService.setAuthType(authType, callback)
    }
}
