/*
 * Shows one closed or already played question as a RecyclerView list: position 0 is the question
 * cell (ClosedQuestionVH) and every later position is an answer cell whose holder class is picked
 * from question.type. Answer holders rebuild their content on each bind. They clear two
 * LinearLayout containers and fill them with newly inflated title, "vs" and button or statistic
 * views, all using the adapter's shared inflater and layout params. Each choice button is styled
 * by comparing it with the choice's correct answer and the user's prediction, while game statistic
 * rows compare correct and predicted home and visitor values. Icons are loaded with Picasso, and
 * what gets drawn depends on EventHelper.currentEvent's status as read at bind time.
 */
package com.elmebex.predictor.ui.event.playedorclosed.adapter

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.elmebex.predictor.OIApplication
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.helper.EventHelper
import com.elmebex.predictor.comms.model.Event
import com.elmebex.predictor.comms.model.new_.GameStatisticsQuestion
import com.elmebex.predictor.comms.model.new_.HomeVisitorChoice
import com.elmebex.predictor.comms.model.new_.HomeVisitorChoiceAndResult
import com.elmebex.predictor.comms.model.new_.QuestionTemplate
import com.elmebex.predictor.comms.model.new_.RESPONSE_TYPE
import com.elmebex.predictor.comms.model.new_.SingleSelectionChoice
import com.elmebex.predictor.comms.model.new_.StatisticChoice
import com.elmebex.predictor.databinding.CellAnswerGamestatisticsTextFieldsBinding
import com.elmebex.predictor.databinding.CellAnswerHomevisitorBinding
import com.elmebex.predictor.databinding.CellAnswerHomevisitorWithResultsBinding
import com.elmebex.predictor.databinding.CellAnswerHomevisitorsButtonBinding
import com.elmebex.predictor.databinding.CellAnswerHomevisitorsButtonDeletedBinding
import com.elmebex.predictor.databinding.CellAnswerHomevisitorsButtonGreenBinding
import com.elmebex.predictor.databinding.CellAnswerHomevisitorsButtonRedBinding
import com.elmebex.predictor.databinding.CellAnswerHomevisitorsTextviewBinding
import com.elmebex.predictor.databinding.CellAnswerHomevisitorsTextviewVsBinding
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

/**
 * State is fixed at construction: question decides the item count and the holder kinds, activity
 * supplies the context for colors and inflation, and contentChangeListener is handed to the
 * question holder.
 */
