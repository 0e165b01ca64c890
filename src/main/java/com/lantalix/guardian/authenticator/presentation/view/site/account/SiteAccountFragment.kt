/*
 * Shows the site account screen: it inflates a data-bound layout, binds it to a Koin-injected view
 * model, and passes the `siteLink` navigation argument to that view model. The view model's
 * `action` LiveData is observed through `CallbackDispatcher`, and each edit field's focus changes
 * go to its own `SiteAccountFocusListener`.
 */
package com.lantalix.guardian.authenticator.presentation.view.site.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.databinding.FragmentSiteAccountBinding
import com.lantalix.guardian.authenticator.presentation.view.register.user.CallbackDispatcher
import org.koin.android.ext.android.inject

class SiteAccountFragment : Fragment() {
    /**
     * Assigned only in onCreateView, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: FragmentSiteAccountBinding
    private val viewModel: SiteAccountViewModel by inject()
    private val navArgs: SiteAccountFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passing false leaves attaching the returned root to the Fragment framework.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_site_account, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.viewModel = viewModel
        // Tying bindings to the view lifecycle stops LiveData updates when the view is destroyed,
        // even if the fragment itself is kept.
        binding.lifecycleOwner = viewLifecycleOwner
        // Runs on every view creation, so the view model gets the argument again after a view is
        // rebuilt.
        viewModel.mArgument = navArgs.siteLink
        viewModel.action.observe(viewLifecycleOwner, CallbackDispatcher(this, 1))

        // The integer given to each listener is what tells editFirst (0) apart from editSecond
        // (1).
        binding.editFirst.onFocusChangeListener = SiteAccountFocusListener(this, 0)
        binding.editSecond.onFocusChangeListener = SiteAccountFocusListener(this, 1)
    }

    companion object {
        const val ZERO = 0
    }
}
