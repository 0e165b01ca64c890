/*
 * Reacts to the auth type screen's LiveData by updating the fragment's views or navigating. The
 * kind passed at construction picks the branch. Kind 0 treats each value as an AuthTypeAction
 * result and answers with a snackbar, a toast or navigation. Any other kind treats the value as
 * the selected auth type integer and swaps the three icons. It reads the fragment's binding
 * directly, so it may only run while that binding is set, which holds for observers tied to
 * viewLifecycleOwner.
 */
package com.lantalix.guardian.authenticator.presentation.view.authType

import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.domain.constants.Constants
import com.lantalix.guardian.authenticator.presentation.utils.navigateSafely
import com.lantalix.guardian.authenticator.presentation.utils.showSnackBar

class AuthTypeObserver(
    private val kind: Int,
    private val fragment: AuthTypeFragment
)  : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                // A null or unmatched action reaches the else branch and returns without
                // navigating. Success, Cancel and NotAuthToken fall through to navigateUp below,
                // while both Failed paths return early.
                val value = t as AuthTypeViewModel.AuthTypeAction?
                when (value) {
                    is AuthTypeViewModel.AuthTypeAction.Success -> {
                        showSnackBar(
                            fragment.requireContext(),
                            fragment.binding.layoutMain,
                            Constants.SnackBarTypes.Success,
                            fragment.requireContext().getString(R.string.message_auth_type_change_success)
                        )
                    }
                    is AuthTypeViewModel.AuthTypeAction.Failed -> {
                        // These are the same three codes for which the ViewModel clears the stored
                        // auth token before posting Failed. In that case the user is sent to the
                        // registered main screen instead of simply going back.
                        if (
                            value.errorCode == 2105
                            || value.errorCode == 2106
                            || value.errorCode == 2107)
                        {
                            showSnackBar(
                                fragment.requireContext(),
                                fragment.binding.layoutMain,
                                Constants.SnackBarTypes.Failed,
                                fragment.requireContext().getString(R.string.message_expiration_token)
                            )

                            fragment.findNavController().navigateSafely(
                                ActionOnlyNavDirections(R.id.action_auth_type_to_registered_main)
                            )
                            return
                        } else {
                            showSnackBar(
                                fragment.requireContext(),
                                fragment.binding.layoutMain,
                                Constants.SnackBarTypes.Failed,
                                fragment.requireContext().getString(R.string.message_auth_type_change_failed)
                            )
                            return
                        }
                    }
                    is AuthTypeViewModel.AuthTypeAction.Cancel -> {
                    }
                    is AuthTypeViewModel.AuthTypeAction.NotAuthToken -> {
                        Toast.makeText(
                            fragment.requireContext(),
                            fragment.requireContext().getString(R.string.message_not_auth_token),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    else -> {
                        return
                    }
                }

                // Reached only after Success, Cancel or NotAuthToken, so the screen closes once
                // the snackbar or toast has been shown.
                fragment.findNavController().navigateUp()
            }
            else -> {
                // Example: 3 sets the third icon to the normal type and the first to bio selected,
                // then falls through to reset the second icon to the pattern type. 4 marks the
                // pattern icon selected and returns, so that reset is skipped.
                val value = t as Int?
                when (value) {
                    2 -> {
                        fragment.binding.thirdIcon.setImageResource(R.drawable.ic_normal_selected)
                        fragment.binding.firstIcon.setImageResource(R.drawable.ic_bio_type)
                    }
                    3 -> {
                        fragment.binding.thirdIcon.setImageResource(R.drawable.ic_normal_type)
                        fragment.binding.firstIcon.setImageResource(R.drawable.ic_bio_selected)
                    }
                    4 -> {
                        fragment.binding.thirdIcon.setImageResource(R.drawable.ic_normal_type)
                        fragment.binding.firstIcon.setImageResource(R.drawable.ic_bio_type)
                        fragment.binding.secondIcon.setImageResource(R.drawable.ic_pattern_selected)
                        return
                    }
                    else -> {
                        // Null or any value other than 2, 3 or 4 leaves all icons unchanged.
                        return
                    }
                }

                fragment.binding.secondIcon.setImageResource(R.drawable.ic_pattern_type)
            }
        }
    }
}
