/*
 * Shows the outcome of biometric re-registration from the ReBiometricArgument passed by
 * navigation. onCreateView inflates the data-binding layout. onViewCreated then puts the injected
 * view model and view lifecycle into the binding, styles the done button by the result flag,
 * initializes the view model with the same argument and observes its actions. A Close action
 * navigates to the registered main destination.
 */
package com.lantalix.guardian.authenticator.presentation.view.biometric

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.databinding.FragmentReRegisterBiometricResultBinding
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue
import org.koin.android.ext.android.inject

class ReRegisterBiometricResultFragment : Fragment() {

    /**
     * Assigned in onCreateView and read in onViewCreated, so it must not be touched before the
     * view exists.
     */
    private lateinit var binding: FragmentReRegisterBiometricResultBinding

    private val viewModel by inject<ReRegisterBiometricResultViewModel>()
    private val navArgs: ReRegisterBiometricResultFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_re_register_biometric_result,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.run {
            this.viewModel = this@ReRegisterBiometricResultFragment.viewModel
            // With the view lifecycle as owner, LiveData-bound views stop updating when the view
            // is destroyed, even if the fragment itself remains.
            this.lifecycleOwner = viewLifecycleOwner

            // On success the loading animation plays and the button gets the colorHelpTextBlue
            // tint. On failure there is no animation and the button takes the cancel-button
            // background color.
            if (navArgs.reBiometric.result) {
                loadingAnimation.playAnimation()
                doneButton.backgroundTintList = AppCompatResources.getColorStateList(
                    requireContext(),
                    R.color.colorHelpTextBlue
                )
            } else {
                doneButton.backgroundTintList = AppCompatResources.getColorStateList(
                    requireContext(),
                    R.color.colorCancelButtonBackground
                )
            }
        }

        viewModel.initialize(navArgs.reBiometric)
        // Observation is tied to viewLifecycleOwner, so each emitted ConsumableValue reaches
        // handleAction only while the view exists.
        viewModel.actions.observe(viewLifecycleOwner) { handleAction(this, it) }
    }

    companion object {
        @JvmStatic
        internal fun handleAction(
            fragment: ReRegisterBiometricResultFragment,
            rawValue: ConsumableValue<ReRegisterBiometricResultViewModel.ReRegisterBiometricAction>
        ) = rawValue.consume {
            when (it) {
                is ReRegisterBiometricResultViewModel.ReRegisterBiometricAction.Close -> {
                    fragment.findNavController()
                        .navigate(ActionOnlyNavDirections(R.id.action_re_biometric__result_to_registered_main))
                }
            }
        }
    }
}
