/*
 * Observes LiveData for the site list fragment and picks its handling from the kind given at
 * construction. A kind of 0 hands a consumable action to a SiteListActionConsumer, and any other
 * kind copies a new site list into the fragment's data and adapter.
 */
package com.lantalix.guardian.authenticator.presentation.view.site.list

import androidx.lifecycle.Observer
import com.lantalix.guardian.authenticator.domain.model.site.SiteInfo
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue

class SiteLinkListObserver(
    private val fragment: SiteLinkListFragment,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(o: Any?) {
        // kind 0 handles one-shot view model events, any other kind refreshes the site list
        when (kind) {
            // Because of erasure the cast checks only ConsumableValue, so a kind-0 observer on
            // other LiveData throws ClassCastException.
            0 -> (o as ConsumableValue<SiteLinkListViewModel.SiteListAction>).consume(
                SiteListActionConsumer(fragment)
            )
            else -> {
                @Suppress("UNCHECKED_CAST")
                fragment.apply {
                    siteListData.value = o as ArrayList<SiteInfo>
                    // Clearing before addAll replaces the rows instead of appending to them.
                    adapter.items.clear()
                    adapter.items.addAll(siteListData.value!!)
                    adapter.notifyDataSetChanged()
                    adapter.notifyItemChanged(1)
                }
            }
        }
    }
}
