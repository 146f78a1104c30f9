/*
 * Launches the app from SplashActivity against the local backend replacement, builds the screen
 * that the splash starts, and waits about three seconds. It then prints that screen's visible
 * texts and draws its decor view into target/start.png.
 */
package com.velrirel.wl11270

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velrirel.wl11270.activity.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The start command (README): launches the app from SplashActivity, prints the screen it opens and saves its picture. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @Test
    fun start() {
        AppTest.setUpHost()
        println("Backend replacement at http://127.0.0.1:${AppTest.backend.port}/")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = AppTest.nextStarted(splash)
        // The splash's next intent is passed to buildActivity, so the screen gets the same extras
        // it would get on a device.
        val screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        val end = System.currentTimeMillis() + 3000
        // Used as a pause: the condition turns true only once the clock passes end, three seconds
        // after the screen was built.
        AppTest.waitUntil { System.currentTimeMillis() > end }
        val root = screen.window.decorView
        println("Screen: ${screen.javaClass.simpleName}")
        texts(root).forEach { println("  $it") }
        // coerceAtLeast(1) keeps createBitmap from getting a zero size when the decor view has not
        // been laid out.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: target/start.png")
    }

    /**
     * Collects non-blank texts of visible TextViews depth-first. A hidden group drops its whole
     * subtree, and views that are neither text nor groups add nothing.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
