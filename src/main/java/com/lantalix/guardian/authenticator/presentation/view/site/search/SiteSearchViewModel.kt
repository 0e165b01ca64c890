/*
 * Backs the site search screen: goSearch sends the current searchText to the BsaSdk service, turns
 * the returned entries into SiteInfo objects and publishes only the ones not yet linked through
 * items. linkClientSite asks the same service to link one site by its client key. Outcomes reach
 * the view as SiteSearchAction values on action. SDK calls run on Dispatchers.IO, while every
 * LiveData write is routed back through viewModelScope, whose main dispatcher is where setValue
 * must run.
 */
package com.lantalix.guardian.authenticator.presentation.view.site.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnorio.bsa.sdk.BsaSdk
import com.evnorio.bsa.sdk.callback.SdkResponseCallback
import com.evnorio.bsa.sdk.response.ErrorResult
import com.evnorio.bsa.sdk.response.SiteLinkInfoResponse
import com.evnorio.bsa.sdk.response.SiteLinkResponse
import com.lantalix.guardian.authenticator.domain.model.site.SiteInfo
import com.lantalix.guardian.authenticator.domain.usecase.shared.GetAuthTokenUseCase
import com.lantalix.guardian.authenticator.domain.usecase.site.GetSearchLinkSiteUseCase
import com.lantalix.guardian.authenticator.domain.usecase.site.LinkSiteUseCase
import com.lantalix.guardian.authenticator.presentation.view.custom.OnBackPressClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SiteSearchViewModel(
    private val searchLinkSiteUseCase: GetSearchLinkSiteUseCase,
    getAuthTokenUseCase: GetAuthTokenUseCase,
    private val linkSiteUseCase: LinkSiteUseCase
) : ViewModel() {

    /**
     * Holds only the unlinked results of the latest search that converted at least one entry; it
     * is left unchanged when a search fails or yields nothing usable.
     */
    val items: MutableLiveData<java.util.ArrayList<SiteInfo>> = MutableLiveData()
    val searchText = MutableLiveData<String?>()

    val action = MutableLiveData<SiteSearchAction>()

    fun goSearch() = viewModelScope.launch {

        try {
            // A null or empty query posts TextEmpty directly without calling the SDK, which is
            // allowed because this outer coroutine already runs on the main dispatcher.
            if (searchText.value != null && searchText.value!!.isNotEmpty()) {
                viewModelScope.launch(Dispatchers.IO) {
                    BsaSdk.getInstance().sdkService.getSearchLinkSite(
                        searchText.value!!,
                        object : SdkResponseCallback<SiteLinkInfoResponse> {
                            override fun onFailed(result: ErrorResult?) {
                                postAction(SiteSearchAction.NotSearchData)
                            }

                            override fun onSuccess(result: SiteLinkInfoResponse?) {
                                val response = result as SiteLinkInfoResponse

                                val siteInfos = arrayListOf<SiteInfo>()
                                // Each entry needs non-null seq, clientKey and clientName. The
                                // first entry missing one throws, the empty catch swallows it, and
                                // only the entries converted before it are kept. For example, with
                                // three entries where the second lacks clientKey, siteInfos holds
                                // just the first.
                                try {
                                    if (response.data != null && response.data
                                            ?.size!! > 0
                                    ) {
                                        for (data in response.data!!) {
                                            val siteInfo = SiteInfo(
                                                data?.seq!!,
                                                data.clientKey!!,
                                                data.clientName!!,
                                                data.userStatus,
                                                data.clientExplain,
                                                data.siteUrl,
                                                data.isLink,
                                                data.verifyType
                                            )

                                            siteInfos.add(siteInfo)
                                        }
                                    }
                                } catch (e: Exception) {

                                }
                                val unLinkedSites = arrayListOf<SiteInfo>()

                                // Search is posted whenever any entry converted, even if all of
                                // them were already linked, in which case items becomes an empty
                                // list; NotSearchData is posted only when no entry converted.
                                if (siteInfos.isNotEmpty()) {
                                    for (item in siteInfos) {
                                        if (!item.isLink) {
                                            unLinkedSites.add(item)
                                        }
                                    }
                                    postAction(SiteSearchAction.Search)

                                    // The callback may run off the main thread, so the assignment
                                    // is hopped onto viewModelScope.
                                    viewModelScope.launch {
                                        items.value = unLinkedSites
                                    }
                                } else {
                                    postAction(SiteSearchAction.NotSearchData)
                                }
                            }
                        })
                }
            } else {
                action.value = SiteSearchAction.TextEmpty
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Both outcomes post Linked: a failure carries the ErrorResult errorCode and a success carries
     * the response rtCode, so the observer tells them apart only by the code.
     */
    fun linkClientSite(clientKey: String) = viewModelScope.launch(Dispatchers.IO) {

        BsaSdk.getInstance().sdkService.linkSite(clientKey, null, object : SdkResponseCallback<SiteLinkResponse> {
            override fun onFailed(result: ErrorResult?) {
                postAction(SiteSearchAction.Linked(result?.errorCode!!))
            }

            override fun onSuccess(result: SiteLinkResponse?) {
                val response = result as SiteLinkResponse?

                postAction(SiteSearchAction.Linked(response?.rtCode!!))
            }
        })
    }

    /**
     * One-shot events for the view; Linked is a data class so that it can carry the code returned
     * by the link call.
     */
    sealed class SiteSearchAction {
        object BackPress : SiteSearchAction()
        object TextEmpty : SiteSearchAction()
        object Search : SiteSearchAction()
        object NotSearchData : SiteSearchAction()
        data class Linked(val rtCode: Int) : SiteSearchAction()
    }

    /**
     * Given to the view as its back-press listener; it only emits BackPress and leaves the
     * reaction to whoever observes action.
     */
    val backPress = object : OnBackPressClick {
        override fun onBackPress() {
            viewModelScope.launch {
                action.value = SiteSearchAction.BackPress
            }
        }
    }

    companion object {
        /**
         * Lets the SDK callbacks, whose calling thread is not fixed here, publish an action by
         * launching on viewModelScope so that action.value is set on the main dispatcher.
         */
        private fun SiteSearchViewModel.postAction(action: SiteSearchAction) {
            viewModelScope.launch {
                this@postAction.action.value = action
            }
        }
    }
}
