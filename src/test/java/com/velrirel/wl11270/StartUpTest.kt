package com.velrirel.wl11270

import com.velrirel.wl11270.activity.LoginActivity
import com.velrirel.wl11270.activity.SplashActivity
import com.velrirel.wl11270.constants.CommonMethod
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartUpTest {
    @Before
    fun host() = AppTest.setUpHost()

    @Test
    fun firstLaunchSavesTheConfigurationAndOpensLogin() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var next: android.content.Intent? = null
        AppTest.waitUntil { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
        assertEquals(LoginActivity::class.java.name, next!!.component!!.className)
        assertEquals("Velrirel Rewards", CommonMethod.getSharedPreferences(splash, "AppName"))
        assertEquals("#FFFFFF", CommonMethod.getSharedPreferences(splash, "fontColor"))
    }
}
