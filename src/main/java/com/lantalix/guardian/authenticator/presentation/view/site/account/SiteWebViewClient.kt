/*
 * Keeps every link navigation inside the same WebView by loading the requested URL there and
 * returning true to skip the default handling.
 */
package com.lantalix.guardian.authenticator.presentation.view.site.account

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class SiteWebViewClient() : WebViewClient() {
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        val url = request?.url
        view?.loadUrl(url.toString())
        return true
    }
}
