/*
 * Holds the permission screen's outgoing action stream, which PermissionFragment observes. Success
 * is the only action it can carry, and the save-permission use case comes in through the
 * constructor.
 */
package com.lantalix.guardian.authenticator.presentation.view.permission

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lantalix.guardian.authenticator.domain.usecase.shared.SavePermissionUseCase
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue

class PermissionViewModel(
    val savePermissionUseCase: SavePermissionUseCase
) : ViewModel() {

  val actions = MutableLiveData<ConsumableValue<PermissionAction>>()

  sealed class PermissionAction {
    object Success : PermissionAction()
  }
}
