// Start code, not a test: runs the app under Robolectric (the host) the way ./start asks. It starts the server
// stand-in on 127.0.0.1, points the SDK at it, launches MainActivity, lets the splash run its checks against the
// stand-in, then prints the texts the user sees and writes the screen to target/start/screen.png.
package host

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import com.evnorio.bsa.wooriib.poc.R
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import standin.server.ServerStandIn

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val server = ServerStandIn()
        val (activity, nav) = AppHost.launch(server.start())
        AppHost.idleUntil { nav.currentDestination?.id != R.id.splashFragment }
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // the activity's window, and a dialog destination's window above it
        val windows = listOfNotNull(activity.window.decorView,
            (host.childFragmentManager.fragments.lastOrNull() as? DialogFragment)?.dialog?.window?.decorView)
        println("screen: ${activity.resources.getResourceEntryName(nav.currentDestination!!.id)}")
        windows.flatMap { texts(it) }.forEach { println("  $it") }
        val png = File("target/start/screen.png").apply { parentFile.mkdirs() }
        val root = windows.first()
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        windows.forEach { it.draw(Canvas(bitmap)) }
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen image: ${png.absolutePath}")
        server.close()
        stopKoin()
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
