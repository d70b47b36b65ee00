/*
 * Shows the release notes screen with only the continue button visible. Tapping continue sets
 * RESULT_OK and then goes through onBackPressed. Both that button and the system back key
 * therefore store the fixed value under KEY_WHATSNEW_VERSION before the activity closes.
 */
package com.elmebex.predictor.ui.whatsnew

import android.os.Bundle
import android.view.View
import androidx.preference.PreferenceManager
import com.elmebex.predictor.OIApplication
import com.elmebex.predictor.databinding.ActivityWhatsnewBinding
import com.elmebex.predictor.utils.BaseActivity
import com.elmebex.predictor.utils.Constants

class WhatsNewActivity : BaseActivity() {

    private lateinit var binding: ActivityWhatsnewBinding

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding = ActivityWhatsnewBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        initButtons()
    }

    private fun initButtons() {
        binding.buttonClose.visibility = View.GONE
        binding.buttonContinue.setOnClickListener {
            // The result is set before leaving so the caller sees RESULT_OK. A plain back press
            // keeps the default RESULT_CANCELED.
            setResult(RESULT_OK)
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        // Remember the release whose notes were shown
        PreferenceManager.getDefaultSharedPreferences(OIApplication.context).edit()
            .putInt(Constants.KEY_WHATSNEW_VERSION, 48).apply()
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
