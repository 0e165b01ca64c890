/*
 * Fetches notification detail from the SDK service after adding a fixed client key to the request
 * parameters.
 */
package com.lantalix.guardian.authenticator.domain.usecase.notification

import com.evnorio.bsa.sdk.BsaSdk
import com.evnorio.bsa.sdk.callback.SdkResponseCallback
import com.evnorio.bsa.sdk.response.NotificationResponse

class NotificationUseCase {
    // FCM 수신 및 그에 대한 상세 정보를 가져오는 기능
    fun getNotificationDetail(
        params: HashMap<String, Any>,
        callback: SdkResponseCallback<NotificationResponse>
    ) {
        // This changes the caller's map. Any existing clientKey value is overwritten, and the
        // entry stays in the map after the call returns.
        params["clientKey"] = "YOUR_CLIENT_KEY"
        val sdk = BsaSdk.getInstance()
        sdk.sdkService.getNotificationDetail(params,callback)
    }
}
