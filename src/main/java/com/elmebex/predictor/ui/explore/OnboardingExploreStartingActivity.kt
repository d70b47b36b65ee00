/*
 * Shows an introductory screen before the onboarding pager, with four descriptions rendered from
 * HTML string resources. Its button opens OnboardingExploreHostActivity and then finishes this
 * activity, so this screen is not left on the back stack. Back presses are ignored, which leaves
 * that button as the way forward.
 */
package com.elmebex.predictor.ui.explore

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import com.elmebex.predictor.R
import com.elmebex.predictor.databinding.FragmentOnboardingExploreBinding
import com.elmebex.predictor.utils.BaseActivity

class OnboardingExploreStartingActivity : BaseActivity() {
    lateinit var binding: FragmentOnboardingExploreBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentOnboardingExploreBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initText()
        initButtons()

    }

    private fun initButtons() {
        binding.buttonStartOnboarding.setOnClickListener {
            startActivity(Intent(this, OnboardingExploreHostActivity::class.java))
            finish()
        }
    }

    private fun initText() {
        // Html.fromHtml with a flags argument exists from API 24 (Android N). Older devices take
        // the one-argument form in the else branch, and both branches fill the same four text
        // views.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.descriptionSeasonPass.text = Html.fromHtml(
                getString(R.string.onboarding_esplora_description_season_pass), Html.FROM_HTML_MODE_LEGACY
            )
            binding.descriptionWorldPass.text = Html.fromHtml(
                getString(R.string.onboarding_esplora_description_world_pass), Html.FROM_HTML_MODE_LEGACY
            )
            binding.descriptionChampionships.text = Html.fromHtml(
                getString(R.string.onboarding_esplora_description_campionati), Html.FROM_HTML_MODE_LEGACY
            )
            binding.descriptionEvents.text = Html.fromHtml(
                getString(R.string.onboarding_esplora_description_events), Html.FROM_HTML_MODE_LEGACY
            )
        } else {
            binding.descriptionSeasonPass.text = Html.fromHtml(getString(R.string.onboarding_esplora_description_season_pass))
            binding.descriptionWorldPass.text = Html.fromHtml(getString(R.string.onboarding_esplora_description_world_pass))
            binding.descriptionChampionships.text = Html.fromHtml(getString(R.string.onboarding_esplora_description_campionati))
            binding.descriptionEvents.text = Html.fromHtml(getString(R.string.onboarding_esplora_description_events))

        }
    }

    /**
     * Not calling super stops the system back action from closing this screen.
     */
    override fun onBackPressed() {
    }
}
