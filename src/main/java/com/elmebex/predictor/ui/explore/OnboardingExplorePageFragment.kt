/*
 * Shows one onboarding page: an image, title and description picked by the page index, plus
 * buttons that pass control back through the callbacks from its creator. Views are inflated in
 * onCreateView, then onViewCreated fills in the content before wiring the buttons. On the last
 * page the next arrow is replaced by an end button. Both that end button and skip call
 * skipCallback, while next calls nextCallback.
 */
package com.elmebex.predictor.ui.explore

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.elmebex.predictor.OIApplication
import com.elmebex.predictor.R
import com.elmebex.predictor.databinding.FragmentOnboardingPageBinding

class OnboardingExplorePageFragment(
    val position: Int,
    val nextCallback: () -> Unit,
    val skipCallback: () -> Unit,
    val isLast: Boolean,
) : Fragment() {
    private lateinit var binding: FragmentOnboardingPageBinding
    /**
     * The three arrays are filled when the fragment object is built, through the application
     * context, and they share one index. So position must be 0, 1 or 2; position 3 would throw
     * ArrayIndexOutOfBoundsException in setData.
     */
    val titles = arrayOf(
        OIApplication.context.getString(R.string.onboarding_titolo_1),
        OIApplication.context.getString(R.string.onboarding_titolo_2),
        OIApplication.context.getString(R.string.onboarding_titolo_3),
    )
    val descriptions = arrayOf(
        OIApplication.context.getString(R.string.onboarding_spiegazione_1),
        OIApplication.context.getString(R.string.onboarding_spiegazione_2),
        OIApplication.context.getString(R.string.onboarding_spiegazione_3),
    )
    val topImages = arrayOf(
        R.drawable.campionati_pro, R.drawable.sbloccare_evento_pro, R.drawable.come_abbonarmi
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentOnboardingPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setData()
        initButtons()
    }

    private fun initButtons() {
        // Skip is hidden on every page, yet its listener is still set below, so the listener fires
        // only if the view becomes visible.
        binding.buttonSkip.visibility = View.GONE
        binding.buttonNext.imageTintList = ColorStateList.valueOf(Color.parseColor("#ffffff"))

        if (isLast) {
            binding.buttonNext.visibility = View.GONE
            binding.buttonEnd.visibility = View.VISIBLE
            binding.buttonEnd.text = getString(R.string.inizia_a_giocare)
            binding.buttonEnd.setOnClickListener { startExplore() }

        } else {
            binding.buttonNext.visibility = View.VISIBLE
            binding.buttonEnd.visibility = View.GONE
            binding.buttonNext.setOnClickListener { nextCallback() }
        }
        binding.buttonSkip.setOnClickListener { startExplore() }

    }

    /**
     * The end button and skip share this path, and the host supplies what skipCallback actually
     * does.
     */
    private fun startExplore() {
        skipCallback()
    }

    private fun setData() {
        binding.imageIcon.visibility = View.GONE
        binding.imageTop.setImageResource(topImages[position])
        binding.title.text = titles[position]
        binding.description.text = descriptions[position]
    }
}
