/*
 * Shows notification rows, plus a loading row for each null entry, in a RecyclerView.
 * getItemViewType maps non-null entries to VIEW_TYPE_ITEM and null entries to 1.
 * onCreateViewHolder inflates the layout for that type, and onBindViewHolder fills only item rows.
 * The list is public and mutable, so code that changes it must also send the matching notify
 * calls.
 */
package com.lantalix.guardian.authenticator.presentation.view.notification

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lantalix.guardian.authenticator.databinding.FragmentNotificationItemBinding
import com.lantalix.guardian.authenticator.databinding.ItemLoadingBinding
import com.lantalix.guardian.authenticator.domain.model.notification.NotificationInfo
import listeners.CountryCodeRowClickListener

class NotificationAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val VIEW_TYPE_ITEM = 0
    }
    // A null entry stands for the loading row at the end of the list
    var notifications:ArrayList<NotificationInfo?> = ArrayList()

    internal inner class RecyclerViewViewHolder(internal val binding: FragmentNotificationItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }

    internal inner class LoadingViewHolder(binding: ItemLoadingBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        /**
         * Any view type other than VIEW_TYPE_ITEM gets the loading layout, and getItemViewType
         * only ever returns 1 for that.
         */
        return if (viewType == VIEW_TYPE_ITEM) {
            val itemBinding = FragmentNotificationItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            RecyclerViewViewHolder(itemBinding)
        } else {
            val loadingBinding = ItemLoadingBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            LoadingViewHolder(loadingBinding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Loading holders have nothing to bind. The null check is a second guard for item holders.
        if (holder is RecyclerViewViewHolder) {
            val info = notifications[position]
            if (info != null) {
                val rowIndex = holder.binding
                rowIndex.info = info

                // The listener gets the position from bind time together with the holder and this
                // adapter.
                rowIndex.headerLayout.setOnClickListener(
                    CountryCodeRowClickListener(position, holder, this)
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return notifications.size
    }

    override fun getItemViewType(position: Int): Int {
        // For example, [a, b, null] gives 0 at positions 0 and 1, and 1 at position 2.
        return if (notifications[position] != null) VIEW_TYPE_ITEM else 1
    }
}
