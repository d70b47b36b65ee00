/*
 * Turns the leaderboard question screen into a capped multi-pick of lineup choices. getAdapter
 * builds an EventQuestionLineupAdapter. Its tap callback first runs elaborateResponse to toggle
 * the tapped choice within the cap, then saves every selected choice as the question's
 * predictions.
 */
package com.elmebex.predictor.ui.event.playable

import android.content.Intent
import com.elmebex.predictor.comms.helper.EventHelper
import com.elmebex.predictor.comms.model.new_.BaseChoice
import com.elmebex.predictor.ui.event.playable.adapter.EventQuestionLeaderboardAdapter
import com.elmebex.predictor.ui.event.playable.adapter.EventQuestionLineupAdapter
import com.elmebex.predictor.ui.inapppurchase.SubscriptionsActivity

class EventQuestionLineupFragment(position: Int) : EventQuestionLeaderboardFragment(position) {

    override fun getAdapter(): EventQuestionLineupAdapter {

        val activity = requireActivity()

        // Order matters here: the predictions are read back from the choices' selected flags only
        // after elaborateResponse has changed them. A null startingLineupQuestion saves an empty
        // list.
        val callback: (BaseChoice) -> Unit = {

            elaborateResponse(it)

            val selectedItems = arrayListOf<BaseChoice>()
            val selected = question.startingLineupQuestion?.choices?.filter { it.selected } ?: listOf()

            selectedItems.addAll(selected)

            EventHelper.setPredictions(question, selectedItems)
        }

        val selectedCallback: (Int, Int) -> Unit = { _, _ -> }

        val notEnoughCreditsCallback: () -> Unit = {
            creditsCallback = { initRecyclerView() }
            showPurchaseDialog(creditsCallback)
        }

        val subscriptionCallback: () -> Unit = {
            this.subscriptionCallback = { binding.recyclerView.adapter?.notifyDataSetChanged() }
            subscriptionsLauncher.launch(Intent(requireActivity(), SubscriptionsActivity::class.java))
        }

        val checkMenuVisibilityCallback: () -> Unit = {
            checkMenuVisibility()
        }

        return EventQuestionLineupAdapter(question, items, callback, selectedCallback, notEnoughCreditsCallback, subscriptionCallback, activity, checkMenuVisibilityCallback)
    }

    override fun elaborateResponse(response: BaseChoice) {

        val adapter = binding.recyclerView.adapter as EventQuestionLeaderboardAdapter

        // A missing startingLineupQuestion gives a cap of 0, which equals a count of 0, so no
        // choice can be selected.
        val maxChoices = question.startingLineupQuestion?.numberOfChoices ?: 0
        val numberOfSelectedChoices = adapter.items.filter { it.selected }.size

        // At the cap a tap can only deselect. With a cap of 11 and 11 picked, tapping a picked
        // choice clears it, and tapping an unpicked one leaves it unpicked. Below the cap the tap
        // toggles.
        if (maxChoices == numberOfSelectedChoices) {
            if (response.selected) {
                response.selected = false
            }

            // Adapter positions are item indexes plus one, so a response missing from items gives
            // -1 and refreshes position 0.
            adapter.notifyItemChanged(adapter.items.indexOf(response) + 1)
        } else {
            response.selected = !response.selected
            adapter.notifyItemChanged(adapter.items.indexOf(response) + 1)
        }

        checkMenuVisibility()
    }
}
