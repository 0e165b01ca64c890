/*
 * Turns the keyboard's search action in the site search field into a search request on the
 * fragment's view model.
 */
package com.lantalix.guardian.authenticator.presentation.view.site.search

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import timber.log.Timber

class SearchEditorActionListener(
    private val fragment: SiteSearchFragment
): TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        Timber.d("actionId Event %s", actionId)
       return when(actionId){
            EditorInfo.IME_ACTION_SEARCH -> {
                fragment.viewModel.goSearch()
                // Returning true marks the action as handled, while false lets any other action
                // fall back to default handling.
                true
            }
            else -> false
        }
    }
}
