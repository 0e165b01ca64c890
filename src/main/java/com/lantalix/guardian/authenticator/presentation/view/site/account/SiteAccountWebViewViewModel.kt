/*
 * Holds the state of the site-linking web view and reports the page's result to the link-site use
 * case. The page calls WebAppInterface.sendResult, which posts userId, linkResult and loading.
 * sendLinkSiteInform later reads those values along with the client key the fragment stored. It
 * passes SendLinkSiteCallback to the use case, and that callback sets actions to Next or Failed.
 * Actions are wrapped in ConsumableValue for the fragment to turn into navigation and snackbars.
 */
package com.lantalix.guardian.authenticator.presentation.view.site.account

import android.webkit.JavascriptInterface
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lantalix.guardian.authenticator.domain.usecase.shared.GetUserUseCase
import com.lantalix.guardian.authenticator.domain.usecase.site.WebViewLinkSiteUseCase
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue
import com.lantalix.guardian.authenticator.presentation.view.custom.OnBackPressClick
import kotlinx.coroutines.launch
import org.json.JSONObject

class SiteAccountWebViewViewModel(
    private val webViewLinkSiteUseCase: WebViewLinkSiteUseCase,
    private val getUserUseCase: GetUserUseCase
) : ViewModel() {

    /**
     * Failed carries the SDK error code that ActionConsumer appends to the failure message.
     */
    sealed class Action {
        object Next : Action()
        data class Failed(val errorCode: Int) : Action()
        object BackPress : Action()
    }

    val actions = MutableLiveData<ConsumableValue<Action>>()
    val loading = MutableLiveData<Boolean>()

    val userId = MutableLiveData<String>()
    val linkResult = MutableLiveData<Boolean>()

    val clientKeyLiveData = MutableLiveData<String>()
    val siteUrlLiveData = MutableLiveData<String>()

    /**
     * Emits BackPress through actions, which ActionConsumer handles with the same rule as the
     * system back callback.
     */
    val backPress = object : OnBackPressClick {
        override fun onBackPress() {
            // viewModelScope runs on the main dispatcher, so assigning value directly is allowed
            // here.
            viewModelScope.launch {
                actions.value = ConsumableValue(Action.BackPress)
            }
        }
    }

    /**
     * Reports the page's link result for this site and user; SendLinkSiteCallback turns the answer
     * into Next or Failed.
     */
    fun sendLinkSiteInform() {
        // Missing values fall back instead of failing: an unset client key or userId becomes ""
        // and an unset linkResult counts as false, so a call made before the page reports sends ""
        // and false.
        webViewLinkSiteUseCase(
            clientKeyLiveData.value.orEmpty(),
            getUserUseCase.getUser().userKey,
            userId.value.orEmpty(),
            linkResult.value == true,
            SendLinkSiteCallback(this)
        )
    }

    /**
     * The fragment registers this bridge under the name Android; it writes page results into the
     * view model's LiveData.
     */
    class WebAppInterface(private val viewModel: SiteAccountWebViewViewModel) {
        // Called from the page's JavaScript on a background thread, so values are posted
        @JavascriptInterface
        fun sendResult(jsonData: String) {
            try {
                // Expects a JSON object with a string userId and a boolean result;
                // {"userId":"a","result":true} posts userId a, linkResult true and loading true.
                val json = JSONObject(jsonData)
                viewModel.userId.postValue(json.getString("userId"))
                viewModel.linkResult.postValue(json.getBoolean("result"))
                viewModel.loading.postValue(true)
            } catch (e: Exception) {
                // Reached on malformed JSON or a missing or mistyped key. Values posted before the
                // failure stay posted, so a valid userId with no result updates userId and leaves
                // linkResult as it was.
                e.printStackTrace()
                viewModel.loading.postValue(false)
            }
        }
    }
}
