/*
 * Hosts the site search screen. It inflates a data-bound layout, gives it the view model and fills
 * a RecyclerView through SiteSearchAdapter. Choosing a row stores the site in currentItem and
 * tints the link button. onConfirmClick later reads currentItem and uses the site's verify type to
 * decide between linking through the view model and navigating to a web view or an account check
 * screen. The view model's action and items LiveData are observed through SiteSearchObserver,
 * scoped to the view lifecycle.
 */
package com.lantalix.guardian.authenticator.presentation.view.site.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import buttonclick.SearchConfirmClickListener
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.databinding.FragmentSiteSearchBinding
import com.lantalix.guardian.authenticator.domain.model.site.SiteInfo
import com.lantalix.guardian.authenticator.presentation.argument.SiteLinkArgument
import com.lantalix.guardian.authenticator.presentation.utils.navigateSafely
import com.lantalix.guardian.authenticator.presentation.view.register.other.HintFocusListener
import org.koin.android.ext.android.inject
import timber.log.Timber

class SiteSearchFragment : Fragment() {

    /**
     * Koin's inject is lazy, so the view model is resolved on first access.
     */
    internal val viewModel by inject<SiteSearchViewModel>()
    fun getViewModel(): SiteSearchViewModel = viewModel

    /**
     * This is set in onCreateView, and onViewCreated relies on it.
     */
    lateinit var binding: FragmentSiteSearchBinding
    lateinit var adapter: SiteSearchAdapter

    /**
     * This holds the site last reported by the adapter callback. It is null until a row is chosen,
     * and onConfirmClick only logs while it is null.
     */
    var currentItem: SiteInfo? = null

    val itemsLiveData = MutableLiveData<ArrayList<SiteInfo>>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_site_search,
            container,
            false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.viewModel = viewModel
        // Lets data-bound expressions observe LiveData only while the view lifecycle is active.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        // A new adapter is made on each onViewCreated, so a recreated view starts with an empty
        // list.
        adapter = SiteSearchAdapter().also {

            binding.recyclerView.adapter = it

            it.onItemClickListener = object : SiteSearchAdapter.OnItemClickListener {

                override fun onItemClick(view: View, siteInfo: SiteInfo) {
                    Timber.d("adapter onItemClick")
                    // Only the chosen site and the button tint change here, and the adapter
                    // highlights the row itself.
                    currentItem = siteInfo

                    binding.linkButton.backgroundTintList =
                        AppCompatResources.getColorStateList(
                            requireContext(),
                            R.color.colorHelpTextBlue
                        )
                }
            }
        }

        binding.linkButton.setOnClickListener(SearchConfirmClickListener(this, 3))

        // The action and items streams get observers with ids 0 and 1. Both are bound to
        // viewLifecycleOwner, so they are removed when the view is destroyed.
        viewModel.action.observe(viewLifecycleOwner, SiteSearchObserver(this, observerId))
        viewModel.items.observe(viewLifecycleOwner, SiteSearchObserver(this, 1))

        binding.searchEditText.onFocusChangeListener = HintFocusListener(this, 2)

        binding.searchEditText.setOnEditorActionListener(SearchEditorActionListener(this))
    }

    companion object {
        const val observerId = 0

        /**
         * Acts on the site last chosen in the list and needs the fragment's view model and nav
         * controller to be available.
         */
        fun onConfirmClick(siteSearchFragment: SiteSearchFragment) {
            val item: SiteInfo? = siteSearchFragment.currentItem

            if (item == null) {
                Timber.d("currentItem null")
                return
            } else {
                Timber.d("currentItem item : %s", item.toString())
            }

            val verifyType: String? = siteSearchFragment.currentItem?.verifyType ?: null

            // sites without a verify type are linked directly
            if (verifyType == null) {
                // The site is linked through the view model without leaving this screen.
                siteSearchFragment.viewModel.linkClientSite(
                    siteSearchFragment.currentItem!!.clientKey
                )
            } else if (siteSearchFragment.currentItem?.verifyType == "WEBVIEW") {

                // siteUrl is asserted non-null, so a WEBVIEW site without a URL throws here.
                siteSearchFragment.findNavController()
                    .navigateSafely(
                        SiteSearchFragmentDirections.ActionSiteSearchToAccountWebView(
                            siteSearchFragment.currentItem!!.clientKey,
                            siteSearchFragment.currentItem!!.siteUrl!!
                        )
                    )

            } else {
                // The client key is wrapped in a SiteLinkArgument, which the directions class
                // stores in the bundle.
                siteSearchFragment.findNavController()
                    .navigateSafely(
                        SiteSearchFragmentDirections.ActionSiteSearchFragmentToAccountCheckFragment(
                            SiteLinkArgument().apply {
                                clientKey = siteSearchFragment.currentItem!!.clientKey
                            }
                        )
                    )
            }
        }
    }
}
