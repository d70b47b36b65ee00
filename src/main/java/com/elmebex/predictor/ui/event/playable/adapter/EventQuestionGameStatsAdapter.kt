package com.elmebex.predictor.ui.event.playable.adapter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.helper.EventHelper
import com.elmebex.predictor.comms.model.Event
import com.elmebex.predictor.comms.model.new_.BaseChoice
import com.elmebex.predictor.comms.model.new_.GameStatisticsQuestion
import com.elmebex.predictor.comms.model.new_.QuestionTemplate
import com.elmebex.predictor.comms.model.new_.StatisticChoice
import com.elmebex.predictor.databinding.CellAnswerGamestatisticsSliderBinding
import com.elmebex.predictor.databinding.CellAnswerGamestatisticsTextFieldsBinding
import com.elmebex.predictor.databinding.CellAnswerHomevisitorBinding
import com.elmebex.predictor.databinding.CellAnswerHomevisitorsTextviewBinding
import com.elmebex.predictor.databinding.CellAnswerHomevisitorsTextviewVsBinding
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

/**
 * Adapter for a game statistics question: below the question header, one cell shows the home and
 * visitor titles and one row per statistic. The user types a home and a visitor value for each
 * statistic; a percentage statistic is a slider that splits 100 between home and visitor. Every
 * change is stored in the statistic and reported through itemListener(statistic, choice), where
 * choice carries the statistic's id and title. The question row comes from the parent adapter.
 */
class EventQuestionGameStatsAdapter(
    question: QuestionTemplate,
    purchaseListener: (() -> Unit)?,
    seasonPassPurchaseListener: (() -> Unit)?,
    activity: FragmentActivity,
    itemListener: (Any, BaseChoice) -> Unit
) : EventQuestionHomeVisitorAdapter(question, purchaseListener, seasonPassPurchaseListener, activity, itemListener) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_ANSWER) {
            val v = LayoutInflater.from(activity).inflate(R.layout.cell_answer_homevisitor, parent, false)
            ResponseGameStatsVH(v)
        } else super.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            VIEW_QUESTION -> (holder as QuestionVH).bindView()
            VIEW_ANSWER -> (holder as ResponseGameStatsVH).bindView()
        }
    }

    /**
     * The header plus one cell that holds every statistic.
     */
    override fun getItemCount(): Int {
        return 2
    }

    inner class ResponseGameStatsVH(view: View) : RecyclerView.ViewHolder(view) {
        val binding: CellAnswerHomevisitorBinding = CellAnswerHomevisitorBinding.bind(view)

        private fun getVS(): View = CellAnswerHomevisitorsTextviewVsBinding.inflate(inflater).root

        private fun getText(text: String, icon: String?): View = CellAnswerHomevisitorsTextviewBinding.inflate(inflater).apply {
            root.layoutParams = textsLayoutParams
            this.text.text = text
            icon?.let {
                Picasso.get()
                    .load(Uri.parse(String.format("%s%s", "https://www.quizapp.example/", it.removePrefix("/"))))
                    .into(object : Target {
                        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                            if (bitmap != null) image.setImageBitmap(bitmap)
                            else image.setImageResource(R.drawable.icon_piccola_risposta)
                        }
                        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) = Unit
                        override fun onPrepareLoad(placeHolderDrawable: Drawable?) = Unit
                    }.also { image.tag = it })
            }
        }.root

        /**
         * Stores the statistic's values and reports them.
         */
        private fun record(choice: StatisticChoice, home: Int?, visitor: Int?) {
            choice.userPredictionHomeValue = home
            choice.userPredictionVisitorValue = visitor
            itemListener(choice, BaseChoice(choice.id?.toInt() ?: 0, choice.title, null, null))
        }

        /**
         * Home and visitor fields. Text that is not a whole number stores null, so the statistic
         * counts as unanswered until both fields hold a number.
         */
        private fun getFields(choice: StatisticChoice, editable: Boolean): View {
            val fields = CellAnswerGamestatisticsTextFieldsBinding.inflate(inflater, binding.buttonsContainer, false)
            fields.textCenter.text = choice.title ?: ""
            fields.seekBar.visibility = View.GONE
            fields.myResultTv1.visibility = View.GONE
            fields.myResultTv2.visibility = View.GONE
            fields.valueTv1.setText(choice.userPredictionHomeValue?.toString())
            fields.valueTv2.setText(choice.userPredictionVisitorValue?.toString())
            if (editable) {
                fields.valueTv1.doAfterTextChanged {
                    record(choice, it.toString().trim().toIntOrNull(), choice.userPredictionVisitorValue)
                }
                fields.valueTv2.doAfterTextChanged {
                    record(choice, choice.userPredictionHomeValue, it.toString().trim().toIntOrNull())
                }
            } else {
                fields.valueTv1.apply {
                    isFocusable = false
                    isFocusableInTouchMode = false
                }
                fields.valueTv2.apply {
                    isFocusable = false
                    isFocusableInTouchMode = false
                }
            }
            return fields.root
        }

        /**
         * Percentage slider: the progress is the home share and the rest goes to the visitor. An
         * unanswered statistic starts at 50 with no values shown.
         */
        private fun getSlider(choice: StatisticChoice, editable: Boolean): View {
            val slider = CellAnswerGamestatisticsSliderBinding.inflate(inflater, binding.buttonsContainer, false)
            slider.label.text = String.format("%s (%%)", choice.title ?: "")
            slider.seekBar.max = 100
            val showValues = { home: Int?, visitor: Int? ->
                slider.homeValue.text = home?.let { String.format("%d%%", it) } ?: "-"
                slider.visitorsValue.text = visitor?.let { String.format("%d%%", it) } ?: "-"
            }
            slider.seekBar.progress = choice.userPredictionHomeValue ?: 50
            showValues(choice.userPredictionHomeValue, choice.userPredictionVisitorValue)
            slider.seekBar.isEnabled = editable
            if (editable) {
                slider.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                        if (fromUser) {
                            record(choice, progress, 100 - progress)
                            showValues(choice.userPredictionHomeValue, choice.userPredictionVisitorValue)
                        }
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

                    // A tap that leaves the slider where it was still answers the statistic.
                    override fun onStopTrackingTouch(seekBar: SeekBar) {
                        record(choice, seekBar.progress, 100 - seekBar.progress)
                        showValues(choice.userPredictionHomeValue, choice.userPredictionVisitorValue)
                    }
                })
            }
            return slider.root
        }

        fun bindView() {
            // The statistic rows stack vertically below the titles.
            binding.buttonsContainer.orientation = LinearLayout.VERTICAL
            binding.bottomDivider.visibility = View.GONE
            binding.textsContainer.removeAllViews()
            val q: GameStatisticsQuestion? = question.gameStatisticsQuestion
            binding.textsContainer.addView(getText(q?.homeTitle ?: "", q?.homeIcon))
            binding.textsContainer.addView(getVS())
            binding.textsContainer.addView(getText(q?.visitorTitle ?: "", q?.visitorIcon))
            binding.buttonsContainer.removeAllViews()
            // PLAYABLE rows are editable once the question is unlocked; PLAYED rows only show the
            // saved prediction. Any other status shows no rows.
            val editable = when (EventHelper.currentEvent?.status) {
                Event.STATUS.PLAYABLE -> question.unlocked == true
                Event.STATUS.PLAYED -> false
                else -> return
            }
            q?.choices?.forEach { choice ->
                binding.buttonsContainer.addView(
                    if (choice.type == StatisticChoice.TYPE.percentatge) getSlider(choice, editable)
                    else getFields(choice, editable)
                )
            }
        }
    }
}
