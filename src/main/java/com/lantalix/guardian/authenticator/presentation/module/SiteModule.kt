/*
 * Registers the site-linking use cases and view models with Koin, so screens can obtain them by
 * injection. Use cases are factory definitions, so each lookup builds a fresh instance. View
 * models are tied to their Android owner through the viewModel DSL.
 */
package com.lantalix.guardian.authenticator.presentation.module

import com.lantalix.guardian.authenticator.domain.usecase.site.GetMyLinkSiteUseCase
import com.lantalix.guardian.authenticator.domain.usecase.site.GetSearchLinkSiteUseCase
import com.lantalix.guardian.authenticator.domain.usecase.site.LinkSiteUseCase
import com.lantalix.guardian.authenticator.domain.usecase.site.UnlinkSiteUseCase
import com.lantalix.guardian.authenticator.domain.usecase.site.VerifyLinkSiteUseCase
import com.lantalix.guardian.authenticator.domain.usecase.site.WebViewLinkSiteUseCase
import com.lantalix.guardian.authenticator.presentation.view.site.account.SiteAccountViewModel
import com.lantalix.guardian.authenticator.presentation.view.site.account.SiteAccountWebViewViewModel
import com.lantalix.guardian.authenticator.presentation.view.site.list.SiteLinkListViewModel
import com.lantalix.guardian.authenticator.presentation.view.site.search.SiteSearchViewModel
import com.lantalix.guardian.authenticator.presentation.view.site.unlink.UnlinkDialogViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val siteModule = module {
    // Domain
    factory { GetMyLinkSiteUseCase() }
    factory { GetSearchLinkSiteUseCase() }
    factory { VerifyLinkSiteUseCase() }
    factory { LinkSiteUseCase() }
    factory { UnlinkSiteUseCase() }
    factory { WebViewLinkSiteUseCase() }
    // Presentation
    viewModel { SiteAccountViewModel(get(), get(), get()) }
    viewModel { SiteLinkListViewModel(get(), get(), get(), get()) }
    viewModel { SiteSearchViewModel(get(), get(), get()) }
    viewModel { SiteAccountWebViewViewModel(get(), get()) }
    // Takes no injected dependencies, so it resolves without any other definition.
    viewModel { UnlinkDialogViewModel() }
}
