/*
 * Shows one Event as a home card by filling its sport, title and championship text fields.
 * onCreateView inflates the binding and must run before onViewCreated, which calls setData to fill
 * the fields and then initButtons.
 */
package com.elmebex.predictor.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.elmebex.predictor.comms.helper.HomeHelper
import com.elmebex.predictor.comms.model.Event
import com.elmebex.predictor.databinding.CellHomeCardEventBinding

class EventHomeCellFragment(
    val event: Event,
    val position: Int,
    val callback: (Event) -> Unit
) : Fragment() {

    /**
     * Resolves to the shared HomeHelper object on first read.
     */
    val viewModel: HomeHelper by lazy {
        HomeHelper
    }

    /**
     * Set in onCreateView; because the property is lateinit, reading it before then throws.
     */
    private lateinit var binding: CellHomeCardEventBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CellHomeCardEventBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun setData() {
        binding?.apply {
            sport.text = event.sport
            eventTitle.text = event.title
            eventDescription.text = event.championship
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setData()
        initButtons()
    }

    private fun initButtons() {
    }
}
