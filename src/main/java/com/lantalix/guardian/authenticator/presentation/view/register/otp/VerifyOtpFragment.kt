/*
 * Lets the user enter the OTP sent during sign-up or device registration, and moves on once the
 * code checks out. onViewCreated copies the navigation argument and contacts into the
 * Koin-injected VerifyOtpViewModel and shows the masked email or phone number. It also wires the
 * OTP view, so a completed code runs the email or SMS verify task and a tap on the resend span
 * runs the matching send task. Results come back on the view model's actions LiveData, and the
 * companion's handleViewModelAction turns them into navigation, an error display or a back step.
 */
package com.lantalix.guardian.authenticator.presentation.view.register.otp

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lantalix.guardian.authenticator.presentation.view.ScreenActionObserver
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.databinding.FragmentVerifyOtpBinding
import com.lantalix.guardian.authenticator.domain.common.ResultCode
import com.lantalix.guardian.authenticator.domain.constants.Constants
import com.lantalix.guardian.authenticator.presentation.provider.ResourcesProvider
import com.lantalix.guardian.authenticator.presentation.utils.convertEmailMasking
import com.lantalix.guardian.authenticator.presentation.utils.convertPhoneNumberMasking
import com.lantalix.guardian.authenticator.presentation.utils.getLocaleTypeValue
import com.lantalix.guardian.authenticator.presentation.utils.navigateSafely
import com.lantalix.guardian.authenticator.presentation.utils.setSpannableString
import com.lantalix.guardian.authenticator.presentation.utils.showSnackBar
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue
import `in`.aabhasjindal.otptextview.OTPListener
import org.koin.android.ext.android.inject

/**
 * Checks the OTP sent by RegisterUserFragment (sign-up) or RegisterDeviceFragment (device
 * registration), then goes on to the next step of that flow.
 */
class VerifyOtpFragment : Fragment() {

    private val viewModel: VerifyOtpViewModel by inject()
    private val navArgs: VerifyOtpFragmentArgs by navArgs()
    private val resourcesProvider: ResourcesProvider by inject()
    lateinit var binding: FragmentVerifyOtpBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_verify_otp, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner

        // These fields must be set before the listeners below run, since those listeners read
        // email or phoneNumber from the view model with !!.
        viewModel.mArgument = navArgs.registerUser
        viewModel.email = navArgs.registerUser.email
        viewModel.phoneNumber = navArgs.registerUser.phoneNumber
        // Only the email type counts as email; any other otpType, including the SMS one, uses the
        // phone number.
        val byEmail = navArgs.registerUser.otpType == Constants.OtpType.CMMDUP001.toString()

        // The %OTPMEAN% placeholder in the string is replaced with the masked email or phone
        // number, depending on the channel.
        binding.messageText.text = getString(R.string.message_send_otp_number_input).replace(
            "%OTPMEAN%",
            if (byEmail) convertEmailMasking(navArgs.registerUser.email) else convertPhoneNumberMasking(navArgs.registerUser.phoneNumber)
        )

        binding.otpInputView.requestFocusOTP()
        binding.otpInputView.setOtpListener(object : OTPListener {
            override fun onInteractionListener() {
                // Each interaction with the OTP view switches progress on.
                viewModel.setProgress(true)
            }

            override fun onOTPComplete(otp: String) {
                // The entered code is kept on the view model, then sent as authNum together with
                // the client key and the channel's contact.
                viewModel.otpNumber = otp
                val params = HashMap<String, Any>()
                params["clientKey"] = "YOUR_CLIENT_KEY"
                params["authNum"] = otp
                if (byEmail) {
                    params["email"] = viewModel.email!!
                    VerifyOtpByEmailTask(viewModel, params).run()
                } else {
                    params["phoneNum"] = viewModel.phoneNumber!!
                    VerifyOtpBySmsTask(viewModel, params).run()
                }
            }
        })

        // Same offsets into message_register_otp_resend as on the biometric OTP screen.
        val isKr = getLocaleTypeValue(requireContext()) == Constants.LocaleTypes.KR.value
        // The clickable span depends on the locale: 41 to 44 for Korean and 57 to 63 otherwise. If
        // the wording of either localized string changes, these numbers must change with it.
        val resendText = setSpannableString(
            resourcesProvider,
            getString(R.string.message_register_otp_resend),
            if (isKr) 41 else 57,
            if (isKr) 44 else 63,
            object : ClickableSpan() {
                // Resend builds the same params as verification, minus authNum, and sends to the
                // same channel.
                override fun onClick(widget: View) {
                    val params = HashMap<String, Any>()
                    params["clientKey"] = "YOUR_CLIENT_KEY"
                    if (byEmail) {
                        params["email"] = viewModel.email!!
                        SendOtpByEmailTask(viewModel, params).run()
                    } else {
                        params["phoneNum"] = viewModel.phoneNumber!!
                        SendOtpBySmsTask(viewModel, params).run()
                    }
                }
            }
        )
        binding.resendText.setText(resendText, TextView.BufferType.SPANNABLE)
        // LinkMovementMethod is what makes a ClickableSpan in a TextView respond to taps.
        binding.resendText.movementMethod = LinkMovementMethod.getInstance()

        // Observed with the view's lifecycle, so coming back to this screen does not add a second
        // observer.
        viewModel.actions.observe(viewLifecycleOwner, ScreenActionObserver(this, 5))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the view model's timer together with the view, so it does not keep running after
        // the screen is gone.
        viewModel.timer.cancel()
    }

    companion object {
        fun handleViewModelAction(fragment: VerifyOtpFragment, action: ConsumableValue<VerifyOtpViewModel.Action>) {
            action.consume { value ->
                when (value) {
                    is VerifyOtpViewModel.Action.OnComplete -> {
                        // Sign-up (USER) goes on to the register-other screen. Any other register
                        // type, such as device registration, goes to the biometric scan.
                        fragment.binding.otpInputView.showSuccess()
                        val directions = if (value.args.registerType == Constants.RegisterType.USER)
                            VerifyOtpFragmentDirections.actionVerifyOtpToRegisterOther(value.args)
                        else VerifyOtpFragmentDirections.actionVerifyOtpToRegisterBiometricScan(value.args)
                        fragment.findNavController().navigateSafely(directions)
                    }
                    is VerifyOtpViewModel.Action.OnError -> {
                        // Only CHECKED_OTP_NUMBER is handled here. The input shows an error and is
                        // cleared for a new try, and a snackbar says the code did not match. Other
                        // codes change nothing on this screen.
                        if (value.code == ResultCode.Local.CHECKED_OTP_NUMBER) {
                            fragment.binding.otpInputView.showError()
                            fragment.binding.otpInputView.setOTP("")
                            showSnackBar(
                                fragment.requireContext(),
                                fragment.binding.contentLayout,
                                Constants.SnackBarTypes.Failed,
                                fragment.getString(R.string.message_otp_number_not_match)
                            )
                        }
                    }
                    is VerifyOtpViewModel.Action.BackPress -> fragment.findNavController().popBackStack()
                    is VerifyOtpViewModel.Action.IsLoading -> {}
                }
            }
        }
    }
}
