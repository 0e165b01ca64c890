/*
 * Handles a button in the unregister dialog: it always dismisses the dialog, then either finishes
 * the host activity or asks the fragment's QrScanViewModel to move to the unregister view.
 */
package com.lantalix.guardian.authenticator.presentation.view.auth.qr

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewModelScope
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue
import com.lantalix.guardian.authenticator.presentation.view.auth.qr.QrScanViewModel.QrScanAction
import kotlinx.coroutines.launch

class UnregisterDialogClickListener(
    private val dialog: AlertDialog,
    private val fragment: QrScanFragment,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Mode 0 closes the screen, any other mode moves to the unregister view
        when (mode) {
            0 ->
                fragment.run {
                    dialog.let {
                        it.dismiss()
                        // activity is null when the fragment is detached, and in that case only
                        // the dialog is dismissed.
                        this.activity?.run {
                            finish()
                        }
                    }
                }
            else -> {
                fragment.run {
                    dialog.let {
                        it.dismiss()
                        viewModel.run {
                            // Launched on viewModelScope so that setValue runs on the main
                            // dispatcher.
                            viewModelScope.launch {
                                actions.setValue(ConsumableValue(QrScanAction.MoveUnregisterView))
                            }
                        }
                    }
                }
            }
        }
    }
}
