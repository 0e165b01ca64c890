/*
 * Loads the terms-of-service and personal-policy texts for a language and hands them to the view
 * as one-shot Action events. onAgreementView raises a loading flag and fetches the agreement list.
 * Entries whose type is one of the two agreement types and whose lang matches then get a detail
 * request, and each detail's content is posted as a TermsService or PersonalPolicy action. Close
 * comes from onClose or the backPress handler. Every setValue call runs inside a viewModelScope
 * coroutine, so SDK callbacks and the IO coroutine never write LiveData themselves.
 */
package com.lantalix.guardian.authenticator.presentation.view.terms

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnorio.bsa.sdk.callback.SdkResponseCallback
import com.evnorio.bsa.sdk.response.AgreementDetailResponse
import com.evnorio.bsa.sdk.response.AgreementListResponse
import com.evnorio.bsa.sdk.response.ErrorResult
import com.lantalix.guardian.authenticator.domain.constants.Constants
import com.lantalix.guardian.authenticator.domain.model.register.AgreementDetail
import com.lantalix.guardian.authenticator.domain.model.register.AgreementList
import com.lantalix.guardian.authenticator.domain.usecase.regsiter.GetAgreementDetailUseCase
import com.lantalix.guardian.authenticator.domain.usecase.regsiter.GetAgreementListUseCase
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue
import com.lantalix.guardian.authenticator.presentation.view.custom.OnBackPressClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TermsOfServiceViewModel(
    private val agreementListUseCase: GetAgreementListUseCase,
    private val agreementDetailUseCase: GetAgreementDetailUseCase
) : ViewModel() {

    /**
     * Events delivered through actionLiveData; IsLoading mirrors each value written to
     * loadingLiveData.
     */
    sealed class Action {
        object Close : Action()
        data class TermsService(val content: String) : Action()
        data class PersonalPolicy(val content: String) : Action()
        data class IsLoading(val loading: Boolean) : Action()
    }

    companion object {
        /**
         * Called from the IO coroutine, so both writes are launched on viewModelScope, whose
         * main-thread dispatcher is where setValue must run.
         */
        private fun setLoading(model: TermsOfServiceViewModel, loading: Boolean) {
            model.viewModelScope.launch {
                model.loadingLiveData.setValue(loading)
                model.actionLiveData.setValue(ConsumableValue(Action.IsLoading(loading)))
            }
        }

        /**
         * Copies each field of response.data; a null data yields a detail with every field null,
         * not the fallback. Only an exception while reading the fields returns the fallback with
         * seq -1 and empty strings.
         */
        private fun toAgreementDetail(model: TermsOfServiceViewModel, response: AgreementDetailResponse): AgreementDetail {
            try {
                return AgreementDetail(
                    response.data?.seq,
                    response.data?.title,
                    response.data?.content,
                    response.data?.type,
                    response.data?.lang,
                    response.data?.useStatus,
                    response.data?.regUserKey,
                    response.data?.regDt,
                    response.data?.clientKey,
                    response.data?.clientName,
                    response.data?.regUserName,
                    response.data?.subCltBhv
                )
            } catch (e: Exception) {
                return AgreementDetail(-1, "", "", "", "", "", "", "", "", "", "", "")
            }
        }
    }

    fun onAgreementView(lang: String) {
        // Runs on Dispatchers.IO; setLoading hands its writes back to the main thread.
        viewModelScope.launch(Dispatchers.IO) {

            setLoading(this@TermsOfServiceViewModel, true)
            try {

                agreementListUseCase.getAgreementList(lang, object: SdkResponseCallback<AgreementListResponse> {
                    override fun onSuccess(response: AgreementListResponse?) {
                        // Non-null is asserted, so a null response throws before any mapping.
                        response!!
                        val agreementList = mutableListOf<AgreementList>()
                        // A failure while mapping is swallowed and keeps the items added before
                        // it, so a partial list is still processed below.
                        try {
                            if (!response.data.isNullOrEmpty() && response.data!!.size > 0) {

                                response.data!!.forEach {
                                    val item = AgreementList(it.seq, it.title, it.type, it.lang, it.useStatus, it.regUserKey, it.regDt, it.clientKey, it.clientName, it.customizable)
                                    agreementList.add(item)
                                }
                            }
                        } catch (e: java.lang.Exception) {

                        }

                        if (agreementList.isNotEmpty()) {
                            agreementList.forEach {
                                // Entries of other types or other langs are skipped. For lang "en"
                                // and entries terms/ko, terms/en and policy/en, two detail
                                // requests go out, one per type; two entries with the same type
                                // and lang each request and post their own action.
                                when (it.type) {

                                    Constants.AgreementTypes.TermsService.value -> {
                                        if (it.lang == lang) {
                                            // A matching entry must carry a seq; a null seq throws
                                            // here, inside onSuccess.
                                            it.seq!!.let { seq ->

                                                agreementDetailUseCase.getAgreementDetail("CLIENT_KEY_PLACEHOLDER", seq, object: SdkResponseCallback<AgreementDetailResponse> {
                                                    override fun onSuccess(response: AgreementDetailResponse?) {
                                                        val detail = toAgreementDetail(this@TermsOfServiceViewModel, response!!)
                                                        // Moves back to viewModelScope because this callback
                                                        // may run off the main thread.
                                                        viewModelScope.launch {
                                                            // A null content posts no action.
                                                            detail.content?.let { it1 -> Action.TermsService(it1) }?.let { it2 ->
                                                                actionLiveData.setValue(
                                                                    ConsumableValue(it2)
                                                                )
                                                            }
                                                        }
                                                    }
                                                    // A failed detail request posts nothing, and the
                                                    // view keeps what it already shows.
                                                    override fun onFailed(result: ErrorResult?) {}
                                                })
                                            }
                                        }
                                    }
                                    Constants.AgreementTypes.PersonalPolicy.value -> {
                                        if (it.lang == lang) {
                                            it.seq!!.let { seq ->
                                                agreementDetailUseCase.getAgreementDetail("CLIENT_KEY_PLACEHOLDER", seq, object:
                                                    SdkResponseCallback<AgreementDetailResponse> {
                                                    override fun onSuccess(response: AgreementDetailResponse?) {
                                                        val detail = toAgreementDetail(this@TermsOfServiceViewModel, response!!)
                                                        viewModelScope.launch {
                                                            // Same as the terms branch, except that the content
                                                            // is wrapped in PersonalPolicy and a null content is
                                                            // likewise dropped.
                                                            detail.content?.let { it1 -> Action.PersonalPolicy(it1) }?.let { it2 ->
                                                                actionLiveData.setValue(
                                                                    ConsumableValue(it2)
                                                                )
                                                            }
                                                        }
                                                    }
                                                    override fun onFailed(result: ErrorResult?) {}
                                                })
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // A failed list request posts no action; loading is cleared only by the
                    // finally below.
                    override fun onFailed(result: ErrorResult?) {
                    }
                })
            } catch (e: Exception) {
                setLoading(this@TermsOfServiceViewModel, false)
            } finally {
                // Runs as soon as getAgreementList returns, so if the use case delivers its
                // callbacks later, loading is cleared before any content action arrives.
                setLoading(this@TermsOfServiceViewModel, false)
            }
        }
    }

    /**
     * Carries every event to the view, each wrapped in a ConsumableValue and written only through
     * setValue inside viewModelScope coroutines.
     */
    val actionLiveData = MutableLiveData<ConsumableValue<Action>>()

    /**
     * The initial false goes through postValue, which delivers it on the main thread later, so a
     * read right after construction can still return null.
     */
    val loadingLiveData = MutableLiveData<Boolean>().also {
        it.postValue(false)
    }

    init {
        // Created but never kept.
        MutableLiveData<Any>()
    }

    /**
     * Give this to a view that reports back presses; it emits the same Close action as onClose.
     */
    val backPress = object : OnBackPressClick {
        override fun onBackPress() {
            viewModelScope.launch {
                actionLiveData.setValue(ConsumableValue(Action.Close))
            }
        }
    }

    /**
     * Launched on viewModelScope so it can be called from any thread; the Close action reaches
     * observers once the main thread runs the coroutine.
     */
    fun onClose() {
        viewModelScope.launch {
            actionLiveData.setValue(ConsumableValue(Action.Close))
        }
    }
}
