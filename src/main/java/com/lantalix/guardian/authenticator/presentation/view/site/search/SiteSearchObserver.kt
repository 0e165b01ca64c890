/*
 * Reacts to LiveData from the site search screen in one of two modes chosen by kind. Action events
 * show snackbars, clear the result list, reset the link button and picked site, or leave the
 * screen. Result lists hide the keyboard, get stored in the fragment's itemsLiveData and are
 * handed to the adapter. All work goes through the fragment's binding, adapter and navigation
 * controller, so the observer must only fire while the fragment's view exists.
 */
package com.lantalix.guardian.authenticator.presentation.view.site.search

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.domain.constants.Constants
import com.lantalix.guardian.authenticator.domain.model.site.SiteInfo
import com.lantalix.guardian.authenticator.presentation.utils.showSnackBar
import timber.log.Timber

class SiteSearchObserver(
    private val fragment: SiteSearchFragment,
    private val kind :Int
) : Observer<Any> {

    // Kind 0 observes the view model's actions, any other kind observes the search results.
    override fun onChanged(any: Any) {
        when (kind) {
            // These casts are unchecked, so an observer of kind 0 that gets anything but a
            // SiteSearchAction throws ClassCastException; each kind must be attached to the
            // matching LiveData.
            0 -> actionObserver(any as SiteSearchViewModel.SiteSearchAction)
            else -> changeListDataObserver(any as ArrayList<SiteInfo>)
        }
    }

    /**
     * BackPress and Linked both leave the search screen by popping the back stack, while the other
     * branches keep the user on it.
     */
    private fun actionObserver(action: SiteSearchViewModel.SiteSearchAction) = when (action) {
            is SiteSearchViewModel.SiteSearchAction.BackPress ->
                fragment
                    .findNavController()
                    .popBackStack()
            is SiteSearchViewModel.SiteSearchAction.TextEmpty -> {
                showSnackBar(
                    fragment.requireContext(),
                    fragment.binding.layoutMain,
                    Constants.SnackBarTypes.Failed,
                    fragment.requireContext().getString(R.string.site_link_name_text_empty)
                )
                // After an empty query, the adapter's current item count goes to itemsClear, so
                // the previous results leave the list along with the message.
                val adapter = fragment.adapter
                val size = adapter.itemCount
                adapter.itemsClear(size)
            }
            is SiteSearchViewModel.SiteSearchAction.NotSearchData ->{
                showSnackBar(
                    fragment.requireContext(),
                    fragment.binding.layoutMain,
                    Constants.SnackBarTypes.Failed,
                    fragment.requireContext().getString(R.string.site_link_search_not_data)
                )
                // This is the same clearing as for an empty query, done after a search that
                // returned nothing.
                val adapter = fragment.adapter
                val size = adapter.itemCount
                adapter.itemsClear(size)
            }
            is SiteSearchViewModel.SiteSearchAction.Search ->{
                // A new search resets the link button tint and the picked site before the user
                // picks a site.
                fragment.binding.linkButton.backgroundTintList =
                    AppCompatResources.getColorStateList(fragment.requireContext(),R.color.colorCancelButtonBackground)
                fragment.currentItem = null
            }
            is SiteSearchViewModel.SiteSearchAction.Linked ->{
              // Only an rtCode of 0 counts as success, so a code of 1 or -1 shows the failure
              // message, and either outcome then pops back.
              if (action.rtCode == 0){
                  showSnackBar(
                      fragment.requireContext(),
                      fragment.binding.layoutMain,
                      Constants.SnackBarTypes.Success,
                      fragment.requireContext().getString(R.string.message_site_link_success)
                  )
              } else{
                  showSnackBar(
                      fragment.requireContext(),
                      fragment.binding.layoutMain,
                      Constants.SnackBarTypes.Failed,
                      fragment.requireContext().getString(R.string.message_site_link_failed)
                  )
              }
              fragment
                  .findNavController()
                  .popBackStack()
            }
        }


    private fun changeListDataObserver(list: ArrayList<SiteInfo>){
        val context = fragment.requireContext()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is closed through the search field's window token before the results are
        // shown.
        imm.hideSoftInputFromWindow(fragment.binding.searchEditText.windowToken, 0)
        fragment.itemsLiveData.value = list
        // The !! reads cannot fail here, because the value was just set to a non-null list.
        Timber.d("items size %s", fragment.itemsLiveData.value!!.size)
        val adapter = fragment.adapter
        // The adapter gets the same list that was just stored, so itemsLiveData and the adapter
        // hold the same results.
        adapter.itemsAddAll(fragment.itemsLiveData.value!!)
    }

}
