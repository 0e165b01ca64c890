/*
 * Turns one page of SDK notification results into display items for NotificationViewModel.
 * Successful items are reformatted on the view model's scope and published through notifications,
 * while the page flags set hasMore and the total count goes to preferences. A failure or an empty
 * page clears hasMore and posts Empty instead.
 */
package com.lantalix.guardian.authenticator.presentation.view.notification

import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.evnorio.bsa.sdk.callback.SdkResponseCallback
import com.evnorio.bsa.sdk.response.ErrorResult
import com.evnorio.bsa.sdk.response.NotificationResponse
import com.lantalix.guardian.authenticator.data.utils.PreferenceHelper
import com.lantalix.guardian.authenticator.domain.model.notification.NotificationInfo
import com.lantalix.guardian.authenticator.presentation.utils.convertUtcToLocalTime
import kotlinx.coroutines.launch

class NotificationCallback(private val viewModel: NotificationViewModel, private val preferences: SharedPreferences) : SdkResponseCallback<NotificationResponse> {
    override fun onFailed(result: ErrorResult?) {
        viewModel.hasMore = false
        viewModel.viewModelScope.launch {
            viewModel.action.value = NotificationViewModel.NotificationAction.Empty
        }

    }

    override fun onSuccess(response: NotificationResponse?) {
        val res = response as NotificationResponse

        val temp = ArrayList<NotificationInfo>()
        try {
            if ((res.data != null && res.data!!.size > 0)) {
                // Each item copies the page-level last flag and totalElements, so any one item can
                // stand for the whole page.
                res.data!!.forEach { item ->
                    temp.add(
                        NotificationInfo(
                            notificationTitle = item.title,
                            notificationContent = item.content,
                            notificationDate = item.regDt,
                            patchType = item.patchType,
                            last = res.page!!.last,
                            totalElements = res.page!!.totalElements
                        )
                    )
                }
            }
        } catch (ex: java.lang.Exception) {
        }


        if (temp.isNotEmpty()) {
            viewModel.viewModelScope.launch {
                val result = ArrayList<NotificationInfo>()
                temp.forEach { item ->
                    val localTime = item.notificationDate!!.convertUtcToLocalTime()
                    item.notificationDate = localTime
                    val day = localTime.substring(
                        0,
                        localTime.indexOf(" ")
                    )
                    item.notificationDate = day
                    item.notificationDate = day.replace("-", ".")
                    val content =
                        item.notificationContent!!.replace("<li>","\t\u2022 ")
                    item.notificationContent = content
                    item.notificationContent = content.replace(
                        "<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>".toRegex(),
                        ""
                    )
                    result.add(item)
                }
                // Replaces the list with this page alone; earlier pages are not merged here.
                viewModel.notifications.value = result
            }
            // Taken from the first item, since every item carries the same page flag.
            viewModel.hasMore = temp[0].last
            PreferenceHelper.putValue(preferences, "notificationCount",temp[0].totalElements)
        } else {
            viewModel.hasMore = false
            viewModel.viewModelScope.launch {
                viewModel.action.value = NotificationViewModel.NotificationAction.Empty
            }
        }

    }

}
