/*
 * A registration step that validates a user key and a name, checks the key for duplicates through
 * the BSA SDK, and reports results through LiveData fields and one-off actions. onNext turns
 * loading on and runs checkOtherData on the IO dispatcher, which starts two async checks. The key
 * check applies local rules and then asks the SDK, whose reply arrives later by callback; the name
 * check is purely local. Each check that passes sets its flag on mDuplicateCheckCallback and calls
 * onBothValid, which fills mArgument and emits OnComplete once both flags are true. mArgument must
 * be assigned before onNext runs.
 */
package com.lantalix.guardian.authenticator.presentation.view.register.other

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnorio.bsa.sdk.BsaSdk
import com.evnorio.bsa.sdk.callback.SdkResponseCallback
import com.evnorio.bsa.sdk.response.CheckDuplicateUserKeyResponse
import com.evnorio.bsa.sdk.response.ErrorResult
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.domain.usecase.regsiter.GetDuplicateUserKeyUseCase
import com.lantalix.guardian.authenticator.presentation.argument.RegisterArgument
import com.lantalix.guardian.authenticator.presentation.provider.ResourcesProvider
import com.lantalix.guardian.authenticator.presentation.view.ConsumableValue
import com.lantalix.guardian.authenticator.presentation.view.custom.OnBackPressClick
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RegisterOtherViewModel(
    val getDuplicateUserKeyUseCase: GetDuplicateUserKeyUseCase,
    val resourcesProvider: ResourcesProvider,
) : ViewModel() {

    /**
     * Read and written by onBothValid, so it must be initialised first, or that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mArgument: RegisterArgument

    val errorMessage = MutableLiveData<String>()
    val statusMessage = MutableLiveData<String>()

    val isProcessing = MutableLiveData(false)

    val isUserKeyValid = MutableLiveData<Boolean>()
    val isNameValid = MutableLiveData<Boolean>()

    val userKeyStatusMessage = MutableLiveData<String>()
    val nameStatusMessage = MutableLiveData<String>()

    var userKey = MutableLiveData<String>()
    var userName = MutableLiveData<String>()

    val isLoading = MutableLiveData(false)
    val isUserKeyChecking = MutableLiveData(false)
    val isNameChecking = MutableLiveData(false)

    /**
     * Carries every one-off event for the screen: BackPress, OnComplete, OnError and IsLoading.
     */
    internal val actions = MutableLiveData<ConsumableValue<RegisterOtherAction>>()

    internal val backPress = object : OnBackPressClick {
        override fun onBackPress() {
            viewModelScope.launch {
                actions.postValue(ConsumableValue(RegisterOtherAction.BackPress))
            }
        }
    }

    /**
     * Holds the two success flags shared by the name check on IO and the SDK key reply, and joins
     * them in onBothValid.
     */
    internal val mDuplicateCheckCallback = object : DuplicateCheckCallback {
        override var isNameValid = false
            get() = field
            set(value) {
                field = value
            }

        override var isUserKeyValid = false
            get() = field
            set(value) {
                field = value
            }

        // Both the name check and the key callback call this, and it goes on only once both flags
        // are true. Whichever of the two finishes last posts OnComplete. They run on different
        // threads (the name check on IO, the key reply on the main thread), so the check is
        // synchronized: the last caller sees both flags.
        @Synchronized
        override fun onBothValid() {
            if (isNameValid && isUserKeyValid) {
                mArgument.userKey = userKey.value!!.trim()
                mArgument.name = userName.value!!.trim()
                // Clearing both flags means a repeated call cannot emit OnComplete again until
                // both checks pass anew.
                isNameValid = false
                isUserKeyValid = false

                // Set on the main thread: a postValue could be replaced by setLoading(false)'s
                // IsLoading before the main thread delivers it.
                viewModelScope.launch {
                    actions.value = ConsumableValue(RegisterOtherAction.OnComplete(mArgument))
                }
            }
        }
    }

    fun onNext() {
        viewModelScope.launch {
            isProcessing.postValue(true)

            setLoading(true)

            // If either local check fails, checkOtherData cancels this scope, so withContext ends
            // with cancellation and the setLoading(false) below is skipped. For that reason
            // checkOtherData clears loading itself.
            withContext(Dispatchers.IO) {
                checkOtherData(this)
            }

            // Can run before the SDK key reply arrives, because the key check returns true as soon
            // as the request is sent.
            setLoading(false)
        }
    }

    internal suspend fun checkOtherData(scope: CoroutineScope) {
        // Resets the flags so a success from an earlier run cannot count toward this one.
        mDuplicateCheckCallback.isUserKeyValid = false
        mDuplicateCheckCallback.isNameValid = false

        val deferredUserKey = scope.async {
            if (userKey.value.isNullOrEmpty()) {
                setStatusUserKey(R.string.message_empty_user_key, false)
                return@async false
            }

            // Length is measured after trimming, so " ab " becomes "ab" of length 2 and gets the
            // minimum-length message.
            if (userKey.value!!.trim().length < 3) {
                setStatusUserKey(R.string.message_minimum_user_key, false)
                return@async false
            }

            // Accepts only digits, Latin letters, Hangul jamo and syllables, and @ . - _, with at
            // least three characters.
            val regex =
                """^(?:[0-9a-zA-Zㄱ-ㅎㅏ-ㅣ가-힣@.\-_]){3,}$""".toRegex()
            if (!userKey.value!!.trim().matches(regex)) {
                setStatusUserKey(R.string.message_register_user_key_hint, false)
                return@async false
            }

            // Asynchronous: the result arrives in the callback, not in this coroutine, so true
            // here means only that the local rules passed.
            BsaSdk.getInstance().sdkService.isDuplicateUserKey(userKey.value!!.trim(), object : SdkResponseCallback<CheckDuplicateUserKeyResponse> {
                override fun onSuccess(data: CheckDuplicateUserKeyResponse?) {
                    data!!

                    // Only rtCode 0 marks the key valid. Any other code in onSuccess leaves the
                    // flag false and shows no message.
                    if (data.rtCode == 0) {
                        setStatusUserKey(R.string.message_correct_user_key, true)

                        mDuplicateCheckCallback.isUserKeyValid = true
                        mDuplicateCheckCallback.onBothValid()
                    }
                }

                override fun onFailed(result: ErrorResult?) {
                    when (result!!.errorCode) {
                        // Code 2009 shows the duplicate-key message, 2001 emits OnError on the
                        // main thread, and any other code only clears loading.
                        2009 -> setStatusUserKey(R.string.message_duplicate_user_key, false)
                        2001 -> viewModelScope.launch {
                            actions.value = ConsumableValue(RegisterOtherAction.OnError)
                        }
                    }

                    setLoading(false)
                }
            })

            return@async true
        }

        val deferredName = scope.async {
            // Null or empty gives the empty-name message. Otherwise a trimmed length under 2, such
            // as "a " becoming "a", gives the minimum-length message.
            if (userName.value.isNullOrEmpty() || userName.value!!.trim().length < 2) {
                val message = if (userName.value.isNullOrEmpty()) {
                    R.string.message_empty_name
                } else {
                    R.string.message_minimum_name
                }

                viewModelScope.launch {
                    isNameValid.postValue(false)
                    nameStatusMessage.postValue(resourcesProvider.getStringResource(message))
                }

                return@async false
            }

            viewModelScope.launch {
                isNameValid.postValue(true)
                nameStatusMessage.postValue(resourcesProvider.getStringResource(R.string.message_correct_name))
            }
            // If the key reply has already set its flag, this call completes registration;
            // otherwise the later key callback does.
            mDuplicateCheckCallback.isNameValid = true
            mDuplicateCheckCallback.onBothValid()

            return@async true
        }

        // Both checks are awaited before deciding
        val userKeyChecked = deferredUserKey.await()
        val nameChecked = deferredName.await()
        // Both results are known here, so failure of either one stops the run and clears loading.
        if (!userKeyChecked || !nameChecked) {
            scope.cancel()
            setLoading(false)
        }
    }

    /**
     * Posts the state to both the LiveData and the action stream, so observers of either one see
     * the change.
     */
    internal fun setLoading(value: Boolean) = viewModelScope.launch {
        isLoading.postValue(value)
        actions.postValue(ConsumableValue(RegisterOtherAction.IsLoading(value)))
    }

    @Suppress("SameParameterValue")
    private fun setStatusUserKey(@StringRes messageRes: Int, validation: Boolean) = viewModelScope.launch {
        isUserKeyValid.postValue(validation)
        userKeyStatusMessage.postValue(resourcesProvider.getStringResource(messageRes))
    }

    /**
     * Events the screen reacts to. OnComplete carries the argument filled with the trimmed key and
     * name.
     */
    sealed class RegisterOtherAction {
        data class OnComplete(val args: RegisterArgument) : RegisterOtherAction()
        object OnError : RegisterOtherAction()
        object BackPress : RegisterOtherAction()
        data class IsLoading(val loading: Boolean) : RegisterOtherAction()
    }

    /**
     * Lets the two independent checks meet: each one sets its own flag, then calls onBothValid to
     * test both.
     */
    internal interface DuplicateCheckCallback {

        var isUserKeyValid: Boolean
        var isNameValid: Boolean

        fun onBothValid()
    }
}
