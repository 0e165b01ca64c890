/*
 * Shows the screen for an unregistered device: it inflates a data-bound layout, binds the injected
 * view model to it, and turns the view model's actions into navigation or into closing the app
 * task. While setting up the view, it recolors the title texts for non-Korean locales in the light
 * theme. It also turns two locale-dependent character ranges of a string resource into underlined,
 * colored, clickable links. The system back button finishes and removes the task instead of going
 * back. onCreateView must run before onViewCreated, because the binding is lateinit.
 */
package com.lantalix.guardian.authenticator.presentation.view.unregistered

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.databinding.FragmentUnregisteredBinding
import com.lantalix.guardian.authenticator.domain.constants.Constants
import com.lantalix.guardian.authenticator.presentation.provider.ResourcesProvider
import com.lantalix.guardian.authenticator.presentation.utils.getLocaleTypeValue
import com.lantalix.guardian.authenticator.presentation.utils.navigateSafely
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue
import com.lantalix.guardian.authenticator.presentation.view.register.user.CallbackDispatcher
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * 미등록 단말 화면
 */
class UnregisteredFragment : Fragment() {

    /**
     * Assigned in onCreateView; any read before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentUnregisteredBinding

    /**
     * Injected lazily through Koin, then bound into the layout and observed in onViewCreated.
     */
    private val viewModel by inject<UnregisteredViewModel>()

    /**
     * Supplies the context whose configuration decides dark mode when the app follows the system
     * or battery setting.
     */
    private val resources: ResourcesProvider by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_unregistered, container, false)
        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // Tied to the view lifecycle, so the callback is removed with the view; it is enabled from
        // the start, so back on this screen closes the task rather than returning to an earlier
        // screen.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    Timber.d("UnregisteredFragment handleOnBackPressed")
                    requireActivity().finishAndRemoveTask()
                }
            })

        // Only non-Korean locales get the color override below; the Korean locale keeps the
        // layout's colors in both themes.
        if (getLocaleTypeValue(requireContext()) != Constants.LocaleTypes.KR.value) {
            val appCompatDelegateMode = AppCompatDelegate.getDefaultNightMode()
            // Explicit night modes decide directly, while follow-system and auto-battery read the
            // night bits of the current uiMode; any other mode counts as light. For example,
            // MODE_NIGHT_FOLLOW_SYSTEM with night bits equal to UI_MODE_NIGHT_YES gives true, so
            // the recolor is skipped.
            val isDark = when (appCompatDelegateMode) {
                AppCompatDelegate.MODE_NIGHT_YES -> {
                    true
                }
                AppCompatDelegate.MODE_NIGHT_NO -> {
                    false
                }
                AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM,
                AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY -> {
                    resources.getContext()
                        .resources
                        .configuration
                        .uiMode
                        .and(Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
                }
                else -> {
                    false
                }
            }

            if (!isDark) {
                //언어 설정이 한국이 아닌경우
                //라이트모드 설정일경우 폰트컬러 변경
                binding.titleText.setTextColor(
                    AppCompatResources.getColorStateList(
                        requireContext(),
                        R.color.colorUnregisterTitleSubText
                    )
                )
                binding.subTitleText.setTextColor(
                    AppCompatResources.getColorStateList(
                        requireContext(),
                        R.color.colorBaseText
                    )
                )
            }

        }

        // Character offsets into register_click_text for the two link ranges, start inclusive and
        // end exclusive; they must fit the localized string, since an end past its length makes
        // setSpan throw IndexOutOfBoundsException.
        val startIdx: Int
        val endIdx: Int
        val startIdx2: Int
        val endIdx2: Int
        // Korean gets ranges 13–19 and 21–28, which are 6 and 7 characters; every other locale
        // gets 44–60 and 66–80, which are 16 and 14 characters.
        if (getLocaleTypeValue(requireContext()) == Constants.LocaleTypes.KR.value) {
            startIdx = 13
            endIdx = 19
            startIdx2 = 21
            endIdx2 = 28
        } else {
            startIdx = 44
            endIdx = 60
            startIdx2 = 66
            endIdx2 = 80
        }

        //터치시 이동
        val stringBuilder = SpannableString(getString(R.string.register_click_text))

        // Each link range gets three spans over the same offsets: a click handler, an underline
        // and a foreground color.
        val clickableSpan1: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                findNavController().navigateSafely(
                    UnregisteredFragmentDirections.actionUnregisteredToTermsOfService()
                )
            }
        }
        stringBuilder.setSpan(clickableSpan1, startIdx, endIdx, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.webText.setText(stringBuilder, TextView.BufferType.SPANNABLE)
        // Without LinkMovementMethod, the TextView would not pass touches on to
        // ClickableSpan.onClick.
        binding.webText.movementMethod = LinkMovementMethod.getInstance()
        val ul = UnderlineSpan()
        stringBuilder.setSpan(
            ul,
            startIdx,
            endIdx,
            SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // 글자 색 삽입
        stringBuilder.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorAgreeActiveText
                )
            ), startIdx, endIdx, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
        )


        // The second range opens the same terms-of-service destination as the first.
        val clickableSpan2: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                findNavController().navigateSafely(
                    UnregisteredFragmentDirections.actionUnregisteredToTermsOfService()
                )
            }
        }
        stringBuilder.setSpan(clickableSpan2, startIdx2, endIdx2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.webText.setText(stringBuilder, TextView.BufferType.SPANNABLE)
        binding.webText.movementMethod = LinkMovementMethod.getInstance()
        val ul1 = UnderlineSpan()
        stringBuilder.setSpan(
            ul1,
            startIdx2,
            endIdx2,
            SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // 글자 색 삽입
        stringBuilder.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorAgreeActiveText
                )
            ), startIdx2, endIdx2, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
        )


        // Assigning the finished string here makes the view show every span, including those added
        // after the earlier setText calls.
        binding.webText.text = stringBuilder

        // The observation follows the view lifecycle, so values are delivered only while this
        // screen's view is started.
        viewModel.actions.observe(viewLifecycleOwner, CallbackDispatcher(this, 5))
    }

    /**
     * Unwraps the action through consume and acts on it: sign-up goes to user registration, device
     * registration goes to device registration, and Close finishes and removes the task like the
     * back button. Internal visibility keeps it callable from elsewhere in this module.
     */
    internal fun handleNavigation(value: ConsumableValue<UnregisteredViewModel.Action>) {
            value.consume {
                when (it) {
                    is UnregisteredViewModel.Action.ActionSingUp -> {
                        findNavController().navigateSafely(
                            UnregisteredFragmentDirections.actionUnregisteredToRegisterUser()
                        )
                    }
                    is UnregisteredViewModel.Action.ActionDeviceRegister -> {
                        findNavController().navigateSafely(
                            UnregisteredFragmentDirections.actionUnregisteredToRegisterDevice()
                        )
                    }
                    is UnregisteredViewModel.Action.Close -> {
                        requireActivity().finishAndRemoveTask()
                    }
                    else -> {
                    }
                }
            }
    }
}
