/*
 * Lists all objectives in a two-column grid and logs a screen-view analytics event each time the
 * fragment resumes. When the view is created, the grid gets a span rule and the adapter, and then
 * every objective is requested from ObjectiveHelper. The callback either shows the error in a
 * Snackbar or replaces the adapter's items and redraws the list. Tapping an objective opens its
 * detail bottom sheet.
 */
package com.elmebex.predictor.ui.objectives

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.elmebex.predictor.adapter.ObjectiveAdapter
import com.elmebex.predictor.comms.helper.ObjectiveHelper
import com.elmebex.predictor.comms.model.REQUEST_MODE_OBJ
import com.elmebex.predictor.databinding.FragmentObjectiveListBinding
import com.elmebex.predictor.interfaces.ToolbarHider

class ObjectivesFragment : Fragment() {
    lateinit private var binding: FragmentObjectiveListBinding

    val SCREEN_NAME = "Elenco obiettivi"
    val analytics: FirebaseAnalytics by lazy { Firebase.analytics }

    override fun onResume() {
        super.onResume()
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundleOf(
            FirebaseAnalytics.Param.SCREEN_NAME to SCREEN_NAME,
            FirebaseAnalytics.Param.SCREEN_CLASS to "ObjectivesFragment"))
    }

    /**
     * This getter returns the shared ObjectiveHelper object on every access, so the fragment keeps
     * no data of its own apart from the adapter.
     */
    val viewModel: ObjectiveHelper
        get() = ObjectiveHelper

    /**
     * This casts the host activity to ToolbarHider, so a host activity that does not implement it
     * throws ClassCastException here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity() as ToolbarHider).showToolbar()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentObjectiveListBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
    }

    /**
     * The lazy delegate delays requireActivity until the first use in initRecyclerView, when the
     * fragment is attached, and the adapter starts with an empty list.
     */
    val adapter by lazy { ObjectiveAdapter(listOf(), this, requireActivity(), { objective ->
        ObjectiveHelper.showObjectiveDetailBottomSheet(objective, requireActivity())
    }) }

    /**
     * This cast needs the layout to give recyclerView a GridLayoutManager, or it throws
     * ClassCastException.
     */
    private fun initRecyclerView() {
        // The first item spans the whole row, the others one column each
        (binding.recyclerView.layoutManager as GridLayoutManager).spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (position == 0) 2 else 1
            }
        }
        binding.recyclerView.adapter = adapter
        this.getData()
    }

    private fun getData() {
        viewModel.getObjectives(REQUEST_MODE_OBJ.All) { it, error ->
            if (error != null) {
                // The view can be null if the result arrives after the view was destroyed, and
                // then no Snackbar is shown.
                view?.let { v -> Snackbar.make(v, error.toString(), Snackbar.LENGTH_LONG).show() }
            } else {
                // The whole list is replaced, so notifyDataSetChanged redraws every row instead of
                // only the changed ones.
                adapter.items = it
                adapter.notifyDataSetChanged()
            }
        }
    }
}
