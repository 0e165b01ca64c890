package com.lantalix.guardian.authenticator.presentation.view.deleteUser

import com.evnorio.bsa.sdk.callback.SdkResponseCallback
import com.evnorio.bsa.sdk.response.DeleteUserResponse
import com.evnorio.bsa.sdk.response.ErrorResult
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue

class DeleteUserResponseCallback(private val viewModel: DeleteUserDialogViewModel) : SdkResponseCallback<DeleteUserResponse> {
    override fun onFailed(result: ErrorResult?) {
        // A null result matches none of these codes, so only CancelAction is posted.
        if(result?.errorCode == 2105
            || result?.errorCode == 2106
            || result?.errorCode == 2107){
            viewModel.clearAuthTokenUseCase.clear()
            // The non-null assertion holds because this branch needs a matching code.
            viewModel.actionLiveData.postValue(ConsumableValue(DeleteUserDialogViewModel.Action.Error(result?.errorCode!!)))
        } else {
            // Any other failure closes the sheet. Error is posted alone: postValue keeps only the
            // last of two posts made before the main thread runs.
            viewModel.actionLiveData.postValue(ConsumableValue(DeleteUserDialogViewModel.Action.CancelAction))
        }
    }

    override fun onSuccess(data: DeleteUserResponse?) {
        // Null data casts to null. Success needs a non-null response with rtCode 0, and anything
        // else posts CancelAction.
        val result = data as DeleteUserResponse?
        val requestSuccess = (result != null) && result.rtCode == 0
        if(requestSuccess){
            //Clear out all biometric related data on success
            viewModel.clearBiometricAuthUseCase.clear()
            viewModel.clearAuthTokenUseCase.clear()
            viewModel.actionLiveData.postValue(ConsumableValue(DeleteUserDialogViewModel.Action.Success))
        }else{
            viewModel.actionLiveData.postValue(ConsumableValue(DeleteUserDialogViewModel.Action.CancelAction))
        }
    }

}
