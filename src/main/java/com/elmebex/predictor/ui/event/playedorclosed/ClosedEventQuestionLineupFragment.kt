/*
 * Shows a closed lineup question with the same lists and `getData` logic as the leaderboard
 * fragment. Only the adapter changes to `ClosedEventQuestionLineupAdapter`, whose type callback
 * updates the shared `type` before `getData` refills it.
 */
package com.elmebex.predictor.ui.event.playedorclosed

import com.elmebex.predictor.ui.event.playedorclosed.adapter.ClosedEventQuestionLineupAdapter

class ClosedEventQuestionLineupFragment(position: Int) :
    ClosedEventQuestionLeaderboardFragment(position) {

    override fun getAdapter(): ClosedEventQuestionLineupAdapter {
        return ClosedEventQuestionLineupAdapter(
            question, items, {}, requireActivity(), {
                type = it
                // set adapter type
                (binding.recyclerView.adapter as ClosedEventQuestionLineupAdapter).type = type
                // reset items
                getData()
            }, { checkMenuVisibility() }
        )
    }

    /**
     * The adapter is installed before `getData`, which reads `recyclerView.adapter`.
     */
    override fun initRecyclerView() {
        // setup recycler view
        binding.recyclerView.adapter = getAdapter()
        // show items for the current type
        getData()
    }

}
