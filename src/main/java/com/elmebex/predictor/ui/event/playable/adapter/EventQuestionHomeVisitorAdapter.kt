/*
 * Lists one question template: position 0 is a header cell with the question text, lock and
 * purchase buttons, and each later position is a home-versus-visitor matchup built from one entry
 * of question.homeVisitorQuestion.choices. Header bindings and answer bindings both read
 * EventHelper.currentEvent when they run, so a cell shows the event status and question set from
 * its last bind. Answer cells rebuild their label row and choice buttons on every bind and load
 * icons through Picasso. Choice taps reach itemListener only while the question is unlocked.
 * Paging taps cast activity to EventGamePagerHostActivity.
 */
package com.elmebex.predictor.ui.event.playable.adapter

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.common.util.DeviceProperties
import com.elmebex.predictor.OIApplication
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.helper.EventHelper
import com.elmebex.predictor.comms.model.Event
import com.elmebex.predictor.comms.model.new_.BaseChoice
import com.elmebex.predictor.comms.model.new_.HomeVisitorChoice
import com.elmebex.predictor.comms.model.new_.QuestionTemplate
import com.elmebex.predictor.databinding.CellAnswerHomevisitorBinding
import com.elmebex.predictor.databinding.CellAnswerHomevisitorsButtonBinding
import com.elmebex.predictor.databinding.CellAnswerHomevisitorsButtonHighlightedBinding
import com.elmebex.predictor.databinding.CellAnswerHomevisitorsTextviewBinding
import com.elmebex.predictor.databinding.CellAnswerHomevisitorsTextviewVsBinding
import com.elmebex.predictor.databinding.CellQuestionBinding
import com.elmebex.predictor.ui.event.EventGamePagerHostActivity
import com.elmebex.predictor.ui.utils.TitlesHelper
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

/**
 * itemListener receives the tapped matchup (a HomeVisitorChoice passed as Any) and the chosen
 * BaseChoice; the two purchase callbacks may be null, and a tap then does nothing.
 */
