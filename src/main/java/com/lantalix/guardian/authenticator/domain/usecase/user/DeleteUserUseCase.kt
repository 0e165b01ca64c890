/*
 * Calls the BsaSdk service to delete the current user; it is called through execute rather than
 * invoke, and answers via the callback.
 */
package com.lantalix.guardian.authenticator.domain.usecase.user

import com.evnorio.bsa.sdk.BsaSdk
import com.evnorio.bsa.sdk.callback.SdkResponseCallback
import com.evnorio.bsa.sdk.response.DeleteUserResponse

class DeleteUserUseCase {
    fun execute(callback: SdkResponseCallback<DeleteUserResponse>) {
        BsaSdk.getInstance().sdkService.deleteUser(callback)
    }
}
