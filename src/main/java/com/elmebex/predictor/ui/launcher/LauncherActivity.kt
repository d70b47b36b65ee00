/*
 * Shows a splash screen that, after a three-second delay, sends the user to onboarding, home or
 * login. onCreate first checks the network. With no network it shows a dialog that cannot be
 * dismissed and closes the task. Otherwise it schedules the routing on a main-thread handler. The
 * routing reads an onboarding flag and the stored user, then refreshes that user by logging in
 * again. Each branch starts the next screen and finishes this one.
 */
package com.elmebex.predictor.ui.launcher

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager

import com.elmebex.library.utils.OIBuildNumberUtil
import com.elmebex.predictor.OIApplication
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.helper.UserHelper
import com.elmebex.predictor.databinding.ActivityLauncherBinding
import com.elmebex.predictor.ui.helper.PopupHelper
import com.elmebex.predictor.ui.home.HomeActivity
import com.elmebex.predictor.ui.onboarding.OnBoardingHostActivity
import com.elmebex.predictor.ui.signup.LoginHostActivity
import com.elmebex.predictor.utils.BaseActivity
import com.elmebex.predictor.utils.ConnectionStateMonitor
import com.elmebex.predictor.utils.Constants

class LauncherActivity : BaseActivity(){

    private lateinit var binding: ActivityLauncherBinding

    /**
     * Bound to the main looper, so the delayed routing touches views and starts activities on the
     * UI thread; onDestroy clears it.
     */
    private val countdownHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLauncherBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.version.text = OIBuildNumberUtil.getVersionText(context = OIApplication.context, getString(R.string.app_version))
        // Forces dark mode app-wide before either branch runs, so the offline dialog is dark as
        // well.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);

        if (!ConnectionStateMonitor.isNetworkAvailable()) {
            AlertDialog.Builder(this@LauncherActivity)
                .setTitle(getString(R.string.missing_connection))
                .setMessage(getString(R.string.application_will_be_closed))
                .setPositiveButton(getString(R.string.close)) { _, _ ->
                    finishAndRemoveTask()
                }.setCancelable(false)
                .show()
        }
        else{
            setupButtons()
            startCountdown()
        }
    }

    private fun setupButtons() {

        binding.version.isClickable = true
        // The tag counts taps starting at 1; each tap adds one, and the toast shows only when it
        // equals exactly 6, i.e. on the fifth tap, and never after.
        binding.version.tag = 1
        binding.version.setOnClickListener {
            binding.version.tag = binding.version.tag as Int + 1
            if(binding.version.tag  == 6) Toast.makeText(this@LauncherActivity,"Ha! Ha! Ha! You didn't say the magic word!!!", Toast.LENGTH_SHORT).show()
        }
    }

    private fun startCountdown() {

        val preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)

        // Runs 3000 ms later and reads the onboarding flag at that moment, not at onCreate.
        countdownHandler.postDelayed({
            val isOnboardingAlreadyVisited = PreferenceManager.getDefaultSharedPreferences(this@LauncherActivity)
                .getBoolean(Constants.PREF_KEY_ONBOARDING_ALREADY_VISITED,false)

                if (isOnboardingAlreadyVisited) {
                    val user = UserHelper.user

                    // With onboarding done but no stored user, home opens directly without any
                    // login call.
                    if (user != null) {

                        UserHelper.login(user) { response, error ->
                            if (error != null) {
                                Toast.makeText(this@LauncherActivity, error.toString(), Toast.LENGTH_SHORT).show()
                                // A failed refresh removes the signup-completed flag and the saved
                                // user entry before opening login.
                                preferences.edit()
                                    .remove(Constants.KEY_SIGNUP_PROCESS_COMPLETED)
                                    .remove(Constants.KEY_USER)
                                    .apply()
                                showLogin()
                            } else {
                                if (response != null) {
                                    // The server's user replaces the stored one but keeps the
                                    // password the login was made with; popups are saved only when
                                    // the list is non-empty.
                                    response.password = user.password
                                    UserHelper.user = response
                                    if (!response.popups.isNullOrEmpty()) {
                                        PopupHelper.savePopups(response.popups!!)
                                    }
                                    showHome()
                                } else {
                                    // A success with no body gets the same cleanup and login
                                    // screen as an error.
                                    preferences.edit()
                                        .remove(Constants.KEY_SIGNUP_PROCESS_COMPLETED)
                                        .remove(Constants.KEY_USER)
                                        .apply()
                                    showLogin()
                                }
                            }
                        }
                    }else{
                        showHome()
                    }
                } else {
                    showOnBoarding()
                }
        }, 3000L)
    }


    /**
     * OnBoarding launch
     */

    private fun showOnBoarding() {
        val intent = Intent(this@LauncherActivity, OnBoardingHostActivity::class.java)
        // Tells the onboarding host it was opened from the first-launch route.
        intent.putExtra(Constants.KEY_FIRST_LAUNCH, true)

        startActivity(intent)
        finish()
    }

    /**
     * Home launch
     */

    fun showHome() {
        val intent = Intent(this@LauncherActivity, HomeActivity::class.java)
        // Copies every extra this launcher was started with onto the home intent.
        intent.putExtras(this.intent)
        startActivity(intent)
        finish()
    }


    /**
     * Login launch
     */

    fun showLogin() {
        val intent = Intent(this@LauncherActivity, LoginHostActivity::class.java)
        // Home is started beneath the login screen, so the user lands on it after logging in.
        startActivities(arrayOf(Intent(this@LauncherActivity, HomeActivity::class.java), intent))
        finish()
    }

    override fun onDestroy() {
        // A null token removes every pending post, including the routing callback if the screen
        // closes within three seconds.
        countdownHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        val TAG: String = LauncherActivity::class.java.name
    }
}
