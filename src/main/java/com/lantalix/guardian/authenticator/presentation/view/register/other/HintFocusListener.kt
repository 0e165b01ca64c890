/*
 * Clears an input's hint while it has focus and puts a string resource back as the hint when focus
 * leaves. The type value picks both the fragment class and the field, so the fragment passed in
 * must match that type.
 */
package com.lantalix.guardian.authenticator.presentation.view.register.other

import android.view.View
import androidx.fragment.app.Fragment
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.presentation.view.site.search.SiteSearchFragment

class HintFocusListener(private val fragment: Fragment, private val type: Int) :
    View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // Type 0 targets thirdInput and type 1 targets secondInput of RegisterOtherFragment. Any
        // other value targets SiteSearchFragment's search field. A mismatched fragment makes the
        // cast throw ClassCastException.
        when (type) {
            0 -> {
                (fragment as RegisterOtherFragment).binding.thirdInput.hint =
                    if (hasFocus)
                        ""
                    else
                        fragment.requireContext().getString(R.string.hint_user_key)
            }

            1 -> {
                (fragment as RegisterOtherFragment).binding.secondInput.hint =
                    if (hasFocus)
                        ""
                    else
                        fragment.requireContext().getString(R.string.hint_name)
            }

            else -> {
                (fragment as SiteSearchFragment).binding.searchEditText.hint =
                    if (hasFocus)
                        ""
                    else
                        fragment.requireContext().getString(R.string.site_link_hint)
            }
        }
    }
}
