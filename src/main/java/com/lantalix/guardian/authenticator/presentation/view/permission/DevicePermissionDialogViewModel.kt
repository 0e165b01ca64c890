package com.lantalix.guardian.authenticator.presentation.view.permission

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lantalix.guardian.authenticator.domain.constants.Constants.PermissionTypes

class DevicePermissionDialogViewModel : ViewModel() {
  val permissionType = MutableLiveData<PermissionTypes>()

  /**
   * Starts as false so that the first value an observer gets never ends the task.
   */
  val shouldDismiss = MutableLiveData(false)

  /** The confirm button's answer: true hands "deviceSettings" back and closes the dialog. */
  val closePermissionDialog = MutableLiveData(false)
}
