/*
 * Handles the hardware back key for the device permission dialog, acting once per press on key
 * release and never consuming the event.
 */
package com.lantalix.guardian.authenticator.presentation.view.permission

import android.content.DialogInterface
import android.view.KeyEvent
import androidx.navigation.fragment.findNavController

// Mode 0 dismisses the dialog on back; any other mode hands a back result to the back stack entry and leaves the dialog.
internal class DevicePermissionKeyListener(
    private val fragment: DevicePermissionDialogFragment,
    private val mode: Int
): DialogInterface.OnKeyListener{


    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        return with(fragment) {
            when(keyCode){
                KeyEvent.KEYCODE_BACK -> {
                    if(event.action == KeyEvent.ACTION_UP) {
                        if (mode == 0) {
                            // Inside with(fragment), this.dialog is the fragment's own dialog, not
                            // the onKey parameter, and dismiss is skipped when it is not showing.
                            this.dialog?.takeIf { it.isShowing }
                                ?.dismiss()
                        } else {
                            // The result is written before popBackStack, while
                            // previousBackStackEntry still names the screen below, which can then
                            // read "back" under "permissionResult".
                            findNavController().previousBackStackEntry?.savedStateHandle?.set("permissionResult", "back")
                            findNavController().popBackStack()
                        }
                    }
                    false
                }
                else -> false
            }
        }
    }
}
