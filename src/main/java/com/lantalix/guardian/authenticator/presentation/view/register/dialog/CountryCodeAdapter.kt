/*
 * Shows CountryCode items in data-bound rows and reports row taps to an optional listener. It
 * never fills or notifies itself: the caller assigns countryItems and calls notifyDataSetChanged.
 * Item ids are row positions, so they stay tied to an item only while the list order is unchanged.
 */
package com.lantalix.guardian.authenticator.presentation.view.register.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.databinding.DialogCountryCodeItemBinding
import com.lantalix.guardian.authenticator.domain.model.register.CountryCode

class CountryCodeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced as a whole by the dialog's LiveData observer; the adapter reads it on every count
     * and bind.
     */
    var countryItems: ArrayList<CountryCode> = arrayListOf()
    var listener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: DialogCountryCodeItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.dialog_country_code_item,
            parent,
            false
        )
        return RecyclerViewViewHolder(view)
    }

    /**
     * The id is just the position; with setHasStableIds(true), reordering the list would give a
     * different item the same id.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount(): Int {
        return countryItems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates RecyclerViewViewHolder.
        holder as RecyclerViewViewHolder
        val country = countryItems[position]
        holder.binding.apply {
            countryCode = country
            // The country and position are captured at bind time, and a tap does nothing while
            // listener is null.
            rootLayout.setOnClickListener { listener?.onItemClick(country, position) } // 아이템 클릭시
        }
    }

    inner class RecyclerViewViewHolder(val binding: DialogCountryCodeItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface OnItemClickListener {
        fun onItemClick(
            country: CountryCode,
            position: Int
        )
    }
}
