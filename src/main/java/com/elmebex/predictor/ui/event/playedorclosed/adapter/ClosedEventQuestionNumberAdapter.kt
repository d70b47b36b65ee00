/*
 * Shows a numeric question of a closed event in read-only form, placing the user's prediction
 * beside the correct answer. The class extends the playable number adapter and reuses its
 * view-type constants, its question and its activity, while replacing how holders are created and
 * bound. onCreateViewHolder picks a layout and holder class for each view type, and
 * onBindViewHolder casts the holder back by that same type and calls its bindView. Each bindView
 * tints the user's fields from question.color, then fills in values only while
 * EventHelper.currentEvent is CLOSED, and locks the fields against focus. Integers, decimals or
 * speeds, and times each have their own holder and layout.
 */
package com.elmebex.predictor.ui.event.playedorclosed.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.helper.EventHelper
import com.elmebex.predictor.comms.model.Event
import com.elmebex.predictor.comms.model.new_.QuestionTemplate
import com.elmebex.predictor.databinding.CellClosedAnswerDecimalBinding
import com.elmebex.predictor.databinding.CellClosedAnswerIntBinding
import com.elmebex.predictor.databinding.CellClosedAnswerTimeBinding
import com.elmebex.predictor.ui.event.playable.adapter.EventQuestionNumberAdapter
import com.elmebex.predictor.utils.COLOR
import kotlin.math.roundToInt

