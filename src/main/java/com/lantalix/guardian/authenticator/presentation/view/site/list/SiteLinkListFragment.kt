/*
 * Shows the list of linked sites and lets the user start unlinking one. The view model reloads the
 * list on every resume, its two LiveData streams are watched by SiteLinkListObserver, and a tap on
 * a linked entry records its client key and asks the view model for the unlink dialog. The
 * dialog's answer comes back through the back stack entry's saved state under "Unlink", which then
 * calls siteUnLink with the recorded key.
 */
package com.lantalix.guardian.authenticator.presentation.view.site.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.databinding.FragmentSiteListBinding
import com.lantalix.guardian.authenticator.domain.model.site.SiteInfo
import org.koin.android.ext.android.inject

class SiteLinkListFragment : Fragment() {

    val viewModel: SiteLinkListViewModel by inject()
    lateinit var binding: FragmentSiteListBinding
    internal lateinit var adapter: SiteLinkListAdapter
    internal val siteListData: MutableLiveData<ArrayList<SiteInfo>> = MutableLiveData()
    /**
     * Kept across recreation via onSaveInstanceState, so a dialog result that arrives after the
     * fragment was rebuilt still knows which site to unlink.
     */
    private lateinit var mClientKey: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater,
            R.layout.fragment_site_list, container, false, DataBindingUtil.getDefaultComponent())
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.getSiteList()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (::mClientKey.isInitialized) outState.putString("mClientKey", mClientKey)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        savedInstanceState?.getString("mClientKey")?.let { mClientKey = it }
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter = SiteLinkListAdapter().also {
            binding.recyclerView.adapter = it
        }
        adapter.itemClickListener = object : SiteLinkListAdapter.OnItemClickListener {
            override fun onItemClick(view: View, siteInfo: SiteInfo) {
                // The site with this client key is never offered for unlinking
                if ((siteInfo.clientKey != "CLIENT_KEY_PLACEHOLDER") and (siteInfo.isLink)) {
                    mClientKey = siteInfo.clientKey
                    viewModel.showDialog()
                }
            }
        }
        // The second argument is 0 for the action stream and 1 for the site list.
        viewModel.actionLiveData.observe(viewLifecycleOwner,
            SiteLinkListObserver(this, 0))
        viewModel.siteList.observe(viewLifecycleOwner,
            SiteLinkListObserver(this, 1))
        findNavController().apply {
            // The back stack entry is observed, not the view, because the result is read from this
            // entry's saved state handle.
            val entry = getBackStackEntry(R.id.siteLinkListFragment)
            // The result value is ignored and only its presence matters; mClientKey must already
            // be set, by a tap or by restored state, when this fires.
            val observer = DialogNavResultObserver(
                entry,
                "Unlink") { result ->
                viewModel.siteUnLink(mClientKey)
            }
            entry.lifecycle.addObserver(observer)
            // ObserverRemover passes this same observer to entry.lifecycle.removeObserver when the view lifecycle is
            // destroyed, pairing with the call above.
            viewLifecycleOwner.lifecycle.addObserver(ObserverRemover(
                entry,
                observer))
        }
    }
}
