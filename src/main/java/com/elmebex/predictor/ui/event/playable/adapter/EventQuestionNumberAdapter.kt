/*
 * Shows one prediction question as a two-row list: row 0 holds the question text, pro lock,
 * purchase buttons and pager navigation, and row 1 holds an answer editor picked by the question
 * type (integer, decimal, speed or time). Each answer holder reads the event status from
 * EventHelper.currentEvent and question.unlocked to decide whether its fields are editable,
 * read-only and prefilled, or left as inflated. Edits are turned into a Float and passed to
 * itemListenerForResult, with null for empty or rejected input; time answers are sent as a total
 * in seconds. Purchase and season-pass taps go to the optional callbacks, and previous/next taps
 * go to the host activity.
 */
package com.elmebex.predictor.ui.event.playable.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt
import com.google.android.gms.common.util.DeviceProperties
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.helper.EventHelper
import com.elmebex.predictor.comms.model.Event
import com.elmebex.predictor.comms.model.new_.QuestionTemplate
import com.elmebex.predictor.databinding.CellAnswerDecimalBinding
import com.elmebex.predictor.databinding.CellAnswerIntBinding
import com.elmebex.predictor.databinding.CellAnswerTimeBinding
import com.elmebex.predictor.databinding.CellQuestionBinding
import com.elmebex.predictor.ui.event.EventGamePagerHostActivity
import com.elmebex.predictor.ui.utils.TitlesHelper

/**
 * The activity is used to inflate cells, read strings, show toasts and check the screen size, and
 * is cast to EventGamePagerHostActivity for navigation. itemListenerForResult receives each parsed
 * answer, or null when the input is cleared, incomplete or rejected.
 */
