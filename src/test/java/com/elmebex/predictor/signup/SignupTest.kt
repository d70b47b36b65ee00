/*
 * Reaches sign-up the way a user does, through the login screen's sign-up button, and then fills
 * the short form page. `openSignup` disables the Facebook SDK's background sending, builds both
 * activities, and binds the form of the page tagged "f0". The main test goes from live email and
 * nickname checks through the privacy switch and sign-up to device registration, then hands the
 * result back to login.
 */
package com.elmebex.predictor.signup

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.elmebex.predictor.AppTest
import com.elmebex.predictor.R
import com.elmebex.predictor.ShadowFirebaseMessaging
import com.elmebex.predictor.comms.helper.UserHelper
import com.elmebex.predictor.databinding.FragmentLoginBinding
import com.elmebex.predictor.databinding.FragmentSignupShortBinding
import com.elmebex.predictor.ui.signup.LoginHostActivity
import com.elmebex.predictor.ui.signup.SignupHostActivity
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Locale
import java.util.concurrent.Executor

/** Sign-up from the login screen, and its privacy link. */
class SignupTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var login: LoginHostActivity
    private lateinit var signup: SignupHostActivity
    private lateinit var form: FragmentSignupShortBinding

    @Before
    fun openSignup() {
        // The Facebook SDK the screen reports a sign-up to would send it to Facebook: its background work is dropped.
        FacebookSdk.setExecutor(Executor { })
        // Events are sent only on an explicit flush, so none leave on their own.
        AppEventsLogger.setFlushBehavior(AppEventsLogger.FlushBehavior.EXPLICIT_ONLY)
        login = Robolectric.buildActivity(LoginHostActivity::class.java).setup().get()
        val navHost = login.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        FragmentLoginBinding.bind(navHost.childFragmentManager.fragments[0].requireView()).buttonSignup.performClick()
        // The start is read from the application shadow, where Robolectric records it.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(SignupHostActivity::class.java.name, started.component!!.className)
        signup = Robolectric.buildActivity(SignupHostActivity::class.java, started).setup().get()
        // The form page is found by its fragment tag, so the page must already be created when the
        // activity has finished setup.
        form = FragmentSignupShortBinding.bind(signup.supportFragmentManager.findFragmentByTag("f0")!!.requireView())
    }

    /** Types into a field and moves on with the keyboard's action key. */
    private fun type(field: EditText, text: String) {
        field.setText(text)
        // The field's check runs when the keyboard action moves on, so `setText` alone would not
        // trigger it.
        field.onEditorAction(EditorInfo.IME_ACTION_NEXT)
    }

    @Test
    fun `signing up checks email and nickname live, uses the invitation code and registers the device`() {
        type(form.emailTv, PLAYER)
        waitFor { form.tilEmail.error != null }
        assertEquals("Email già in uso", form.tilEmail.error)
        type(form.nicknameTv, "tester")
        waitFor { form.tilNickname.error != null }
        assertEquals(app.getString(R.string.nickname_gia_in_uso), form.tilNickname.error)
        type(form.emailTv, "New@Example.com")
        // Each typed email makes one check request, so a count of 2 shows the new email has been
        // checked.
        waitFor { server.requests().count { "check/email" in it } == 2 }
        type(form.nicknameTv, "newcomer")
        waitFor { server.requests().count { "check/nickname" in it } == 2 }
        // The end icons appear only after both checks pass, so their errors must then be cleared.
        waitFor { form.tilNickname.isEndIconVisible && form.tilEmail.isEndIconVisible }
        assertNull(form.tilEmail.error)
        assertNull(form.tilNickname.error)
        type(form.passwordTv, "Secret-123")
        type(form.confirmPasswordTv, "Secret-123")
        type(form.invitationCodeTv, "tester1")
        // Sign-up stays disabled until the privacy switch is checked, even with every field
        // filled.
        assertFalse(form.buttonSignup.isEnabled)
        form.switchPrivacy.isChecked = true
        assertTrue(form.buttonSignup.isEnabled)

        form.buttonSignup.performClick()
        waitFor { UserHelper.isUserLogged() }
        // The main looper runs a further second of delayed work before the finish state is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(signup.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(signup).resultCode)
        val user = JsonParser.parseString(server.user("new@example.com")).asJsonObject
        assertEquals("newcomer", user["nickname"].asString)
        // The code typed in lower case is stored in upper case.
        assertEquals("TESTER1", user["used_invitation_code"].asString)
        // `PLAYER`, who owns "TESTER1", gets the credits for the invitation.
        assertEquals(5, server.credits(PLAYER))
        waitFor { server.device("new@example.com") != null }
        assertTrue(ShadowFirebaseMessaging.TOKEN in server.device("new@example.com")!!)

        // Back on login, which closes too now that someone is logged in.
        shadowOf(login).receiveResult(signup.intent, Activity.RESULT_OK, null)
        // With someone logged in, login finishes too on getting the result.
        assertTrue(login.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
    }

    @Test
    fun `the privacy link opens the policy in the browser`() {
        form.buttonPrivacy.performClick()
        val browser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        // The expected page depends on whether the default locale's language is Italian.
        val page = if (Locale.getDefault().language == "it") "89064020" else "92535416"
        assertEquals("https://www.iubenda.com/privacy-policy/$page", browser.dataString)
    }
}
