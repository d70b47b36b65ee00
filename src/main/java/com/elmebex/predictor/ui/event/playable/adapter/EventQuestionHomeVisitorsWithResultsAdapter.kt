/*
 * Renders each answer row of a home-versus-visitor question as two numeric score fields, the two
 * side titles with icons, and a row of choice buttons, leaving the question row and other view
 * types to the parent adapter. onBindViewHolder passes the choice at position-1 to
 * ResponseHomeVisitorsWithResultsVH.bindView, which stores that HomeVisitorChoiceAndResult in the
 * row's tag and on every button. The focus, editor-action and click handlers later read it back
 * from those tags to write the typed scores and the picked choice into it. How a row is built
 * depends on the shared EventHelper.currentEvent status: only PLAYABLE rows get click handlers,
 * while CLOSED and PLAYED rows lock the fields and show the saved prediction read-only. Icons are
 * fetched with Picasso from a fixed host, and their targets are kept in the holder until its next
 * bind.
 */
package com.elmebex.predictor.ui.event.playable.adapter

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.elmebex.predictor.OIApplication
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.helper.EventHelper
import com.elmebex.predictor.comms.model.Event
import com.elmebex.predictor.comms.model.new_.BaseChoice
import com.elmebex.predictor.comms.model.new_.HomeVisitorChoiceAndResult
import com.elmebex.predictor.comms.model.new_.QuestionTemplate
import com.elmebex.predictor.databinding.CellAnswerHomevisitorWithResultsBinding
import com.elmebex.predictor.databinding.CellAnswerHomevisitorsButtonBinding
import com.elmebex.predictor.databinding.CellAnswerHomevisitorsButtonHighlightedBinding
import com.elmebex.predictor.databinding.CellAnswerHomevisitorsTextviewBinding
import com.elmebex.predictor.databinding.CellAnswerHomevisitorsTextviewVsBinding
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

/**
 * The constructor arguments go unchanged to EventQuestionHomeVisitorAdapter, and the question,
 * activity, itemListener, inflater and layout params used below all come from that parent.
 */
