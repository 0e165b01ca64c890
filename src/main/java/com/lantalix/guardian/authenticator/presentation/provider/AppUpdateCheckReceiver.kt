/*
 * Restarts the app after an update: when the package-replaced broadcast arrives, it starts the
 * app's launch activity in a fresh task, then ends the current process.
 */
package com.lantalix.guardian.authenticator.presentation.provider

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.lantalix.guardian.authenticator.GuardianApplication
import timber.log.Timber
import kotlin.system.exitProcess

/**
 * Relaunches the app and ends the old process after the app has been replaced by an update.
 */
class AppUpdateCheckReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Acts only above Android O (not on O itself), and only for the package-replaced action;
        // every other broadcast is ignored.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O && intent?.action == Intent.ACTION_MY_PACKAGE_REPLACED) {
            Timber.d("GuardianAuthenticator App Update.")

            GuardianApplication.instance.packageManager.getLaunchIntentForPackage(GuardianApplication.instance.packageName)?.apply {
                // CLEAR_TASK with NEW_TASK drops the existing task before launching. NEW_TASK is
                // needed because the activity is started from a receiver context.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }.run {
                context?.startActivity(this)
                exitProcess(0)
            }
        }
    }
}
