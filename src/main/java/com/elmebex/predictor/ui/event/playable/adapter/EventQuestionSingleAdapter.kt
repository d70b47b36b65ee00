/*
 * Shows one single-choice question as a RecyclerView list: row 0 is a header with the question,
 * its pro lock, purchase buttons and paging arrows, and each later row is one choice. Both row
 * kinds read the shared EventHelper.currentEvent to decide what to show. Purchase buttons and
 * tappable choices appear only while that event is PLAYABLE, and the user's saved prediction is
 * highlighted once it is PLAYED. Taps go out through the constructor callbacks, while the arrows
 * call the host activity, which must be an EventGamePagerHostActivity or the cast fails.
 */
package com.elmebex.predictor.ui.event.playable.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.common.util.DeviceProperties
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.helper.EventHelper
import com.elmebex.predictor.comms.model.Event
import com.elmebex.predictor.comms.model.new_.BaseChoice
import com.elmebex.predictor.comms.model.new_.QuestionTemplate
import com.elmebex.predictor.databinding.CellAnswerSingleBinding
import com.elmebex.predictor.databinding.CellQuestionBinding
import com.elmebex.predictor.ui.event.EventGamePagerHostActivity
import com.elmebex.predictor.ui.utils.TitlesHelper
import com.squareup.picasso.Picasso

/**
 * The purchase callbacks may be null, and then their buttons do nothing; itemListener gets a
 * choice only when the question is unlocked.
 */
open class EventQuestionSingleAdapter(
    val question: QuestionTemplate,
    val activity: FragmentActivity,
    val purchaseListener: (() -> Unit)?,
    val seasonPassPurchaseListener: (() -> Unit)?,
    val itemListener: (BaseChoice) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These view types are returned by getItemViewType and matched again in onCreateViewHolder and
     * onBindViewHolder.
     */
    val VIEW_QUESTION = 1
    val VIEW_ANSWER = 2

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == VIEW_QUESTION) {
            QuestionVH(LayoutInflater.from(activity).inflate(R.layout.cell_question, parent, false))
        } else {
            ResponseVH(LayoutInflater.from(activity).inflate(R.layout.cell_answer_single, parent, false))
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only the first row is the header, so with three choices rows 1 to 3 are answer rows.
        return if (position == 0)
            VIEW_QUESTION
        else
            VIEW_ANSWER
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        when (holder.itemViewType) {
            VIEW_QUESTION -> (holder as QuestionVH).bindView()
            VIEW_ANSWER -> {
                // For any question type other than single, answer rows are created but left
                // unbound.
                when (question.type) {
                    QuestionTemplate.TYPE.single -> {
                        // The row index is shifted by one for the header, so row 1 shows
                        // choices[0]; if the selection or its choices list is null, the row stays
                        // unbound.
                        question.singleSelectionFromListQuestion?.choices?.get(position - 1)?.let {
                            response -> (holder as ResponseVH).bindView(response)
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // One extra row is counted for the header, so zero choices still shows the header alone.
        return question.choicesSize + 1
    }

    inner class QuestionVH(view: View) : RecyclerView.ViewHolder(view) {

        val binding = CellQuestionBinding.bind(view)

        fun bindView() {
            binding.question.text = question.question
            binding.explanation.text = TitlesHelper.getEventQuestionDescription(question.type)

            // A null pro flag is treated as not pro.
            if (question.pro == true)
                binding.lock.visibility = View.VISIBLE
            else
                binding.lock.visibility = View.GONE

            // An unlocked value of null counts as locked; outside PLAYABLE, or once unlocked, both
            // purchase buttons are hidden.
            if (question.unlocked != true && EventHelper.currentEvent?.status == Event.STATUS.PLAYABLE) {
                binding.buttonPurchaseEvent.text = String.format(activity.getText(R.string.sblocca_le_domande_pro_per_n).toString(), EventHelper.currentEvent?.credits)
                binding.buttonPurchaseEvent.setOnClickListener {
                    purchaseListener?.invoke()
                }
                binding.buttonSeasonPass.setOnClickListener {
                    seasonPassPurchaseListener?.invoke()
                }
            } else {
                binding.buttonPurchaseEvent.visibility = View.GONE
                binding.buttonSeasonPass.visibility = View.GONE
            }

            binding.buttonPrevious.setOnClickListener {
                (activity as EventGamePagerHostActivity).previous()
            }
            binding.buttonNext.setOnClickListener {
                (activity as EventGamePagerHostActivity).next()
            }
            // Paging arrows are hidden on wide tablets and when there is only one question
            if (DeviceProperties.isTablet(activity) && (activity.resources.displayMetrics.widthPixels / activity.resources.displayMetrics.density >= 720)) {
                binding.buttonNext.visibility = View.GONE
                binding.buttonPrevious.visibility = View.GONE
            } else if (EventHelper.currentEvent?.questionsSet?.size == 1) {
                binding.buttonNext.visibility = View.GONE
                binding.buttonPrevious.visibility = View.GONE
            } else if (question == EventHelper.currentEvent?.questionsSet?.first()) {
                binding.buttonNext.visibility = View.VISIBLE
                binding.buttonPrevious.visibility = View.GONE
            } else if (question == EventHelper.currentEvent?.questionsSet?.last()) {
                binding.buttonNext.visibility = View.GONE
                binding.buttonPrevious.visibility = View.VISIBLE
            } else {
                binding.buttonNext.visibility = View.VISIBLE
                binding.buttonPrevious.visibility = View.VISIBLE
            }

        }

    }

    inner class ResponseVH(view: View) : RecyclerView.ViewHolder(view) {

        val binding = CellAnswerSingleBinding.bind(view)

        fun bindView(response: BaseChoice) {

            binding.answer.text = response.title

            // Without an icon the image is not loaded here; otherwise the slashes at the join are
            // trimmed so "/img/a.png" is joined to the host with exactly one slash.
            response.icon?.let {
                Picasso.get().load(Uri.parse(String.format("%s/%s", "https://www.app-host.example/".removeSuffix("/"), it.removePrefix("/")))).placeholder(
                    R.drawable.icon_piccola_risposta).into(binding.image)
            }

            when(EventHelper.currentEvent?.status){
                Event.STATUS.PLAYABLE -> {
                    // Resource 0 clears the highlight, which a reused row may still carry from
                    // another choice.
                    binding.root.setBackgroundResource(if (question.isResponseSelected(response)) R.drawable.background_risposta_selezionata else 0)
                    binding.root.setOnClickListener {
                        // Unlock is checked at tap time, so a purchase made after binding takes
                        // effect without rebinding.
                        if (question.unlocked == true)
                            itemListener.invoke(response)
                    }
                }
                Event.STATUS.PLAYED -> {
                    val singleSelectionFromListQuestion = question.singleSelectionFromListQuestion
                    // Once played, the highlight follows the saved prediction's id, not the
                    // current selection, and no click listener is set.
                    binding.root.setBackgroundResource(if (singleSelectionFromListQuestion?.userPredictionValue?.id == response.id) R.drawable.background_risposta_selezionata else 0)
                }
                else -> {}
            }

        }

    }

}
