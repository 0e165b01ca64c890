/*
 * Holds the notification screen's state and starts page requests whose results come back through a
 * NotificationCallback. The callback writes notifications, action and hasMore, and getNotification
 * itself returns nothing.
 */
package com.lantalix.guardian.authenticator.presentation.view.notification

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lantalix.guardian.authenticator.GuardianApplication
import com.lantalix.guardian.authenticator.data.utils.PreferenceHelper
import com.lantalix.guardian.authenticator.domain.model.notification.NotificationInfo
import com.lantalix.guardian.authenticator.domain.usecase.notification.NotificationUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.GetAuthTokenUseCase
import com.lantalix.guardian.authenticator.presentation.view.custom.OnBackPressClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotificationViewModel(
    private val getNotificationUseCase: NotificationUseCase,
    getAuthTokenUseCase: GetAuthTokenUseCase,
) : ViewModel() {

    val notifications = MutableLiveData<ArrayList<NotificationInfo>>()
    val action = MutableLiveData<NotificationAction>()
    /**
     * Starts true and is overwritten by each callback result.
     */
    var hasMore = true
    /**
     * Posts BackPress the same way onBackPress does, in the form the custom back-press interface
     * expects.
     */
    val backPressListener = object : OnBackPressClick{
        override fun onBackPress() {
            viewModelScope.launch {
                action.value = NotificationAction.BackPress
            }
        }
    }

    fun getNotification(page: Int, size: Int) {
        // Runs on the IO dispatcher. The result arrives later through the callback, which switches
        // back to viewModelScope for its LiveData writes.
        viewModelScope.launch(Dispatchers.IO) {
            val sp = PreferenceHelper.getPreferences(
                GuardianApplication.instance.applicationContext
            )
            val params = HashMap<String, Any>()
            params["page"] = page
            params["size"] = size
            // A new callback is made for each request and given the application's preferences, so
            // it can store the total count.
            getNotificationUseCase.getNotificationDetail(
                params, NotificationCallback(this@NotificationViewModel, sp)
            )
        }
    }

    fun onBackPress() {
        viewModelScope.launch {
            action.value = NotificationAction.BackPress
        }
    }


    sealed class NotificationAction {
        object BackPress: NotificationAction()
        object NotAuthToken: NotificationAction()
        object Empty: NotificationAction()
    }
}
