/*
 * Drives the login screen under Robolectric: each test builds the login activity, binds the first
 * fragment of its nav host, and types into or clicks that form. Results are read from the
 * activity's finish state and result code, the stored preferences, the snackbar, the reset sheet
 * and its follow-up dialog, and the requests the test `server` recorded. The reset flow runs
 * through `resetSheet`, which opens the bottom sheet from the form and returns it with its email
 * field.
 */
package com.elmebex.predictor.signup

import android.app.Activity
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import com.elmebex.predictor.AppTest
import com.elmebex.predictor.R
import com.elmebex.predictor.ShadowFirebaseMessaging
import com.elmebex.predictor.comms.helper.UserHelper
import com.elmebex.predictor.comms.model.User
import com.elmebex.predictor.databinding.FragmentLoginBinding
import com.elmebex.predictor.ui.helper.PopupHelper
import com.elmebex.predictor.ui.signup.LoginHostActivity
import com.elmebex.predictor.utils.Constants
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The login screen: log in, a wrong password, the password reset sheet, and the checks that spare a call. */
class LoginTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var activity: LoginHostActivity
    private lateinit var form: FragmentLoginBinding

    @Before
    fun openLogin() {
        activity = Robolectric.buildActivity(LoginHostActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        // Binds the view of the nav host's first child fragment, so the login form must be the
        // start destination.
        form = FragmentLoginBinding.bind(navHost.childFragmentManager.fragments[0].requireView())
    }

    private fun logIn(email: String, password: String) {
        form.usernameTv.setText(email)
        form.passwordTv.setText(password)
        form.buttonLogin.performClick()
    }

    /**
     * `findViewById` returns the first snackbar text under the window, or null when no snackbar is
     * showing.
     */
    private fun snackbar() = activity.window.decorView
        .findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    /**
     * Requests are recorded as "METHOD path", as the forgot-password check shows, and only those
     * under "/api/" are kept.
     */
    private fun apiCalls() = server.requests().filter { it.contains("/api/") }

    /** The reset sheet, opened from the form, with its email field and confirm button. */
    private fun resetSheet(): Pair<BottomSheetDialog, EditText> {
        form.buttonForgotPassword.performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        return sheet to sheet.findViewById<EditText>(R.id.text)!!
    }

    @Test
    fun `logging in stores the user and token, registers the device and returns RESULT_OK`() {
        // Typed with a leading space and capitals, yet the stored email must equal `PLAYER`.
        logIn(" Player@Example.com", PASSWORD)
        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val stored = Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(app).getString(Constants.KEY_USER, null), User::class.java)
        assertEquals(PLAYER, stored.email)
        assertEquals(PASSWORD, stored.password)
        // The shared auth header must carry the token of the stored user.
        assertEquals("Bearer ${stored.token}", Constants.AUTH_HEADER)
        // Device registration finishes after the activity has closed, so the test waits for the
        // server to record a device.
        waitFor { server.device(PLAYER) != null }
        assertTrue(ShadowFirebaseMessaging.TOKEN in server.device(PLAYER)!!)
    }

    @Test
    fun `the popups of the login answer are saved for Home`() {
        logIn("veteran@example.com", PASSWORD)
        waitFor { activity.isFinishing }
        // The popups come from the server's login answer for the veteran account and must all be
        // saved.
        assertEquals(4, PopupHelper.getAllSavedPopups().size)
    }

    @Test
    fun `a wrong password shows the server's error and keeps the form`() {
        logIn(PLAYER, "Wrong-password1")
        waitFor { snackbar() != null }
        assertEquals(app.getString(R.string.utente_non_riconosciuto), snackbar())
        assertFalse(activity.isFinishing)
        // The wrong password leaves no one logged in.
        assertFalse(UserHelper.isUserLogged())
    }

    @Test
    fun `forgot password sends the email of the sheet and confirms the request`() {
        // The username typed in the form is copied into the sheet's email field, as the next
        // assertion checks.
        form.usernameTv.setText(PLAYER)
        val (sheet, email) = resetSheet()
        assertEquals(PLAYER, email.text.toString())
        sheet.findViewById<TextView>(R.id.button_confirm)!!.performClick()
        // The safe cast is needed because the latest dialog may still be the sheet until the
        // answer arrives.
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val sent = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.richiesta_inviata), sent.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        assertTrue(PLAYER in sent.findViewById<TextView>(android.R.id.message)!!.text)
        // The sheet closes once the request succeeds.
        assertFalse(sheet.isShowing)
        assertTrue("POST /api/v4/auth/forgot-password" in apiCalls())
    }

    @Test
    fun `forgot password for an email the server does not know shows its not-found message`() {
        val (sheet, email) = resetSheet()
        email.setText("nobody@example.com")
        sheet.findViewById<TextView>(R.id.button_confirm)!!.performClick()
        waitFor { snackbar() != null }
        assertEquals(app.getString(R.string.ResponseNotFound), snackbar())
    }

    @Test
    fun `an empty username or a malformed email is rejected without a call`() {
        // With empty fields, the error appears synchronously on the username field.
        form.buttonLogin.performClick()
        assertEquals(app.getString(R.string.field_cannot_be_left_empty), form.usernameTv.error)

        val (sheet, email) = resetSheet()
        email.setText("player@example")
        sheet.findViewById<TextView>(R.id.button_confirm)!!.performClick()
        // The error is set on the `TextInputLayout` two levels above the field, not on the field
        // itself.
        val til = email.parent.parent as TextInputLayout
        assertEquals(app.getString(R.string.invalid_email_address), til.error)
        assertTrue(sheet.isShowing)

        // The looper is drained and the test sleeps, so any background call would reach the server
        // before it is checked that none did.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(300)
        assertEquals(emptyList<String>(), apiCalls())
        assertNull(snackbar())
    }
}