class ClosedEventQuestionNumberAdapter(
    activity: FragmentActivity,
    question: QuestionTemplate,
    purchaseListener: (() -> Unit)?,
    seasonPassPurchaseListener: (() -> Unit)?,
    itemListenerForResult: (Float?) -> Unit
) : EventQuestionNumberAdapter(activity, question, purchaseListener, seasonPassPurchaseListener, itemListenerForResult) {

    /**
     * Overrides the parent's log tag so messages from this subclass carry its own name.
     */
    override val TAG = "ClosedEventQuestionNumberAdapter"

    /**
     * The holder class chosen here must match the cast in onBindViewHolder for the same view type,
     * or binding throws a ClassCastException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        when (viewType) {
            VIEW_QUESTION -> {
                val v = LayoutInflater.from(activity).inflate(R.layout.cell_question_closed_event, parent, false)
                // The question header gets an empty callback, so it raises no events for a closed
                // question.
                holder = ClosedQuestionVH(question, v) {}
            }
            VIEW_ANSWER_INT -> {
                val v = LayoutInflater.from(activity).inflate(R.layout.cell_closed_answer_int, parent, false)
                holder = ClosedIntVH(v)
            }
            VIEW_ANSWER_DECIMAL -> {
                val v = LayoutInflater.from(activity).inflate(R.layout.cell_closed_answer_decimal, parent, false)
                holder = ClosedDecimalVH(v)
            }
            VIEW_ANSWER_SPEED -> {
                // Speed answers share the decimal layout, because both show an integer part and a
                // fractional part next to an optional unit.
                val v = LayoutInflater.from(activity).inflate(R.layout.cell_closed_answer_decimal, parent, false)
                holder = ClosedSpeedVH(v)
            }
            VIEW_ANSWER_TIME -> {
                val v = LayoutInflater.from(activity).inflate(R.layout.cell_closed_answer_time, parent, false)
                holder = ClosedTimeVH(v)
            }
            else -> {
                // Unknown view types get the plain question cell. onBindViewHolder has no branch
                // for them, so these holders are never bound.
                val v = LayoutInflater.from(activity).inflate(R.layout.cell_question, parent, false)
                holder = ClosedQuestionVH(question, v) {}
            }
        }
        return holder
    }

    /**
     * Binding reads everything from the single question held by the parent, so the position
     * argument is not used.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            VIEW_QUESTION -> (holder as ClosedQuestionVH).bindView()
            VIEW_ANSWER_INT -> (holder as ClosedIntVH).bindView()
            VIEW_ANSWER_DECIMAL -> (holder as ClosedDecimalVH).bindView()
            VIEW_ANSWER_SPEED -> (holder as ClosedSpeedVH).bindView()
            VIEW_ANSWER_TIME -> (holder as ClosedTimeVH).bindView()
        }
    }

    /**
     * Shows an integer question, with the user's value and the correct value as whole numbers and
     * no unit labels.
     */
    inner class ClosedIntVH(view: View): RecyclerView.ViewHolder(view) {

        val binding = CellClosedAnswerIntBinding.bind(view)

        fun bindView() {
            // Integer answers have no unit, so both unit labels are hidden on every bind.
            binding.yourUummTv.visibility = View.GONE
            binding.correctUummTv.visibility = View.GONE

            // toInt drops any fractional part, and a missing question or value leaves the text
            // null.
            val yourText = question.integerQuestion?.userPredictionValue?.toInt()?.toString()
            val correctText = question.integerQuestion?.correctAnswer?.toInt()?.toString()

            // Only the user's field is tinted. The correct-answer field keeps its layout styling,
            // and colors other than red, green and yellow leave the user's field unchanged.
            when (question.color) {
                COLOR.red -> {
                    binding.yourValueTv.setBackgroundResource(R.drawable.background_grey_red_stroke)
                    binding.yourValueTv.setTextColor(COLOR.red.colorRes)
                }
                COLOR.green -> {
                    binding.yourValueTv.setBackgroundResource(R.drawable.background_grey_green_stroke)
                    binding.yourValueTv.setTextColor(COLOR.green.colorRes)
                }
                COLOR.yellow -> {
                    binding.yourValueTv.setBackgroundResource(R.drawable.background_grey_yellow_stroke)
                    binding.yourValueTv.setTextColor(COLOR.yellow.colorRes)
                }
                else -> {
                }
            }
            // Values are shown only once the current event is CLOSED. For any other status, or
            // with no current event, the fields keep whatever the layout or an earlier bind left
            // in them.
            if (EventHelper.currentEvent?.status == Event.STATUS.CLOSED) {
                binding.yourValueTv.apply {
                    this.setText(yourText)
                    // Turning off both focus flags stops the field from taking focus or opening a
                    // keyboard, so the shown answer can't be edited.
                    isFocusable = false
                    isFocusableInTouchMode = false
                }
                binding.correctValueTv.apply {
                    this.setText(correctText)
                    isFocusable = false
                    isFocusableInTouchMode = false
                }
            }
        }
    }

    /**
     * Open so that ClosedSpeedVH can reuse the whole rendering. bindView chooses between the speed
     * data and the decimal data by question.type, not by which holder class is running.
     */
    open inner class ClosedDecimalVH(view: View): RecyclerView.ViewHolder(view) {

        val binding = CellClosedAnswerDecimalBinding.bind(view)

        fun bindView() {
            // All three values are nullable and are assigned exactly once in the when below, on
            // either branch.
            val yourText: String?
            val correctText: String?
            val uumm: String?

            when (question.type) {
                QuestionTemplate.TYPE.speed -> {
                    yourText = question.speedQuestion?.userPredictionValue?.toString()
                    correctText = question.speedQuestion?.correctAnswer?.toString()
                    uumm = question.speedQuestion?.uumm
                }
                else -> {
                    yourText = question.decimalQuestion?.userPredictionValue?.toString()
                    correctText = question.decimalQuestion?.correctAnswer?.toString()
                    uumm = question.decimalQuestion?.uumm
                }
            }

            // The same unit string labels both the user's value and the correct value.
            if(uumm != null) {
                binding.yourUummTv.text = uumm
                binding.correctUummTv.text = uumm
            } else {
                binding.yourUummTv.visibility = View.GONE
                binding.correctUummTv.visibility = View.GONE
            }

            // The integer part and the fractional part of the user's answer get the same tint, so
            // the pair reads as one value.
            when (question.color) {
                COLOR.red -> {
                    binding.yourPrecisionTv.setBackgroundResource(R.drawable.background_grey_red_stroke)
                    binding.yourScaleTv.setBackgroundResource(R.drawable.background_grey_red_stroke)
                    binding.yourPrecisionTv.setTextColor(COLOR.red.colorRes)
                    binding.yourScaleTv.setTextColor(COLOR.red.colorRes)
                }
                COLOR.green -> {
                    binding.yourPrecisionTv.setBackgroundResource(R.drawable.background_grey_green_stroke)
                    binding.yourScaleTv.setBackgroundResource(R.drawable.background_grey_green_stroke)
                    binding.yourPrecisionTv.setTextColor(COLOR.green.colorRes)
                    binding.yourScaleTv.setTextColor(COLOR.green.colorRes)
                }
                COLOR.yellow -> {
                    binding.yourPrecisionTv.setBackgroundResource(R.drawable.background_grey_yellow_stroke)
                    binding.yourScaleTv.setBackgroundResource(R.drawable.background_grey_yellow_stroke)
                    binding.yourPrecisionTv.setTextColor(COLOR.yellow.colorRes)
                    binding.yourScaleTv.setTextColor(COLOR.yellow.colorRes)
                }
                else -> {
                }
            }
            if (EventHelper.currentEvent?.status == Event.STATUS.CLOSED) {
                // integer part goes to the precision field, fractional part to the scale field
                yourText?.let {
                    // Splitting on both '.' and ',' takes either decimal separator. For example
                    // "12.5" gives ["12", "5"], so the integer field shows 12 and the fractional
                    // field shows 5.
                    val yourSeparated = it.split(".", ",")
                    binding.yourPrecisionTv.apply {
                        setText(yourSeparated[0])
                        isFocusable = false
                        isFocusableInTouchMode = false
                    }
                    binding.yourScaleTv.apply {
                        // Index 1 expects the text to contain a separator. The value's toString
                        // supplies one for a number such as 12.0, which shows 12 and 0.
                        setText(yourSeparated[1])
                        isFocusable = false
                        isFocusableInTouchMode = false
                    }
                }

                // A null correct answer leaves both correct fields untouched, and a null
                // prediction does the same for the user's fields above.
                correctText?.let {
                    val correctSeparated = it.split(".", ",")
                    binding.correctPrecisionTv.apply {
                        setText(correctSeparated[0])
                        isFocusable = false
                        isFocusableInTouchMode = false
                    }
                    binding.correctScaleTv.apply {
                        setText(correctSeparated[1])
                        isFocusable = false
                        isFocusableInTouchMode = false
                    }
                }

            }
        }
    }

    /**
     * Adds no members. The separate type lets onCreateViewHolder and onBindViewHolder keep the
     * speed view type apart while the decimal rendering is reused.
     */
    inner class ClosedSpeedVH(view: View): ClosedDecimalVH(view)

    /**
     * Shows a time answer in up to four fields for hours, minutes, seconds and a fraction. The
     * question's format string decides which fields appear and which ones get filled.
     */
    inner class ClosedTimeVH(view: View): RecyclerView.ViewHolder(view) {

        val binding = CellClosedAnswerTimeBinding.bind(view)

        fun bindView() {
            // The format is split into tokens on '.', ',', ':' or ';'. For example
            // "hou:min:sec.cen" gives ["hou", "min", "sec", "cen"], and a missing format leaves
            // formats null, which hides every field below.
            val formats = question.timeQuestion?.format?.format?.split(".", ",", ":", ";")

            // All four of the user's fields get the same tint whether or not they end up visible.
            when (question.color) {
                COLOR.red -> {
                    binding.yourValueField1.setBackgroundResource(R.drawable.background_grey_red_stroke)
                    binding.yourValueField2.setBackgroundResource(R.drawable.background_grey_red_stroke)
                    binding.yourValueField3.setBackgroundResource(R.drawable.background_grey_red_stroke)
                    binding.yourValueField4.setBackgroundResource(R.drawable.background_grey_red_stroke)
                    binding.yourValueField1.setTextColor(COLOR.red.colorRes)
                    binding.yourValueField2.setTextColor(COLOR.red.colorRes)
                    binding.yourValueField3.setTextColor(COLOR.red.colorRes)
                    binding.yourValueField4.setTextColor(COLOR.red.colorRes)
                }
                COLOR.green -> {
                    binding.yourValueField1.setBackgroundResource(R.drawable.background_grey_green_stroke)
                    binding.yourValueField2.setBackgroundResource(R.drawable.background_grey_green_stroke)
                    binding.yourValueField3.setBackgroundResource(R.drawable.background_grey_green_stroke)
                    binding.yourValueField4.setBackgroundResource(R.drawable.background_grey_green_stroke)
                    binding.yourValueField1.setTextColor(COLOR.green.colorRes)
                    binding.yourValueField2.setTextColor(COLOR.green.colorRes)
                    binding.yourValueField3.setTextColor(COLOR.green.colorRes)
                    binding.yourValueField4.setTextColor(COLOR.green.colorRes)
                }
                COLOR.yellow -> {
                    binding.yourValueField1.setBackgroundResource(R.drawable.background_grey_yellow_stroke)
                    binding.yourValueField2.setBackgroundResource(R.drawable.background_grey_yellow_stroke)
                    binding.yourValueField3.setBackgroundResource(R.drawable.background_grey_yellow_stroke)
                    binding.yourValueField4.setBackgroundResource(R.drawable.background_grey_yellow_stroke)
                    binding.yourValueField1.setTextColor(COLOR.yellow.colorRes)
                    binding.yourValueField2.setTextColor(COLOR.yellow.colorRes)
                    binding.yourValueField3.setTextColor(COLOR.yellow.colorRes)
                    binding.yourValueField4.setTextColor(COLOR.yellow.colorRes)
                }
                else -> {
                }
            }

            // Each token shows or hides the same field on both the user's side and the correct
            // side, so the two rows always line up.
            if (formats?.contains("hou") == true) {
                binding.layoutYourField1.visibility = View.VISIBLE
                binding.dotYourField1.visibility = View.VISIBLE
                binding.layoutCorrectField1.visibility = View.VISIBLE
                binding.dotCorrectField1.visibility = View.VISIBLE
            } else {
                binding.layoutYourField1.visibility = View.GONE
                binding.dotYourField1.visibility = View.GONE
                binding.layoutCorrectField1.visibility = View.GONE
                binding.dotCorrectField1.visibility = View.GONE
            }
            if (formats?.contains("min") == true) {
                binding.layoutYourField2.visibility = View.VISIBLE
                binding.dotYourField2.visibility = View.VISIBLE
                binding.layoutCorrectField2.visibility = View.VISIBLE
                binding.dotCorrectField2.visibility = View.VISIBLE
            } else {
                binding.layoutYourField2.visibility = View.GONE
                binding.dotYourField2.visibility = View.GONE
                binding.layoutCorrectField2.visibility = View.GONE
                binding.dotCorrectField2.visibility = View.GONE
            }
            if (formats?.contains("sec") == true) {
                binding.layoutYourField3.visibility = View.VISIBLE
                binding.dotYourField3.visibility = View.VISIBLE
                binding.layoutCorrectField3.visibility = View.VISIBLE
                binding.dotCorrectField3.visibility = View.VISIBLE
            } else {
                binding.layoutYourField3.visibility = View.GONE
                binding.dotYourField3.visibility = View.GONE
                binding.layoutCorrectField3.visibility = View.GONE
                binding.dotCorrectField3.visibility = View.GONE
            }
            // Only one fraction field exists, so "mil" is checked first and wins when both tokens
            // are present. In that case the label is left as the layout sets it, while "cen"
            // changes it to the hundredths string.
            if (formats?.contains("mil") == true) {
                binding.layoutYourField4.visibility = View.VISIBLE
                binding.layoutCorrectField4.visibility = View.VISIBLE
            } else if (formats?.contains("cen") == true) {
                binding.layoutYourField4.visibility = View.VISIBLE
                binding.labelYourField4.text = activity.getString(R.string.centesimi)
                binding.layoutCorrectField4.visibility = View.VISIBLE
                binding.labelCorrectField4.text = activity.getString(R.string.centesimi)
            } else {
                binding.layoutYourField4.visibility = View.GONE
                binding.layoutCorrectField4.visibility = View.GONE
            }
            // Filling happens after the visibility pass. Values are written only into fields whose
            // token is in the format, so a hidden field never receives a value.
            if (EventHelper.currentEvent?.status == Event.STATUS.CLOSED) {
                fillYourData(formats)
                fillCorrectData(formats)
            }
        }

        /**
         * Each token writes its own fixed field, so the order of tokens in the format doesn't
         * matter. Unknown tokens are ignored, and a null prediction returns before anything is
         * written.
         */
        private fun fillYourData(fields: List<String>?) {
            val time = question.timeQuestion?.userPredictionValue ?: return
            fields?.forEach { field ->
                when (field) {
                    "hou" -> {
                        // For a value of 3725.5 this gives hours 1, minutes 2 (62.09 % 60),
                        // seconds 5 (5.5 truncated) and fraction 50 for "cen".
                        val h = (time/3600.0f).toInt()
                        // Each field is derived from the total value on its own, rather than from
                        // a running remainder.
                        binding.yourValueField1.setText(h.toString())
                    }
                    "min" -> {
                        // The value is divided into minutes and then reduced modulo 60, so whole
                        // hours are removed. For example 150 gives 2.5, which shows 2.
                        val m = ((time/60.0f) % 60.0f).toInt()
                        binding.yourValueField2.setText(m.toString())
                    }
                    "sec" -> {
                        // Seconds are the remainder modulo 60 truncated to a whole number. For
                        // example 150 leaves 30.
                        val s = (time % 60.0f).toInt()
                        binding.yourValueField3.setText(s.toString())
                    }
                    "cen", "mil" -> {
                        // The fraction as a count of hundredths or thousandths: 0.5 shows 50 or 500.
                        binding.yourValueField4.setText(((time % 1) * (if (field == "mil") 1000 else 100)).roundToInt().toString())
                    }
                }
            }
        }

        /**
         * Mirrors fillYourData field for field, reading the correct answer and writing the
         * correct-answer row, so the two rows use the same arithmetic.
         */
        private fun fillCorrectData(fields: List<String>?) {
            val time = question.timeQuestion?.correctAnswer ?: return
            fields?.forEach { field ->
                when (field) {
                    "hou" -> {
                        val h = (time/3600.0f).toInt()
                        binding.correctValueField1.setText(h.toString())
                    }
                    "min" -> {
                        val m = ((time/60.0f) % 60.0f).toInt()
                        binding.correctValueField2.setText(m.toString())
                    }
                    "sec" -> {
                        val s = (time % 60.0f).toInt()
                        binding.correctValueField3.setText(s.toString())
                    }
                    "cen", "mil" -> {
                        // Rounding the scaled fraction makes 0.25 show 25 for "cen" and 250 for
                        // "mil". A remainder that rounds up to a full unit would show 100 or 1000.
                        binding.correctValueField4.setText(((time % 1) * (if (field == "mil") 1000 else 100)).roundToInt().toString())
                    }
                }
            }
        }
    }
}
