/*
 * Instantiates every screen class that holds a Koin lazy injection and forces each injection, so a
 * missing Koin definition shows up without opening the screen. Classes are found by walking the
 * compiled-class directory next to MainActivity. Only ComponentCallbacks types, such as activities
 * and fragments, that declare a Lazy field are kept; a by inject() property leaves such a field.
 * Each failure becomes a line in faults, so one run reports every broken injection, not just the
 * first. The simple names of the injected objects are collected to count the distinct view models.
 */
package com.lantalix.guardian.authenticator

import android.content.ComponentCallbacks
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import org.koin.core.context.stopKoin

// Koin as GuardianApplication starts it (the six modules): every screen's `by inject()` resolves, view models first
@RunWith(RobolectricTestRunner::class)
class KoinScreensTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun everyScreenInjectionResolves() {
        // Gets the directory of compiled classes from where MainActivity.class was loaded. This
        // only works when the classes are plain files on disk, because File cannot be built from a
        // URI inside a jar.
        val app = File(javaClass.classLoader.getResource("com/lantalix/guardian/authenticator/MainActivity.class")!!.toURI()).parentFile
        // Names containing '$' are nested, anonymous or lambda classes, and those are skipped.
        val screens = app.walk().filter { it.name.endsWith(".class") && '$' !in it.name }
            .map { "com.lantalix.guardian.authenticator." + it.relativeTo(app).path.removeSuffix(".class").replace('/', '.') }
            .map { Class.forName(it, false, javaClass.classLoader) }
            .filter { ComponentCallbacks::class.java.isAssignableFrom(it) && it.declaredFields.any { f -> f.type == Lazy::class.java } }
            .toList()
        val injected = mutableListOf<String>()
        val faults = screens.flatMap { screen ->
            val instance = screen.getDeclaredConstructor().newInstance()
            screen.declaredFields.filter { it.type == Lazy::class.java }.mapNotNull { field ->
                field.isAccessible = true
                try {
                    // Reading value runs the Koin resolution. A null result also lands in the
                    // catch through the !! and is reported.
                    injected += (field.get(instance) as Lazy<*>).value!!.javaClass.simpleName
                    null
                } catch (e: Throwable) {
                    "${screen.simpleName}.${field.name.removeSuffix("\$delegate")}: $e"
                }
            }
        }
        assertEquals(emptyList<String>(), faults)
        // toSet makes a view model injected by several screens count once.
        assertEquals(43, injected.filter { it.endsWith("ViewModel") }.toSet().size) // the 43 view models the screens inject
    }
}
