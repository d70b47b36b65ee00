/*
 * Shows a ranking screen: a header row explains the question and draws a color legend, and each
 * later row shows one choice with its rank and a points value. Row 0 is always the header and row
 * n maps to items[n-1], so the count is the list size plus one. While the current event is
 * playable, a points edit is written straight back into that item, the row is checked for
 * descending order against its neighbours, and checkListener is called. The question's legend
 * ranges both build the header legend and color each row's rank number.
 */
package com.elmebex.predictor.ui.event.playable.standings.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TableRow

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.elmebex.predictor.R
import com.elmebex.predictor.comms.helper.EventHelper
import com.elmebex.predictor.comms.model.Event
import com.elmebex.predictor.comms.model.new_.BaseChoiceWithPoints
import com.elmebex.predictor.comms.model.new_.QuestionTemplate
import com.elmebex.predictor.databinding.CellAnswerStandingsPhaseTwoBinding
import com.elmebex.predictor.databinding.CellLegendItemBinding
import com.elmebex.predictor.databinding.CellQuestionWithLegendBinding
import com.elmebex.predictor.ui.event.EventGamePagerHostActivity
import com.elmebex.predictor.ui.utils.TitlesHelper
import com.elmebex.predictor.utils.COLOR
import com.squareup.picasso.Picasso

/**
 * items is read at bind time, and edits change the points of the BaseChoiceWithPoints objects
 * inside it in place.
 */
