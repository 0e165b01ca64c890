package com.lantalix.guardian.authenticator.presentation.view.register.biometric

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.evnorio.bsa.sdk.callback.SdkResponseCallback
import com.evnorio.bsa.sdk.response.AuthBiometricResponse
import com.evnorio.bsa.sdk.response.ErrorResult
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.databinding.FragmentRegisterBiometricScanBinding
import com.lantalix.guardian.authenticator.domain.common.ResultCode
import com.lantalix.guardian.authenticator.domain.constants.Constants
import com.lantalix.guardian.authenticator.domain.usecase.biometric.AuthDeviceCredentialUseCase
import com.lantalix.guardian.authenticator.domain.usecase.biometric.RegisterBiometricUseCase
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * Runs either biometric registration or device-credential auth, then always moves on to the
 * register-complete screen. On failure, the only difference is that registerUser.isBiometric is
 * set to BIOMETRIC_FAILED first.
 */
class RegisterBiometricScanFragment : Fragment() {
    private lateinit var binding: FragmentRegisterBiometricScanBinding
    private val viewModel: RegisterBiometricScanViewModel by inject()

    private val registerBiometricUseCase: RegisterBiometricUseCase by inject() // 생체 인증 등록
    private val authDeviceCredentialUseCase: AuthDeviceCredentialUseCase by inject() // 기기 크리덴셜 인증

    internal val args: RegisterBiometricScanFragmentArgs by navArgs()

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * @param fragment RegisterBiometricScanFragment
         * @param it BiometricAction
         *
         * BiometricAction에 따라 생체 인증 등록 또는 기기 크리덴셜 인증 실행
         */
        fun consumeAction(
            fragment: RegisterBiometricScanFragment,
            it: ConsumableValue<RegisterBiometricScanViewModel.BiometricAction>
        ) {
            // 이벤트 소모 확인
            it.consume { action ->
                when (action) {
                    // 생체인증 사용하는 경우
                    is RegisterBiometricScanViewModel.BiometricAction.Biometric -> {
                        // 생체 인증 등록 호출
                        fragment.registerBiometricUseCase(fragment.requireActivity(), object : SdkResponseCallback<AuthBiometricResponse> {
                            // 콜백 실패
                            override fun onFailed(result: ErrorResult?) {
                                Timber.d("registerBiometric onFailed errorCode %s", result!!.errorCode)

                                // 인증 실패 argument 입력
                                fragment.args.registerUser.isBiometric = ResultCode.Local.BIOMETRIC_FAILED

                                // 인증 실패 표시
                                fragment.activity?.runOnUiThread {
                                    // Navigation is posted to the UI thread because the SDK
                                    // callback is not assumed to arrive on the main thread.
                                    // Failure and success lead to the same destination, so the
                                    // flag set just above is what tells them apart.
                                    fragment.findNavController().navigate(
                                        RegisterBiometricScanFragmentDirections.ActionRegisterBiometricScanToRegisterComplete(
                                            fragment.args.registerUser
                                        )
                                    )
                                }
                            }

                            /**
                             * 콜백 성공
                             *
                             * @param any AuthBiometricResponse 사용하려면 파싱해서 사용하면 된다.
                             */
                            override fun onSuccess(any: AuthBiometricResponse?) {
                                fragment.activity?.runOnUiThread {
                                    // The success path passes registerUser unchanged, so
                                    // isBiometric keeps whatever value it arrived with.
                                    fragment.findNavController().navigate(
                                        RegisterBiometricScanFragmentDirections.ActionRegisterBiometricScanToRegisterComplete(
                                            fragment.args.registerUser
                                        )
                                    )
                                }
                            }
                        })
                    }

                    // 개인이 설정한 패턴 등을 사용할 경우
                    is RegisterBiometricScanViewModel.BiometricAction.DeviceCredential -> {
                        // Taken for any authType other than BIOMETRIC or NORMAL. The failure and
                        // success handling mirrors the biometric branch.
                        fragment.authDeviceCredentialUseCase(fragment.requireActivity(), object : SdkResponseCallback<AuthBiometricResponse> {
                            override fun onFailed(result: ErrorResult?) {
                                Timber.d("authDeviceCredential onFailed errorCode %s", result!!.errorCode)

                                // 인증 실패 argument 입력
                                fragment.args.registerUser.isBiometric = ResultCode.Local.BIOMETRIC_FAILED

                                // 인증 실패 표시
                                fragment.activity?.runOnUiThread {
                                    fragment.findNavController().navigate(
                                        RegisterBiometricScanFragmentDirections.ActionRegisterBiometricScanToRegisterComplete(
                                            fragment.args.registerUser
                                        )
                                    )
                                }
                            }

                            override fun onSuccess(any: AuthBiometricResponse?) {
                                fragment.activity?.runOnUiThread {
                                    fragment.findNavController().navigate(
                                        RegisterBiometricScanFragmentDirections.ActionRegisterBiometricScanToRegisterComplete(
                                            fragment.args.registerUser
                                        )
                                    )
                                }
                            }
                        })
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     * This will be called between
     * [.onCreate] and [.onActivityCreated].
     *
     *
     * If you return a View from here, you will later be called in
     * [.onDestroyView] when the view is being released.
     *
     * @param inflater The LayoutInflater object that can be used to inflate
     * any views in the fragment,
     * @param container If non-null, this is the parent view that the fragment's
     * UI should be attached to.  The fragment should not add the view itself,
     * but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     *
     * @return Return the View for the fragment's UI.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_register_biometric_scan, container, false)
        return binding.root
    }

    /**
     * Called immediately after [.onCreateView]
     * has returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once
     * they know their view hierarchy has been completely created.  The fragment's
     * view hierarchy is not however attached to its parent at this point.
     *
     * @param view The View returned by [.onCreateView].
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Setting lifecycleOwner to the view's owner lets LiveData-bound views update, and stops
        // them when the view is destroyed.
        binding.also {
            it.lifecycleOwner = viewLifecycleOwner
        }

        // Must run before setAction below, because the authType check reads viewModel.registerArgument.
        viewModel.registerArgument = args.registerUser

        // 계정 지정인지 기기 지정인지 확인 후 타이틀 세팅
        when (args.registerUser.registerType) {
            // Any registerType other than USER or DEVICE leaves the toolbar title as the layout
            // defines it.
            Constants.RegisterType.USER -> binding.toolbar.setTitle(requireContext().getString(R.string.register_user))

            Constants.RegisterType.DEVICE -> binding.toolbar.setTitle(
                requireContext().getString(R.string.register_device)
            )

            else -> {
            }
        }

        /**
         * Biometric 팝업창 실행시키기
         */
        viewModel.setAction(
            when {
                // BIOMETRIC and NORMAL both map to the Biometric action. Every other authType
                // value falls back to DeviceCredential.
                viewModel.registerArgument.authType == Constants.BiometricType.BIOMETRIC.value -> RegisterBiometricScanViewModel.BiometricAction.Biometric
                viewModel.registerArgument.authType == Constants.BiometricType.NORMAL.value -> RegisterBiometricScanViewModel.BiometricAction.Biometric
                else -> RegisterBiometricScanViewModel.BiometricAction.DeviceCredential
            }
        )

        // The action is set before observing, and LiveData still delivers its current value to a
        // new active observer. The observer is tied to viewLifecycleOwner, so it is removed when
        // the view is destroyed.
        viewModel.actions.observe(viewLifecycleOwner) { consumeAction(this, it) }
    }
}