open class EventQuestionHomeVisitorAdapter(
    val question: QuestionTemplate,
    val purchaseListener: (() -> Unit)?,
    val seasonPassPurchaseListener: (() -> Unit)?,
    val activity: FragmentActivity,
    val itemListener: (homeVisitorChoice: Any, choice: BaseChoice) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // region class vars
    val VIEW_QUESTION = 1
    /**
     * These two codes link getItemViewType to onCreateViewHolder and onBindViewHolder; an answer
     * holder is created for any code other than VIEW_QUESTION.
     */
    val VIEW_ANSWER = 2
    /**
     * One inflater serves both the cell layouts and the label and button views that answer holders
     * add at bind time.
     */
    val inflater: LayoutInflater = LayoutInflater.from(activity)
    /**
     * Weight 1 with MATCH_PARENT makes each added child take an equal share of its row; this one
     * instance is assigned to every button and versus view.
     */
    val buttonsLayoutParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT,
        1F
    ).apply {
        gravity = Gravity.CENTER
    }
    /**
     * Same equal weighting for the home and visitor labels, without centred gravity.
     */
    val textsLayoutParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT,
        1F
    )
    // endregion

    // region RecyclerView implemenation
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_QUESTION -> {
                val view: View =
                    inflater.inflate(R.layout.cell_question, parent, false)
                QuestionVH(view)
            }
            else -> {
                val view: View =
                    LayoutInflater.from(activity)
                        .inflate(R.layout.cell_answer_homevisitor, parent, false)
                ResponseHomeVisitorsVH(view)
            }
        }
    }

    /**
     * Example: with three choices, positions 1 to 3 are answers and position 0 is the header.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            VIEW_QUESTION
        } else {
            VIEW_ANSWER
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            VIEW_QUESTION -> (holder as QuestionVH).bindView()
            VIEW_ANSWER ->
                question.homeVisitorQuestion?.choices?.let {
                    // Adapter position minus one gives the choice index. If homeVisitorQuestion,
                    // its choices or the entry is null, no bind runs and a recycled holder keeps
                    // its old content.
                    it[position - 1]?.run { (holder as ResponseHomeVisitorsVH).bindView(this, position - 1) }
                }
        }
    }

    override fun getItemCount(): Int {
        // The extra row is the header; for example, choicesSize 4 gives 5 rows, and
        // onBindViewHolder then reads choice indexes 0 to 3.
        return question.choicesSize + 1
    }
    // endregion

    // region Question Cell View Holder
    inner class QuestionVH(view: View) : RecyclerView.ViewHolder(view) {
        val binding: CellQuestionBinding = CellQuestionBinding.bind(view)

        fun bindView() {
            binding.apply {
                // Inside binding.apply, question names the binding's text view, so the template is
                // reached through the qualified adapter reference.
                question.text = this@EventQuestionHomeVisitorAdapter.question.question
                explanation.setText(TitlesHelper.getEventQuestionDescription(this@EventQuestionHomeVisitorAdapter.question.type))
                // Only an explicit true shows the lock; null is treated as not pro.
                if (this@EventQuestionHomeVisitorAdapter.question.pro == true) {
                    binding.lock.visibility = View.VISIBLE
                } else {
                    binding.lock.visibility = View.GONE
                }
                // Purchase buttons get their text and click handlers when unlocked is false or
                // null and the current event is playable; in every other case both buttons are
                // hidden.
                if (this@EventQuestionHomeVisitorAdapter.question.unlocked != true &&
                    EventHelper.currentEvent?.status == Event.STATUS.PLAYABLE
                ) {
                    buttonPurchaseEvent.apply {
                        // The event's credit count fills the placeholder in the string resource
                        // and is read from the current event at bind time.
                        text = String.format(
                            activity.getText(R.string.sblocca_le_domande_pro_per_n).toString(),
                            EventHelper.currentEvent?.credits
                        )
                        setOnClickListener { purchaseListener?.invoke() }
                    }
                    buttonSeasonPass.apply {
                        setOnClickListener { seasonPassPurchaseListener?.invoke() }
                    }
                } else {
                    buttonPurchaseEvent.visibility = View.GONE
                    buttonSeasonPass.visibility = View.GONE
                }
            }
            // These casts run when the button is tapped, so the host activity must be an
            // EventGamePagerHostActivity.
            binding.buttonPrevious.setOnClickListener { (activity as EventGamePagerHostActivity).previous() }
            binding.buttonNext.setOnClickListener { (activity as EventGamePagerHostActivity).next() }
            // Wide tablets show no paging arrows
            if (DeviceProperties.isTablet(activity) &&
                activity.resources.displayMetrics.widthPixels / activity.resources.displayMetrics.density >= 720
            ) {
                // Width in dp is pixels divided by density; for example, 1600 px at density 2
                // gives 800, which is at least 720, so both arrows are hidden.
                binding.buttonNext.visibility = View.GONE
                binding.buttonPrevious.visibility = View.GONE
            } else if (EventHelper.currentEvent?.questionsSet?.size == 1) {
                // A single-question event has nowhere to page, so both arrows go.
                binding.buttonNext.visibility = View.GONE
                binding.buttonPrevious.visibility = View.GONE
            } else {
                // The first question shows only next, the last only previous, and a middle one
                // both. With no current event or a null question set, neither comparison matches
                // and both arrows show.
                if (question == EventHelper.currentEvent?.questionsSet?.first()) {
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
    }
    // endregion

    // region Response Home Visitors Cell View Holder
    inner class ResponseHomeVisitorsVH(view: View) : RecyclerView.ViewHolder(view) {
        val binding: CellAnswerHomevisitorBinding = CellAnswerHomevisitorBinding.bind(view)

        // Picasso keeps only weak references to targets, so the holder keeps the current ones.
        private val iconTargets = mutableListOf<Target>()

        /**
         * Builds the separator placed between the home and visitor labels, sized like a button so
         * the row splits evenly.
         */
        private fun getVS(): View = CellAnswerHomevisitorsTextviewVsBinding.inflate(inflater).root.apply {
            layoutParams = buttonsLayoutParams
        }

        /**
         * Builds a label with an optional icon. The icon path loses one leading slash and is
         * appended to the fixed base address, so "/img/a.png" and "img/a.png" load the same file.
         */
        private fun getText(text: String, icon: String?): View = CellAnswerHomevisitorsTextviewBinding.inflate(inflater).apply {
            root.layoutParams = textsLayoutParams
            this.text.text = text
            icon?.let {
                Picasso
                    .get()
                    .load(
                        Uri.parse(
                            String.format(
                                "%s%s",
                                "https://www.sample-host.example/",
                                it.removePrefix("/")
                            )
                        )
                    )
                    .into(object : Target {
                        // A null bitmap falls back to the bundled placeholder icon.
                        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                            if (bitmap != null) {
                                image.setImageBitmap(bitmap)
                            } else {
                                image.setImageResource(R.drawable.icon_piccola_risposta)
                            }
                        }

                        // On failure the image view keeps whatever it held before, which in a
                        // recycled cell can be an earlier icon.
                        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) = Unit
                        override fun onPrepareLoad(placeHolderDrawable: Drawable?) = Unit
                    }.also { iconTargets.add(it) })
            }
        }.root

        /**
         * Without a function no listener is set. With one, the unlocked flag is checked at tap
         * time, so unlocking the question later enables taps without rebinding.
         */
        private fun getButton(text: String, icon: String?, function: (() -> Unit)? = null): View =
            CellAnswerHomevisitorsButtonBinding.inflate(inflater).apply {
                button.text = text
                root.layoutParams = buttonsLayoutParams
                function?.let {
                    button.setOnClickListener {
                        if (this@EventQuestionHomeVisitorAdapter.question.unlocked == true) {
                            function()
                        }
                    }
                }
                icon?.let {
                    Picasso
                        .get()
                        .load(
                            Uri.parse(
                                String.format(
                                    "%s%s",
                                    "https://www.sample-host.example/",
                                    it.removePrefix("/")
                                )
                            )
                        )
                        .into(object : Target {
                            override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                                if (bitmap != null) {
                                    // The loaded icon is drawn above the button text, and the
                                    // drawable is built with the application context's resources.
                                    button.setCompoundDrawablesWithIntrinsicBounds(
                                        null,
                                        BitmapDrawable(OIApplication.getContext().resources, bitmap),
                                        null,
                                        null
                                    )
                                }
                            }

                            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) = Unit
                            override fun onPrepareLoad(placeHolderDrawable: Drawable?) = Unit
                        }.also { iconTargets.add(it) })
                }
            }.root


        /**
         * Same behaviour as getButton, but built from the highlighted layout to mark the user's
         * current pick.
         */
        private fun getHighlightedButton(text: String, icon: String?, function: (() -> Unit)? = null): View =
            CellAnswerHomevisitorsButtonHighlightedBinding.inflate(inflater).apply {
                button.text = text
                function?.let {
                    button.setOnClickListener {
                        if (this@EventQuestionHomeVisitorAdapter.question.unlocked == true) {
                            function()
                        }
                    }
                }
                root.layoutParams = buttonsLayoutParams
                icon?.let {
                    Picasso
                        .get()
                        .load(
                            Uri.parse(
                                String.format(
                                    "%s%s",
                                    "https://www.sample-host.example/",
                                    it.removePrefix("/")
                                )
                            )
                        )
                        .into(object : Target {
                            override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                                if (bitmap != null) {
                                    button.setCompoundDrawablesWithIntrinsicBounds(
                                        null,
                                        BitmapDrawable(OIApplication.getContext().resources, bitmap),
                                        null,
                                        null
                                    )
                                }
                            }

                            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) = Unit
                            override fun onPrepareLoad(placeHolderDrawable: Drawable?) = Unit
                        }.also { iconTargets.add(it) })
                }
            }.root

        fun bindView(hvChoice: HomeVisitorChoice, position: Int) {
            // Clearing the list drops this holder's references to earlier Picasso targets, so only
            // the loads started by this bind stay referenced.
            iconTargets.clear()
            binding.textsContainer.removeAllViews()

            // Labels are added in the order home, versus, visitor; a missing title becomes an
            // empty string and a missing icon skips the load.
            binding.textsContainer.addView(getText(hvChoice.homeTitle ?: "", hvChoice.homeIcon))
            binding.textsContainer.addView(getVS())
            binding.textsContainer.addView(getText(hvChoice.visitorTitle ?: "", hvChoice.visitorIcon))

            binding.buttonsContainer.removeAllViews()

            // A null choice list leaves the button row empty, since it was already cleared above.
            hvChoice.possibleChoices?.let {
                for (choice in it) {
                    when (EventHelper.currentEvent?.status) {
                        // While playable, each button forwards its choice to itemListener. The
                        // pick is matched by equality of the whole choice object.
                        Event.STATUS.PLAYABLE -> {
                            binding.buttonsContainer.addView(
                                if (hvChoice.userPredictionValue == choice) {
                                    getHighlightedButton(choice.title ?: "", choice.icon) { itemListener(hvChoice, choice) }
                                } else {
                                    getButton(choice.title ?: "", choice.icon) { itemListener(hvChoice, choice) }
                                }
                            )
                        }
                        // Once played, buttons get no click function, so taps do nothing, and the
                        // pick is matched by id alone. Any other status adds no buttons.
                        Event.STATUS.PLAYED -> {
                            binding.buttonsContainer.addView(
                                if (choice.id == hvChoice.userPredictionValue?.id) {
                                    getHighlightedButton(choice.title ?: "", choice.icon)
                                } else {
                                    getButton(choice.title ?: "", choice.icon)
                                }
                            )
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }
    // endregion
}
