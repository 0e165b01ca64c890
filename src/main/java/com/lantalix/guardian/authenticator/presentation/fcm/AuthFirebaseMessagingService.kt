/*
 * Handles Firebase pushes and token refreshes for the authenticator. Every incoming message goes
 * first to PushObserverService and the BsaSdk. Its "target" value then picks an action. A login
 * request posts a high-priority notification whose tap opens MainActivity with a deep-link Uri. An
 * OTP close message starts MainActivity at once. A new token is checked against the stored one
 * through the injected use cases. A missing or changed token is saved and then registered with the
 * SDK.
 */
package com.lantalix.guardian.authenticator.presentation.fcm

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.evnorio.bsa.sdk.BsaSdk
import com.evnorio.bsa.sdk.callback.SdkResponseCallback
import com.evnorio.bsa.sdk.response.ErrorResult
import com.evnorio.bsa.sdk.response.TokenResponse
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.GuardianApplication
import com.lantalix.guardian.authenticator.MainActivity
import com.lantalix.guardian.authenticator.data.observer.PushObserverService
import com.lantalix.guardian.authenticator.domain.constants.Constants
import com.lantalix.guardian.authenticator.domain.usecase.shared.CompareFcmTokenUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.GetFcmTokenUseCase
import com.lantalix.guardian.authenticator.domain.usecase.shared.SaveFcmTokenUseCase
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.koin.android.ext.android.inject
import timber.log.Timber

class AuthFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Koin resolves these lazily, so the use cases are only looked up the first time onNewToken
     * touches them.
     */
    private val compareFcmTokenUseCase : CompareFcmTokenUseCase by inject()
    private val saveFcmTokenUseCase : SaveFcmTokenUseCase by inject()
    private val getFcmTokenUseCase : GetFcmTokenUseCase by inject()

    companion object {
        // The channel is looked up and created under this id, so a channel that already exists
        // keeps its first settings and the values below are not applied again.
        var channelId : String = "lantalix_default_channel"
        var channelName : String = "LantaLix NOTIFICATION"
        // one id for the login-request notification, so a newer request replaces the shown one
        const val notificationId = 1

        // Only the presence of "isOtpAuth" matters, not its value. Missing "client_key" makes `!!`
        // throw, which the catch in onMessageReceived absorbs, so no notification appears. For
        // example, data {client_key=abc} with the app in the background gives loginType=NORMAL's
        // value, clientKey=abc, isForeground=false. The foreground flag is read when the push
        // arrives, not when it is tapped.
        private fun getAuthDeepLinkUri(remoteMessage: RemoteMessage) : Uri {

            val loginType    = if( remoteMessage.data.containsKey("isOtpAuth") ) Constants.LoginTypes.OTP_VIEW.value else Constants.LoginTypes.NORMAL.value
            val clientKey    = remoteMessage.data["client_key"]!!
            val isForeground =  GuardianApplication.instance.isInForeground
            Timber.d("loginType getAuthDeepLinkUri %s" , loginType)
            return Uri.parse("my-app://gccs.app/request?loginType=$loginType&clientKey=$clientKey&isForeground=$isForeground")
        }
    }

    @SuppressLint("WrongConstant")
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        try {
            // Both calls run before the target check, so they see every message whatever its
            // target, including ones that neither branch below handles.
            PushObserverService.notify(remoteMessage.data)

            BsaSdk.getInstance().sdkService.responsePushMessage(remoteMessage.data)

            // The two target checks are independent ifs. A target matching neither of them only
            // reaches the observer and the SDK.
            if ( remoteMessage.data["target"] == Constants.PushTypes.REQUEST.value )
            {
                val notificationManager = NotificationManagerCompat.from(applicationContext)
                val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (notificationManager.getNotificationChannel(channelId) == null) {
                        val channel = NotificationChannel(
                            channelId,
                            channelName,
                            NotificationManager.IMPORTANCE_HIGH
                        ).apply {
                            enableLights(true)
                            enableVibration(true)
                            lightColor = Color.BLUE
                            // Android reads the pattern as alternating off and on times in
                            // milliseconds: wait 100, vibrate 200, pause 100, vibrate 200.
                            vibrationPattern = longArrayOf(100, 200, 100, 200)
                        }
                        notificationManager.createNotificationChannel(channel)
                    }
                    NotificationCompat.Builder(applicationContext,
                        channelId
                    )
                } else {
                    NotificationCompat.Builder(applicationContext)
                }

                val deeplinkUri = getAuthDeepLinkUri(remoteMessage)
                val extras = Bundle().apply {
                    putParcelable("authRequestKey", deeplinkUri)
                }
                val intent = Intent(applicationContext, MainActivity::class.java).apply {
                    putExtras(extras)
                    // CLEAR_TASK with NEW_TASK starts MainActivity in a fresh task, so the deep
                    // link is handled by a new instance rather than a stacked one.
                    val flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                    addFlags(flags)
                }

                // From Android S a mutability flag is required. Request code 0 with
                // FLAG_UPDATE_CURRENT reuses a matching PendingIntent and replaces its extras, so
                // the newest deep link is the one delivered.
                val pending = if( Build.VERSION.SDK_INT >=  Build.VERSION_CODES.S )
                {
                    PendingIntent.getActivity(
                        applicationContext,
                        0,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                    )
                }else{
                    PendingIntent.getActivity(
                        applicationContext,
                        0,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                }
                val title = applicationContext.getString(R.string.request_login_title)
                // A missing "clientName" throws here after the channel and intent are built, and
                // the notification is skipped.
                val clientName = remoteMessage.data["clientName"]!!
                // The "%CLIENT%" placeholder in the title string is replaced with the client name.
                val notification = builder
                    .setContentTitle(title.replace("%CLIENT%" , clientName ))
                    .setContentText(applicationContext.getString(R.string.request_login))
                    .setSmallIcon(R.drawable.img_notification)
                    .setAutoCancel(true)
                    .setContentIntent(pending)
                    .setColor(applicationContext.getColor(R.color.colorPrimary))
                    .setColorized(true)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .build()
                // Posting under the fixed id replaces any login-request notification still shown.
                notificationManager.notify(notificationId, notification)
            }
            if ( remoteMessage.data["target"] == Constants.PushTypes.OTP_CLOSE.value )
            {

                val intent = Intent(applicationContext, MainActivity::class.java).apply {
                    val flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                    addFlags(flags)
                }

                val pendingIntent = if( Build.VERSION.SDK_INT >=  Build.VERSION_CODES.S )
                {
                    PendingIntent.getActivity(
                        applicationContext,
                        0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                    )
                }else{
                    PendingIntent.getActivity(
                        applicationContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT
                    )
                }

                // Sending fires the activity launch right away, with no user tap. A cancelled
                // PendingIntent throws, and the catch below handles it.
                pendingIntent.send()
            }

        } catch (e: Exception) {
            // Any failure is only printed. The observer and SDK calls above have already run by
            // the time a later step fails.
            e.printStackTrace()
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        // Registration is skipped only when a token is stored and the comparison reports a match.
        // An empty stored token always leads to saving and registering.
        if( getFcmTokenUseCase.getFcmToken().isNotEmpty() && compareFcmTokenUseCase.compareFcmToken(token) ) return

        // The token is saved before the SDK call, so onFailed can reset it.
        saveFcmTokenUseCase.saveFcmToken(token)

        BsaSdk.getInstance()
            .sdkService.registerPushToken(token, object : SdkResponseCallback<TokenResponse> {
                // Nothing is done on success, because the token is already stored.
                override fun onSuccess(response: TokenResponse?) {
                }

                // The stored token is cleared, so that the next check registers it again.
                override fun onFailed(e: ErrorResult?) {
                    saveFcmTokenUseCase.saveFcmToken("")
                }
            })
    }
}
