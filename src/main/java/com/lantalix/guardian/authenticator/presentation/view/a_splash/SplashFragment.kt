/*
 * Hosts the splash screen: it binds the layout to the injected SplashViewModel, sends view-model
 * actions and network connectivity changes to observers tied to the view lifecycle, and listens
 * for an update-dialog result on its own back stack entry. A "cancel" result asks the view model
 * to exit the app, and the back button closes the whole task instead of popping.
 */
package com.lantalix.guardian.authenticator.presentation.view.a_splash

import android.content.Context
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.GuardianApplication
import com.lantalix.guardian.authenticator.databinding.FragmentSplashBinding
import com.lantalix.guardian.authenticator.presentation.utils.NetworkConnection
import org.koin.android.ext.android.inject
import timber.log.Timber

class SplashFragment : Fragment() {

    /**
     * Assigned in onCreateView and read in onViewCreated, so it must not be touched before the
     * view exists.
     */
    lateinit var binding: FragmentSplashBinding
    val viewModel: SplashViewModel by inject()

    private val locationManager = GuardianApplication.instance.getSystemService(
        Context.LOCATION_SERVICE
    ) as LocationManager
    private val packageManager = GuardianApplication.instance.packageManager

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_splash,
                container,
                false
            )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // Observers use viewLifecycleOwner so they stop with the view rather than with the
        // fragment, which can outlive several views.
        viewModel.actions.observe(
            viewLifecycleOwner,
            SplashFragmentObserver(this, 0)
        )

        // Inside run, lifecycle and savedStateHandle belong to the splash back stack entry, not
        // the fragment, so the result observer fires when that entry resumes after a dialog above
        // it closes.
        findNavController().getBackStackEntry(R.id.splashFragment).run {
            val resultObserver = NavResultObserver(this, "updateResult") {
                // A non-String value under "updateResult" makes this cast throw; any value other
                // than "cancel" is only logged.
                val result = it as String?
                Timber.d("SplashFragment getUpdateNavResult : %s", result)

                if ("cancel" == result) {
                    viewModel.goToExitApp()
                }
            }
            lifecycle.addObserver(resultObserver)

            // 업데이트다이얼로그 에서 사용중이던 backstack 라이프 사이클과 연결해제
            viewLifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        // The entry outlives the view, so without this removal each recreated view
                        // would add another observer and one result would also run stale
                        // callbacks.
                        lifecycle.removeObserver(resultObserver)
                    }
                }
            })
        }

        NetworkConnection(requireContext()).observe(
            viewLifecycleOwner,
            SplashFragmentObserver(this, 1)
        )

        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    requireActivity().finishAndRemoveTask()
                }
            })
    }
}
