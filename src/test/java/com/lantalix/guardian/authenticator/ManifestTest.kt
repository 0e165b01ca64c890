/*
 * Reads the merged manifest through PackageManager under a plain Application, so none of the app's
 * start-up code runs. Every activity, service, receiver and provider must name a loadable class,
 * as must the application class and each Firebase component registrar listed in meta-data keys. It
 * then counts the app's own components and resolves the push link's VIEW intent, which must open
 * MainActivity.
 */
package com.lantalix.guardian.authenticator

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// AndroidManifest.xml: every component (and Firebase's registrars) names a class that exists; the push's deep link
// opens MainActivity
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ManifestTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun componentsExistAndThePushLinkOpensMain() {
        // Each GET_ flag is needed; without one, the matching component array is left null.
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES or
            PackageManager.GET_SERVICES or PackageManager.GET_RECEIVERS or PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA)
        // orEmpty covers kinds with no components, whose array is null.
        val components = listOf(info.activities, info.services, info.receivers, info.providers).flatMap { it.orEmpty().toList() }
        // Firebase registrars appear as meta-data keys with the registrar's class name after the
        // colon, so substringAfter(':') yields a class name to load.
        val names = components.map { it.name } + info.applicationInfo.className +
            components.flatMap { c -> c.metaData?.keySet().orEmpty().filter { it.startsWith("com.google.firebase.components:") } }
                .map { it.substringAfter(':') }
        // runCatching turns each ClassNotFoundException into a failure; the assertion lists every
        // name that did not load.
        assertEquals(emptyList<String>(), names.filter { runCatching { Class.forName(it) }.isFailure })
        // Only components under the app's own "com.lantalix." prefix are counted, so components
        // merged in from libraries do not change the 8.
        assertEquals(8, components.count { it.packageName == context.packageName && it.name.startsWith("com.lantalix.") })

        // setPackage limits resolution to this app, so a handler in another installed app cannot
        // satisfy the check.
        val push = Intent(Intent.ACTION_VIEW, Uri.parse("my-app://gccs.app/request")).setPackage(context.packageName)
        val target = context.packageManager.resolveActivity(push, 0)!!.activityInfo
        assertEquals(ComponentName(context, MainActivity::class.java).className, target.name)
    }
}