open class EventQuestionNumberAdapter(
    val activity: FragmentActivity,
    val question: QuestionTemplate,
    val purchaseListener: (() -> Unit)? = null,
    val seasonPassPurchaseListener: (() -> Unit)? = null,
    val itemListenerForResult: (Float?) -> (Unit),
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Open so subclasses can replace the log tag; checkValues uses it for its warning.
     */
    open val TAG: String = EventQuestionNumberAdapter::class.java.simpleName

    /**
     * View type ids returned by getItemViewType; -1 is used for a question type with no editor.
     */
    val VIEW_QUESTION = 1
    val VIEW_ANSWER_INT = 2
    val VIEW_ANSWER_DECIMAL = 3
    val VIEW_ANSWER_SPEED= 4
    val VIEW_ANSWER_TIME = 5

    /**
     * Speed answers reuse the decimal layout and differ only in holder class. Any other view type,
     * including -1, gets a question cell.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_QUESTION){
            val view = LayoutInflater.from(activity).inflate(R.layout.cell_question, parent, false)
            QuestionVH(view)
        } else if (viewType == VIEW_ANSWER_INT){
            val view = LayoutInflater.from(activity).inflate(R.layout.cell_answer_int, parent, false)
            IntVH(view)
        } else if (viewType == VIEW_ANSWER_DECIMAL){
            val view = LayoutInflater.from(activity).inflate(R.layout.cell_answer_decimal, parent, false)
            DecimalVH(view)
        } else if (viewType == VIEW_ANSWER_SPEED){
            val view = LayoutInflater.from(activity).inflate(R.layout.cell_answer_decimal, parent, false)
            SpeedVH(view)
        } else if (viewType == VIEW_ANSWER_TIME){
            val view = LayoutInflater.from(activity).inflate(R.layout.cell_answer_time, parent, false)
            TimeVH(view)
        } else {
            val view = LayoutInflater.from(activity).inflate(R.layout.cell_question, parent, false)
            QuestionVH(view)
        }
    }

    /**
     * Position 0 is always the question cell. Every other position gets the editor for
     * question.type, so with two items only position 1 reaches these branches.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> {
                VIEW_QUESTION
            }
            question.type == QuestionTemplate.TYPE.int_ -> {
                VIEW_ANSWER_INT
            }
            question.type == QuestionTemplate.TYPE.decimal -> {
                VIEW_ANSWER_DECIMAL
            }
            question.type == QuestionTemplate.TYPE.speed -> {
                VIEW_ANSWER_SPEED
            }
            question.type == QuestionTemplate.TYPE.time -> {
                VIEW_ANSWER_TIME
            }
            else -> {
                // Returns from the function directly, giving -1 for types without an editor.
                return -1
            }
        }
    }

    /**
     * Dispatches on the holder's view type, not the position, so each cast matches the class built
     * in onCreateViewHolder. A holder made for type -1 matches no branch and is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            VIEW_QUESTION -> {
                return (holder as QuestionVH).bindView()
            }
            VIEW_ANSWER_INT -> {
                return (holder as IntVH).bindView()
            }
            VIEW_ANSWER_DECIMAL -> {
                return (holder as DecimalVH).bindView()
            }
            VIEW_ANSWER_SPEED -> {
                return (holder as SpeedVH).bindView()
            }
            VIEW_ANSWER_TIME -> {
                return (holder as TimeVH).bindView()
            }
        }
    }

    // One question cell plus one answer cell
    override fun getItemCount() = 2

    inner class QuestionVH(view: View) : RecyclerView.ViewHolder(view) {
        val binding = CellQuestionBinding.bind(view)

        fun bindView() {
            binding.question.text = question.question
            binding.explanation.text =
                TitlesHelper.getEventQuestionDescription(question.type)

            // The lock icon shows only when pro is exactly true; null counts as not pro.
            if (question.pro == true) binding.lock.visibility = View.VISIBLE else binding.lock.visibility = View.GONE

            // Both conditions must hold, so a null current event or an unlocked question hides
            // both purchase buttons. The purchase label is filled with the event's credit cost.
            if (question.unlocked != true && EventHelper.currentEvent?.status == Event.STATUS.PLAYABLE) {
                binding.buttonPurchaseEvent.text = String.format(
                    activity.getText(R.string.sblocca_le_domande_pro_per_n).toString(),
                    EventHelper.currentEvent?.credits
                )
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
            // Requires the activity to be an EventGamePagerHostActivity; any other activity throws
            // ClassCastException on tap.
            binding.buttonPrevious.setOnClickListener {
                (activity as EventGamePagerHostActivity).previous()
            }
            binding.buttonNext.setOnClickListener {
                (activity as EventGamePagerHostActivity).next()
            }

            // Wide tablets show all questions side by side, so no navigation is needed
            if (DeviceProperties.isTablet(activity) &&
                activity.resources.displayMetrics.widthPixels / activity.resources.displayMetrics.density >= 720f
            ) {
                // The width is converted to dp: for example 1600 px at density 2.0 gives 800 dp,
                // which passes the 720 dp limit on a tablet.
                binding.buttonPrevious.visibility = View.GONE
                binding.buttonNext.visibility = View.GONE
            } else if (EventHelper.currentEvent?.questionsSet?.size == 1) {
                binding.buttonPrevious.visibility = View.GONE
                binding.buttonNext.visibility = View.GONE
            } else if (question == EventHelper.currentEvent?.questionsSet?.first()) {
                binding.buttonPrevious.visibility = View.GONE
                binding.buttonNext.visibility = View.VISIBLE
            } else if (question == EventHelper.currentEvent?.questionsSet?.last()) {
                binding.buttonPrevious.visibility = View.VISIBLE
                binding.buttonNext.visibility = View.GONE
            } else {
                binding.buttonPrevious.visibility = View.VISIBLE
                binding.buttonNext.visibility = View.VISIBLE
            }
        }
    }

    inner class IntVH(view: View) : RecyclerView.ViewHolder(view) {
        val binding = CellAnswerIntBinding.bind(view)

        fun bindView() {
            // Integer answers never show a unit label.
            binding.uummTv.visibility = View.GONE

            when (EventHelper.currentEvent?.status) {
                Event.STATUS.PLAYABLE -> {
                    if (question.unlocked == true) {
                        // The clear icon empties the field and then sends whatever valueTv holds,
                        // so the caller sees the cleared state.
                        binding.tilValue.setEndIconOnClickListener {
                            binding.tilValue.editText?.text = null
                            invokeResponse(binding.valueTv.text.toString())
                        }
                        // The stored prediction is shown truncated to an integer, for example 12.0
                        // shows as "12". A null prediction leaves the field empty.
                        binding.valueTv.setText(question.integerQuestion?.userPredictionValue?.toInt()?.toString())
                        // Returning false lets the keyboard's default action, such as moving focus
                        // or closing, still run after the value is sent.
                        binding.valueTv.setOnEditorActionListener { _, _, _ ->
                            invokeResponse(binding.valueTv.text.toString())
                            false
                        }
                        // Only losing focus sends the value, so tapping into the field sends
                        // nothing.
                        binding.valueTv.setOnFocusChangeListener { _, b ->
                            if (!b) {
                                invokeResponse(binding.valueTv.text.toString())
                            }
                        }
                    } else {
                        // A locked question in a playable event cannot be edited and gets no
                        // prefilled value.
                        binding.valueTv.isFocusable = false
                        binding.valueTv.isFocusableInTouchMode = false
                    }
                }
                // Once played, the saved answer is shown read-only and the clear icon is hidden.
                // Other statuses leave the cell untouched.
                Event.STATUS.PLAYED -> {
                    binding.valueTv.setText(question.integerQuestion?.userPredictionValue?.toInt()?.toString())
                    binding.valueTv.isFocusable = false
                    binding.valueTv.isFocusableInTouchMode = false
                    binding.tilValue.isEndIconVisible = false
                }
                else -> {}
            }
        }
    }

    open inner class DecimalVH(view: View): RecyclerView.ViewHolder(view) {
        val binding = CellAnswerDecimalBinding.bind(view)

        fun bindView() {
            // The unit label comes from the sub-question that matches the type; if there is none,
            // the label is hidden.
            when (question.type) {
                QuestionTemplate.TYPE.speed -> question.speedQuestion?.uumm
                QuestionTemplate.TYPE.decimal -> question.decimalQuestion?.uumm
                else -> null
            }?.let {
                binding.uummTv.text = it
            }
                ?: run { binding.uummTv.visibility = View.GONE }

            when (EventHelper.currentEvent?.status) {
                Event.STATUS.PLAYABLE -> {
                    if (question.unlocked == true) {
                        // Any type other than speed reads its value from decimalQuestion.
                        var value: String? = null
                        when (question.type) {
                            QuestionTemplate.TYPE.speed -> {
                                value = question.speedQuestion?.userPredictionValue?.toString()
                                question.speedQuestion?.uumm
                            }
                            else -> {
                                value = question.decimalQuestion?.userPredictionValue?.toString()
                                question.decimalQuestion?.uumm
                            }
                        }
                        value?.let {
                            // The stored value's text is split at the decimal separator into whole
                            // and fractional fields, for example "12.5" becomes "12" and "5".
                            val split = it.split(".",",")
                            binding.valuePrecisionTv.setText(split[0])
                            binding.valueScaleTv.setText(split[1])
                        }
                        // Clearing the whole part leaves one field empty, so checkNumber then
                        // sends null.
                        binding.tilValuePrecision.setEndIconOnClickListener {
                            binding.valuePrecisionTv.setText("")
                            checkNumber()
                        }
                        binding.valuePrecisionTv.setOnEditorActionListener { _, _, _ ->
                            checkNumber()
                            false
                        }
                        // As with the integer editor, only focus loss sends the number.
                        binding.valuePrecisionTv.setOnFocusChangeListener { _, b ->
                            if (!b) {
                                checkNumber()
                            }
                        }
                        binding.tilValueScale.setEndIconOnClickListener {
                            binding.valueScaleTv.setText("")
                            checkNumber()
                        }
                        binding.valueScaleTv.setOnEditorActionListener { _, _, _ ->
                            checkNumber()
                            false
                        }
                        binding.valueScaleTv.setOnFocusChangeListener { _, b ->
                            if (!b) {
                                checkNumber()
                            }
                        }
                    } else {
                        // A locked question shows neither part and cannot be edited.
                        binding.valuePrecisionTv.isFocusable = false
                        binding.valuePrecisionTv.isFocusableInTouchMode = false
                        binding.valueScaleTv.isFocusable = false
                        binding.valueScaleTv.isFocusableInTouchMode = false
                    }
                }
                Event.STATUS.PLAYED -> {
                    // Decimal questions read decimalQuestion; every other type here reads
                    // speedQuestion. Both parts become read-only and lose their clear icons, and a
                    // null value leaves the fields unchanged.
                    if (question.type == QuestionTemplate.TYPE.decimal) {
                        question.decimalQuestion?.userPredictionValue?.toString()?.let {
                            val split = it.split(".",",")
                            binding.valuePrecisionTv.setText(split[0])
                            binding.valuePrecisionTv.isFocusable = false
                            binding.valuePrecisionTv.isFocusableInTouchMode = false
                            binding.tilValuePrecision.isEndIconVisible = false

                            binding.valueScaleTv.setText(split[1])
                            binding.valueScaleTv.isFocusable = false
                            binding.valueScaleTv.isFocusableInTouchMode = false
                            binding.tilValueScale.isEndIconVisible = false
                        }
                    } else {
                        question.speedQuestion?.userPredictionValue?.toString()?.let {
                            val split = it.split(".",",")
                            binding.valuePrecisionTv.setText(split[0])
                            binding.valuePrecisionTv.isFocusable = false
                            binding.valuePrecisionTv.isFocusableInTouchMode = false
                            binding.tilValuePrecision.isEndIconVisible = false

                            binding.valueScaleTv.setText(split[1])
                            binding.valueScaleTv.isFocusable = false
                            binding.valueScaleTv.isFocusableInTouchMode = false
                            binding.tilValueScale.isEndIconVisible = false
                        }
                    }
                }
                else -> {}
            }
        }

        /**
         * Rebuilds the number from the two fields and sends it. It runs on each edit event of
         * either field, so every change sends a fresh value or null.
         */
        private fun checkNumber() {
            val valuePrecision = binding.valuePrecisionTv.text.toString()
            val valueScale = binding.valueScaleTv.text.toString()

            // Both parts are required; if either is empty the answer is withdrawn by sending null.
            if (valuePrecision.isNotEmpty() && valueScale.isNotEmpty()) {
                try {
                    // The parts are joined with a dot before parsing, so "12" and "05" give 12.05,
                    // while "12" and "5" give 12.5.
                    itemListenerForResult.invoke("${valuePrecision}.$valueScale".toFloat())
                } catch (e: Exception) {
                    // Any parse failure shows a short toast and sends null, so the previous answer
                    // is not kept.
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.controlla_i_valori_inseriti),
                        Toast.LENGTH_SHORT
                    ).show()
                    itemListenerForResult.invoke(null)
                }
            } else {
                itemListenerForResult.invoke(null)
            }
        }
    }

    /**
     * Same behaviour as DecimalVH; a separate class only gives speed questions their own view
     * type.
     */
    inner class SpeedVH(view: View) : DecimalVH(view)

    inner class TimeVH(view: View) : RecyclerView.ViewHolder(view) {
        val binding = CellAnswerTimeBinding.bind(view)

        fun bindView() {
            // The format's values name the time parts to show: "hou", "min" and "sec" drive fields
            // 1 to 3 and their separators, and "mil" or "cen" drive field 4.
            val screenFields: List<String>? = question.timeQuestion?.format?.getValues()

            binding.layoutField1.isVisible = screenFields?.contains("hou") == true
            binding.dotField1.isVisible = screenFields?.contains("hou") == true
            binding.layoutField2.isVisible = screenFields?.contains("min") == true
            binding.dotField2.isVisible = screenFields?.contains("min") == true
            binding.layoutField3.isVisible = screenFields?.contains("sec") == true
            binding.dotField3.isVisible = screenFields?.contains("sec") == true
            // Milliseconds keep the layout's own label for field 4, while hundredths replace it
            // with the centesimi string. If neither is listed, field 4 is hidden.
            if (screenFields?.contains("mil") == true) {
                binding.layoutField4.visibility = View.VISIBLE
            } else if (screenFields?.contains("cen") == true) {
                binding.layoutField4.visibility = View.VISIBLE
                binding.labelField4.text = activity.getString(R.string.centesimi)
            } else {
                binding.layoutField4.visibility = View.GONE
            }

            // One pair of listeners is shared by all four fields. Unlike the other editors, the
            // focus listener runs on both gaining and losing focus.
            val timeListener = TextView.OnEditorActionListener { _, _, _ ->
                checkValues(screenFields)
                false
            }
            val focusListener = View.OnFocusChangeListener { _, _ -> checkValues(screenFields) }

            when (EventHelper.currentEvent?.status) {
                Event.STATUS.PLAYABLE -> {
                    // Only an unlocked question in a playable event gets listeners and prefilled
                    // values.
                    if (question.unlocked == true) {
                        binding.tilValueField1.editText?.setOnEditorActionListener(timeListener)
                        binding.tilValueField2.editText?.setOnEditorActionListener(timeListener)
                        binding.tilValueField3.editText?.setOnEditorActionListener(timeListener)
                        binding.tilValueField4.editText?.setOnEditorActionListener(timeListener)

                        binding.tilValueField1.editText?.setOnFocusChangeListener(focusListener)
                        binding.tilValueField2.editText?.setOnFocusChangeListener(focusListener)
                        binding.tilValueField3.editText?.setOnFocusChangeListener(focusListener)
                        binding.tilValueField4.editText?.setOnFocusChangeListener(focusListener)

                        fillData(screenFields)
                    } else {
                        // A locked question's fields cannot be edited and are not prefilled.
                        binding.tilValueField1.editText?.isFocusable = false
                        binding.tilValueField1.editText?.isFocusableInTouchMode = false
                        binding.tilValueField2.editText?.isFocusable = false
                        binding.tilValueField2.editText?.isFocusableInTouchMode = false
                        binding.tilValueField3.editText?.isFocusable = false
                        binding.tilValueField3.editText?.isFocusableInTouchMode = false
                        binding.tilValueField4.editText?.isFocusable = false
                        binding.tilValueField4.editText?.isFocusableInTouchMode = false
                    }
                }
                // Closed, played and unplayable events show the saved time read-only. Any other
                // status leaves the cell as inflated.
                Event.STATUS.UNPLAYABLE,
                Event.STATUS.PLAYED,
                Event.STATUS.CLOSED -> {
                    binding.valueField1Tv.isFocusable = false
                    binding.valueField1Tv.isFocusableInTouchMode = false
                    binding.valueField2Tv.isFocusable = false
                    binding.valueField2Tv.isFocusableInTouchMode = false
                    binding.valueField3Tv.isFocusable = false
                    binding.valueField3Tv.isFocusableInTouchMode = false
                    binding.valueField4Tv.isFocusable = false
                    binding.valueField4Tv.isFocusableInTouchMode = false
                    fillData(screenFields)
                }
                else -> {}
            }
        }

        /**
         * The stored prediction is a total in seconds and is split into the visible fields. For
         * example, 3725.5 shows 1 h, 2 min, 5 s, and field 4 gets the fraction as 50 for "cen".
         * With no stored value, the fields stay as they are.
         */
        private fun fillData(fields: List<String>?) {
            question.timeQuestion?.userPredictionValue?.let {
                fields?.forEach { field ->
                    when (field) {
                        "hou" -> {
                            binding.valueField1Tv.setText(
                                (it / 3600).toInt().toString()
                            )
                        }
                        "min" -> {
                            // Minutes come from whole minutes modulo 60: 3725.5 / 60 is about
                            // 62.09, and 62.09 % 60 truncates to 2.
                            binding.valueField2Tv.setText(
                                (it / 60 % 60).toInt().toString()
                            )
                        }
                        "sec" -> {
                            binding.valueField3Tv.setText(
                                (it % 60).toInt().toString()
                            )
                        }
                        "cen", "mil" -> {
                            // The fraction is scaled and rounded rather than truncated, so 0.5
                            // gives 50 for "cen" and 500 for "mil".
                            binding.valueField4Tv.setText(
                                ((it % 1) * (if (field == "mil") 1000 else 100)).roundToInt().toString()
                            )
                        }
                    }
                }
            }
        }

        /**
         * Returns false and sends nothing while a field required by the format is blank, or when
         * the format list is null or has an unhandled size. Otherwise it sends the total in
         * seconds and returns true.
         */
        private fun checkValues(fields: List<String>?): Boolean {
            val quantity = fields?.size
            val value1: String
            val value2: String
            val value3: String
            val value4: String
            // Every field required by the format must be filled before the time is sent
            when {
                quantity != null && quantity == 4 -> {
                    if (binding.tilValueField1.editText?.text.isNullOrBlank()) return false
                    if (binding.tilValueField2.editText?.text.isNullOrBlank()) return false
                    if (binding.tilValueField3.editText?.text.isNullOrBlank()) return false
                    if (binding.tilValueField4.editText?.text.isNullOrBlank()) return false
                }
                // With three parts, fields 2, 3 and 4 are checked, so field 1 is not required.
                quantity != null && quantity == 3 -> {
                    if (binding.tilValueField2.editText?.text.isNullOrBlank()) return false
                    if (binding.tilValueField3.editText?.text.isNullOrBlank()) return false
                    if (binding.tilValueField4.editText?.text.isNullOrBlank()) return false
                }
                // With two parts, the visible pair decides which two fields must be filled.
                quantity != null && quantity == 2 -> {
                    if (binding.layoutField1.isVisible && binding.layoutField2.isVisible) {
                        if (binding.tilValueField1.editText?.text.isNullOrBlank()
                            || binding.tilValueField2.editText?.text.isNullOrBlank()
                        ) return false
                    } else if (binding.layoutField2.isVisible && binding.layoutField3.isVisible) {
                        if (binding.tilValueField2.editText?.text.isNullOrBlank()
                            || binding.tilValueField3.editText?.text.isNullOrBlank()
                        ) return false
                    } else if (binding.layoutField3.isVisible && binding.layoutField4.isVisible) {
                        if (binding.tilValueField3.editText?.text.isNullOrBlank()) return false
                        if (binding.tilValueField4.editText?.text.isNullOrBlank()) return false
                    }
                }
                // With one part, only field 4 is checked.
                quantity != null && quantity == 1 -> {
                    if (binding.tilValueField4.editText?.text.isNullOrBlank()) return false
                }
                else -> {
                    return false
                }
            }
            // A missing editText yields the text "null", which fails to parse below and adds
            // nothing.
            value1 = binding.tilValueField1.editText?.text.toString()
            value2 = binding.tilValueField2.editText?.text.toString()
            value3 = binding.tilValueField3.editText?.text.toString()
            value4 = binding.tilValueField4.editText?.text.toString()

            // Each part is parsed on its own and added in seconds, for example 1, 2, 5 and 50 with
            // "cen" give 3600 + 120 + 5 + 0.5 = 3725.5.
            var timeValue = 0f
            try {
                // A blank or non-numeric field throws and is skipped, adding 0. Only a failed
                // hours field is logged.
                timeValue += value1.toLong() * 60 * 60
            } catch (e: Throwable) {
                Log.w(TAG, "Ore non valide...")
            }
            try {
                timeValue += value2.toLong() * 60
            } catch (e: Throwable) { }
            try {
                timeValue += value3.toLong()
            } catch (e: Throwable) { }
            try {
                val value4Int = value4.toLong()
                // Field 4 is scaled by the last format entry: 250 with "mil" adds 0.25 s, and 50
                // with "cen" adds 0.5 s. Any other last entry ignores field 4.
                if (fields?.last() == "mil"){
                    timeValue += value4Int / 1000f
                } else if (fields?.last() == "cen"){
                    timeValue += value4Int / 100f
                }
            } catch (e: Throwable) { }

            // The total is sent as a Float, so large values lose precision in their last digits.
            itemListenerForResult.invoke(timeValue)
            return true
        }
    }

    /**
     * Shared by the integer editor: empty text sends null, and any other text is parsed with
     * toFloat and sent.
     */
    private fun invokeResponse(valueToConvertToFloat: String) {
        if (valueToConvertToFloat.isNotEmpty()) {
            itemListenerForResult.invoke(valueToConvertToFloat.toFloat())
        } else {
            itemListenerForResult.invoke(null)
        }
    }
}
