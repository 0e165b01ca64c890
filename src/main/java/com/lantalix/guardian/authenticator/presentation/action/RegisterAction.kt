/*
 * Lists the events a registration flow can emit: loading on or off, back press, clearing
 * verification, progress or error tagged with a local result code, and completion with
 * registration arguments; being sealed, a when over it can be exhaustive.
 */
package com.lantalix.guardian.authenticator.presentation.action

import com.lantalix.guardian.authenticator.domain.common.ResultCode
import com.lantalix.guardian.authenticator.presentation.argument.RegisterArgument

sealed class RegisterAction {
    data class IsLoading(val loading: Boolean) : RegisterAction()

    object BackPress : RegisterAction()
    object ClearVerify : RegisterAction()

    data class OnProcess(val code: ResultCode.Local) : RegisterAction()
    data class OnError(val code: ResultCode.Local) : RegisterAction()
    data class OnComplete(val args: RegisterArgument) : RegisterAction()
}
