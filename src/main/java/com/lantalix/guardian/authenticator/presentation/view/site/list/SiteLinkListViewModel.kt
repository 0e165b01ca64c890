/*
 * Holds the linked-site list and a stream of one-off screen actions for the site list screen.
 * getSiteList and siteUnLink start use-case calls inside viewModelScope and pass them a
 * SiteListCallback or SiteUnlinkCallback. Those callbacks write their results back into siteList
 * and actionLiveData on this same instance. Back presses and dialog requests also post into
 * actionLiveData, so one observer of that LiveData sees every outcome of the screen.
 */
package com.lantalix.guardian.authenticator.presentation.view.site.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lantalix.guardian.authenticator.domain.model.site.SiteInfo
import com.lantalix.guardian.authenticator.domain.usecase.shared.ClearAuthTokenUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.GetAuthTokenUseCase
import com.lantalix.guardian.authenticator.domain.usecase.site.GetMyLinkSiteUseCase
import com.lantalix.guardian.authenticator.domain.usecase.site.UnlinkSiteUseCase
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue
import com.lantalix.guardian.authenticator.presentation.view.custom.OnBackPressClick

import kotlinx.coroutines.launch

class SiteLinkListViewModel(
    private val getMyLinkSiteUseCase: GetMyLinkSiteUseCase,
    private val getAuthTokenUseCase: GetAuthTokenUseCase,
    private val unlinkSiteUseCase: UnlinkSiteUseCase,
    val clearAuthTokenUseCase: ClearAuthTokenUseCase
) : ViewModel() {
    /**
     * These are the outcomes sent to the screen; the two data classes carry the numeric code from
     * the failing SDK response.
     */
    sealed class SiteListAction {
        object NotAuthToken : SiteListAction()
        object NotData : SiteListAction()
        object BackPress : SiteListAction()
        object Search : SiteListAction()
        object Dialog : SiteListAction()
        object Unlinked : SiteListAction()
        data class FailedUnlinked(val rtCode: Int) : SiteListAction()
        data class Error(val errorCode: Int) : SiteListAction()
    }

    val siteList = MutableLiveData<ArrayList<SiteInfo>>()
    /**
     * Each action is wrapped in ConsumableValue before it is posted.
     */
    val actionLiveData = MutableLiveData<ConsumableValue<SiteListAction>>()


    fun getSiteList() {
        viewModelScope.launch {
            // The call returns nothing here; the callback holds this view model and sets siteList
            // or actionLiveData when the SDK answers.
            getMyLinkSiteUseCase(SiteListCallback(this@SiteLinkListViewModel))
        }
    }

    fun siteUnLink(clientKey: String) {
        viewModelScope.launch {
            // The clientKey selects the site to unlink, and the outcome arrives through
            // SiteUnlinkCallback as Unlinked or FailedUnlinked.
            unlinkSiteUseCase(clientKey, SiteUnlinkCallback(this@SiteLinkListViewModel))
        }
    }

    /**
     * Handed out as an OnBackPressClick listener; a press only posts BackPress and leaves the
     * navigation to whoever observes actionLiveData.
     */
    val backPress = object : OnBackPressClick {
        override fun onBackPress() {
            viewModelScope.launch {
                actionLiveData.value = ConsumableValue(SiteListAction.BackPress)
            }
        }
    }


    fun showDialog(){
        viewModelScope.launch {
            actionLiveData.value = ConsumableValue(SiteListAction.Dialog)
        }
    }
}
