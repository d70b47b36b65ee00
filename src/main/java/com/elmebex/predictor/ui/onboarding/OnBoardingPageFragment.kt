/*
 * Shows one page of an onboarding sequence, chosen by its index. It fills the page's top image,
 * icon, title and description from four parallel arrays, then sets up the navigation buttons. The
 * host supplies the index, a last-page flag and two callbacks: Next calls nextCallback, while Skip
 * and the end button both call skipCallback. The views are filled in onViewCreated, after
 * onCreateView has set the binding.
 */
package com.elmebex.predictor.ui.onboarding

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.elmebex.predictor.OIApplication
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.helper.UserHelper
import com.elmebex.predictor.databinding.FragmentOnboardingPageBinding
import com.elmebex.predictor.ui.helper.PopupHelper

/**
 * position indexes all four arrays, so it must be 0 to 5; any other value makes setData throw
 * ArrayIndexOutOfBoundsException.
 */
class OnBoardingPageFragment( val position: Int,
                              val nextCallback:()->Unit,
                              val skipCallback:()->Unit,
                              val isLast:Boolean): Fragment() {

    private lateinit var binding: FragmentOnboardingPageBinding

    /**
     * Strings are resolved through the application context when the fragment is constructed, not
     * when its view is created. The order must match the other three arrays, from the welcome page
     * at index 0 to the avatar page at index 5.
     */
    val titles = arrayOf(OIApplication.context.getString(R.string.onboarding_title_benvenuto),
        OIApplication.context.getString(R.string.onboarding_title_eventi),
        OIApplication.context.getString(R.string.onboarding_title_classifiche),
        OIApplication.context.getString(R.string.onboarding_title_home_league),
        OIApplication.context.getString(R.string.onboarding_title_obiettivi_e_livelli),
        OIApplication.context.getString(R.string.onboarding_title_avatar))

    val descriptions = arrayOf(OIApplication.context.getString(R.string.onboarding_description_benvenuto),
        OIApplication.context.getString(R.string.onboarding_description_eventi),
        OIApplication.context.getString(R.string.onboarding_description_classifiche),
        OIApplication.context.getString(R.string.onboarding_description_home_league),
        OIApplication.context.getString(R.string.onboarding_description_obiettivi_e_livelli),
        OIApplication.context.getString(R.string.onboarding_description_avatar))

    val titleImages = arrayOf(
        R.drawable.ic_trombone,
        R.drawable.ic_eventi,
        R.drawable.ic_classifica,
        R.drawable.ic_home_league_color,
        R.drawable.ic_livello_stemma,
        R.drawable.ic_avatar)


    val topImages = arrayOf(R.drawable.onboarding_top_image_welcome,
        R.drawable.onboarding_top_image_eventi,
        R.drawable.onboarding_top_image_classifica,
        R.drawable.onboarding_top_image_home_league,
        R.drawable.onboarding_top_image_livelli,
        R.drawable.onboarding_top_image_avatar
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentOnboardingPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setData runs before initButtons, and both rely on binding having been assigned in
        // onCreateView.
        setData()
        initButtons()
    }

    private fun showObiettiviELivelliPopuppe() {
        (requireActivity() as OnBoardingHostActivity).obiettiviPopupShown = true
        PopupHelper.showGenericTwoButtonsDialog(requireActivity(),
            getString(R.string.coming_soon),
            getString(R.string.questa_funzionalita_sara_disponibile_dopo),
            "Ok",
            mainImageResource = R.drawable.ic_info,
            callback = { dialog: AlertDialog, _: Boolean ->
                (requireActivity() as OnBoardingHostActivity).obiettiviPopupShown = true
                dialog.dismiss()
            })
    }

    private fun initButtons() {
        // showEnd is true when no user is logged in, and it only decides the end button's label.
        val showEnd = !UserHelper.isUserLogged()
        binding.buttonNext.imageTintList = ColorStateList.valueOf(Color.WHITE)
        if (isLast) {
            // INVISIBLE keeps Skip's layout space so the row doesn't shift, while GONE removes
            // Next entirely.
            binding.buttonSkip.visibility = View.INVISIBLE
            binding.buttonNext.visibility = View.GONE

            binding.buttonEnd.text =  if (showEnd) getString(R.string.vai_alla_home)
                                      else
                                          getString(R.string.chiudi)
            binding.buttonEnd.visibility = View.VISIBLE
            // The end button routes through startHome, so finishing and skipping look the same to
            // the host.
            binding.buttonEnd.setOnClickListener { startHome() }
        }else{
            binding.buttonSkip.visibility = View.VISIBLE
            binding.buttonNext.visibility = View.VISIBLE
            binding.buttonEnd.visibility = View.GONE
            binding.buttonNext.setOnClickListener { nextCallback() }
        }

        // This listener is set in both branches, including the last page, where Skip is present
        // but hidden.
        binding.buttonSkip.setOnClickListener { startHome() }
    }

    private fun startHome() {
        // Navigation itself is left to the host's callback.
        skipCallback()
    }

    private fun setData() {
        // For example, position 2 shows onboarding_top_image_classifica, ic_classifica, and the
        // classifiche title and description.
        binding.imageTop.setImageResource(topImages[position])
        binding.imageIcon.setImageResource(titleImages[position])
        binding.title.setText(titles[position])
        binding.description.text = descriptions[position]
    }
}
