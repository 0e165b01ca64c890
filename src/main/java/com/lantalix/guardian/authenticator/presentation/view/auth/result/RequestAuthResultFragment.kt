/*
 * Shows the outcome of an authentication and then closes itself after a countdown. It reads the
 * AuthArgument from the navigation arguments and sets the title, colours and animation for success
 * or failure. It then hands the argument to the view model and starts that model's five-second
 * timer. Two RequestAuthResultObserver instances watch the view model: one pops the back stack
 * when navigation is posted, and the other writes the remaining seconds into the button label.
 * onCreateView must assign binding before onViewCreated runs, because the observers write through
 * it.
 */
package com.lantalix.guardian.authenticator.presentation.view.auth.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.databinding.FragmentAuthResultBinding
import org.koin.android.ext.android.inject

class RequestAuthResultFragment : Fragment() {

    /**
     * It is public because RequestAuthResultObserver sets binding.button's text, and reading it
     * before onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentAuthResultBinding

    private val viewModel by inject<RequestAuthResultViewModel>()
    private val navArgs: RequestAuthResultFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View{
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_auth_result, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            viewModel = this@RequestAuthResultFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }

        if (navArgs.authArgument.loginResult) {
            binding.lottieView.playAnimation()
            binding.titleText.text = getString(R.string.message_auth_complete)
            binding.button.backgroundTintList = AppCompatResources.getColorStateList(requireContext(), R.color.colorHelpTextBlue)
        } else {
            // For example, error code 12 with an empty message gives "ErrorCode: 12", and a
            // non-empty message adds a second "ErrorMessage:" line.
            val errorMessage = "ErrorCode: ${navArgs.authArgument.errorCode}" + if (navArgs.authArgument.errorMessage.isEmpty()) {
                ""
            } else {
                "\nErrorMessage: ${navArgs.authArgument.errorMessage}"
            }
            binding.titleText.text = errorMessage
            binding.titleText.setTextColor(AppCompatResources.getColorStateList(requireContext(), R.color.colorHelperTextError))
            binding.button.backgroundTintList = AppCompatResources.getColorStateList(requireContext(), R.color.colorCancelButtonBackground)
        }

        viewModel.run {
            // mArgument is lateinit, so it must be assigned before successState reads
            // mArgument.loginResult below.
            mArgument = navArgs.authArgument
            // startTimer cancels any earlier timer first, so running this again restarts the
            // countdown at 5 instead of running two countdowns.
            startTimer()
            timerEnabled.value = false
            successState.value = mArgument.loginResult
        }

        with(viewModel) {
            // Kind 0 handles the navigation events and kind 1 handles the seconds, and each is
            // bound to viewLifecycleOwner so it stops when the view is destroyed.
            navigateActions.observe(viewLifecycleOwner, RequestAuthResultObserver(this@RequestAuthResultFragment, 0))
            remainingSeconds.observe(viewLifecycleOwner, RequestAuthResultObserver(this@RequestAuthResultFragment, 1))

        }
    }
}
