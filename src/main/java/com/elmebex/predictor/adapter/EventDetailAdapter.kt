/*
 * Renders the event detail screen from EventHelper.currentEvent as a RecyclerView list: an event
 * header, an optional reactions row, then one row per question. getItemViewType and
 * onBindViewHolder shift positions by the same offset (2 with reactions, 1 without) to map each
 * list position to an index in questionsSet. The header holder owns a ticker Runnable posted on
 * the adapter's shared handler, and the attach and detach callbacks re-post or remove it so the
 * countdown runs only while the header is on screen. User actions leave through the constructor
 * lambdas.
 */
package com.elmebex.predictor.adapter

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.elmebex.predictor.OIApplication
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.helper.EventHelper
import com.elmebex.predictor.comms.model.Event
import com.elmebex.predictor.comms.model.Event.STATUS
import com.elmebex.predictor.comms.model.REACTION
import com.elmebex.predictor.comms.model.new_.QuestionTemplate
import com.elmebex.predictor.databinding.CellEventDetailEventBinding
import com.elmebex.predictor.databinding.CellReactionsBinding
import com.elmebex.predictor.utils.COLOR
import com.elmebex.predictor.utils.timeFromNow
import com.squareup.picasso.Picasso

/**
 * showReactions adds the reactions row at position 1 and hides the header's date layout;
 * showRankings decides whether the points and rank buttons of a closed event call rankingsListener
 * or are made non-clickable.
 */
