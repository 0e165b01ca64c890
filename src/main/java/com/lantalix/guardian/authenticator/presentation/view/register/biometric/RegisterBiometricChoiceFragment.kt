/*
 * Shows the registration step where the user picks biometric or device-credential sign-in. It
 * binds its view model to a data-bound layout, then observes the view model's actions and hands
 * each one to a RegisterActionHandler. The handler calls back into this fragment's use cases and
 * navigation.
 */
package com.lantalix.guardian.authenticator.presentation.view.register.biometric

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.databinding.FragmentRegisterBiometricChoiceBinding
import com.lantalix.guardian.authenticator.domain.usecase.biometric.AuthDeviceCredentialUseCase
import com.lantalix.guardian.authenticator.domain.usecase.biometric.RegisterBiometricUseCase
import org.koin.android.ext.android.inject

class RegisterBiometricChoiceFragment : Fragment() {

    /**
     * All three are resolved lazily from Koin on first access, and the use cases are public
     * because RegisterActionHandler calls them.
     */
    private val viewModel: RegisterBiometricChoiceViewModel by inject()
    val registerBiometricUseCase: RegisterBiometricUseCase by inject()
    val authDeviceCredentialUseCase: AuthDeviceCredentialUseCase by inject()
    private val navArgs: RegisterBiometricChoiceFragmentArgs by navArgs()

    internal lateinit var binding: FragmentRegisterBiometricChoiceBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_register_biometric_choice,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            // Inside binding.apply a plain viewModel names the binding's variable, so the
            // fragment's field needs the qualified this.
            viewModel = this@RegisterBiometricChoiceFragment.viewModel
            // Uses the view's lifecycle, not the fragment's, so bindings stop updating once the
            // view is destroyed.
            lifecycleOwner = viewLifecycleOwner
        }

        viewModel.apply {
            mArgument = navArgs.registerUser

            init()

            actions.observe(viewLifecycleOwner) {
                // A new handler is created for each emitted value.
                it.consume(RegisterActionHandler(this@RegisterBiometricChoiceFragment))
            }

            currentStep.observe(viewLifecycleOwner) { }
        }
    }

}
