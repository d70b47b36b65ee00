/*
 * Shows a question whose answer rows each offer several options, and the user picks one option per
 * row. Answer rows use this adapter's own view holder, and every other row type comes from
 * EventQuestionHomeVisitorAdapter. Each answer row is bound to one choice from the question's
 * multipleSingleChoiceQuestion, offset by one from the adapter position. Binding empties and
 * rebuilds the row's label and option buttons. Buttons can be clicked while the shared current
 * event is PLAYABLE and are read-only once it is PLAYED, with the user's pick drawn highlighted;
 * icons load asynchronously through Picasso.
 */
package com.elmebex.predictor.ui.event.playable.adapter

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.elmebex.predictor.OIApplication
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.helper.EventHelper
import com.elmebex.predictor.comms.model.Event
import com.elmebex.predictor.comms.model.new_.BaseChoice
import com.elmebex.predictor.comms.model.new_.QuestionTemplate
import com.elmebex.predictor.comms.model.new_.SingleSelectionChoice
import com.elmebex.predictor.databinding.CellAnswerHomevisitorBinding
import com.elmebex.predictor.databinding.CellAnswerHomevisitorsButtonBinding
import com.elmebex.predictor.databinding.CellAnswerHomevisitorsButtonHighlightedBinding
import com.elmebex.predictor.databinding.CellAnswerHomevisitorsTextviewBinding
import com.elmebex.predictor.databinding.CellAnswerHomevisitorsTextviewVsBinding
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

/**
 * Every constructor argument is passed straight to the parent adapter, and itemListener is later
 * called with the choice and the option the user tapped.
 */
