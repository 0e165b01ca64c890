/*
 * Unregisters the device for a user key via the BsaSdk service; execute takes the callback first,
 * but the SDK call takes the user key first.
 */
package com.lantalix.guardian.authenticator.domain.usecase.user

import com.evnorio.bsa.sdk.BsaSdk
import com.evnorio.bsa.sdk.callback.SdkResponseCallback
import com.evnorio.bsa.sdk.response.UnRegisterDeviceResponse

class UnregisterDeviceUseCase {
    fun execute(callback: SdkResponseCallback<UnRegisterDeviceResponse>, userKey: String) {
        BsaSdk.getInstance().sdkService.unRegisterDevice(userKey, callback)
    }
}
