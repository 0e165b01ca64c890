/*
 * Shows authentication history records in a RecyclerView, with one extra loading row at the end of
 * the list. The fragment owns `items` and changes it directly, then calls the notify methods
 * itself. Entries that are not null use view type 0 and the history layout; null entries use type
 * 1 and the loading layout. Binding rewrites each record's `authResult` code in place to a
 * localized label, and picks a success or failure color and icon to match.
 */
package com.lantalix.guardian.authenticator.presentation.view.authHistory

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.databinding.FragmentAuthHistoryItemBinding
import com.lantalix.guardian.authenticator.databinding.ItemLoadingBinding
import com.lantalix.guardian.authenticator.domain.constants.Constants
import com.lantalix.guardian.authenticator.domain.model.user.AuthHistory
import timber.log.Timber

class AuthHistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set in onCreateViewHolder from the parent. RecyclerView creates a holder before binding it,
     * so this is ready before onBindViewHolder reads it.
     */
    lateinit var mContext: Context
    /**
     * Filled and trimmed from outside the adapter. A null at the end stands for the loading row.
     */
    var items: ArrayList<AuthHistory?> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        // 0 matches the value getItemViewType returns for records that are not null.
        return if (viewType == 0) {
            RecyclerViewViewHolder(
                DataBindingUtil.inflate<FragmentAuthHistoryItemBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.fragment_auth_history_item,
                    parent,
                    false
                )
            )
        } else {
            LoadingViewHolder(
                DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_loading, parent, false)
            )
        }
    }    override fun getItemCount() = items.size

    // A null entry marks the trailing loading item
    override fun getItemViewType(position: Int) = if (items[position] != null) 0 else 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AuthHistoryAdapter.RecyclerViewViewHolder) {
            val history = items[position]
            history?.let {
                // Each branch accepts both the raw code and the localized label. After the first
                // bind, `authResult` holds the label, so a rebind after scrolling still lands in
                // the same branch.
                if ((it.authResult == Constants.AuthResultTypes.SUCCESS.value) || (it.authResult == mContext.getString(R.string.auth_success))) {
                    it.authResult = mContext.getString(R.string.auth_success)
                    holder.binding.firstText.setTextColor(mContext.getColor(R.color.colorHistorySuccessBoxText))
                    holder.binding.authResultImage.setImageResource(R.drawable.ic_history_success)
                } else if ((it.authResult == Constants.AuthResultTypes.CANCEL.value) || (it.authResult == mContext.getString(R.string.auth_cancel))) {
                    it.authResult = mContext.getString(R.string.auth_cancel)
                    holder.binding.firstText.setTextColor(mContext.getColor(R.color.colorHistoryFailBoxText))
                    holder.binding.authResultImage.setImageResource(R.drawable.ic_history_fail)
                } else if ((it.authResult == Constants.AuthResultTypes.TIMEOUT.value) || (it.authResult == mContext.getString(R.string.auth_time_out))) {
                    it.authResult = mContext.getString(R.string.auth_time_out)
                    holder.binding.firstText.setTextColor(mContext.getColor(R.color.colorHistoryFailBoxText))
                    holder.binding.authResultImage.setImageResource(R.drawable.ic_history_fail)
                } else {
                    // Any other value, including an unknown code or a null `authResult`, is shown
                    // as a failure.
                    it.authResult = mContext.getString(R.string.auth_failed)
                    holder.binding.firstText.setTextColor(mContext.getColor(R.color.colorHistoryFailBoxText))
                    holder.binding.authResultImage.setImageResource(R.drawable.ic_history_fail)
                }
                // The adapter position can differ from `position` while changes are still pending,
                // so logging it shows where the holder currently sits.
                Timber.d("history position to date to seq %s %s %s", holder.getAdapterPosition(), it.authDate, it.seq)
                // Runs after the rewrite so the bound layout shows the localized label instead of
                // the code.
                holder.binding.setHistory(it)
            }

        }
    }

    /**
     * Exposes `binding` so onBindViewHolder can set colors, images and the history variable.
     */
    inner class RecyclerViewViewHolder(val binding: FragmentAuthHistoryItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Holds nothing to bind. onBindViewHolder skips it because of the type check.
     */
    inner class LoadingViewHolder(binding: ItemLoadingBinding) : RecyclerView.ViewHolder(binding.root)
}
