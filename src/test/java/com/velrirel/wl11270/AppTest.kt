package com.velrirel.wl11270

import android.content.pm.Signature
import android.os.Looper
import backend.BackendServer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Starts the backend replacement once per test JVM and runs the main looper until a condition holds. */
object AppTest {
    val backend: BackendServer by lazy {
        BackendServer.start(0).also { System.setProperty("api.base.url", "http://127.0.0.1:${it.port}/") }
    }

    /** The host's part before each test: the backend, and the signing certificate Android gives every installed app. */
    fun setUpHost() {
        backend
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature("00"))
    }

    /** Lets Retrofit's calls finish and the app's delayed posts run, 10 ms of looper time at a time. */
    fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(5)
        }
    }
}
