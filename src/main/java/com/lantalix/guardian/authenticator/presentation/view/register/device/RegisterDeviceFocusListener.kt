/*
 * Clears an input's hint while that field has focus and restores the hint from string resources
 * when focus leaves. The email and phone branches also post a RegisterDeviceScrollRunnable to the
 * fragment's scroll view on focus gain, with index 0 for email and 1 for phone. Every event reads
 * fragment.binding, so the binding must still be available whenever focus changes.
 */
package com.lantalix.guardian.authenticator.presentation.view.register.device

import android.view.View
import com.evnorio.bsa.wooriib.poc.R

// caseIndex selects the input field: 0 user key, 1 name, 2 email, otherwise phone number
class RegisterDeviceFocusListener(private val fragment: RegisterDeviceFragment, private val caseIndex: Int) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when(caseIndex) {
            2 -> {
                if (hasFocus){
                    // post queues the scroll on the view's message queue, so it runs after this
                    // callback returns, not during focus handling.
                    fragment.binding.scrollView.post(RegisterDeviceScrollRunnable(fragment, 0))
                    fragment.binding.firstInput.hint = ""
                } else {
                    // requireContext throws IllegalStateException if focus is lost after the
                    // fragment has been detached.
                    fragment.binding.firstInput.hint = fragment.requireContext().getString(R.string.hint_email)
                }
            }
            1 -> {
                if (hasFocus){
                    fragment.binding.secondInput.hint = ""
                } else {
                    fragment.binding.secondInput.hint = fragment.requireContext().getString(R.string.hint_name)
                }
            }
            0 -> {
                if (hasFocus){
                    fragment.binding.fourthInput.hint = ""
                } else {
                    fragment.binding.fourthInput.hint = fragment.requireContext().getString(R.string.hint_user_key)
                }
            }
            else -> {
                if (hasFocus){
                    // Any index other than 0 makes the runnable scroll to the third input layout's
                    // bottom.
                    fragment.binding.scrollView.post(RegisterDeviceScrollRunnable(fragment, 1))
                    fragment.binding.thirdInput.hint = ""
                } else {
                    fragment.binding.thirdInput.hint = fragment.requireContext().getString(R.string.hint_phone_number)
                }
            }
        }
    }
}
