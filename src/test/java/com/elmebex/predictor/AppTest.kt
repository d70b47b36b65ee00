package com.elmebex.predictor

import android.app.Activity
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import com.elmebex.predictor.comms.helper.UserHelper
import com.elmebex.predictor.utils.Constants
import com.elmebex.stubserver.StubServer
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Base of the tests that run the app against the stand-in game server (stubs/server), started anew with its
 * seed before each test. The app's CommsHelper keeps the first address it reads, so the server keeps its port.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    lateinit var server: StubServer

    @Before
    fun freshServer() {
        server = restartServer()
        startFirebase()
        // The app's singletons outlive a test's Application; a test starts logged out.
        Constants.AUTH_HEADER = ""
        UserHelper.user = null
    }

    /**
     * The launcher sets night mode for the whole process, and AppCompat applies it to every screen it still holds:
     * the next test starts as a new process would, without this test's screens and mode.
     */
    @After
    fun forgetScreens() {
        val delegates = AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
        (delegates.get(null) as MutableCollection<*>).clear()
        AppCompatDelegate::class.java.getDeclaredField("sDefaultNightMode").apply { isAccessible = true }
            .setInt(null, AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
    }

    /** Runs the main looper until [done] holds: the app's server calls answer on other threads. */
    fun waitFor(timeoutMs: Long = 15_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Turns the device to landscape: the screen is re-created unless its manifest entry takes the change itself. */
    fun <T : Activity> rotate(screen: ActivityController<T>): T {
        RuntimeEnvironment.setQualifiers("+land")
        return screen.configurationChange().visible().get()
    }

    /** Logs [email] in through the app's UserHelper, as the login screen does. */
    fun login(email: String = PLAYER) {
        val registrations = registrations()
        var done = false
        UserHelper.login(email, PASSWORD) { _, error ->
            check(error == null) { "login failed: $error" }
            done = true
        }
        // A login also registers the device: the test goes on once that call too has reached the server.
        waitFor { done && registrations() > registrations }
    }

    private fun registrations() = server.requests().count { "device/device-registration" in it }

    companion object {
        /** What the device does through the manifest's FirebaseInitProvider, which Robolectric doesn't start. */
        fun startFirebase() {
            FirebaseApp.clearInstancesForTest()
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        }

        const val PLAYER = "player@example.com"
        const val PASSWORD = "Password1!"

        /**
         * Stops the server that runs (kept in the system properties: test classes may live in several class
         * loaders) and starts a new one on the same port, with the seed's state.
         */
        fun restartServer(): StubServer {
            val properties = System.getProperties()
            // Retrofit picks its platform by this name: as on a device, its callbacks then run on the main looper.
            System.setProperty("java.vm.name", "Dalvik")
            properties["stub.server"]?.let { it.javaClass.getMethod("stop").invoke(it) }
            val port = System.getProperty("predictor.server")?.substringAfterLast(':')?.trimEnd('/')?.toInt() ?: 0
            val server = StubServer.start(port)
            properties["stub.server"] = server
            System.setProperty("predictor.server", server.url())
            System.setProperty("predictor.countries", server.url() + "countries/codes")
            System.setProperty("predictor.avatarhost", server.avatarHostUrl())
            return server
        }
    }
}
