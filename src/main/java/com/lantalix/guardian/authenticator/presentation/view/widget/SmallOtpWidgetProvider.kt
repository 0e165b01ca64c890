/*
 * Smaller version of the OTP widget, with the same tap-anywhere deep link into the OTP
 * authentication screen, bound to widget_view in the widget_small_otp_auth layout. Every update
 * builds the views again for each id passed in and hands them to the widget manager, which
 * replaces what that widget showed.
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
class SmallOtpWidgetProvider : AppWidgetProvider() {
    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        // The base implementation runs first, and all rendering happens in the loop below.
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        // A null id array means nothing is redrawn.
        appWidgetIds?.forEach { appWidgetId ->
            val pendingIntent: PendingIntent?

            val views = RemoteViews(context?.packageName, R.layout.widget_small_otp_auth)

            // The arguments request an OTP login with a fixed client key, a redirect to the OTP
            // code action and viewType 1. Without a context no intent is made.
            pendingIntent = context?.let {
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

            views.setOnClickPendingIntent(R.id.widget_view, pendingIntent)

            // Instruct the widget manager to update the widget
            appWidgetManager?.updateAppWidget(appWidgetId, views)
        }
    }

    /**
     * The remaining hooks only pass the call to AppWidgetProvider.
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
