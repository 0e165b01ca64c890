/*
 * Shows the auth type screen by inflating a data-binding layout and giving it the Koin-injected
 * AuthTypeViewModel. It then registers two AuthTypeObserver instances on that ViewModel's
 * LiveData. The binding is created in onCreateView and must exist before onViewCreated registers
 * the observers, because they write into its views.
 */
package com.lantalix.guardian.authenticator.presentation.view.authType

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.databinding.FragmentAuthTypeBinding
import org.koin.android.ext.android.inject

class AuthTypeFragment : Fragment() {
    lateinit var binding: FragmentAuthTypeBinding
    private val viewModel by inject<AuthTypeViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_auth_type, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        setupAuthTypeObserver()
    }

    private fun setupAuthTypeObserver() {
        // Kind 0 handles action results and kind 1 handles the selected auth type. Each observer
        // must be paired with the LiveData of the matching type, or its cast fails.
        viewModel.actionLiveData.observe(viewLifecycleOwner, AuthTypeObserver(0, this))
        viewModel.authTypeLiveData.observe(viewLifecycleOwner, AuthTypeObserver(1, this))
    }
}
