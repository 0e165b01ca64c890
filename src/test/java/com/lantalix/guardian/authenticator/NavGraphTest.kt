/*
 * Inflates the navigation graph under a plain Application, using a provider with only the graph
 * navigator and two navigators that never navigate. No activity or fragment manager is needed. It
 * checks the start destination and the number of destinations. Every destination must name an
 * existing Fragment, or a DialogFragment for dialogs. The request-auth destination must match the
 * push deep link with its query arguments.
 */
package com.lantalix.guardian.authenticator

import android.app.Application
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.test.core.app.ApplicationProvider
import com.evnorio.bsa.wooriib.poc.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// res/navigation/nav_graph.xml inflates whole: every destination (its class a fragment or a dialog), the splash as
// start, the push deep link
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavGraphTest {
    /**
     * Inflation needs a navigator for each XML tag only to create destinations. navigate just
     * returns the destination and popBackStack returns true, because this test never moves.
     */
    private abstract class AnyNavigator<D : NavDestination> : Navigator<D>() {
        override fun navigate(destination: D, args: Bundle?, navOptions: NavOptions?, extras: Extras?) = destination
        override fun popBackStack() = true
    }

    @Navigator.Name("fragment")
    private class Fragments : AnyNavigator<FragmentNavigator.Destination>() {
        override fun createDestination() = FragmentNavigator.Destination(this)
    }

    @Navigator.Name("dialog")
    private class Dialogs : AnyNavigator<DialogFragmentNavigator.Destination>() {
        override fun createDestination() = DialogFragmentNavigator.Destination(this)
    }

    @Test
    fun graphInflatesWithEveryDestination() {
        // The graph navigator takes the provider itself, so nested navigation elements could be
        // created through the same provider.
        val provider = NavigatorProvider().apply {
            addNavigator(NavGraphNavigator(this))
            addNavigator(Fragments())
            addNavigator(Dialogs())
        }
        val graph = NavInflater(ApplicationProvider.getApplicationContext(), provider).inflate(R.navigation.nav_graph)
        assertEquals(R.id.splashFragment, graph.startDestination)
        // count walks only the top-level children. A nested graph would count as one and, having
        // neither destination type, would be reported by the else branch below.
        assertEquals(46, graph.count())
        val wrong = graph.iterator().asSequence().mapNotNull { d ->
            val (name, base) = when (d) {
                is FragmentNavigator.Destination -> d.className to Fragment::class.java
                is DialogFragmentNavigator.Destination -> d.className to DialogFragment::class.java
                else -> return@mapNotNull "${d.displayName}: ${d.javaClass.simpleName}"
            }
            // A class that fails to load becomes null, so a missing class and a wrong base type
            // are both reported with the class name.
            val type = runCatching { Class.forName(name) }.getOrNull()
            if (type != null && base.isAssignableFrom(type)) null else "${d.displayName}: $name"
        }.toList()
        assertEquals(emptyList<String>(), wrong)
        // The query arguments are included because the destination's deep link has to match the
        // push's full link, not only its path.
        val pushLink = android.net.Uri.parse("my-app://gccs.app/request?loginType=1&clientKey=k&isForeground=true")
        assertTrue(graph.findNode(R.id.requestAuthFragment)!!.hasDeepLink(pushLink))
    }

    /**
     * NavGraph gives no size here, so the children are counted by iterating.
     */
    private fun NavGraph.count() = iterator().asSequence().count()
}
