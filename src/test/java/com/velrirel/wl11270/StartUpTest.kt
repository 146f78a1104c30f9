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

@RunWith(RobolectricTestRunner::class)
class StartUpTest {
    @Before
    fun host() = AppTest.setUpHost()

    @Test
    fun firstLaunchSavesTheConfigurationAndOpensLogin() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(LoginActivity::class.java.name, AppTest.nextStarted(splash).component!!.className)
        assertEquals("Velrirel Rewards", CommonMethod.getSharedPreferences(splash, "AppName"))
        assertEquals("#FFFFFF", CommonMethod.getSharedPreferences(splash, "fontColor"))
    }
}
