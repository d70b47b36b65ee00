/*
 * Shows a participation code that arrives in the fragment arguments under Constants.KEY_VALUE and
 * immediately asks the inherited getHomeLeagueByCode to look it up, with no user action needed.
 */
package com.elmebex.predictor.ui.homeleague

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.elmebex.predictor.databinding.FragmentHomeLeagueQrcodePartecipationCodeBinding
import com.elmebex.predictor.utils.Constants

class HomeLeagueQRCodeParticipationFragment : HomeLeagueBaseCodeParticipationFragment() {
    private lateinit var binding: FragmentHomeLeagueQrcodePartecipationCodeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHomeLeagueQrcodePartecipationCodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The inherited flag is set before initTextViews starts the lookup.
        forceExit = true
        initTextViews()
    }

    private fun initTextViews() {
        // requireArguments throws if no bundle was passed; a missing or null value leaves the text
        // empty and starts no lookup.
        requireArguments().getString(Constants.KEY_VALUE)?.let {
            binding.codeTv.text = it
            getHomeLeagueByCode(it)
        }
    }
}
