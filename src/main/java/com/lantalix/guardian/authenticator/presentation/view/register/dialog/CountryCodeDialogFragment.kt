/*
 * Bottom sheet that lists country codes from a string array resource, pre-checks the entry that
 * matches the code passed as a navigation argument, and lets the user move that check. Each entry
 * is split on spaces into a code and a name. countryCodeList holds the checked flags and is pushed
 * through the view model's LiveData to an observer that hands it to the adapter and redraws.
 * Tapping a row rebinds signUpButton to a CountryCodeSelectListener that carries the code without
 * parentheses; until a tap, nothing here sets a button listener.
 */
package com.lantalix.guardian.authenticator.presentation.view.register.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.databinding.DialogCountryCodeBinding
import com.lantalix.guardian.authenticator.domain.model.register.CountryCode
import com.lantalix.guardian.authenticator.presentation.view.dialog.DialogKeyListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import listener.CountryCodeSelectListener
import kotlin.jvm.internal.Ref
import org.koin.android.ext.android.inject

class CountryCodeDialogFragment : BottomSheetDialogFragment() {

    private val viewModel by inject<CountryCodeViewModel>()
    /**
     * Read lazily; the first access throws IllegalArgumentException if countryCode is missing or
     * null.
     */
    private val args by navArgs<CountryCodeDialogFragmentArgs>()
    private lateinit var binding: DialogCountryCodeBinding
    internal lateinit var adapter: CountryCodeAdapter
    /**
     * This same instance becomes the LiveData value and the adapter's countryItems, so changing a
     * checked flag here changes what the adapter shows.
     */
    private val countryCodeList: ArrayList<CountryCode> = arrayListOf()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View{
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_country_code, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.lifecycleOwner = viewLifecycleOwner
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter = CountryCodeAdapter()
        adapter.setHasStableIds(true)
        binding.recyclerView.adapter = adapter

        // Each entry must contain a space, or element[1] below throws IndexOutOfBoundsException.
        val countryCodes = resources.getStringArray(R.array.countryCodes).toMutableList()
        var index = 0
        for (countryCode in countryCodes) {
            var targetIndex = ArrayList<String>()
            for (code in countryCodes) {
                // This is a substring test, so several entries can match one code.
                if(code.contains(args.countryCode)) {
                    targetIndex.add(code)
                }
            }
            // List toString gives "[a]" for one match, so targetFlag becomes "a" and indexOf finds
            // its row. Several matches are narrowed to the one entry whose code equals the passed
            // code; otherwise the joined "a, b" is no entry, so defaultFlag is -1 and no row
            // starts checked.
            val targetFlag = (targetIndex.filter { it.split(" ")[0] == args.countryCode }.takeIf { it.size == 1 } ?: targetIndex).toString().replace("[","").replace("]", "")
            val defaultFlag = countryCodes.indexOf(targetFlag)
            val element  = countryCode.split(" ")
            // Only the row whose index equals defaultFlag starts checked; -1 leaves every row
            // unchecked.
            val flagResource: Boolean = index == defaultFlag
            // An entry "A B" becomes CountryCode("B", "(A)", flag); any words after the second are
            // dropped.
            countryCodeList.add(CountryCode(element[1], "("+element[0]+")", flagResource))
            // The observer is not yet registered, so only the last value set here is delivered
            // once it attaches.
            viewModel.countryCodesLiveData.value = countryCodeList
            index++
        }
        viewModel.countryCodesLiveData.observe(viewLifecycleOwner) { list ->
            adapter.countryItems = list
            // Every row is rebound because a tap can change the checked flag of any row.
            adapter.notifyDataSetChanged()
        }

        adapter.listener = object : CountryCodeAdapter.OnItemClickListener {
            override fun onItemClick(countryCode: CountryCode, position: Int) {
                // Clearing all flags before setting one keeps at most one row checked.
                countryCodeList.forEach { country -> country.checked = false }
                countryCodeList[position].checked = true
                // Setting the same list again still triggers the observer, which redraws the rows.
                viewModel.countryCodesLiveData.value = countryCodeList
                val targetCountryCode = Ref.ObjectRef<String>()
                // For example, "(A)" becomes "A" after both replace calls.
                targetCountryCode.element = countryCodeList[position].code.toString().replace("(","")
                targetCountryCode.element = targetCountryCode.element.replace(")", "")
                // Each tap replaces the button's previous listener, so only the last tapped code
                // is used.
                binding.signUpButton.setOnClickListener(CountryCodeSelectListener(this@CountryCodeDialogFragment, 0, targetCountryCode))
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style must be set before super.onCreateDialog, because it is applied when the dialog
        // is created.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle)
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnKeyListener(DialogKeyListener(this, 3))
        return dialog
    }
}
