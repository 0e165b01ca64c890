/*
 * Hosts a WebView that loads the site URL from the navigation arguments and lets the page report a
 * link result through a JavaScript bridge named "Android". onCreateView inflates the data-binding
 * layout. onViewCreated then stores the arguments in the view model, configures the WebView,
 * registers back handling and subscribes to view-model LiveData. Results flow from the page to
 * WebAppInterface, then to view-model LiveData, and then to SiteAccountWebViewObserver and
 * ActionConsumer, which act on this fragment. Both lateinit fields must therefore be set before
 * any observer fires.
 */
package com.lantalix.guardian.authenticator.presentation.view.site.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.databinding.FragmentSiteWebViewBinding
import org.koin.android.ext.android.inject

class SiteAccountWebViewFragment : Fragment() {
    internal val viewModel by inject<SiteAccountWebViewViewModel>()
    private val navArgs by navArgs<SiteAccountWebViewFragmentArgs>()
    /**
     * Assigned in onCreateView and left public so ActionConsumer can reach layoutMain.
     */
    lateinit var binding: FragmentSiteWebViewBinding
    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var webView: WebView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_site_web_view, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        val clientKey = navArgs.clientKey
        val siteUrl = navArgs.siteUrl

        // Kept in the view model so sendLinkSiteInform can read the client key later without the
        // arguments.
        viewModel.clientKeyLiveData.value = clientKey
        viewModel.siteUrlLiveData.value = siteUrl

        webView = binding.webView
        webView.webViewClient = SiteWebViewClient()
        // Page scripts can call the bridge only while JavaScript is enabled; on the Kotlin side,
        // only methods annotated with @JavascriptInterface are reachable.
        webView.settings.javaScriptEnabled = true
        webView.addJavascriptInterface(
            SiteAccountWebViewViewModel.WebAppInterface(viewModel),
            "Android"
        )
        webView.loadUrl(navArgs.siteUrl)

        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // re-added for a new view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (webView.canGoBack()) {
                        webView.goBack()
                    } else {
                        findNavController().navigateUp()
                    }
                }
            }
        )
        // The observer body is empty, so loading changes have no effect on this screen.
        viewModel.loading.observe(viewLifecycleOwner) { }
        // Passes the literal 0, the same value as DEFAULT_MODE.
        viewModel.linkResult.observe(viewLifecycleOwner, SiteAccountWebViewObserver(this, 0))
        viewModel.actions.observe(viewLifecycleOwner) {
            // Each emission builds a fresh ActionConsumer bound to this fragment and passes it to
            // consume.
            it.consume(ActionConsumer(this))
        }
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
