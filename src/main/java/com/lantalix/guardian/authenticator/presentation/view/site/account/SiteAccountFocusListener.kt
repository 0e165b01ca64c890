/*
 * Swaps the placeholder hints of the site account fields on focus: the field clears its hint while
 * focused and gets its string resource back when focus leaves. The kind value picks the field, 0
 * for editFirst and any other value for editSecond.
 */
package com.lantalix.guardian.authenticator.presentation.view.site.account

import android.view.View
import com.evnorio.bsa.wooriib.poc.R

class SiteAccountFocusListener(
    private val fragment: SiteAccountFragment,
    private val kind: Int) :
    View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                if (hasFocus) {
                    fragment.binding.editFirst.hint = ""
                } else {
                    fragment.binding.editFirst.hint = fragment.requireContext().getString(R.string.website_account_username)
                }
            }
            else -> {
                if (hasFocus) {
                    fragment.binding.editSecond.hint = ""
                } else {
                    fragment.binding.editSecond.hint = fragment.requireContext().getString(R.string.website_account_password)
                }
            }
        }
    }
}
