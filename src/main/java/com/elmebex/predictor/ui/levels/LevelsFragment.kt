package com.elmebex.predictor.ui.levels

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
import com.elmebex.predictor.adapter.LivelliAdapter
import com.elmebex.predictor.comms.helper.LivelliHelper
import com.elmebex.predictor.comms.helper.UserHelper
import com.elmebex.predictor.databinding.FragmentObjectiveListBinding
import com.elmebex.predictor.interfaces.ToolbarHider

/**
 * The levels screen: a header with the user (avatar, points, current level), then one row per level
 * from getLevels. LivelliAdapter marks the user's current level and the ones already reached.
 */
class LevelsFragment : Fragment() {
    lateinit private var binding: FragmentObjectiveListBinding

    val SCREEN_NAME = "Elenco livelli"
    val analytics: FirebaseAnalytics by lazy { Firebase.analytics }

    override fun onResume() {
        super.onResume()
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundleOf(
            FirebaseAnalytics.Param.SCREEN_NAME to SCREEN_NAME,
            FirebaseAnalytics.Param.SCREEN_CLASS to "LevelsFragment"))
    }

    val viewModel = LivelliHelper.Companion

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
     * Starts empty, which shows the adapter's empty-state cell until getLevels delivers the levels.
     */
    val adapter by lazy { LivelliAdapter(listOf(), this) }

    private fun initRecyclerView() {
        // The layout's grid has 2 columns; the user header and every level row take the whole width.
        (binding.recyclerView.layoutManager as GridLayoutManager).spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return 2
            }
        }
        binding.recyclerView.adapter = adapter
        this.getData()
    }

    private fun getData() {
        viewModel.getLevels { levels, error ->
            if (error != null) {
                // No snackbar once the view is gone (the user left before the answer came).
                view?.let { Snackbar.make(it, error.toString(), Snackbar.LENGTH_LONG).show() }
            } else {
                adapter.items = levels
                adapter.notifyDataSetChanged()
                // Brings the user's current level into view. Row 0 is the user header, so levels[i]
                // is row i + 1.
                val current = levels.indexOfFirst { it.level == UserHelper.user?.currentLevel?.level }
                if (current >= 0) {
                    binding.recyclerView.scrollToPosition(current + 1)
                }
            }
        }
    }
}