open class ClosedEventQuestionHomeVisitorAdapter(
    val question: QuestionTemplate,
    val activity: FragmentActivity,
    val contentChangeListener: (type: RESPONSE_TYPE) -> Unit,
    val itemListener: (question: QuestionTemplate) -> Unit //non usato
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes returned by getItemViewType. onCreateViewHolder and onBindViewHolder branch
     * on the same values, so the two codes must stay distinct.
     */
    val VIEW_QUESTION = 1
    val VIEW_ANSWER = VIEW_QUESTION + 1
    /**
     * Resolved once per adapter from the activity and reused by every game statistic row to color
     * matching (GREEN) and differing (RED) values.
     */
    val GREEN = ContextCompat.getColor(activity, R.color.green)
    val RED = ContextCompat.getColor(activity, R.color.red_wrong_answer)

    /**
     * One inflater is shared by the adapter and all inner holders, which build their child views
     * with it and no parent.
     */
    val inflater = LayoutInflater.from(activity)
    /**
     * This single LayoutParams instance is assigned to every button and "vs" view, so a change to
     * it affects all of them at once; weight 1 gives each child the same share of the container.
     */
    val buttonsLayoutParams = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT, 1F
    )
    /**
     * A separate instance with the same values, assigned to every title and statistic view, so
     * text views can be tuned apart from buttons.
     */
    val textsLayoutParams = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT, 1F
    )

    /**
     * Every answer type inflates the same cell_answer_homevisitor layout and differs only in the
     * holder class that fills it. The question cell uses its own layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == VIEW_QUESTION) {
            val view =
                inflater.inflate(R.layout.cell_question_closed_event, parent, false)
            // The question holder receives the listener so that it can report response-type
            // changes to the owner of this adapter.
            return ClosedQuestionVH(question, view, contentChangeListener)
        }
        //VIEW_ANSWERS
        when (question.type) {
            // Choice-based question, bound per position from homeVisitorQuestion.choices.
            QuestionTemplate.TYPE.homeVisitors -> {
                val view =
                    inflater.inflate(R.layout.cell_answer_homevisitor, parent, false)
                return ResponseVH(view)
            }
            // The statistics holder takes no position data; it reads
            // question.gameStatisticsQuestion directly when bound.
            QuestionTemplate.TYPE.gameStats -> {
                val view =
                    inflater.inflate(R.layout.cell_answer_homevisitor, parent, false)
                return ResponseGameStatsVH(view)
            }
            // Single-selection choices show one title per row instead of a home/visitor pair.
            QuestionTemplate.TYPE.multiSingle -> {
                val view =
                    LayoutInflater.from(activity).inflate(R.layout.cell_answer_homevisitor, parent, false)
                return ResponseMultiSelectionVH(view)
            }
            else -> {
                // Unrecognized types still get a ResponseVH, but onBindViewHolder binds nothing
                // for them, so the cell keeps the layout's default content.
                val view =
                    LayoutInflater.from(activity).inflate(R.layout.cell_answer_homevisitor, parent, false)
                return ResponseVH(view)
            }
        }
    }

    /**
     * Only the first row is the question. With four items, position 0 gets VIEW_QUESTION and
     * positions 1 to 3 get VIEW_ANSWER.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            VIEW_QUESTION
        } else {
            VIEW_ANSWER
        }
    }

    /**
     * The casts below hold because onCreateViewHolder chose the holder class from the same
     * question.type. Answer positions are shifted by one, since position 0 is taken by the
     * question.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == VIEW_QUESTION) {
            (holder as ClosedQuestionVH).bindView()
        } else if (holder.itemViewType == VIEW_ANSWER) {

            when (question.type) {
                QuestionTemplate.TYPE.gameStats -> {
                    (holder as ResponseGameStatsVH).bindView()
                }
                QuestionTemplate.TYPE.homeVisitors -> {
                    // position - 1 turns the adapter position into a choice index, so position 1
                    // binds choices[0]. If choices is null or the element is null, nothing is
                    // bound and a recycled holder keeps whatever it showed before.
                    question.homeVisitorQuestion?.choices?.get(position - 1)?.let {
                        (holder as ResponseVH).bindView(it, position - 1)
                    }
                }
                QuestionTemplate.TYPE.multiSingle -> {
                    // Same one-off shift as above, applied to the single-selection choices.
                    question.multipleSingleChoiceQuestion?.getChoices()?.get(position - 1)?.let {
                        (holder as ResponseMultiSelectionVH).bindSingleSelectionView(
                                it,
                                position - 1
                        )
                    }
                }
                else -> {}
            }

        }
    }


    /**
     * Game statistics always use two rows: the question and one cell that lists every statistic.
     * Other types add the question row to choicesSize, so 3 choices give 4 items.
     */
    override fun getItemCount(): Int {
        return if (question.type == QuestionTemplate.TYPE.gameStats) {
            return 2
        } else {
            return question.choicesSize + 1
        }
    }

    /**
     * Base answer holder. The binding is typed Any and open so that a subclass can swap in another
     * binding class, which is why the methods here cast it back to CellAnswerHomevisitorBinding.
     */
    open inner class ResponseVH(view: View) : RecyclerView.ViewHolder(view) {
        open val binding: Any = CellAnswerHomevisitorBinding.bind(view)
        
        /**
         * Inflates a new "vs" separator on every call with no parent, so the shared button layout
         * params must be set by hand.
         */
        private fun getVS(): LinearLayout {
            val llVS = CellAnswerHomevisitorsTextviewVsBinding.inflate(inflater)
            llVS.root.layoutParams = buttonsLayoutParams
            return llVS.root
        }

        /**
         * Builds one title view with an optional icon. The view is returned at once, and the image
         * is filled in later when Picasso delivers it.
         */
        protected open fun getText(text: String, icon: String?): View {
            val binding = CellAnswerHomevisitorsTextviewBinding.inflate(inflater)
            binding.root.layoutParams = textsLayoutParams
            binding.text.setText(text)
            // With a null icon the image view is left as the layout defines it. Otherwise one
            // leading slash is removed and the path is appended to a fixed base address, so
            // "/img/a.png" and "img/a.png" give the same URL.
            if (icon != null) {
                // Picasso keeps only a weak reference to a Target, so the anonymous Target is
                // stored in the image view's tag. Without that strong reference it could be
                // collected before loading ends, and the callback would never run.
                Picasso.get()
                        .load(
                                Uri.parse(
                                        String.format(
                                                "%s%s",
                                                "https://www.quizapp.example/",
                                                icon.removePrefix("/")
                                        )
                                )
                        )
                        .into(object : Target {
                            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                            }

                            // A delivered null bitmap falls back to
                            // R.drawable.icon_piccola_risposta, so the slot is not left empty.
                            override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                                if (bitmap != null)
                                    binding.image.setImageBitmap(bitmap)
                                else binding.image.setImageResource(R.drawable.icon_piccola_risposta)
                            }

                            // A failed load leaves the image view unchanged.
                            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {}
                        }.also { binding.image.tag = it })
            }
            return binding.root
        }

        /**
         * Neutral button style, used for choices that are neither right nor picked, and for every
         * choice of a locked pro question. With callback null no click listener is attached.
         */
        protected fun getButton(
                text: String,
                icon: String?,
                callback: (() -> Unit)? = null
        ): View {
            val binding = CellAnswerHomevisitorsButtonBinding.inflate(inflater)
            binding.button.setText(text)
            binding.root.layoutParams = buttonsLayoutParams
            callback?.let { cb ->
                binding.button.setOnClickListener {
                    cb()
                }
            }
            if (icon != null) {
                // The loaded icon becomes the button's top compound drawable. The Target is kept
                // in the root view's tag so that it is not collected while loading.
                Picasso.get()
                        .load(
                                Uri.parse(
                                        String.format(
                                                "%s%s",
                                                "https://www.quizapp.example/",
                                                icon.removePrefix("/")
                                        )
                                )
                        )
                        .into(object : Target {
                            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                            }

                            // The bitmap is wrapped with the application's resources for density.
                            // A null bitmap leaves the button without an icon, unlike getText,
                            // which falls back to a drawable.
                            override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                                if (bitmap != null)
                                    binding.button.setCompoundDrawablesWithIntrinsicBounds(
                                            null,
                                            BitmapDrawable(
                                                    OIApplication.context.resources,
                                                    bitmap
                                            ),
                                            null,
                                            null
                                    )
                            }

                            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {}
                        }.also { binding.root.tag = it })
            }
            return binding.root
        }

        //corretto
        protected fun getCorrectButton(
                text: String,
                icon: String?,
                callback: (() -> Unit)? = null
        ): View {
            // Same construction as getButton, but it inflates the green-styled cell that bindView
            // uses for the choice whose id matches correctAnswer.
            val binding = CellAnswerHomevisitorsButtonGreenBinding.inflate(inflater)
            binding.button.setText(text)
            callback?.let { cb ->
                binding.button.setOnClickListener {
                    cb()
                }
            }
            binding.root.layoutParams = buttonsLayoutParams
            if (icon != null) {
                Picasso.get()
                        .load(
                                Uri.parse(
                                        String.format(
                                                "%s%s",
                                                "https://www.quizapp.example/",
                                                icon.removePrefix("/")
                                        )
                                )
                        )
                        .into(object : Target {
                            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                            }

                            override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                                if (bitmap != null)
                                    binding.button.setCompoundDrawablesWithIntrinsicBounds(
                                            null,
                                            BitmapDrawable(
                                                    OIApplication.context.resources,
                                                    bitmap
                                            ),
                                            null,
                                            null
                                    )
                            }

                            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {}
                        }.also { binding.root.tag = it })
            }
            return binding.root
        }

        protected fun getDeletedButton(
                text: String,
                icon: String?,
                callback: (() -> Unit)? = null
        ): View {
            // Inflates the style that the bind methods use when a choice offers exactly one
            // possible option, whatever the user picked.
            val binding = CellAnswerHomevisitorsButtonDeletedBinding.inflate(inflater)
            binding.button.setText(text)
            callback?.let { cb ->
                binding.button.setOnClickListener {
                    cb()
                }
            }
            binding.root.layoutParams = buttonsLayoutParams
            if (icon != null) {
                Picasso.get()
                        .load(
                                Uri.parse(
                                        String.format(
                                                "%s%s",
                                                "https://www.quizapp.example/",
                                                icon.removePrefix("/")
                                        )
                                )
                        )
                        .into(object : Target {
                            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                            }

                            override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                                if (bitmap != null)
                                    binding.button.setCompoundDrawablesWithIntrinsicBounds(
                                            null,
                                            BitmapDrawable(
                                                    OIApplication.context.resources,
                                                    bitmap
                                            ),
                                            null,
                                            null
                                    )
                            }

                            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {}
                        }.also { binding.root.tag = it })
            }
            return binding.root
        }

        //non Corretto e lo ha scelto
        protected fun getUncorrectButton(
                text: String,
                icon: String?,
                callback: (() -> Unit)? = null
        ): View {
            // Red-styled cell that the bind methods use for the user's prediction when it is not
            // the correct answer.
            val binding = CellAnswerHomevisitorsButtonRedBinding.inflate(inflater)
            binding.button.setText(text)
            callback?.let { cb ->
                binding.button.setOnClickListener {
                    cb()
                }
            }
            binding.root.layoutParams = buttonsLayoutParams
            if (icon != null) {
                Picasso.get()
                        .load(
                                Uri.parse(
                                        String.format(
                                                "%s%s",
                                                "https://www.quizapp.example/",
                                                icon.removePrefix("/")
                                        )
                                )
                        )
                        .into(object : Target {
                            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                            }

                            override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                                if (bitmap != null)
                                    binding.button.setCompoundDrawablesWithIntrinsicBounds(
                                            null,
                                            BitmapDrawable(
                                                    OIApplication.context.resources,
                                                    bitmap
                                            ),
                                            null,
                                            null
                                    )
                            }

                            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {}
                        }.also { binding.root.tag = it })
            }
            return binding.root
        }

        /**
         * Clears both containers first, because a recycled holder still holds the child views of
         * its previous choice; without clearing they would pile up. It then adds home title, "vs"
         * and visitor title, and one button per possible choice.
         */
        open fun bindView(choice: HomeVisitorChoice, position: Int) {
            (binding as CellAnswerHomevisitorBinding).textsContainer.removeAllViews()
            val textHome = getText(choice.homeTitle ?: "", choice.homeIcon)
            (binding as CellAnswerHomevisitorBinding).textsContainer.addView(textHome)
            val vsLayout = getVS()
            (binding as CellAnswerHomevisitorBinding).textsContainer.addView(vsLayout)
            val textVisitor = getText(choice.visitorTitle ?: "", choice.visitorIcon)
            (binding as CellAnswerHomevisitorBinding).textsContainer.addView(textVisitor)
            (binding as CellAnswerHomevisitorBinding).buttonsContainer.removeAllViews()
            // The event status is read again for every possible choice. A status that falls into
            // the else branch, including a null currentEvent, adds no button, so buttonsContainer
            // stays empty.
            choice.possibleChoices?.forEach {
                when (EventHelper.currentEvent?.status) {
                    Event.STATUS.PLAYABLE -> TODO("DA IMPLEMENTARE, ma non dovrebbe succedere, in quanto qui l'evento e' CHIUSO")
                    Event.STATUS.PLAYED, Event.STATUS.CLOSED -> {
                        val userChoice = choice.userPredictionValue
                        val correctChoice = choice.correctAnswer

                        // The first matching rule wins. Example: options 1, 2 and 3, correct id 1
                        // and user pick 2 give green 1, red 2 and plain 3. If the user picked 1,
                        // the correct check runs first, so 1 is green and nothing is red. A pro
                        // question that is not unlocked shows every option plain.
                        val button = if ((choice.possibleChoices?.size ?: 0) == 1) {
                            getDeletedButton(it.title ?: "", it.icon)
                        } else if (question.pro == true && question.unlocked == false) {
                            getButton(it.title ?: "", it.icon)
                        } else if (correctChoice != null && it.id == correctChoice.id) {
                            getCorrectButton(it.title ?: "", it.icon)
                        } else if (userChoice != null && it.id == userChoice.id) {
                            getUncorrectButton(it.title ?: "", it.icon)
                        } else {
                            getButton(it.title ?: "", it.icon)
                        }
                        (binding as CellAnswerHomevisitorBinding).buttonsContainer.addView(button)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Holder for choices that carry home and visitor score values as well as option buttons. It
     * reuses the inherited text and button builders but binds with its own overload.
     */
    inner class ResponseWithResultsVH(view: View) : ResponseVH(view) {

        /**
         * Overriding with the concrete binding type removes the casts here. For this reason it
         * must not be bound through the inherited bindView, whose cast to
         * CellAnswerHomevisitorBinding does not match this binding.
         */
        override val binding = CellAnswerHomevisitorWithResultsBinding.bind(view)

        /**
         * A duplicate of the base getVS, which is private and therefore not visible here.
         */
        private fun getVS(): LinearLayout {
            val llVS = CellAnswerHomevisitorsTextviewVsBinding.inflate(inflater)
            llVS.root.layoutParams = buttonsLayoutParams
            return llVS.root
        }

        
        /**
         * Same title and button sequence as ResponseVH.bindView, plus two score fields showing the
         * correct home and visitor values, each marked against the user's prediction.
         */
        fun bindView(choice: HomeVisitorChoiceAndResult, position: Int) {
            binding.textsContainer.removeAllViews()
            val textHome = getText(choice.homeTitle ?: "", choice.homeIcon)
            binding.textsContainer.addView(textHome)
            val vsLayout = getVS()
            binding.textsContainer.addView(vsLayout)
            val textVisitor = getText(choice.visitorTitle ?: "", choice.visitorIcon)
            binding.textsContainer.addView(textVisitor)
            binding.buttonsContainer.removeAllViews()
            choice.possibleChoices?.forEach {
                when (EventHelper.currentEvent?.status) {
                    // Turning off focus in both modes makes the score fields display-only, so the
                    // user cannot edit them.
                    Event.STATUS.PLAYED, Event.STATUS.CLOSED -> {
                        (binding.valueTv1).apply {
                            isFocusable = false
                            isFocusableInTouchMode = false
                            (binding.valueTv2).apply {
                                isFocusable = false
                                isFocusableInTouchMode = false

                                // Scores are revealed only when unlocked is true. Values pass
                                // through toInt, so a fractional value such as 2.7 is shown as 2.
                                if (question.unlocked == true) {
                                    binding.valueTv1.setText(choice.correctHomeValue?.toInt()?.toString())
                                    binding.valueTv2.setText(
                                        choice.correctVisitorValue?.toInt()?.toString()
                                    )
                                    // Example: correct home 2 and predicted home 1 gives a red
                                    // stroke on valueTv1, and myResultTv1 becomes visible showing
                                    // "1". A correct side hides its myResult field, so a recycled
                                    // row does not keep a stale one.
                                    if (choice.isHomeValueCorrect()) {
                                        binding.valueTv1.setBackgroundResource(R.drawable.background_grey_green_stroke)
                                        binding.myResultTv1.visibility = View.GONE
                                    } else {
                                        binding.valueTv1.setBackgroundResource(R.drawable.background_grey_red_stroke)
                                        binding.myResultTv1.visibility = View.VISIBLE
                                        binding.myResultTv1.text =
                                            choice.userPredictionHomeValue?.toInt()?.toString() ?: ""
                                        binding.myResultTv1.setTextColor(
                                            ContextCompat.getColor(
                                                activity,
                                                R.color.red_wrong_answer
                                            )
                                        )
                                    }
                                    if (choice.isVisitorValueCorrect()) {
                                        binding.valueTv2.setBackgroundResource(R.drawable.background_grey_green_stroke)
                                        binding.myResultTv2.visibility = View.GONE
                                    } else {
                                        binding.valueTv2.setBackgroundResource(R.drawable.background_grey_red_stroke)
                                        binding.myResultTv2.visibility = View.VISIBLE
                                        binding.myResultTv2.setText(
                                            choice.userPredictionVisitorValue?.toInt()?.toString() ?: ""
                                        )
                                        binding.myResultTv2.setTextColor(
                                            ContextCompat.getColor(
                                                activity,
                                                R.color.red_wrong_answer
                                            )
                                        )
                                    }
                                } else {
                                    // When not unlocked, the score fields and myResult views keep
                                    // whatever the layout or a previous bind left in them.
                                    Log.d("tag", "here")
                                }
                            }
                        }

                        // Same rule for picking the button style as in ResponseVH.bindView; see
                        // the example there.
                        val userChoice = choice.userPredictionValue
                        val correctChoice = choice.correctAnswer
                        val button = if ((choice.possibleChoices?.size ?: 0) == 1) {
                            getDeletedButton(it.title ?: "", it.icon)
                        } else if (question.pro == true && question.unlocked == false) {
                            getButton(it.title ?: "", it.icon)
                        } else if (correctChoice != null && it.id == correctChoice.id) {
                            getCorrectButton(it.title ?: "", it.icon)
                        } else if (userChoice != null && it.id == userChoice.id) {
                            getUncorrectButton(it.title ?: "", it.icon)
                        } else {
                            getButton(it.title ?: "", it.icon)
                        }
                        binding.buttonsContainer.addView(button)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Single-selection holder: each row shows one title with no "vs" or visitor side, and the
     * buttons are then styled with the same correct/picked rules.
     */
    inner class ResponseMultiSelectionVH(view: View) : ResponseVH(view) {

        /**
         * The position argument is passed in but not read. The row is built only from the choice's
         * title, icon and possible options.
         */
        fun bindSingleSelectionView(choice: SingleSelectionChoice, position: Int) {
            (binding as CellAnswerHomevisitorBinding).textsContainer.removeAllViews()
            val textHome = getText(choice.title ?: "", choice.icon)
            (binding as CellAnswerHomevisitorBinding).textsContainer.addView(textHome)
            (binding as CellAnswerHomevisitorBinding).buttonsContainer.removeAllViews()
            // Only PLAYED and CLOSED add buttons; any status in the else branch leaves the row
            // with no options.
            choice.possibleChoices?.forEach {
                when (EventHelper.currentEvent?.status) {
                    Event.STATUS.PLAYABLE -> {
                        TODO("DA IMPLEMENTARE, ma non dovrebbe succedere, in quanto qui l'evento e' CHIUSO")
                    }
                    Event.STATUS.PLAYED, Event.STATUS.CLOSED -> {
                        val userChoice = choice.userPredictionValue
                        val correctChoice = choice.correctAnswer

                        // First match wins: a single option uses the deleted style, a locked pro
                        // question stays plain, then the correct id is green, then a wrong user
                        // pick is red, and anything else is plain.
                        val button = if ((choice.possibleChoices?.size ?: 0) == 1) {
                            getDeletedButton(it.title ?: "", it.icon)
                        } else if (question.pro == true && question.unlocked == false) {
                            getButton(it.title ?: "", it.icon)
                        } else if (correctChoice != null && it.id == correctChoice.id) {
                            getCorrectButton(it.title ?: "", it.icon)
                        } else if (userChoice != null && it.id == userChoice.id) {
                            getUncorrectButton(it.title ?: "", it.icon)
                        } else {
                            getButton(it.title ?: "", it.icon)
                        }
                        (binding as CellAnswerHomevisitorBinding).buttonsContainer.addView(button)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Renders the whole game statistics question in one cell: a title header, then one read-only
     * row per statistic stacked in buttonsContainer. It extends RecyclerView.ViewHolder directly,
     * so it carries its own copies of the title and "vs" builders.
     */
    inner class ResponseGameStatsVH(view: View) : RecyclerView.ViewHolder(view) {
        val binding = CellAnswerHomevisitorBinding.bind(view)

        private fun getVS(): LinearLayout {
            val llVS = CellAnswerHomevisitorsTextviewVsBinding.inflate(inflater)
            llVS.root.layoutParams = buttonsLayoutParams
            return llVS.root
        }

        /**
         * Same behavior as ResponseVH.getText, including the fallback drawable and the Target kept
         * in the image tag.
         */
        private fun getText(text: String, icon: String?): View {
            val binding = CellAnswerHomevisitorsTextviewBinding.inflate(inflater)
            binding.root.layoutParams = textsLayoutParams
            binding.text.setText(text)
            if (icon != null) {
                Picasso.get()
                        .load(
                                Uri.parse(
                                        String.format(
                                                "%s%s",
                                                "https://www.quizapp.example/",
                                                icon.removePrefix("/")
                                        )
                                )
                        )
                        .into(object : Target {
                            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                            }

                            override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                                if (bitmap != null)
                                    binding.image.setImageBitmap(bitmap)
                                else binding.image.setImageResource(R.drawable.icon_piccola_risposta)
                            }

                            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {}
                        }.also { binding.image.tag = it })
            }
            return binding.root
        }


        /**
         * Inflates against itemView as parent without attaching it. That requires the cell's root
         * to be a LinearLayout (otherwise the cast throws), and the params are then replaced with
         * textsLayoutParams. The binding is returned so the caller can fill the value fields.
         */
        private fun getChoiceText(
                text: String,
                type: StatisticChoice.TYPE?
        ): CellAnswerGamestatisticsTextFieldsBinding {
            val binding = CellAnswerGamestatisticsTextFieldsBinding.inflate(
                    inflater,
                    itemView as LinearLayout,
                    false
            )
            binding.root.layoutParams = textsLayoutParams
            // A percentatge type appends a marker, so a title "Possession" becomes "Possession
            // (%)". Any other type, or null, leaves the title unchanged.
            binding.textCenter.setText("%s%s".format(text, if (type == StatisticChoice.TYPE.percentatge) " (%)" else ""))
            return binding
        }

        /**
         * Vertical orientation makes the statistic rows stack instead of sharing one line, and the
         * bottom divider is hidden for this cell.
         */
        fun bindView() {
            binding.buttonsContainer.orientation = LinearLayout.VERTICAL
            binding.bottomDivider.visibility = View.GONE
            binding.textsContainer.removeAllViews()
            // A null gameStatisticsQuestion gives empty titles with no icons and no statistic
            // rows.
            val q: GameStatisticsQuestion? = question.gameStatisticsQuestion
            val textHome = getText(q?.homeTitle ?: "", q?.homeIcon)
            binding.textsContainer.addView(textHome)
            val vsLayout = getVS()
            binding.textsContainer.addView(vsLayout)
            val textVisitor = getText(q?.visitorTitle ?: "", q?.visitorIcon)
            binding.textsContainer.addView(textVisitor)
            binding.buttonsContainer.removeAllViews()
            // Rows are built only for CLOSED, so a PLAYED event shows just the header here, unlike
            // the choice holders, which also handle PLAYED.
            q?.choices?.forEach { gameStatisticsChoice ->
                when (EventHelper.currentEvent?.status) {
                    Event.STATUS.CLOSED -> {
                        val statisticsTextBinding =
                                getChoiceText(gameStatisticsChoice.title ?: "", gameStatisticsChoice.type)

                        val correctHome = gameStatisticsChoice.correctHomeValue
                        val correctVisitor = gameStatisticsChoice.correctVisitorValue
                        val userHome = gameStatisticsChoice.userPredictionHomeValue
                        val userVisitor = gameStatisticsChoice.userPredictionVisitorValue

                        // The main fields show the user's prediction; a null prediction shows an
                        // empty field.
                        statisticsTextBinding.valueTv1.setText(userHome?.toString() ?: "")
                        statisticsTextBinding.valueTv2.setText(
                            userVisitor?.toString() ?: ""
                        )
                        // The seek bar is hidden, so the values can only be read here, not
                        // adjusted.
                        statisticsTextBinding.seekBar.visibility = View.GONE

                        // Compared with ==, so two nulls count as a match. Example: correct 3 and
                        // predicted 3 give green text and a hidden result field. Correct 4 and
                        // predicted 2 give red text with a red stroke, and myResultTv1 shows "4".
                        if (correctHome == userHome) {
                            statisticsTextBinding.valueTv1.apply {
                                setTextColor(GREEN)
                                setBackgroundResource(R.drawable.background_grey_green_stroke)
                                statisticsTextBinding.myResultTv1.visibility = View.INVISIBLE
                            }
                        } else {
                            statisticsTextBinding.valueTv1.apply {
                                setTextColor(RED)
                                setBackgroundResource(R.drawable.background_grey_red_stroke)
                                // The correct value is placed in the secondary field beside the
                                // user's wrong prediction.
                                statisticsTextBinding.myResultTv1.setText(correctHome.toString())

                            }
                        }

                        // Same comparison and coloring for the visitor side, using valueTv2 and
                        // myResultTv2.
                        if (correctVisitor == userVisitor) {
                            statisticsTextBinding.valueTv2.apply {
                                setTextColor(GREEN)
                                setBackgroundResource(R.drawable.background_grey_green_stroke)
                                statisticsTextBinding.myResultTv2.visibility = View.INVISIBLE
                            }
                        } else {
                            statisticsTextBinding.valueTv2.apply {
                                setTextColor(RED)
                                setBackgroundResource(R.drawable.background_grey_red_stroke)
                                statisticsTextBinding.myResultTv2.setText(correctVisitor.toString())
                            }
                        }
                        // With focus disabled, the statistic fields cannot be selected for
                        // editing.
                        statisticsTextBinding.valueTv1.apply {
                            isFocusable = false
                            isFocusableInTouchMode = false
                        }
                        statisticsTextBinding.valueTv2.apply {
                            isFocusable = false
                            isFocusableInTouchMode = false
                        }

                        // Each statistic row is appended to buttonsContainer, which was cleared
                        // above, so rebinding a recycled cell does not duplicate rows.
                        binding.buttonsContainer.addView(statisticsTextBinding.root)
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
