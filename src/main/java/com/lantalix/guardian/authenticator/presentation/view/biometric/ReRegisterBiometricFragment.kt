/*
 * Starts biometric re-registration as soon as the screen's view exists, then navigates to a result
 * screen with the outcome. onCreateView inflates the data-bound layout. onViewCreated binds the
 * injected view model, seeds its actions LiveData with a Biometric action and observes it. The
 * observer hands the action to handleBiometricAction, which calls the SDK's resetBiometricChange;
 * both callbacks build a ReBiometricArgument and navigate on the UI thread.
 */
package com.lantalix.guardian.authenticator.presentation.view.biometric

import androidx.fragment.app.FragmentActivity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.evnorio.bsa.sdk.BsaSdk
import com.evnorio.bsa.sdk.callback.SdkResponseCallback
import com.evnorio.bsa.sdk.response.AuthBiometricResponse
import com.evnorio.bsa.sdk.response.ErrorResult
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.databinding.FragmentReRegisterBiometricBinding
import com.lantalix.guardian.authenticator.domain.usecase.biometric.ResetAuthBiometricUseCase
import com.lantalix.guardian.authenticator.presentation.argument.ReBiometricArgument
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue
import org.koin.android.ext.android.inject

class ReRegisterBiometricFragment : Fragment() {

    /**
     * Assigned in onCreateView; any read before that throws because the property is lateinit.
     */
    private lateinit var binding: FragmentReRegisterBiometricBinding
    private val viewModel: ReRegisterBiometricViewModel by inject()
    private val resetAuthBiometricUseCase: ResetAuthBiometricUseCase by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_re_register_biometric,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        binding.vm = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // The value is set before the observer is attached, so the observer receives it once the
        // view lifecycle starts, and the reset begins without any user input.
        viewModel.actions.value = ConsumableValue(ReRegisterBiometricViewModel.BiometricAction.Biometric)
        viewModel.actions.observe(viewLifecycleOwner) { handleBiometricAction(it) }
    }

    internal fun handleBiometricAction(value: ConsumableValue<ReRegisterBiometricViewModel.BiometricAction>) {
        value.consume { biometricAction ->
            val activity: FragmentActivity = requireActivity()
            BsaSdk.getInstance().sdkService
                .resetBiometricChange(activity, object: SdkResponseCallback<AuthBiometricResponse>{
                    override fun onSuccess(response: AuthBiometricResponse) {
                        response as AuthBiometricResponse

                        val arg = ReBiometricArgument().apply {
                            result = true
                        }

                        // Navigation is posted to the UI thread, and isAdded skips it when the
                        // fragment has been removed by the time the callback arrives.
                        activity.runOnUiThread{
                            if (isAdded) findNavController().navigate(ReRegisterBiometricFragmentDirections.ActionReBiometricToResult(arg))
                        }
                    }

                    override fun onFailed(errorResult: ErrorResult?) {
                        // A failure also leads to the result screen, with result false and the
                        // SDK's error code and message copied into the argument.
                        val arg = ReBiometricArgument().apply {
                            result = false
                            errorCode = errorResult?.errorCode!!
                            errorMessage = errorResult?.errorMessage!!
                        }

                        activity.runOnUiThread{
                            if (isAdded) findNavController().navigate(ReRegisterBiometricFragmentDirections.ActionReBiometricToResult(arg))
                        }
                    }

                })

        }
    }
}
