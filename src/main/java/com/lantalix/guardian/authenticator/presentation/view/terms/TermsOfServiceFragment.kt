/*
 * Shows the terms-of-service and personal-policy texts in two web views, each wrapped in an HTML
 * page styled for the current light or dark mode. onCreateView inflates the data-binding layout.
 * onViewCreated then links the binding to the view model, puts the app name into the header, asks
 * the view model for agreement content in the current locale, and starts observing its action
 * LiveData. observeNavigation consumes each action: Close navigates up, IsLoading toggles touch
 * blocking on the activity, and the two content actions load HTML into the web views. binding must
 * be assigned in onCreateView before onViewCreated or observeNavigation read it.
 */
package com.lantalix.guardian.authenticator.presentation.view.terms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.databinding.FragmentTermsOfServiceBinding
import com.lantalix.guardian.authenticator.presentation.provider.ResourcesProvider
import com.lantalix.guardian.authenticator.presentation.utils.getLocaleTypeValue
import com.lantalix.guardian.authenticator.presentation.utils.isDarkMode
import com.lantalix.guardian.authenticator.presentation.utils.setScreenTouchDisabled
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue
import com.lantalix.guardian.authenticator.presentation.view.register.user.CallbackDispatcher
import com.lantalix.guardian.authenticator.presentation.view.terms.TermsOfServiceViewModel.Action
import org.koin.android.ext.android.inject

/**
 * TermsOfServiceFragment
 *
 *
 * 약관 정보
 *
 *
 */
class TermsOfServiceFragment : Fragment() {
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentTermsOfServiceBinding
    /**
     * Resolved lazily from Koin on first access, not through a ViewModelProvider.
     */
    private val viewModel: TermsOfServiceViewModel by inject()
    private val resourcesProvider: ResourcesProvider by inject()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_terms_of_service,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With the view lifecycle as owner, LiveData expressions in the layout update only while
        // this view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        // Every %APPNAME% in the header is replaced with the application label. If there is no
        // placeholder, the text is set back unchanged, but as a plain String, so any spans it had
        // are dropped.
        val text = binding.headerText.text
        val replaceText = text.toString()
            .replace("%APPNAME%", requireActivity().let { it.applicationInfo.loadLabel(it.packageManager).toString() })
        binding.headerText.text = replaceText
        // onAgreementView runs on every view creation, so a recreated view requests the agreement
        // content again for the locale current at that moment.
        val currentLanguage = requireContext().getLocaleTypeValue()
        viewModel.onAgreementView(currentLanguage)
        // A default WebViewClient keeps link navigation inside these web views instead of handing
        // URLs to an external browser.
        binding.policyWebView.webViewClient = WebViewClient()
        binding.termsWebView.webViewClient = WebViewClient()
        // Tying observation to viewLifecycleOwner stops delivery once the view is destroyed, so a
        // late action does not reach a binding whose view is gone.
        viewModel.actionLiveData.observe(
            viewLifecycleOwner,
            CallbackDispatcher(this, 3)
        )
    }

    fun observeNavigation(it: ConsumableValue<TermsOfServiceViewModel.Action>) {

        it.consume { action ->
            val style =
                "background-color:#F2F5F8;padding:10px;"

            // style and textStyle form the light palette, and style2 and textStyle2 the dark one.
            // Both use 12px paragraphs with keep-all so that CJK words are not broken across
            // lines.
            val style2 =
                "background-color:#1A1F28;padding:10px;"

            val textStyle = "p{ color:#8C909B; font-size:12px; line-height: 18px; font-weight: 400; word-break:keep-all;}"
            val textStyle2 = "p{ color:#CAD3DF; font-size:12px; line-height: 18px; font-weight: 400; word-break:keep-all;}"

            when (action) {
                is Action.Close -> {
                    findNavController().navigateUp()
                }

                is Action.IsLoading -> {
                    requireActivity().setScreenTouchDisabled(action.loading)
                }
                is Action.PersonalPolicy -> {
                    binding.apply {
                        var customTag = ""
                        val personalPolicy = action.content
                        // The wrapper is chosen from the dark-mode state at the moment the action
                        // arrives. Content that is already loaded keeps its old palette until it
                        // is loaded again.
                        customTag = if (!resourcesProvider.isDarkMode()) {
                            "<html><head><style>$textStyle</style></head><body style ='$style'> "
                        } else {
                            "<html><head><style>$textStyle2</style></head><body style ='$style2'> "
                        }

                        // The content is concatenated into the body as raw HTML markup. With a
                        // null base URL, relative links or resources in that content have nothing
                        // to resolve against.
                        termsWebView.loadDataWithBaseURL(
                            null,
                            customTag + personalPolicy + "</body></html>",
                            "text/html; charset=UTF-8",
                            "utf8",
                            null
                        )
                        termsWebView.settings.javaScriptEnabled = true

                    }
                }
                is Action.TermsService -> {
                    binding.apply {
                        var customTag = ""
                        val termsService = action.content
                        customTag = if (!resourcesProvider.isDarkMode()) {
                            "<html><head><style>$textStyle</style></head><body style ='$style'> "
                        } else {
                            "<html><head><style>$textStyle2</style></head><body style ='$style2'> "
                        }

                        policyWebView.loadDataWithBaseURL(
                            null,
                            customTag + termsService + "</body></html>",
                            "text/html; charset=UTF-8",
                            "utf8",
                            null
                        )
                        policyWebView.settings.javaScriptEnabled = true

                    }

                }
            }
        }
    }
}