class EventQuestionMultiSelectSelectionAdapter(question: QuestionTemplate,
                                               purchaseListener: (() -> Unit)?,
                                               seasonPassPurchaseListener: (() -> Unit)?,
                                               activity: FragmentActivity,
                                               itemListener: (Any, BaseChoice?) -> Unit
) : EventQuestionHomeVisitorAdapter(question, purchaseListener, seasonPassPurchaseListener, activity, itemListener) {

    /**
     * Creates a [ResponseMultiSelectionVH] for answer rows, otherwise defers to
     * [EventQuestionHomeVisitorAdapter.onCreateViewHolder].
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only answer rows get the multi-selection holder; the question row and any other view
        // type are created by the parent adapter.
        return if (viewType == VIEW_ANSWER) {
            val v = LayoutInflater.from(activity).inflate(R.layout.cell_answer_homevisitor, parent, false)
            ResponseMultiSelectionVH(v)
        }
        else super.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            VIEW_QUESTION -> (holder as QuestionVH).bindView()
            VIEW_ANSWER -> {
                // Answer rows are offset by one from the adapter position, so position 1 binds
                // choice index 0 and position 3 binds index 2. If the question or its choice list
                // is null, the row is left unbound, and view types other than these two get no
                // binding here.
                question.multipleSingleChoiceQuestion?.getChoices()?.get(position - 1)?.let {
                    (holder as ResponseMultiSelectionVH).bindView(it, position - 1)
                }
            }
        }
    }

    inner class ResponseMultiSelectionVH(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The holder binds this once and keeps it across recycles, and bindView refills its two
         * containers on each bind.
         */
        val binding: CellAnswerHomevisitorBinding = CellAnswerHomevisitorBinding.bind(view)
        /**
         * Get a LinearLayout for the middle "vs"
         */
        private fun getVS(): LinearLayout {
            val vsBinding = CellAnswerHomevisitorsTextviewVsBinding.inflate(inflater)
            return vsBinding.root.also {
                binding.root.layoutParams = buttonsLayoutParams
            }
        }

        /**
         * Get a LinearLayout with the choice text and its optional icon
         */
        private fun getText(text: String, icon: String?): View {
            val binding = CellAnswerHomevisitorsTextviewBinding.inflate(inflater).also {
                it.root.layoutParams = textsLayoutParams
                it.text.text = text
                // The icon URL is the fixed base plus the icon path with one leading slash
                // removed, so "/img/a.png" and "img/a.png" give the same address. Picasso holds a
                // Target only weakly, so the target is kept in the view's tag to stay alive until
                // the load ends.
                icon?.let { icon ->
                    Picasso.get()
                        .load(Uri.parse(String.format("%s%s", "https://www.app.example/", icon.removePrefix("/"))))
                        .into(object : Target {
                            override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                                // A null bitmap falls back to the bundled icon. A failed load
                                // leaves the image as it was inflated.
                                if (bitmap != null) it.image.setImageBitmap(bitmap)
                                else it.image.setImageResource(R.drawable.icon_piccola_risposta)
                            }
                            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {}
                            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
                        }.also { t -> it.image.tag = t })
                }
            }

            return binding.root
        }

        /**
         * Get a LinearLayout with a [Button] for a choice that is not the user's
         */
        private fun getButton(text: String, icon: String?, function: (() -> Unit)? = null): View {
            val binding = CellAnswerHomevisitorsButtonBinding.inflate(inflater).also {
                it.button.text = text
                it.root.layoutParams = buttonsLayoutParams
                function?.let { function ->
                    it.button.setOnClickListener {
                        // Clicks are ignored unless unlocked is exactly true, so null counts as
                        // locked. The check runs at click time, so a question unlocked later
                        // responds without being rebound.
                        if (question.unlocked == true) function()
                    }
                }
                icon?.let { icon ->
                    Picasso.get()
                        .load(Uri.parse(String.format("%s%s", "https://www.app.example/", icon.removePrefix("/"))))
                        .into(object : Target {
                            override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                                // The bitmap becomes the button's top drawable at its intrinsic
                                // size. A null bitmap or a failed load leaves the button without
                                // an icon.
                                if (bitmap != null) it.button.setCompoundDrawablesWithIntrinsicBounds(null, BitmapDrawable(OIApplication.context.resources, bitmap), null, null)
                            }
                            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {}
                            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
                        }.also { t -> it.button.tag = t })
                }
            }

            return binding.root
        }

        /**
         * Get a LinearLayout with a [Button] for the user's choice. This button is highlighted
         */
        private fun getHighlightedButton(text: String, icon: String?, function: (() -> Unit)? = null): View {
            // Builds the same button as getButton but from the highlighted layout; the click
            // gating and icon loading are identical.
            val binding = CellAnswerHomevisitorsButtonHighlightedBinding.inflate(inflater).also {
                it.button.text = text
                function?.let { function ->
                    it.button.setOnClickListener {
                        if (question.unlocked == true) function()
                    }
                }
                it.root.layoutParams = buttonsLayoutParams
                icon?.let { icon ->
                    Picasso.get()
                        .load(Uri.parse(String.format("%s%s", "https://www.app.example/", icon.removePrefix("/"))))
                        .into(object : Target {
                            override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                                if (bitmap != null) it.button.setCompoundDrawablesWithIntrinsicBounds(null, BitmapDrawable(OIApplication.context.resources, bitmap), null, null)
                            }
                            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {}
                            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
                        }.also { t -> it.button.tag = t })
                }
            }

            return binding.root
        }

        /**
         * Build the user answer
         */
        fun bindView(hvChoice: SingleSelectionChoice, position: Int) {
            // Holders are recycled, so both containers are emptied first; otherwise views from the
            // previously bound choice would pile up.
            binding.textsContainer.removeAllViews()
            binding.textsContainer.addView(getText(hvChoice.title ?: "", hvChoice.icon))


            binding.buttonsContainer.removeAllViews()

            // A null possibleChoices leaves the row with only its label. The event status is read
            // at bind time, and for any status other than PLAYABLE or PLAYED, or with no current
            // event, no buttons are added.
            hvChoice.possibleChoices?.forEach { option ->
                when (EventHelper.currentEvent?.status) {
                    Event.STATUS.PLAYABLE -> {
                        // While the event is playable, the pick is matched by equality with the
                        // whole option object. Every button, highlighted or not, reports the
                        // tapped option through itemListener, so the user can tap again to change
                        // the pick.
                        val isUserChoice = hvChoice.userPredictionValue == option
                        val view: View = if (!isUserChoice) getButton(option.title ?: "", option.icon) {
                            itemListener(hvChoice, option)
                        }
                        else getHighlightedButton(option.title ?: "", option.icon, {
                            itemListener(hvChoice, option)
                        })

                        binding.buttonsContainer.addView(view)
                    }
                    Event.STATUS.PLAYED -> {
                        // Once the event is played, the pick is matched by id only, and it needs a
                        // non-null prediction. The buttons get no click handler, so the row only
                        // shows the result.
                        val isUserChoice = (hvChoice.userPredictionValue != null) && (option.id == hvChoice.userPredictionValue?.id)
                        val view: View = if (!isUserChoice) getButton(option.title ?: "", option.icon)
                        else getHighlightedButton(option.title ?: "", option.icon)

                        binding.buttonsContainer.addView(view)
                    }
                    else -> {}
                }
            }
        }
    }
}
