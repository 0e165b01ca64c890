/*
 * Handles key events for several dialogs and screens by casting the held fragment to the type that
 * kind selects. When the Back key is released, it runs that fragment's exit step: navigating up,
 * finishing the activity and removing its task, or calling dismissWithCancel. Kind must match the
 * fragment's real class, or the cast throws ClassCastException on the first key event. Every
 * branch returns false, whatever the key.
 */
package com.lantalix.guardian.authenticator.presentation.view.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import com.lantalix.guardian.authenticator.presentation.view.offline.OfflineFragment
import com.lantalix.guardian.authenticator.presentation.view.permission.PermissionFragment
import com.lantalix.guardian.authenticator.presentation.view.register.dialog.CountryCodeDialogFragment
import com.lantalix.guardian.authenticator.presentation.view.version.VersionUpdate1DialogFragment
import com.lantalix.guardian.authenticator.presentation.view.version.VersionUpdate2DialogFragment
import com.lantalix.guardian.authenticator.presentation.view.version.VersionUpdate3DialogFragment

// Back-key handling shared by several dialogs; kind selects the hosting fragment.
class DialogKeyListener (
    private val fragment: DialogFragment,
    private val kind : Int
) : DialogInterface.OnKeyListener {

    /**
     * The dialog delivers both the press and the release of a key. Acting only on ACTION_UP makes
     * one Back press trigger its action once. Returning false tells the dialog the event was not
     * consumed, so its default key handling still runs.
     */
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {

        when(kind){
            0 -> {
                // Kind 0 treats the fragment as BiometricCheckedDialog. Releasing Back navigates
                // up from the current navigation destination.
                return (fragment as BiometricCheckedDialog).run {
                    when (keyCode) {
                        KeyEvent.KEYCODE_BACK -> {
                            when (event.action) {
                                KeyEvent.ACTION_UP -> {
                                    findNavController().navigateUp()
                                }
                            }
                        }
                    }
                    false
                }
            }
            1 -> {
                // Kind 1 treats the fragment as OfflineFragment. Releasing Back finishes the
                // hosting activity and removes its task, so the app closes instead of returning to
                // an earlier screen.
                return (fragment as OfflineFragment).run {
                    when (keyCode) {
                        KeyEvent.KEYCODE_BACK -> {
                            when (event.action) {
                                KeyEvent.ACTION_UP -> {
                                    requireActivity().finishAndRemoveTask()
                                }
                            }
                        }
                    }
                    false
                }
            }
            2 -> {
                // Kind 2 handles PermissionFragment the same way as kind 1: releasing Back closes
                // the activity and its task.
                return (fragment as PermissionFragment).run {
                    when (keyCode) {
                        KeyEvent.KEYCODE_BACK -> {
                            when (event.action) {
                                KeyEvent.ACTION_UP -> {
                                    requireActivity().finishAndRemoveTask()
                                }
                            }
                        }
                    }
                    false
                }
            }
            3 -> {
                // Kind 3 treats the fragment as CountryCodeDialogFragment. Releasing Back
                // navigates up, as kind 0 does.
                return (fragment as CountryCodeDialogFragment).run {
                    when (keyCode) {
                        KeyEvent.KEYCODE_BACK -> {
                            when (event.action) {
                                KeyEvent.ACTION_UP -> {
                                    findNavController().navigateUp()
                                }
                            }
                        }
                    }
                    false
                }
            }
            4 -> {
                // Kind 4 calls the dialog's own dismissWithCancel instead of navigating or closing
                // the task.
                return (fragment as VersionUpdate1DialogFragment).run{
                    when (keyCode) {
                        KeyEvent.KEYCODE_BACK -> {
                            when (event.action) {
                                KeyEvent.ACTION_UP -> {
                                    dismissWithCancel()
                                }
                            }
                        }
                    }
                    false
                }
            }
            5 -> {
                // Kind 5 treats the fragment as VersionUpdate2DialogFragment. Releasing Back
                // closes the activity and its task.
                return (fragment as VersionUpdate2DialogFragment).run{
                    when (keyCode) {
                        KeyEvent.KEYCODE_BACK -> {
                            when (event.action) {
                                KeyEvent.ACTION_UP -> {
                                    requireActivity().finishAndRemoveTask()
                                }
                            }
                        }
                    }
                    false
                }
            }
            else -> {
                // Every other kind, including negative values and values of 6 or more, is treated
                // as VersionUpdate3DialogFragment. Releasing Back closes the activity and its
                // task.
                return (fragment as VersionUpdate3DialogFragment).run{
                    when (keyCode) {
                        KeyEvent.KEYCODE_BACK -> {
                            when (event.action) {
                                KeyEvent.ACTION_UP -> {
                                    requireActivity().finishAndRemoveTask()
                                }
                            }
                        }
                    }
                    false
                }
            }
        }

    }

}
