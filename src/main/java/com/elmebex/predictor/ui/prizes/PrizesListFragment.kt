/*
 * Shows the prize list held by PrizeHelper's companion in a RecyclerView and logs a Firebase
 * Analytics screen view on every resume. onCreate asks the host activity, which must implement
 * ToolbarHider, to show its toolbar. onViewCreated sets up the grid, divider and adapter, then
 * copies the prizes into the adapter once, so later changes to the prizes appear only when the
 * view is created again.
 */
package com.elmebex.predictor.ui.prizes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.elmebex.predictor.adapter.PrizesAdapter
import com.elmebex.predictor.comms.helper.PrizeHelper
import com.elmebex.predictor.databinding.FragmentObjectiveListBinding
import com.elmebex.predictor.interfaces.ToolbarHider

class PrizesListFragment : Fragment() {

    val SCREEN_NAME: String = "Elenco dei premi"
    val analytics by lazy { Firebase.analytics }

    private lateinit var binding: FragmentObjectiveListBinding
    val viewModel = PrizeHelper.Companion

    /**
     * Lazy because requireActivity throws until the fragment is attached. Its first read is in
     * initRecyclerView, after onViewCreated. It starts with an empty list that getData replaces.
     */
    val adapter by lazy {
        PrizesAdapter(listOf(),
            this,
            requireActivity(),
            { prize ->  }
        )
    }

    override fun onResume() {
        super.onResume()
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundleOf(FirebaseAnalytics.Param.SCREEN_NAME to SCREEN_NAME, FirebaseAnalytics.Param.SCREEN_CLASS to "PrizesListFragment"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity() as ToolbarHider).showToolbar()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentObjectiveListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
    }

    private fun initRecyclerView() {
        // The layout must already set a GridLayoutManager, or this cast throws. Every position
        // spans 2 columns, so with a span count of 2 each item fills its own row.
        val gridLayoutManager = binding.recyclerView.layoutManager as GridLayoutManager
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return 2
            }
        }
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                requireActivity(),
                DividerItemDecoration.VERTICAL
            )
        )
        binding.recyclerView.adapter = adapter

        getData()
    }

    private fun getData() {
        // The whole list is swapped, so notifyDataSetChanged redraws every row.
        adapter.items = viewModel.prizes
        adapter.notifyDataSetChanged()
    }
}
