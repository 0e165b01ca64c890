/*
 * Shows search result sites as rows that display their client name. Each bind attaches a
 * CountryCodeSelectListener to the row, but the highlight and the onItemClickListener callback
 * happen only in onBindViewHolder, when the row being bound sits at pendingClickPosition. After
 * that the pending position resets.
 */
package com.lantalix.guardian.authenticator.presentation.view.site.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.databinding.FragmentSiteSearchItemBinding
import com.lantalix.guardian.authenticator.domain.model.site.SiteInfo
import itemclick.CountryCodeSelectListener

class SiteSearchAdapter : RecyclerView.Adapter<SiteSearchAdapter.RecyclerViewViewHolder>() {

    inner class RecyclerViewViewHolder(val binding: FragmentSiteSearchItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * This is set in onCreateViewHolder and read in onBindViewHolder, so it relies on a view
     * holder having been created first.
     */
    lateinit var mContext: Context
    /**
     * This must be assigned before a pending row is bound, or the lateinit access throws.
     */
    lateinit var onItemClickListener: OnItemClickListener

    var items = arrayListOf<SiteInfo>()

    var selectedPosition = RecyclerView.NO_POSITION

    /**
     * This is the position whose click is waiting to be delivered. NO_POSITION means none.
     */
    var pendingClickPosition = RecyclerView.NO_POSITION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewViewHolder {
        this.mContext = parent.context
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<FragmentSiteSearchItemBinding>(
            inflater,
            R.layout.fragment_site_search_item, parent, false
        )
        return RecyclerViewViewHolder(binding)
    }

    override fun getItemCount(): Int = items.count()

    override fun onBindViewHolder(holder: RecyclerViewViewHolder, position: Int) {

        // The holder's adapter position, not the position argument, indexes items and is compared
        // with pendingClickPosition.
        with(holder.adapterPosition) {
            holder.binding.titleText.setTextColor(
                AppCompatResources.getColorStateList(
                    mContext,
                    R.color.colorBaseText
                )
            )
            holder.binding.plusImage.setImageResource(R.drawable.ic_search_item)
            // a pending click is delivered once, when its row is bound
            if (pendingClickPosition == this) {
                holder.binding.titleText.setTextColor(
                    AppCompatResources.getColorStateList(
                        mContext,
                        R.color.colorHelpTextBlue
                    )
                )
                holder.binding.plusImage.setImageResource(R.drawable.ic_search_item_selected)
                // The callback runs during binding, inside the RecyclerView's layout pass.
                onItemClickListener.onItemClick(holder.itemView, items[this])

                // Resetting means a later rebind of the same row neither highlights it nor calls
                // the listener again.
                pendingClickPosition = RecyclerView.NO_POSITION
            } else {
                holder.binding.titleText.setTextColor(
                    AppCompatResources.getColorStateList(
                        mContext,
                        R.color.colorBaseText
                    )
                )
                holder.binding.plusImage.setImageResource(R.drawable.ic_search_item)
            }

            val site = items[this]
            (holder.binding).titleText.text = site.clientName

            holder.itemView.setOnClickListener(CountryCodeSelectListener(this@SiteSearchAdapter, 1, holder))
        }
        // This makes the binding re-evaluate all its expressions after the direct view changes.
        holder.binding.invalidateAll()
    }

    /**
     * The caller supplies the size because the list is emptied before the removal is reported. For
     * 5 old rows, pass 5 to get notifyItemRangeRemoved(0, 5).
     */
    fun itemsClear(size: Int) {
        items.clear()
        notifyItemRangeRemoved(0, size)
    }

    /**
     * The list is the whole result of the last search, so it takes the place of the earlier rows.
     */
    fun itemsAddAll(list: ArrayList<SiteInfo>) {
        items.clear()
        items.addAll(list)
        // Every row is redrawn, since the old and new lists are not compared.
        notifyDataSetChanged()
    }

    /**
     * The fragment implements this to learn which site was chosen.
     */
    interface OnItemClickListener {
         fun onItemClick(view: View, siteInfo: SiteInfo)
    }
}
