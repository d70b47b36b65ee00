/*
 * Shows a question's choices as rows, reusing the parent adapter's question row and adding its own
 * row view holder for the choices. Choices are read at position minus one, which leaves one slot
 * before them for the question row. How a row looks depends on the current event's status. While
 * it is playable, tapping a row sends it to the single-item listener, but only if the question is
 * unlocked, and selected rows get a check mark. Once it is played, the check mark marks choices
 * found in the user's starting-lineup prediction.
 */
package com.elmebex.predictor.ui.event.playable.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.helper.EventHelper
import com.elmebex.predictor.comms.model.Event
import com.elmebex.predictor.comms.model.new_.BaseChoice
import com.elmebex.predictor.comms.model.new_.QuestionTemplate
import com.elmebex.predictor.databinding.CellAnswerLeaderboardBinding
import com.squareup.picasso.Picasso

class EventQuestionLineupAdapter(
    question: QuestionTemplate,
    items: MutableList<BaseChoice>,
    singleItemListener: (BaseChoice) -> Unit,
    itemDraggedListener: ((Int, Int) -> Unit)?,
    purchaseListener: (() -> Unit)?,
    seasonPassPurchaseListener: (() -> Unit)?,
    activity: FragmentActivity,
    menuItemListener: () -> Unit
) :
    EventQuestionLeaderboardAdapter(
        question,
        items,
        singleItemListener,
        itemDraggedListener,
        purchaseListener,
        seasonPassPurchaseListener,
        activity,
        menuItemListener
    ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only VIEW_ITEM rows use this adapter's own leaderboard cell; every other view type is
        // built by the parent adapter.
        val vh: RecyclerView.ViewHolder = if (viewType == VIEW_ITEM) {
            val v = LayoutInflater.from(activity).inflate(
                R.layout.cell_answer_leaderboard, parent,
                false
            )
            ResponseLeaderboardVH(v)
        } else {
            super.onCreateViewHolder(parent, viewType)
        }

        return vh
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            VIEW_QUESTION -> (holder as EventQuestionLeaderboardAdapter.QuestionVH).bindView()
            VIEW_ITEM -> {
                val vh = holder as ResponseLeaderboardVH
                // The list is offset by one, so position 1 binds items[0].
                vh.bindView(items[position - 1])
            }
        }
    }

    /**
     * Left empty, so move, select and clear callbacks change nothing in this adapter.
     */
    override fun onRowMoved(fromPosition: Int, toPosition: Int) {
    }

    override fun onRowSelected(myViewHolder: RecyclerView.ViewHolder) {
    }

    override fun onRowClear(myViewHolder: RecyclerView.ViewHolder) {
    }


    ////////////////////////////////////////////////////////////////////
    // region Response ViewHolder
    ////////////////////////////////////////////////////////////////////

    inner class ResponseLeaderboardVH(v: View) :
        RecyclerView.ViewHolder(v) {
        val binding: CellAnswerLeaderboardBinding = CellAnswerLeaderboardBinding.bind(v)

        fun bindView(response: BaseChoice) {
            binding.answer.text = response.title
            response.icon?.let { icon ->
                binding.image.visibility = View.VISIBLE
                // A leading slash is stripped before the icon path is appended, so "/a.png"
                // becomes the base URL plus "a.png" with no double slash. The placeholder shows
                // until the image loads.
                Picasso.get().load(
                    Uri.parse(
                        String.format(
                            "%s%s",
                            "https://www.images.example/",
                            icon.removePrefix("/")
                        )
                    )
                ).placeholder(R.drawable.icon_piccola_risposta).into(binding.image)
            }
                ?: run {
                    // Set explicitly so a recycled row that showed an icon before does not stay
                    // visible.
                    binding.image.visibility = View.GONE
                }

            // Hidden by default; only the playable branch for a selected choice can show it again.
            binding.handle.visibility = View.GONE

            binding.root.setBackgroundResource(
                if (response.selected) {
                    R.drawable.background_risposta_selezionata
                } else {
                    // Resource 0 clears any background left from a previously bound selected
                    // choice.
                    0
                }
            )

            // For a null or any other status, only the title, icon and background are set.
            when (EventHelper.currentEvent?.status) {
                Event.STATUS.PLAYABLE -> {
                    binding.root.setOnClickListener {
                        if (question.unlocked == true) {
                            // Taps on a locked question, or one whose unlocked flag is null, are
                            // ignored.
                            this@EventQuestionLineupAdapter.singleItemListener.invoke(response)
                        }
                    }

                    // Reset first, so an unselected choice never keeps a check mark from a
                    // recycled row.
                    binding.ranking.setBackgroundResource(0)
                    binding.ranking.text = ""

                    if (response.selected) {
                        binding.ranking.setBackgroundResource(R.drawable.ic_round_check_24)
                        binding.ranking.text = ""

                        // The handle appears only when the number of selected choices equals
                        // numberOfChoices. For example, with numberOfChoices 3, three selected
                        // rows each show it, while two selected rows hide it.
                        binding.handle.visibility =
                            if (this@EventQuestionLineupAdapter.items.count { it.selected } == this@EventQuestionLineupAdapter.question.numberOfChoices) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                    } else {
                        binding.handle.visibility = View.GONE
                    }
                }

                Event.STATUS.PLAYED -> {
                    // -1 means the choice is not in the prediction; only lineup questions search
                    // for it.
                    var rank = -1
                    when (this@EventQuestionLineupAdapter.question.type) {
                        QuestionTemplate.TYPE.lineup -> {
                            val userValue =
                                this@EventQuestionLineupAdapter.question.startingLineupQuestion?.userPredictionValue
                                    ?: listOf()
                            // indexOfFirst gives -1 when the id is absent. A missing prediction
                            // becomes an empty list, so rank stays -1. Only whether the choice is
                            // present is used, not its index.
                            rank = userValue.indexOfFirst { it.id == response.id }
                        }
                        else -> {}
                    }
                    if (rank != -1) {
                        binding.ranking.setBackgroundResource(R.drawable.ic_round_check_24)
                        binding.ranking.text = ""
                    } else {
                        binding.ranking.text = ""
                        binding.ranking.setBackgroundResource(0)
                    }
                }
                else -> {}
            }
        }
    }

    // endregion
}
