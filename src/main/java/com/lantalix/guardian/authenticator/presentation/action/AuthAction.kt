/*
 * Models the outcomes of an authentication flow as a closed set: cancel, an in-progress status
 * string, completion with arguments, or an error code and message.
 */
package com.lantalix.guardian.authenticator.presentation.action

import com.lantalix.guardian.authenticator.presentation.argument.AuthArgument

sealed class AuthAction {
    object Cancel : AuthAction()
    data class Process(val status: String) : AuthAction()
    data class Complete(val args: AuthArgument) : AuthAction()
    data class Error(val errorCode: Int, val errorMsg: String) : AuthAction()
}
