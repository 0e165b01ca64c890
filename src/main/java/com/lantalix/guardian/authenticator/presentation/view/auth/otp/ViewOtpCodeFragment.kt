/*
 * Shows an OTP code screen whose data-bound layout is driven by an injected view model. When the
 * view is created it marks progress, requests the code, observes screen actions, and turns part of
 * a guide message into a resend link that restarts the same request. onDestroy deletes the OTP
 * number unless the last action was Close.
 */
package com.lantalix.guardian.authenticator.presentation.view.auth.otp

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
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.databinding.FragmentViewOtpCodeBinding
import com.lantalix.guardian.authenticator.domain.constants.Constants
import com.lantalix.guardian.authenticator.presentation.provider.ResourcesProvider
import com.lantalix.guardian.authenticator.presentation.utils.setSpannableString
import com.lantalix.guardian.authenticator.presentation.utils.getLocaleTypeValue
import org.koin.android.ext.android.inject

class ViewOtpCodeFragment : Fragment() {
    private val viewModel by inject<ViewOtpCodeViewModel>()
    private val resourcesProvider by inject<ResourcesProvider>()

    lateinit var binding: FragmentViewOtpCodeBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passing false leaves attaching the root view to the fragment manager, which adds the
        // returned view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_view_otp_code, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // Otp 번호 삭제
        if (ViewOtpCodeViewModel.AuthOtpAction.Close != viewModel.action.value) {
            // The value is force-unwrapped, so deletion relies on progress having been set, as
            // onViewCreated does.
            if (viewModel.progress.value!!) {
                viewModel.deleteOtpNumber()
            }
        }

        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.viewModel = viewModel
        // The view lifecycle owner stops layout LiveData updates once the view is destroyed, even
        // if the fragment instance lives on.
        binding.lifecycleOwner = this.viewLifecycleOwner

        // otp 인증 api
        viewModel.setProgress(true) // progress
        viewModel.getAuthTopCode() // api

        // Close pops this screen; an expired token leads back to the main screen.
        viewModel.action.observe(viewLifecycleOwner, ScreenActionObserver(this, 3))

        // 재발송
        val startIndex: Int
        val endIndex: Int
        // Both branches load the same string and differ only in the span range: 12 to 15 in the
        // Korean locale, 13 to 19 otherwise.
        val guideMessage =
            if (getLocaleTypeValue(requireContext()) == Constants.LocaleTypes.KR.value) {
                startIndex = 12
                endIndex = 15
                resourcesProvider.getStringResource(R.string.message_otp_auth)
            } else {
                startIndex = 13
                endIndex = 19
                resourcesProvider.getStringResource(R.string.message_otp_auth)
            }

        // Message Span Clickable Spannable
        val spannableString = setSpannableString(
            resourcesProvider,
            guideMessage,
            startIndex,
            endIndex,
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Cancelling first stops the running countdown from going on alongside the new
                    // request.
                    viewModel.timer.cancel()
                    viewModel.setProgress(true) // progress
                    viewModel.getAuthTopCode() // api
                }
            }
        )

        binding.textResend.apply {
            setText(spannableString, TextView.BufferType.SPANNABLE)
            // A ClickableSpan receives taps only when the TextView uses LinkMovementMethod.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
