/*
 * Handles clicks on RegisteredMainFragment's controls. Kind 0 retries the request: it clears
 * notifications, dismisses the fragment's alert dialog and opens request-auth. Every other kind
 * cancels authentication through the fragment's view model.
 */
package com.lantalix.guardian.authenticator.presentation.view.main

import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.navigation.fragment.findNavController
import com.lantalix.guardian.authenticator.domain.constants.Constants

// Click handler shared by RegisteredMainFragment; kind selects the action.
class RegisteredMainClickListener(
    private val fragment: RegisteredMainFragment,
    private val kind: Int
) : android.view.View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                //요청 다시 시도하기
                fragment.run{
                    // Removes every notification this app has posted before the retry starts.
                    NotificationManagerCompat.from(requireContext()).cancelAll()
                    mAlertDialog.dismiss()
                    // The login type is OTP_VIEW when otpAuth is true and NORMAL otherwise.
                    // clientKey!! throws NullPointerException if the key is null when clicked.
                    // qrId, isForeground, forceMfa and viewType keep their defaults.
                    findNavController().navigate(
                        RegisteredMainFragmentDirections.actionRegisterMainToRequestAuth(
                            if(otpAuth) Constants.LoginTypes.OTP_VIEW.value else Constants.LoginTypes.NORMAL.value,
                            clientKey!!,
                            isRedirectAction = false,
                            redirectAction = 0
                        )
                    )
                }
            }
            else -> {
                fragment.viewModel.onAuthCancel()
            }
        }
    }

}
