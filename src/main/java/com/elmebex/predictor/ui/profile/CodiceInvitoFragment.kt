/*
 * Shows the current user's invitation code on a screen with close, share and insert buttons, and
 * logs a Firebase Analytics screen view on each resume. onCreateView hides the host's toolbar
 * through ToolbarHider before inflating the binding, so the host activity must implement that
 * interface. The buttons are wired in onViewCreated, and the code text is filled in onStart.
 */
package com.elmebex.predictor.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.elmebex.predictor.comms.helper.UserHelper
import com.elmebex.predictor.databinding.BottomSheetCodiceInvitoBinding
import com.elmebex.predictor.interfaces.ToolbarHider

class CodiceInvitoFragment : Fragment() {
    val SCREEN_NAME: String = "Codice invito"
    val analytics by lazy { Firebase.analytics }

    private lateinit var binding: BottomSheetCodiceInvitoBinding

    override fun onResume() {
        super.onResume()
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundleOf(FirebaseAnalytics.Param.SCREEN_NAME to SCREEN_NAME, FirebaseAnalytics.Param.SCREEN_CLASS to "CodiceInvitoFragment"))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (requireActivity() as ToolbarHider).hideToolbar()
        // Marks this fragment as taking part in the options menu, so the host's menu callbacks
        // reach it.
        setHasOptionsMenu(true)

        binding = BottomSheetCodiceInvitoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initButtons()
    }

    override fun onStart() {
        super.onStart()
        setUserData()
    }

    /**
     * Runs from onStart, so the code is reread from UserHelper each time the screen becomes
     * visible. When no user is set, the text view keeps whatever it already shows.
     */
    private fun setUserData() {
        val user = UserHelper.user
        if (user != null) {
            binding.personalInvitationCodeTv.text = user.invitationCode
        }
    }

    private fun initButtons() {
        binding.buttonClose.setOnClickListener {

        }
        binding.buttonShare.setOnClickListener {

        }
        binding.buttonInserisci.setOnClickListener {

        }
    }
}