open class EventDetailAdapter(
    val questionListener: (question: QuestionTemplate) -> Unit,
    val showReactions: Boolean,
    val showRankings: Boolean,
    val activity: FragmentActivity,
    val purchaseListener: () -> Unit,
    val rankingsListener: (event: Event) -> Unit,
    val sendReaction: (reaction: REACTION) -> Unit,
    val seasonPassListener: () -> Unit,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type ids. getItemViewType only returns EVENT, REACTIONS, FIRST_QUESTION, QUESTION and
     * LAST_QUESTION; any id not matched in onCreateViewHolder falls to the plain question layout.
     */
    var VIEW_EMPTY: Int = 0
        private set
    val VIEW_QUESTION: Int = 1
    val VIEW_LOGIN: Int = 2
    val VIEW_LOADING: Int = 3
    val VIEW_EVENT: Int = 4
    val VIEW_FIRST_QUESTION: Int = 5
    val VIEW_LAST_QUESTION: Int = 6
    val VIEW_REACTIONS: Int = 7

    val inflater = LayoutInflater.from(activity)
    /**
     * Bound to the looper of the thread that builds the adapter; myLooper()!! throws if that
     * thread has no looper. Every ticker is posted here, so header view updates run on that
     * thread.
     */
    val handler = Handler(Looper.myLooper()!!)

    /**
     * Last and plain question holders are marked non-recyclable, so RecyclerView does not hand
     * their views to other positions.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_EMPTY -> EmptyViewHolder(inflater.inflate(R.layout.empty_state_generic_image_title_subtitle, parent, false))
            VIEW_LOADING -> LoadingViewHolder(inflater.inflate(R.layout.cell_generic_loading, parent, false))
            VIEW_EVENT -> EventViewHolder(inflater.inflate(R.layout.cell_event_detail_event, parent, false))
            VIEW_REACTIONS -> ReactionsViewHolder(inflater.inflate(R.layout.cell_reactions, parent, false))
            VIEW_FIRST_QUESTION -> QuestionViewHolder(inflater.inflate(R.layout.cell_event_detail_first_question, parent, false))
            VIEW_LAST_QUESTION -> QuestionViewHolder(inflater.inflate(R.layout.cell_event_detail_last_question, parent, false)).apply { setIsRecyclable(false) }
            else -> QuestionViewHolder(inflater.inflate(R.layout.cell_event_detail_question, parent, false)).apply { setIsRecyclable(false) }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            VIEW_EMPTY -> {}
            VIEW_EVENT -> (holder as EventViewHolder).bindView()
            VIEW_REACTIONS -> (holder as ReactionsViewHolder).bindView()
            // Worked index: with reactions shown, position 2 binds questionsSet[0]; without them,
            // position 1 does. currentEvent is non-null here because getItemCount returns 0 when
            // it is null.
            VIEW_LAST_QUESTION, VIEW_FIRST_QUESTION, VIEW_QUESTION -> (holder as QuestionViewHolder).bindView(EventHelper.currentEvent!!.questionsSet[position - (if (showReactions) 2 else 1)])
        }
    }

    /**
     * Example with reactions and 3 questions: count 5; 0 event, 1 reactions, 2 first question, 3
     * maps to index 1 < lastIndex 2 so QUESTION, 4 maps to index 2 so LAST_QUESTION. With a single
     * question its row gets FIRST_QUESTION and no LAST row appears.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> VIEW_EVENT
            position == 1 && showReactions -> VIEW_REACTIONS
            position == 1 && !showReactions -> VIEW_FIRST_QUESTION
            position == 2 && showReactions -> VIEW_FIRST_QUESTION
            else -> {
                val currentPosition = position - (if (showReactions) 2 else 1)
                if (currentPosition < EventHelper.currentEvent!!.questionsSet.lastIndex) VIEW_QUESTION else VIEW_LAST_QUESTION
            }
        }
    }
    /**
     * Header plus optional reactions row plus one row per question; 0 when there is no current
     * event, so nothing binds.
     */
    override fun getItemCount(): Int = EventHelper.currentEvent?.questionsSet?.size?.plus(if (showReactions) 2 else 1) ?: 0

    /**
     * Removing before posting keeps a re-attached header from running two copies of the same
     * ticker; the first tick comes after 150 ms.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is EventViewHolder) holder.ticker?.let {
            handler.removeCallbacks(it)
            handler.postDelayed(it, 150L)
        }
    }

    /**
     * Stops the countdown while the header is off screen; onViewAttachedToWindow restarts it.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is EventViewHolder) holder.ticker?.let { handler.removeCallbacks(it) }
    }

    inner class EventViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val binding = CellEventDetailEventBinding.bind(view)
        var ticker: Runnable? = null
        fun bindView() {
            if (showReactions) binding.layoutDate.visibility = View.GONE


            val currentEvent = EventHelper.currentEvent!!
            binding.sport.text = currentEvent.sport
            binding.eventTitle.text = currentEvent.championship
            binding.eventDescription.text = currentEvent.description

            // Used as an expression, this when must cover every STATUS value, so a new status
            // fails to compile until it gets an icon.
            binding.imageEventType.setImageResource(
                when (currentEvent.status) {
                    STATUS.PLAYABLE, STATUS.UNPLAYABLE -> { R.drawable.evento_calendario }
                    STATUS.PLAYED -> { R.drawable.evento_in_attesa }
                    STATUS.CLOSED -> { R.drawable.evento_concluso }
                    STATUS.CANCELED -> { R.drawable.ic_evento_annullato }
                }
            )
            // A leading slash is stripped before the path is appended to the base URL, so "/a.png"
            // and "a.png" load the same address.
            currentEvent.icon?.let { Picasso.get().load(Uri.parse(String.format("%s%s", "https://www.gamehub.example/", it.removePrefix("/")))).into(binding.imageMain) }
            currentEvent.sportIcon?.let { Picasso.get().load(Uri.parse(String.format("%s%s", "https://www.gamehub.example/", it.removePrefix("/")))).into(binding.imageSport) }

            binding.layoutPoints.visibility = View.GONE
            // Updates the date label; while the event is playable it reschedules itself to keep the countdown running
            ticker?.let { handler.removeCallbacks(it) }
            // Captures the event read at bind time. Only the PLAYABLE branch re-posts itself,
            // every 100 ms (1000/10); every other status draws once and stops.
            val runnable = object : Runnable {
                override fun run() {
                    when (currentEvent.status) {
                        STATUS.PLAYABLE -> {
                            binding.layoutPoints.visibility = View.GONE
                            // Once the deadline passes, the shared event itself is switched to
                            // UNPLAYABLE and in_attesa is shown for this tick; the re-post below
                            // still runs, so the next tick takes the UNPLAYABLE branch and stops.
                            if (currentEvent.endPredictionTimestamp - System.currentTimeMillis() > 0) {
                                binding.tvDate.text = timeFromNow(currentEvent.endPredictionTimestamp, true)
                            } else {
                                currentEvent.status = STATUS.UNPLAYABLE
                                binding.tvDate.setText(R.string.in_attesa)
                            }

                            handler.postDelayed(this, 1000/10)
                        }
                        STATUS.UNPLAYABLE -> {
                            binding.layoutPoints.visibility = View.GONE
                            binding.tvDate.text = OIApplication.context.getString(R.string.non_piu_giocabile)
                        }
                        STATUS.PLAYED -> {
                            binding.layoutPoints.visibility = View.GONE
                            binding.tvDate.setText(R.string.in_attesa)
                        }
                        STATUS.CLOSED -> {
                            binding.layoutPoints.visibility = View.VISIBLE
                            binding.tvDate.text = "Evento gi\u00e0 giocato"

                            binding.buttonPoints.text = String.format("%d", currentEvent.points)
                            // Rank and player count, e.g. position 3 of 120 players reads "3° /
                            // 120".
                            binding.buttonRankings.text = String.format("%d° / %d", currentEvent.position, currentEvent.players)

                            // Without rankings both buttons are made non-clickable, and the points
                            // button also gets the punti_white drawable on its start side.
                            if (showRankings) binding.buttonRankings.setOnClickListener { rankingsListener(currentEvent) }
                            else binding.buttonRankings.isClickable = false

                            if (showRankings) { binding.buttonPoints.setOnClickListener { rankingsListener(currentEvent) } }
                            else {
                                binding.buttonPoints.isClickable = false
                                binding.buttonPoints.setCompoundDrawablesWithIntrinsicBounds(
                                    AppCompatResources.getDrawable(
                                        activity,
                                        R.drawable.punti_white
                                    ),
                                    null,
                                    null,
                                    null
                                )
                            }
                        }
                        STATUS.CANCELED -> {
                            binding.layoutPoints.visibility = View.GONE
                            binding.tvDate.setText(R.string.evento_annullato)
                        }
                    }
                }
            }
            // Stored so the next bind and the attach and detach callbacks can cancel this exact
            // Runnable.
            ticker = runnable
            handler.postDelayed(runnable, 150L)

            // Purchase and season pass buttons show only for a playable, locked event with a
            // non-null credits value, formatted as a Long into the unlock text. Every other case
            // hides both explicitly, since a bound view may still show them from an earlier bind.
            if (currentEvent.status == STATUS.PLAYABLE && !currentEvent.unlocked) {
                currentEvent.credits?.toLong()?.let {
                    binding.buttonPurchaseEvent.apply {
                        visibility = View.VISIBLE
                        text = String.format(binding.buttonPurchaseEvent.context.getString(R.string.sblocca_le_domande_pro_per_n), it)
                        setOnClickListener { purchaseListener() }
                    }
                    binding.buttonSeasonPass.apply {
                        visibility = View.VISIBLE
                        text = context.getString(R.string.abbonati_e_sblocca_tutto)
                        setOnClickListener { seasonPassListener() }
                    }
                }
                    ?: run {
                        binding.buttonPurchaseEvent.visibility = View.GONE
                        binding.buttonSeasonPass.visibility = View.GONE
                    }
            } else {
                binding.buttonPurchaseEvent.visibility = View.GONE
                binding.buttonSeasonPass.visibility = View.GONE
            }
        }
    }

    inner class LoadingViewHolder(view: View): RecyclerView.ViewHolder(view)
    inner class LoginViewHolder(view: View): RecyclerView.ViewHolder(view)
    /**
     * Shows cheer and boo counters and the user's current reaction, and sends a new reaction
     * through sendReaction.
     */
    inner class ReactionsViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val binding = CellReactionsBinding.bind(view)
        fun bindView() {
            val currentEvent = EventHelper.currentEvent
            // Both buttons are re-enabled on each bind; a click disables both, so no further
            // reaction can be sent until the row is bound again.
            binding.layoutButtonCheer.isEnabled = true
            binding.layoutButtonBoo.isEnabled = true

            // With no current event both counters get null text.
            binding.tvCheersCounter.text = currentEvent?.fireworks?.toString()
            binding.tvBooCounter.text = currentEvent?.poop?.toString()

            // "p" selects boo and "f" selects cheer; any other value, null included, clears both
            // and shows the explanatory text.
            if (currentEvent?.myReaction == "p") {
                binding.layoutButtonBoo.isSelected = true
                binding.layoutButtonCheer.isSelected = false
                binding.descriptionReactions.visibility = View.GONE
            } else if (currentEvent?.myReaction == "f")  {
                binding.layoutButtonCheer.isSelected = true
                binding.layoutButtonBoo.isSelected = false
                binding.descriptionReactions.visibility = View.GONE
            } else {
                binding.layoutButtonCheer.isSelected = false
                binding.layoutButtonBoo.isSelected = false
                binding.descriptionReactions.visibility = View.VISIBLE
            }

            binding.layoutButtonBoo.setOnClickListener {
                it.isEnabled = false
                binding.layoutButtonCheer.isEnabled = false
                sendReaction(REACTION.Boo) }
            binding.layoutButtonCheer.setOnClickListener {
                it.isEnabled = false
                binding.layoutButtonBoo.isEnabled = false
                sendReaction(REACTION.Cheer) }
        }
    }

    /**
     * Looks views up by id because the first, plain and last question layouts share the same ids;
     * each !! throws if a layout lacks one.
     */
    inner class QuestionViewHolder(view: View): RecyclerView.ViewHolder(view) {
        fun bindView(question: QuestionTemplate) {
            itemView.findViewById<TextView>(R.id.question)!!.text = question.question

            // The matching prediction is found by question id: check icon when completed, grey
            // chevron otherwise. With no prediction the end drawable is left unchanged.
            val prediction = EventHelper.currentPrediction?.find { it.id == question.id }
            if (prediction != null) {
                if (prediction.isCompleted) itemView.findViewById<TextView>(R.id.question)!!.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_round_check_24, 0)
                else itemView.findViewById<TextView>(R.id.question)!!.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_round_chevron_right_24_grey, 0)
            }
            // Points views are hidden first and shown again only for closed or played events whose
            // question has points.
            itemView.findViewById<ImageView>(R.id.image_points)!!.visibility = View.GONE
            itemView.findViewById<TextView>(R.id.points)!!.visibility = View.GONE

            // Lock shows only when pro is exactly true; null counts as not pro.
            if (question.pro == true) itemView.findViewById<ImageView>(R.id.lock)!!.visibility = View.VISIBLE
            else itemView.findViewById<ImageView>(R.id.lock)!!.visibility = View.GONE

            if (EventHelper.currentEvent?.status == STATUS.CLOSED || EventHelper.currentEvent?.status == STATUS.PLAYED) {
                val points = question.points
                val color = question.color
                if (points != null) {
                    itemView.findViewById<TextView>(R.id.points)!!.visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.points)!!.text = points.toString()

                    itemView.findViewById<ImageView>(R.id.image_points)!!.visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.image_points)!!.setImageResource(
                        when (color) {
                            COLOR.red -> R.drawable.punti_red
                            COLOR.green -> R.drawable.punti_green
                            COLOR.yellow -> R.drawable.punti_yellow
                            else -> R.drawable.punti_white
                        }
                    )
                }
            }

            // The whole row reports the tapped question to questionListener.
            itemView.setOnClickListener { questionListener(question) }
        }
    }
}
