/*
 * Home-screen widget whose whole surface opens the app straight to the OTP authentication screen.
 * On each update the system passes the widget ids, and every id receives the same freshly built
 * layout with a single click target.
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
class OtpWidgetProvider : AppWidgetProvider() {
    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        // A null id array skips the loop, so no widget is refreshed.
        appWidgetIds?.forEach { appWidgetId ->
            val pendingIntent: PendingIntent?

            val views = RemoteViews(context?.packageName, R.layout.widget_otp_auth)

            // When context is null, no intent is built and null is passed to the click binding.
            pendingIntent = context?.let {
                // The arguments ask the auth screen for an OTP login with a fixed client key and a
                // redirect to the OTP code action. viewType 1 is the same value the QR widgets
                // send, and createPendingIntent opens the navigation graph at that destination.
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

            // Binding the intent to widget_view makes the whole widget the tap target.
            views.setOnClickPendingIntent(R.id.widget_view, pendingIntent)

            // Instruct the widget manager to update the widget
                appWidgetManager?.updateAppWidget(appWidgetId, views)
        }
    }

    /**
     * This hook and the two below only call AppWidgetProvider, so nothing is set up or cleaned up
     * on first add, on last removal or on deletion.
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
