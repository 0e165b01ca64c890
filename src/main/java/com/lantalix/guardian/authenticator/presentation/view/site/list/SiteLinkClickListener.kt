/*
 * Forwards a row click to the adapter's item click listener, passing the row's item view and the
 * site fixed when this listener was built.
 */
package com.lantalix.guardian.authenticator.presentation.view.site.list

import android.view.View
import com.lantalix.guardian.authenticator.domain.model.site.SiteInfo

class SiteLinkClickListener(
    private val adapter: SiteLinkListAdapter,
    private val holder: SiteLinkListAdapter.RecyclerViewViewHolder,
    private val siteInfo: SiteInfo
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The non-null assertion throws if the adapter's itemClickListener was never set.
        adapter.itemClickListener!!.onItemClick(holder.itemView, siteInfo)
    }
}