class EventQuestionStandingsPhaseTwoAdapter(
    val question: QuestionTemplate,
    var items: List<BaseChoiceWithPoints>,
    val checkListener: () -> Unit,
    val activity: FragmentActivity,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val TAG = "EventQuestionStandingsPhaseTwoAdapter"

    /**
     * Only VIEW_QUESTION is checked when creating holders; any other type becomes a choice row.
     */
    val VIEW_QUESTION = 1
    val VIEW_ITEM = 2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder

        if (viewType == VIEW_QUESTION) {
            val view = LayoutInflater.from(activity)
                .inflate(R.layout.cell_question_with_legend, parent, false)
            holder = QuestionVH(view)
        } else {
            val view = LayoutInflater.from(activity)
                .inflate(R.layout.cell_answer_standings_phase_two, parent, false)
            holder = ResponseLeaderboardVH(view)
            // A non-recyclable holder stays with the row it was bound for, so the listeners and
            // colors set in bindView are not handed to another position.
            holder.setIsRecyclable(false)
        }

        return holder
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) VIEW_QUESTION else VIEW_ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder.itemViewType) {
            VIEW_QUESTION -> {
                val questionVH = holder as QuestionVH
                questionVH.bindView()
            }
            VIEW_ITEM -> {
                val itemVH = holder as ResponseLeaderboardVH
                // Shifts by one because the header takes position 0; position itself is passed on
                // as the 1-based rank.
                itemVH.bindView(items[position - 1], position)
            }

        }
    }

    override fun getItemCount(): Int {
        return items.size + 1
    }

    inner class QuestionVH(view: View) : RecyclerView.ViewHolder(view) {

        val binding = CellQuestionWithLegendBinding.bind(view)

        fun bindView() {
            binding.question.text = TitlesHelper.standingsEventPhaseTwoTitle
            binding.explanation.text = TitlesHelper.standingsEventPhaseTwoDescription

            // Both buttons cast the host activity to EventGamePagerHostActivity, so a tap under
            // any other activity throws ClassCastException.
            binding.buttonPrevious.setOnClickListener {
                (activity as EventGamePagerHostActivity).previous()
            }

            binding.buttonNext.setOnClickListener {
                (activity as EventGamePagerHostActivity).next()
            }

            // Clearing first keeps a rebind from appending a second copy of the legend.
            binding.legendTableLayout.removeAllViews()

            // Two legend items per table row
            var row: TableRow? = null
            question.standingsQuestion?.legend?.forEach { legend ->

                val index = question.standingsQuestion?.legend?.indexOf(legend) ?: 0

                if (index % 2 == 0)
                    row = TableRow(activity).also{
                        // Copies the table's params, then forces full width and wrapped height for
                        // the row.
                        val params = ViewGroup.LayoutParams(binding.legendTableLayout.layoutParams)
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        it.layoutParams = params

                        binding.legendTableLayout.addView(it)
                    }

                val legendItemBinding = CellLegendItemBinding.inflate(activity.layoutInflater)
                legendItemBinding.pallino.imageTintList = ColorStateList.valueOf(legend.color.colorRes)
                legendItemBinding.textView12.text = legend.label

                // The first entry has index 0 and always creates a row, so row is set before any
                // item is added.
                row?.addView(legendItemBinding.root)
            }
        }
    }

    open inner class ResponseLeaderboardVH(view: View) : RecyclerView.ViewHolder(view) {

        val binding = CellAnswerStandingsPhaseTwoBinding.bind(view)

        fun bindView(response: BaseChoiceWithPoints, position: Int) {
            binding.answer.text = response.title

            //SET warning text
            binding.warningText.visibility = View.GONE // initially gone
            binding.warningText.isSelected = true

            //SET icon
            val icon = response.icon
            if (icon != null) {
                binding.image.visibility = View.VISIBLE
                // Drops one leading slash so the path joins the prefix's own trailing slash, e.g.
                // "/a.png" becomes prefix + "a.png"; the placeholder shows until loading finishes.
                Picasso.get().load(Uri.parse(String.format("%s%s", "https://www.game-host.example/", icon.removePrefix("/"))))
                    .placeholder(R.drawable.icon_piccola_risposta)
                    .into(binding.image)
            } else {
                binding.image.visibility = View.GONE
            }

            binding.position.text = String.format("%d", position)

            // position - 1 is the 0-based index and the ranges are inclusive, so from 0 to 2
            // colors ranks 1 to 3; if ranges overlap, the last matching entry sets the color.
            question.standingsQuestion?.legend?.forEach { legend ->
                if (position - 1 in legend.from..legend.to) {
                    binding.position.setTextColor(legend.color.colorRes)
                }
            }


            when (EventHelper.currentEvent?.status) {
                Event.STATUS.PLAYABLE -> {
                    binding.valueTv.isFocusable = true
                    binding.valueTv.isFocusableInTouchMode = true
                    // Null points show an empty field.
                    binding.valueTv.setText(response.points?.toString())

                    checkTextBox(position)

                    // Only losing focus with non-blank text commits; text such as "abc" keeps the
                    // old points and skips both the check and checkListener.
                    binding.valueTv.setOnFocusChangeListener { _, hasFocus ->
                        if (!hasFocus && !binding.valueTv.text.toString().isBlank()) {
                            // Blank text, or text that is not an Int, leaves points unchanged.
                            response.points = binding.valueTv.text.toString().toIntOrNull() ?: return@setOnFocusChangeListener
                            checkTextBox(position)
                            checkListener()
                        }
                    }

                    binding.valueTv.setOnEditorActionListener(null)
                    // clearFocus fires the focus listener above when the field had focus, so the
                    // same parse, check and checkListener call can run from both; returning false
                    // leaves the action to default handling.
                    binding.valueTv.setOnEditorActionListener { _, _, _ ->
                        binding.valueTv.clearFocus()

                        if (!binding.valueTv.text.toString().isBlank()) {
                            response.points = binding.valueTv.text.toString().toIntOrNull() ?: return@setOnEditorActionListener false
                            checkTextBox(position)
                            checkListener()
                        }
                        return@setOnEditorActionListener false
                    }
                }
                // Closed states show the points read-only and attach no listeners.
                Event.STATUS.UNPLAYABLE,
                Event.STATUS.PLAYED,
                Event.STATUS.CLOSED -> {
                    binding.valueTv.isFocusable = false
                    binding.valueTv.isFocusableInTouchMode = false
                    binding.valueTv.setText(response.points.toString())
                }
                else -> {}
            }
        }

        // Highlights the value when the points are not in descending order with the neighbours
        private fun checkTextBox(position: Int) {

            fun isNotValid(): Boolean {

                // A choice with null points counts as 0.
                val currentPoints = items[position -1].points ?: 0
                // At rank 1 the index is -1, which throws and is caught as -1; a neighbour with
                // null points skips that side's check entirely.
                val previousPoints = try { items[position -2].points } catch (e: Exception) { -1 }
                val nextPoints = try { items[position].points } catch (e: Exception) { -1 }

                var aboveCheck = true
                if (previousPoints != null) {
                    if ((position == 1) || (previousPoints >= currentPoints))
                        aboveCheck = true
                    else
                        aboveCheck = false
                }

                var belowCheck = true
                if (nextPoints != null) {
                    if ((position == itemCount) || (nextPoints <= currentPoints))
                        belowCheck = true
                    else
                        belowCheck = false
                }

                // With points [10, 7, 8], rank 2 fails because the next value 8 exceeds 7, and
                // rank 3 fails because the previous value 7 is below 8.
                return !(aboveCheck && belowCheck)
            }

            // Only this row's styling changes; neighbouring rows keep their old highlight until
            // they are bound again.
            if (isNotValid()) {
                binding.valueTv.setBackgroundResource(R.drawable.background_grey_red_stroke)
                binding.valueTv.setTextColor(COLOR.red.colorRes)
                binding.warningText.visibility = View.VISIBLE
            } else {
                binding.valueTv.setBackgroundResource(R.drawable.background_grey_no_stroke)
                binding.valueTv.setTextColor(Color.WHITE)
                binding.warningText.visibility = View.GONE
            }
        }
    }
}
