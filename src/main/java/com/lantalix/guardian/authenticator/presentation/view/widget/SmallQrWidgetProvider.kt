/*
 * Small QR widget: tapping anywhere on it opens the QR scan screen through a navigation deep link.
 * Each update builds the widget_small_qr_auth views for every id, attaches the intent to
 * widget_view and publishes the views.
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

/**
 * Implementation of App Widget functionality.
 */
class SmallQrWidgetProvider : AppWidgetProvider() {
    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        // Nothing runs when the id array is null.
        appWidgetIds?.forEach { appWidgetId ->
            val pendingIntent: PendingIntent?

            val views = RemoteViews(context?.packageName, R.layout.widget_small_qr_auth)

            // Only viewType 1 is passed, the same value the OTP widgets send, and a null context
            // yields no intent.
            pendingIntent = context?.let {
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

            // The intent is bound to the root click target, so the whole widget acts as one
            // button.
            views.setOnClickPendingIntent(R.id.widget_view, pendingIntent)

            // Instruct the widget manager to update the widget
            appWidgetManager?.updateAppWidget(appWidgetId, views)
        }
    }

    /**
     * These hooks add nothing beyond the base class.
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
