/*
 * Home-screen widget with two buttons: one opens the QR scan screen and the other opens the OTP
 * authentication screen. For every widget id in an update, it builds the layout, creates one
 * deep-link pending intent for each button and pushes the result. Both buttons are therefore bound
 * again on each refresh.
 */
package com.lantalix.guardian.authenticator.presentation.view.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.widget.RemoteViews
import androidx.core.os.bundleOf
import androidx.navigation.NavDeepLinkBuilder
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.domain.constants.Constants

/**
 * Implementation of App Widget functionality.
 */
class QrOtpWidgetProvider : AppWidgetProvider() {
    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        // Every id gets identical views, and no per-widget state is read.
        appWidgetIds?.forEach { appWidgetId ->
            val pendingQrIntent: PendingIntent?
            val pendingOtpIntent: PendingIntent?


            val views = RemoteViews(context?.packageName, R.layout.widget_qr_otp_auth)

            // The QR intent carries only viewType 1 and targets the scan destination.
            pendingQrIntent = context?.let {
                NavDeepLinkBuilder(it)
                    .setGraph(R.navigation.nav_graph)
                    .setDestination(R.id.qrScanFragment)
                    .setArguments(
                        bundleOf(
                            Pair("viewType", 1)
                        )
                    )
                    .createPendingIntent()
            }

            // These are the same arguments OtpWidgetProvider uses: an OTP login with a fixed
            // client key and a redirect to the OTP code action.
            pendingOtpIntent = context?.let {
                NavDeepLinkBuilder(it)
                    .setGraph(R.navigation.nav_graph)
                    .setDestination(R.id.requestAuthFragment)
                    .setArguments(
                        bundleOf(
                            Pair("loginType", Constants.LoginTypes.OTP.value),
                            Pair(
                                "clientKey",
                                "YOUR_CLIENT_KEY"
                            ),
                            Pair("isRedirectAction", true),
                            Pair(
                                "redirectAction",
                                Constants.RedirectActionTypes.AuthOtpCode.value
                            ),
                            Pair("viewType", 1)
                        )
                    )
                    .createPendingIntent()
            }


            // Each image view gets its own intent, and if context is null both bindings receive
            // null.
            views.setOnClickPendingIntent(R.id.img_qr, pendingQrIntent)
            views.setOnClickPendingIntent(R.id.img_otp, pendingOtpIntent)

            // Instruct the widget manager to update the widget
            appWidgetManager?.updateAppWidget(appWidgetId, views)
        }
    }

    /**
     * The lifecycle hooks only call the base class.
     */
    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
    }

}
