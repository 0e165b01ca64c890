/*
 * Reads the current user's key and passes it, with a callback, to the unregister use case. The
 * callback turns the result into auth-state cleanup and an Action posted through the view model.
 */
package com.lantalix.guardian.authenticator.presentation.view.deregister

import com.evnorio.bsa.sdk.callback.SdkResponseCallback
import com.evnorio.bsa.sdk.response.ErrorResult
import com.evnorio.bsa.sdk.response.UnRegisterDeviceResponse

class ExecuteUnregisterDeviceOnIo(
  private val viewModel: DeregisterViewModel
) {

  fun run() {

    val userKey = viewModel.getUserUseCase.getUser().userKey

    viewModel.unregisterDeviceUseCase.execute(object : SdkResponseCallback<UnRegisterDeviceResponse> {

      override fun onFailed(result: ErrorResult?) {
        // Codes 2105, 2106 and 2107 also clear the auth token; every failure then posts Failed
        // with its code.
        if (result?.errorCode
          ?.equals(2105) == true || result?.errorCode
          ?.equals(2106) == true || result?.errorCode
          ?.equals(2107) == true
        ) {
          viewModel.clearAuthTokenUseCase.execute()
        }

        viewModel.postAction(DeregisterViewModel.Action.Failed(result!!.errorCode))
      }

      override fun onSuccess(responseData: UnRegisterDeviceResponse?) {
        val response = responseData as UnRegisterDeviceResponse?
        if (response != null && response.rtCode == 0) {
          viewModel.clearBiometricAuthUseCase.execute()
          viewModel.clearAuthTokenUseCase.execute()
          viewModel.postAction(DeregisterViewModel.Action.Success)
        }
      }
    },userKey)
  }
}
