/*
 * Clears an input's hint while the input has focus and restores the localized hint when focus
 * leaves. Type 0 drives firstInput with the email hint. Any other type drives secondInput with the
 * phone-number hint.
 */
package com.lantalix.guardian.authenticator.presentation.view.register.user

import android.view.View
import com.evnorio.bsa.wooriib.poc.R

class HintFocusListener(private val fragment: RegisterUserFragment, private val type: Int): View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when(type){
            0 -> {
                if(hasFocus){
                    fragment.binding.firstInput.hint = ""
                }
                else{
                    fragment.binding.firstInput.hint = fragment.requireContext().getString(R.string.hint_email)
                }
            }
            else -> {
                if(hasFocus){
                    fragment.binding.secondInput.hint = ""
                }
                else{
                    fragment.binding.secondInput.hint = fragment.requireContext().getString(R.string.hint_phone_number)
                }
            }
        }
    }
}