open class EventQuestionHomeVisitorsWithResultsAdapter(
    question: QuestionTemplate,
    activity: FragmentActivity,
    purchaseListener: (() -> Unit)?,
    seasonPassPurchaseListener: (() -> Unit)?,
    itemListener: (Any, BaseChoice) -> Unit,
) : EventQuestionHomeVisitorAdapter(question, purchaseListener, seasonPassPurchaseListener, activity, itemListener) {


    // createViewHolder()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Answer rows use their own layout; every other view type, including VIEW_QUESTION, is
        // created by the parent.
        return if (viewType == VIEW_ANSWER) {
            val v = LayoutInflater.from(activity).inflate(R.layout.cell_answer_homevisitor_with_results, parent, false)
            ResponseHomeVisitorsWithResultsVH(v).also {
                // Marked non-recyclable so RecyclerView does not put this holder, with its
                // listeners and tagged choice, into the pool for reuse at another position.
                it.setIsRecyclable(false)
            }
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }



    // bindViewHolder()
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only the question and answer types are bound here; any other type from the parent is
        // left unbound.
        when (holder.itemViewType) {

            VIEW_QUESTION -> { (holder as QuestionVH).bindView() }

            VIEW_ANSWER -> {
                // Answers are offset by one, so adapter position 1 binds choices[0] and position 3
                // binds choices[2]; a null question or choices list skips binding.
                question.homeVisitorWithResultsQuestion?.choices?.get(position-1)?.let { item ->
                    (holder as ResponseHomeVisitorsWithResultsVH).bindView(item, position-1)
                }
            }

        }
    }


    // onViewRecycled()
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (holder.itemViewType) {

            // Clears the typed scores so they do not show after recycling; the prediction stored
            // in the tagged choice is not touched.
            VIEW_ANSWER -> {
                // get binding
                (holder as ResponseHomeVisitorsWithResultsVH).binding.apply {
                    // reset the views
                    valueTv1.text = null
                    valueTv2.text = null
                }
            }

        }
    }


    /**
     * One answer row; its handlers hold no choice of their own and always use the
     * HomeVisitorChoiceAndResult that bindView last stored in a tag, so bindView must run before
     * any of them fires.
     */
    inner class ResponseHomeVisitorsWithResultsVH(view: View) : RecyclerView.ViewHolder(view) {

        val binding: CellAnswerHomevisitorWithResultsBinding = CellAnswerHomevisitorWithResultsBinding.bind(view)


        /**
         * When the home field loses focus its text is trimmed and parsed, e.g. " 3 " becomes 3.0f,
         * and saved as the home prediction; gaining focus does nothing.
         */
        val tv1FocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            val myResult =  itemView.tag as HomeVisitorChoiceAndResult
            if (!hasFocus) {
                try {
                    myResult.userPredictionHomeValue = binding.valueTv1.text.toString().trim().toFloat()
                } catch (ignored: Exception) {
                    // Unparsable input such as an empty field or "x" is replaced on screen by 0
                    // and stored as 0.
                    binding.valueTv1.setText("0")
                    myResult.userPredictionHomeValue = 0.toFloat()
                }
            }
        }
        /**
         * Mirrors the home handler for the visitor field and userPredictionVisitorValue.
         */
        val tv2FocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            val myResult =  itemView.tag as HomeVisitorChoiceAndResult
            if (!hasFocus) {
                try {
                    myResult.userPredictionVisitorValue = binding.valueTv2.text.toString().trim().toFloat()
                } catch (ignored: Exception) {
                    binding.valueTv2.setText("0")
                    myResult.userPredictionVisitorValue = 0.toFloat()
                }
            }
        }
        /**
         * Saves the home value on any editor action, whatever its id, so pressing done or next
         * commits the value before focus leaves the field.
         */
        val tv1OnEditorActionListener = TextView.OnEditorActionListener { view, actionId, event ->
            val myResult =  itemView.tag as HomeVisitorChoiceAndResult
            try {
                myResult.userPredictionHomeValue = binding.valueTv1.text.toString().trim().toFloat()
            } catch (e: Exception) {
                binding.valueTv1.setText("0")
                myResult.userPredictionHomeValue = 0.toFloat()
            }
            // Returning false leaves the action unconsumed, so the keyboard's default behaviour
            // still runs.
            return@OnEditorActionListener false
        }
        val tv2OnEditorActionListener = TextView.OnEditorActionListener { view, actionId, event ->
            val myResult =  itemView.tag as HomeVisitorChoiceAndResult
            try {
                myResult.userPredictionVisitorValue = binding.valueTv2.text.toString().trim().toFloat()
            } catch (e: Exception) {
                binding.valueTv2.setText("0")
                myResult.userPredictionVisitorValue = 0.toFloat()
            }
            return@OnEditorActionListener false
        }


        // Click
        val callback: (AppCompatButton, BaseChoice) -> Unit = { clickedButton, resp ->

            val tv1Value: Float = try {
                // The click handler reads both fields without writing 0 back into them, and copies
                // the scores into the clicked button's tagged choice. It then turns every button
                // dark grey by taking the first child of each cell in buttonsContainer, paints the
                // clicked one blue and records resp as the pick. The highlighted layout is only
                // swapped in on the next bind.
                binding.valueTv1.text.toString().trim().toFloat()
            } catch (e: Exception) {
                0.toFloat()
            }
            val tv2Value: Float = try {
                binding.valueTv2.text.toString().trim().toFloat()
            } catch (e: Exception) {
                0.toFloat()
            }

            val myResult =  clickedButton.tag as HomeVisitorChoiceAndResult
            myResult.userPredictionHomeValue = tv1Value
            myResult.userPredictionVisitorValue = tv2Value

            // get the ViewGroup
            binding.buttonsContainer.children.iterator().forEach {
                (it as ViewGroup).children.first().apply {
                    (this as AppCompatButton).setBackgroundResource(R.drawable.round_button_ripple_dark_grey)
                }
            }

            clickedButton.setBackgroundResource(R.drawable.round_button_ripple_blue)

            // userChoice
            myResult.userPredictionValue = resp

            if (question.unlocked == true) {
                // itemListener is told of the pick only when the question is unlocked.
                itemListener(myResult, resp)
            }
        }

        // Picasso holds targets weakly, so the icon targets of this row are kept here
        private val iconTargets = mutableListOf<Target>()

        // VS view
        private fun getVS(): LinearLayout {
            // The VS separator takes the button layout params, not the text ones.
            val myBinding = CellAnswerHomevisitorsTextviewVsBinding.inflate(inflater)
            myBinding.root.layoutParams = buttonsLayoutParams
            return myBinding.root
        }

        // Text view
        @SuppressLint("SetTextI18n")
        private fun getText(text: String, icon: String?): View {
            // get the inflated root view
            val myBinding = CellAnswerHomevisitorsTextviewBinding.inflate(inflater)
            myBinding.apply {
                root.layoutParams = textsLayoutParams
                this.text.text = text
            }
            // set the icon
            if (icon != null) {
                val source = String.format("%s%s", "https://www.quizapp.example/", icon.removePrefix("/"))
                // The anonymous target is added to iconTargets before into() receives it, keeping
                // it reachable while Picasso loads.
                Picasso.get()
                    .load(Uri.parse(source))
                    .into(object : Target {
                        // A null bitmap gets the placeholder; a failed load leaves the image view
                        // as the layout defines it.
                        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                            if (bitmap != null) {
                                myBinding.image.setImageBitmap(bitmap)
                            } else {
                                // set placeholder icon
                                myBinding.image.setImageResource(R.drawable.icon_piccola_risposta)
                            }
                        }
                        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) { }
                        override fun onPrepareLoad(placeHolderDrawable: Drawable?) { }
                    }.also { iconTargets.add(it) })
            }
            return myBinding.root
        }

        // not highlighted Button
        private fun getButton(text: String, icon: String?, hvChoice: HomeVisitorChoiceAndResult, baseChoice: BaseChoice, function:((AppCompatButton, BaseChoice) -> Unit)? = null): View {
            // get the inflated root view
            val myBinding = CellAnswerHomevisitorsButtonBinding.inflate(inflater)
            // Each button sits in its own inflated root, and callback relies on that shape when it
            // reads the first child of every buttonsContainer entry.
            myBinding.apply {
                button.text = text
                // set the tag
                button.tag = hvChoice
                root.layoutParams = buttonsLayoutParams
                // set the listener
                if (function != null) {
                    // No listener is attached when function is null, which is how CLOSED and
                    // PLAYED rows stay read-only.
                    button.setOnClickListener {
                        // The unlock state is read at click time, so a question unlocked after
                        // binding accepts clicks without a rebind.
                        if (question.unlocked == true) {
                            function(it as AppCompatButton, baseChoice)
                        }
                    }
                }
                // set the icon
                if (icon != null) {
                    val source = String.format("%s%s", "https://www.quizapp.example/", icon.removePrefix("/"))
                    Picasso.get()
                        .load(Uri.parse(source))
                        .into(object : Target {
                            override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                                if (bitmap != null) {
                                    // The loaded icon is placed above the button text at its
                                    // intrinsic size; a null bitmap leaves the button without an
                                    // icon.
                                    button.setCompoundDrawablesWithIntrinsicBounds(
                                        null ,
                                        BitmapDrawable(OIApplication.context.resources, bitmap),
                                        null,
                                        null)
                                }
                            }
                            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) { }
                            override fun onPrepareLoad(placeHolderDrawable: Drawable?) { }
                        }.also { iconTargets.add(it) })
                }
            }
            return myBinding.root
        }

        // Highlighted Button
        private fun getHighlightedButton(text: String, icon: String?, hvChoice: HomeVisitorChoiceAndResult, baseChoice: BaseChoice, function:((AppCompatButton, BaseChoice) -> Unit)? = null): View {
            // get the inflated root view
            val myBinding = CellAnswerHomevisitorsButtonHighlightedBinding.inflate(inflater)
            // Same as getButton except for the highlighted layout and that the layout params are
            // applied after the listener.
            myBinding.apply {
                button.text = text
                // set the tag
                button.tag = hvChoice
                // set the listener
                if (function != null) {
                    button.setOnClickListener {
                        if (question.unlocked == true) {
                            function(it as AppCompatButton, baseChoice)
                        }
                    }
                }
                // update the layout params
                root.layoutParams = buttonsLayoutParams
                // set the icon
                if (icon != null) {
                    val source = String.format("%s%s", "https://www.quizapp.example/", icon.removePrefix("/"))
                    Picasso.get()
                        .load(Uri.parse(source))
                        .into(object : Target {
                            override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                                if (bitmap != null) {
                                    button.setCompoundDrawablesWithIntrinsicBounds(
                                        null ,
                                        BitmapDrawable(OIApplication.context.resources, bitmap),
                                        null,
                                        null)
                                }
                            }
                            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) { }
                            override fun onPrepareLoad(placeHolderDrawable: Drawable?) { }
                        }.also { iconTargets.add(it) })
                }
            }
            return myBinding.root
        }


        /**
         * bind the view
         */
        @SuppressLint("SetTextI18n")
        fun bindView(hvChoice: HomeVisitorChoiceAndResult, position: Int) {
            // save the element in the tag of the itemView
            binding.root.tag = hvChoice

            // user value
            if (null != hvChoice.userPredictionValue) {
                // Scores are restored only once a choice has been picked, and are truncated to
                // whole numbers, e.g. 2.7f shows as 2; a null score sets empty text.
                binding.valueTv1.setText(hvChoice.userPredictionHomeValue?.toInt()?.toString())
                binding.valueTv2.setText(hvChoice.userPredictionVisitorValue?.toInt()?.toString())
            }

            // Edittext listener
            binding.valueTv1.onFocusChangeListener = tv1FocusChangeListener
            // The same holder-level listener objects are reattached on each bind, which works
            // because they read the current choice from the tag.
            binding.valueTv2.onFocusChangeListener = tv2FocusChangeListener
            binding.valueTv1.setOnEditorActionListener(tv1OnEditorActionListener)
            binding.valueTv2.setOnEditorActionListener(tv2OnEditorActionListener)

            // Texts
            binding.textsContainer.removeAllViews()
            // Dropping the previous bind's targets releases them along with the views they were
            // loading into.
            iconTargets.clear()
            // Title Home
            binding.textsContainer.addView(getText(hvChoice.homeTitle ?: "", hvChoice.homeIcon))
            // VS
            binding.textsContainer.addView(getVS())
            // Title Visitor
            binding.textsContainer.addView(getText(hvChoice.visitorTitle ?: "", hvChoice.visitorIcon))

            // Buttons
            binding.buttonsContainer.removeAllViews()
            // Buttons are rebuilt from possibleChoices; a null list, or an event status that is
            // null or not one of the three handled, leaves the row without buttons.
            hvChoice.possibleChoices?.forEach { baseChoice ->

                when (EventHelper.currentEvent?.status) {
                    Event.STATUS.PLAYABLE -> {
                        // In the playable case selection compares whole choice objects with
                        // equals, whereas the closed and played cases compare ids.
                        val isSelected = hvChoice.userPredictionValue == baseChoice
                        // The fields lock on the event's unlocked flag from EventHelper, while
                        // clicks check the question's own flag.
                        if (EventHelper.currentEvent?.unlocked != true) {
                            // disable the edittext
                            binding.valueTv1.apply {
                                isFocusable = false
                                isFocusableInTouchMode = false
                            }
                            binding.valueTv2.apply {
                                isFocusable = false
                                isFocusableInTouchMode = false
                            }
                        }
                        val v = if (!isSelected) {
                            getButton(baseChoice.title ?: "", baseChoice.icon, hvChoice, baseChoice, callback)
                        } else {
                            getHighlightedButton(baseChoice.title ?: "", baseChoice.icon, hvChoice, baseChoice, callback)
                        }
                        // This tag on the cell root mirrors the one getButton puts on the button
                        // itself, which is the one callback reads.
                        v.tag = hvChoice
                        binding.buttonsContainer.addView(v)
                    }
                    // A closed event locks both fields and builds buttons with no click handler;
                    // this setup runs again for every choice in the loop.
                    Event.STATUS.CLOSED -> {

                        // disable the edittext
                        binding.valueTv1.apply {
                            isFocusable = false
                            isFocusableInTouchMode = false
                        }
                        binding.valueTv2.apply {
                            isFocusable = false
                            isFocusableInTouchMode = false
                        }

                        // An unlocked question shows the saved scores, with empty text for a
                        // missing value; otherwise the myResultTv1 and myResultTv2 views are
                        // hidden.
                        if (question.unlocked == true) {
                            // restore the user choice
                            val homeValue = hvChoice.userPredictionHomeValue?.toInt()?.toString() ?: ""
                            binding.valueTv1.setText(homeValue)
                            val visitorValue = hvChoice.userPredictionVisitorValue?.toInt()?.toString() ?: ""
                            binding.valueTv2.setText(visitorValue)
                        } else {
                            // hide the user results
                            binding.myResultTv1.visibility = View.GONE
                            binding.myResultTv2.visibility = View.GONE
                        }

                        // the user's choice is matched by id
                        val isSelected = hvChoice.userPredictionValue?.id == baseChoice.id
                        // Highlight follows the saved choice's id, so a different object with the
                        // same id is still marked.
                        val v: View = if (!isSelected) {
                            getButton(baseChoice.title ?: "", baseChoice.icon, hvChoice, baseChoice)
                        } else {
                            getHighlightedButton(baseChoice.title ?: "", baseChoice.icon, hvChoice, baseChoice)
                        }
                        binding.buttonsContainer.addView(v)
                    }
                    // Played events are handled exactly like closed ones: locked fields, restored
                    // or hidden results, and buttons without click handlers.
                    Event.STATUS.PLAYED -> {
                        // disable the edittext
                        binding.valueTv1.apply {
                            isFocusable = false
                            isFocusableInTouchMode = false
                        }
                        binding.valueTv2.apply {
                            isFocusable = false
                            isFocusableInTouchMode = false
                        }

                        if (question.unlocked == true) {
                            // restore the user choice
                            val homeValue = hvChoice.userPredictionHomeValue?.toInt()?.toString() ?: ""
                            binding.valueTv1.setText(homeValue)
                            val visitorValue = hvChoice.userPredictionVisitorValue?.toInt()?.toString() ?: ""
                            binding.valueTv2.setText(visitorValue)
                        } else {
                            // hide the user results
                            binding.myResultTv1.visibility = View.GONE
                            binding.myResultTv2.visibility = View.GONE
                        }

                        // the user's choice is matched by id
                        val isSelected = hvChoice.userPredictionValue?.id == baseChoice.id
                        val v: View = if (!isSelected) {
                            getButton(baseChoice.title ?: "", baseChoice.icon, hvChoice, baseChoice)
                        } else {
                            getHighlightedButton(baseChoice.title ?: "", baseChoice.icon, hvChoice, baseChoice)
                        }
                        binding.buttonsContainer.addView(v)
                    }
                    else -> { }
                }
            }
        }


    }

}
