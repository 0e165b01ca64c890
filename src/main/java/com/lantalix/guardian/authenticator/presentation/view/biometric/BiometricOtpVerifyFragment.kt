/*
 * Shows an OTP entry screen for a biometric OTP navigation argument and sends the completed code
 * to the view model for checking by email or by SMS, chosen by the argument's OTP type.
 * onViewCreated copies the argument into the view model, builds the highlighted instruction text
 * and the clickable resend text, sets the OTP field listener and finally observes the view model's
 * actions. Those actions come back through handleAction, which shows snack bars, resets the field
 * after a mismatch, or on success leaves for re-registration. Both the completion listener and the
 * resend link read mArgument and mOtpType, which are set later in onViewCreated.
 */
package com.lantalix.guardian.authenticator.presentation.view.biometric

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.databinding.FragmentBiometricOtpVerifyBinding
import com.lantalix.guardian.authenticator.domain.constants.Constants
import com.lantalix.guardian.authenticator.presentation.provider.ResourcesProvider
import com.lantalix.guardian.authenticator.presentation.utils.setSpannableString
import com.lantalix.guardian.authenticator.presentation.utils.getLocaleTypeValue
import com.lantalix.guardian.authenticator.presentation.utils.convertEmailMasking
import com.lantalix.guardian.authenticator.presentation.utils.convertPhoneNumberMasking
import com.lantalix.guardian.authenticator.presentation.utils.showSnackBar
import `in`.aabhasjindal.otptextview.OTPListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class BiometricOtpVerifyFragment : Fragment() {
    /**
     * Assigned in onCreateView, so it must not be read before the view exists.
     */
    lateinit var binding: FragmentBiometricOtpVerifyBinding
    /**
     * Resolved lazily through Koin on first access; it holds the OTP argument, type and contact
     * values that the listeners below read.
     */
    private val viewModel: BiometricOtpVerifyViewModel by inject()
    private val navArgs: BiometricOtpVerifyFragmentArgs by navArgs()
    private val resourcesProvider: ResourcesProvider by inject()

    /**
     * Handles UI(view) related logic.
     *
     * 새 화면으로 이동을 하거나 UI 처리가 필요할 때 사용한다.
     */
    internal fun handleAction(action: BiometricOtpVerifyViewModel.BiometricOtpVerifyAction) {
        // Any action not matched here falls into the empty else branch and is ignored.
        when (action) {
            is BiometricOtpVerifyViewModel.BiometricOtpVerifyAction.BackPress -> {
                findNavController().navigateUp()
            }

            is BiometricOtpVerifyViewModel.BiometricOtpVerifyAction.Empty -> showSnackBar(
                requireContext(),
                binding.layoutMain,
                Constants.SnackBarTypes.Failed,
                resourcesProvider.getStringResource(R.string.biometric_re_otp_empty)
            )

            is BiometricOtpVerifyViewModel.BiometricOtpVerifyAction.MinLength -> showSnackBar(
                requireContext(),
                binding.layoutMain,
                Constants.SnackBarTypes.Failed,
                requireContext().getString(R.string.biometric_re_otp_min_length)
            )

            is BiometricOtpVerifyViewModel.BiometricOtpVerifyAction.Failed -> {
                showSnackBar(
                    requireContext(),
                    binding.layoutMain,
                    Constants.SnackBarTypes.Failed,
                    resourcesProvider.getStringResource(R.string.message_otp_number_not_match)
                )
                // On a mismatch the field shows its error state first. After 500 ms it is cleared
                // and refocused for a new attempt. The coroutine runs in the view's lifecycle
                // scope, so it is cancelled if the view is destroyed before the delay ends.
                binding.otpView.showError()
                viewLifecycleOwner.lifecycleScope.launch {
                    delay(500)
                    binding.otpView.setOTP("")
                    viewModel.setProgress(true)
                    binding.otpView.requestFocusOTP()
                }
            }

            is BiometricOtpVerifyViewModel.BiometricOtpVerifyAction.SuccessVerify -> {
                // The view model's timer is stopped and the keyboard hidden before navigating on,
                // so neither outlives this screen.
                viewModel.timer.cancel()
                binding.otpView.showSuccess()
                ((requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)) as InputMethodManager).hideSoftInputFromWindow(
                    binding.otpView.windowToken, 0
                )
                val direction =
                    BiometricOtpVerifyFragmentDirections.actionBiometricOtpVerifyToReRegister()
                findNavController().navigate(direction)
            }

            is BiometricOtpVerifyViewModel.BiometricOtpVerifyAction.SuccessSend -> showSnackBar(
                requireContext(),
                binding.layoutMain,
                Constants.SnackBarTypes.Success,
                resourcesProvider.getStringResource(R.string.message_resend_otp_number)
            )

            else -> {
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToParent false; the fragment returns the root and the container
        // attaches it.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_biometric_otp_verify,
            container,
            false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.viewModel = viewModel
        // Needed so LiveData expressions in the layout follow the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.otpView.requestFocusOTP()
        binding.otpView.setOtpListener(object : OTPListener {
            // Called on input into the OTP field: the back button is hidden and the progress bar
            // shown.
            override fun onInteractionListener() {
                binding.imageBack.visibility = View.GONE
                binding.progressBar.visibility = View.VISIBLE
            }

            // Chooses the request by mOtpType. For CMMDUP001 the email check sends otpData as
            // email plus phoneNum. For CMMDUP002 the SMS check sends otpData as phoneNum. Any
            // other type sends nothing.
            override fun onOTPComplete(otp: String) {
                if (viewModel.mOtpType == Constants.OtpType.CMMDUP001.toString()) {
                    val params = HashMap<String, Any>()
                    params["clientKey"] = "YOUR_CLIENT_KEY"
                    params["email"] = viewModel.mArgument.otpData
                    params["authNum"] = otp
                    params["phoneNum"] = viewModel.mArgument.phoneNum

                    // Launched in the view model's scope, not the view's, so the request is tied
                    // to the view model's lifetime.
                    viewModel.viewModelScope.launch {
                        viewModel.verifyOtpByEmail(params)
                    }
                } else if (viewModel.mOtpType == Constants.OtpType.CMMDUP002.toString()) {
                    val params = HashMap<String, Any>()
                    params["clientKey"] = "YOUR_CLIENT_KEY"
                    params["phoneNum"] = viewModel.mArgument.otpData
                    params["authNum"] = otp

                    viewModel.viewModelScope.launch {
                        viewModel.verifyOtpBySms(params)
                    }
                }
            }
        })
        viewModel.mArgument = navArgs.biometricOtp
        viewModel.mOtpType = viewModel.mArgument.otpType
        // Both fields get the same otpData; the resend link later reads only the one that matches
        // the OTP type.
        viewModel.mEmail = viewModel.mArgument.otpData
        viewModel.mPhoneNumber = viewModel.mArgument.otpData

        // The masked email or phone number replaces the %OTPMEAN% placeholder. An unknown type
        // gives an empty string.
        val text = when (navArgs.biometricOtp.otpType) {
            Constants.OtpType.CMMDUP001.toString() -> getString(R.string.message_send_otp_number_input).replace(
                "%OTPMEAN%",
                convertEmailMasking(navArgs.biometricOtp.otpData)
            )

            Constants.OtpType.CMMDUP002.toString() -> getString(R.string.message_send_otp_number_input).replace(
                "%OTPMEAN%",
                convertPhoneNumberMasking(navArgs.biometricOtp.otpData)
            )

            else -> ""
        }

        // For the KR locale this keeps the text before the first space. Otherwise it keeps the
        // text from the last space on, including that space. For example, "ab cd ef" gives "ab"
        // for KR and " ef" for other locales.
        val splitText =
            if (requireContext().getLocaleTypeValue() == Constants.LocaleTypes.KR.value) text.substring(
                0,
                text.indexOf(" ")
            )
            else text.substring(text.lastIndexOf(" "))

        // The template is filled again with only splitText, so the highlighted range can be worked
        // out from splitText's length.
        val spannableString = resourcesProvider.getStringResource(R.string.message_send_otp_number_input).replace(
            "%OTPMEAN%",
            splitText
        )

        // KR highlights the start of the string; other locales highlight its end. For example,
        // with a 30-character string and a 5-character splitText, non-KR gives 25..30 and KR gives
        // 0..5.
        val start =
            if (requireContext().getLocaleTypeValue() != Constants.LocaleTypes.KR.value) spannableString.length - splitText.length
            else 0

        val end =
            if (requireContext().getLocaleTypeValue() == Constants.LocaleTypes.KR.value) splitText.length
            else spannableString.length

        binding.textOtpMessage.text = setSpannableString(
            resourcesProvider,
            spannableString,
            start,
            end,
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                }
            }
        )

        // The resend link's span offsets are fixed per locale, so they must match the text of
        // message_register_otp_resend in each locale.
        val resendStart: Int
        val resendEnd: Int

        if (requireContext().getLocaleTypeValue() == Constants.LocaleTypes.KR.value) {
            resendStart = 41
            resendEnd = 44
        } else {
            resendStart = 57
            resendEnd = 63
        }

        val resendSpannable: SpannableString = setSpannableString(
            resourcesProvider,
            resourcesProvider.getStringResource(R.string.message_register_otp_resend),
            resendStart,
            resendEnd,
            object : ClickableSpan() {
                // Tapping the link restarts the timer. It then resends the code to the stored
                // email or phone number on the IO dispatcher, following the same type split as
                // verification.
                override fun onClick(widget: View) {
                    viewModel.timer.cancel()
                    viewModel.startTimer()

                    if (viewModel.mOtpType == Constants.OtpType.CMMDUP001.toString()) {
                        val email = viewModel.mEmail
                        val params = HashMap<String, Any>()
                        params["clientKey"] = "YOUR_CLIENT_KEY"
                        params["email"] = email

                        viewModel.viewModelScope.launch(Dispatchers.IO) {
                            viewModel.sendToMail(params)
                        }
                    } else if (viewModel.mOtpType == Constants.OtpType.CMMDUP002.toString()) {
                        val mPhoneNumber = viewModel.mPhoneNumber
                        val params = HashMap<String, Any>()
                        params["clientKey"] = "YOUR_CLIENT_KEY"
                        params["phoneNum"] = mPhoneNumber
                        viewModel.viewModelScope.launch(Dispatchers.IO) {
                            viewModel.sendToSms(params)
                        }
                    }
                }
            }
        )

        // The SPANNABLE buffer keeps the ClickableSpan attached, and LinkMovementMethod is what
        // lets taps reach it.
        binding.textOtpResendMessage.setText(
            resendSpannable,
            TextView.BufferType.SPANNABLE
        )
        binding.textOtpResendMessage.movementMethod = LinkMovementMethod.getInstance()

        // Registered last, after the view model fields are set. Tying it to the view's lifecycle
        // removes the observer when the view is destroyed.
        viewModel.actions.observe(viewLifecycleOwner, ::handleAction)
    }

    companion object {
        const val defaultIndex = 0
    }
}
