package com.lantalix.guardian.authenticator.presentation.view.permission

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lantalix.guardian.authenticator.domain.constants.Constants

/**
 * Holds dialog state for data binding: processing starts false, and permissionType has no value
 * until something sets it.
 */
class RequirePermissionDialogViewModel: ViewModel() {
    val processing = MutableLiveData<Boolean>(false)
    val permissionType = MutableLiveData<Constants.PermissionTypes>()
}
