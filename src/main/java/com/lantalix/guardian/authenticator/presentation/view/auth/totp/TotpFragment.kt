/*
 * Shows the six-digit code screen. It inflates the layout through data binding, then gives the
 * binding the injected view model and the view's lifecycle owner. It starts the view model's
 * minute timer each time the view is created, and passes the view model's actions to a
 * ScreenActionObserver.
 */
package com.lantalix.guardian.authenticator.presentation.view.auth.totp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lantalix.guardian.authenticator.presentation.view.ScreenActionObserver
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.databinding.FragmentTotpBinding
import org.koin.android.ext.android.inject

/**
 * 인증번호(TOTP) 화면.
 *
 * 6자리 인증번호를 표시하며, 매 분이 바뀔 때마다 자동으로 갱신된다.
 */
class TotpFragment : Fragment() {

    companion object {

        const val DEFAULT_TAB_INDEX = 0
    }

    lateinit var binding: FragmentTotpBinding

    private val viewModel: TotpViewModel by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The false attach flag leaves adding the root to the container to the fragment system.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_totp, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.viewModel = viewModel
        // The view lifecycle owner lets bound LiveData refresh the layout. It stops updates when
        // the view is destroyed, even if the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        // Restarting on each view creation cancels any earlier timer and fetches a fresh code.
        viewModel.restartTimer()

        //action
        viewModel.actions.observe(viewLifecycleOwner, ScreenActionObserver(this, 7))
    }
}
