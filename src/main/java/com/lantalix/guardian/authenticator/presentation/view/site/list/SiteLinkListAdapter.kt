/*
 * Feeds SiteInfo rows to a RecyclerView, inflating each row with data binding and filling it with
 * the client name, the explanation and an action button. Each button gets a SiteLinkClickListener
 * built from this adapter, the holder and the item, and itemClickListener is exposed for callers
 * to set.
 */
package com.lantalix.guardian.authenticator.presentation.view.site.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.databinding.FragmentSiteListItemBinding
import com.lantalix.guardian.authenticator.domain.model.site.SiteInfo

class SiteLinkListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Replacing items does not notify the RecyclerView by itself; the caller has to trigger a
     * refresh.
     */
    var items: ArrayList<SiteInfo> = arrayListOf()
    private lateinit var mContext: Context
    var itemClickListener: OnItemClickListener? = null

    inner class RecyclerViewViewHolder(val binding: FragmentSiteListItemBinding)
        : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        /**
         * Cached here because onBindViewHolder needs it for strings, and RecyclerView creates a
         * holder before binding it.
         */
        mContext = parent.context
        val binding = DataBindingUtil.inflate<FragmentSiteListItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.fragment_site_list_item,
            parent, false, DataBindingUtil.getDefaultComponent())
        return RecyclerViewViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolderRecycler = holder as RecyclerViewViewHolder
        // The first item shows no action button
        if (position == 0) {
            viewHolderRecycler.binding.buttonAction.visibility = View.INVISIBLE
        } else {
            // Set back explicitly because a recycled holder may last have shown position 0 with
            // the button hidden.
            viewHolderRecycler.binding.buttonAction.visibility = View.VISIBLE
        }
        items[position]?.let { item ->
            viewHolderRecycler.binding.textSecond.text = item.clientName
            viewHolderRecycler.binding.textFirst.text = item.clientExplain
            if (!item.isLink) {
                viewHolderRecycler.binding.buttonAction.text = mContext.getString(R.string.linked)
            } else {
                viewHolderRecycler.binding.buttonAction.text = mContext.getString(R.string.connected)
            }
            viewHolderRecycler.binding.buttonAction.setOnClickListener(
                SiteLinkClickListener(this, viewHolderRecycler, item))
            // Applies the pending binding now so the row is correct before it is laid out.
            viewHolderRecycler.binding.executePendingBindings()
        }
    }

    override fun getItemCount(): Int = items.size

    interface OnItemClickListener {
        fun onItemClick(view: View, siteInfo: SiteInfo)
    }
}
