/*
 * Shows a question header at adapter position 0, followed by one row per choice in items, so each
 * adapter position is one more than the list index. The header sets the question text, the lock
 * icon and the purchase buttons from the unlocked flag and from EventHelper.currentEvent. It also
 * wires previous and next navigation into the host activity. Each choice row shows a ranking
 * badge: while the event is playable, the badge follows the choice's place in items; once played,
 * it follows the user's saved prediction. Drag callbacks from ItemTouchHelperContract reach
 * itemDraggedListener only for unlocked questions, and a drop rebinds the row and then calls
 * menuItemListener.
 */
package com.elmebex.predictor.ui.event.playable.standings.adapter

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
import com.elmebex.predictor.comms.model.new_.BaseChoiceWithPoints
import com.elmebex.predictor.comms.model.new_.QuestionTemplate
import com.elmebex.predictor.databinding.CellAnswerLeaderboardBinding
import com.elmebex.predictor.databinding.CellQuestionBinding
import com.elmebex.predictor.ui.event.EventGamePagerHostActivity
import com.elmebex.predictor.ui.event.playable.ItemTouchHelperContract
import com.elmebex.predictor.ui.utils.TitlesHelper
import com.squareup.picasso.Picasso

class EventQuestionStandingsPhaseOneAdapter(
    val question: QuestionTemplate,
    var items: MutableList<BaseChoiceWithPoints>,
    val singleItemListener: ((BaseChoiceWithPoints) -> (Unit)),
    val itemDraggedListener: ((Int, Int) -> (Unit))?,
    val purchaseListener: (() -> (Unit))?,
    val seasonPassPurchaseListener: (() -> (Unit))?,
    val activity: FragmentActivity,
    val menuItemListener: (() -> (Unit))
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemTouchHelperContract {

    val TAG = EventQuestionStandingsPhaseOneAdapter::class.java.simpleName
    /**
     * View-type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    val VIEW_QUESTION = 1;
    val VIEW_ITEM = 2;

    inner class QuestionVH(view: View) : RecyclerView.ViewHolder(view) {
        val binding = CellQuestionBinding.bind(view)

        fun bindView() {
            binding.question.text = TitlesHelper.standingsEventPhaseOneTitle
            binding.explanation.text = TitlesHelper.standingsEventPhaseOneDescription
            if (question.pro == true) {
                binding.lock.visibility = View.VISIBLE
            } else {
                binding.lock.visibility = View.GONE
            }
            if (question.unlocked == true) {
                binding.buttonPurchaseEvent.visibility = View.GONE
                binding.buttonSeasonPass.visibility = View.GONE
            } else {
                // Only the click handlers are set in this branch, and the button visibility is
                // left as it already is.
                if (EventHelper.currentEvent?.status == Event.STATUS.PLAYABLE) {
                    binding.buttonPurchaseEvent.apply {
                        text = String.format(activity.getText(R.string.sblocca_le_domande_pro_per_n).toString(), EventHelper.currentEvent?.credits)
                        setOnClickListener {
                            purchaseListener?.invoke()
                        }
                    }
                    binding.buttonSeasonPass.apply {
                        setOnClickListener {
                            seasonPassPurchaseListener?.invoke()
                        }
                    }
                } else {
                    binding.buttonPurchaseEvent.visibility = View.GONE
                    binding.buttonSeasonPass.visibility = View.GONE
                }
            }
            // Both handlers cast activity to EventGamePagerHostActivity, so a click throws
            // ClassCastException if the adapter is hosted elsewhere.
            binding.buttonPrevious.setOnClickListener { (activity as EventGamePagerHostActivity).previous() }
            binding.buttonNext.setOnClickListener { (activity as EventGamePagerHostActivity).next() }
            // Width in dp is widthPixels / density, so 1600 px at density 2.0 gives 800 dp, which
            // is at least 720, and both arrows are hidden.
            if (DeviceProperties.isTablet(activity) && (activity.resources.displayMetrics.widthPixels / activity.resources.displayMetrics.density >= 720f)) {
                binding.buttonNext.visibility = View.GONE
                binding.buttonPrevious.visibility = View.GONE
            } else {
                // A single question needs no navigation, the first hides previous, the last hides
                // next, and a middle question shows both; matching uses QuestionTemplate equality.
                if (EventHelper.currentEvent?.questionsSet?.size == 1) {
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
    }

    open inner class ResponseLeaderboardVH(view: View) : RecyclerView.ViewHolder(view) {
        val binding = CellAnswerLeaderboardBinding.bind(view)

        fun bindView(response: BaseChoiceWithPoints) {
            binding.answer.text = response.title
            if (response.icon != null) {
                binding.image.visibility = View.VISIBLE
                // The icon path loses one leading slash and is appended to the fixed host, so
                // "/img/a.png" loads host + "img/a.png"; the placeholder shows until the load
                // finishes.
                Picasso.get()
                    .load(Uri.parse(String.format("%s%s", "https://www.sample-host.example/", response.icon!!.removePrefix("/"))))
                    .placeholder(R.drawable.icon_piccola_risposta)
                    .into(binding.image)
            } else {
                binding.image.visibility = View.GONE
            }
            binding.handle.visibility = View.GONE
            // Passing 0 removes any background that a recycled row still carries from an earlier
            // selected choice.
            binding.root.setBackgroundResource(if (response.selected) R.drawable.background_risposta_selezionata else 0)
            when (EventHelper.currentEvent?.status) {
                Event.STATUS.PLAYABLE -> {
                    binding.root.setOnClickListener {
                        if (question.unlocked == true) {
                            // Taps pass the choice to singleItemListener only while the question
                            // is unlocked.
                            response.selected = response.selected
                            singleItemListener.invoke(response)
                        }
                    }
                    // The badge is reset before the selected check because recycled views keep the
                    // previous row's badge.
                    binding.ranking.setBackgroundResource(R.drawable.ranking_pallino_vuoto)
                    binding.ranking.text = ""
                    if (response.selected || question.isResponseSelected(response)) {
                        binding.ranking.setBackgroundResource(R.drawable.ranking_blue_pallino)
                        // The number is the choice's place in items plus one, so the choice at
                        // index 2 shows "3"; indexOf matches by equality and returns the first
                        // equal entry.
                        binding.ranking.text = (items.indexOf(response) + 1).toString()
                        // The drag handle appears only once the number of selected items equals
                        // numberOfChoices, for example 3 picked out of 3.
                        binding.handle.visibility = if (items.count { it.selected } == question.numberOfChoices) View.VISIBLE else View.GONE
                    } else {
                        binding.handle.visibility = View.GONE
                    }
                }
                Event.STATUS.PLAYED -> {
                    var indexOfPrediction = -1
                    when (question.type) {
                        // indexOfFirst matches the saved prediction by id; a missing prediction
                        // list or a missing id both give -1, which leaves the badge empty.
                        QuestionTemplate.TYPE.leaderboard -> indexOfPrediction = question.leaderboardQuestion?.userPredictionValue?.indexOfFirst { it.id == response.id } ?: -1
                        QuestionTemplate.TYPE.mastermind -> indexOfPrediction = question.mastermindQuestion?.userPredictionValue?.indexOfFirst { it.id == response.id } ?: -1
                        else -> {}
                    }
                    if (indexOfPrediction != -1) {
                        binding.ranking.setBackgroundResource(R.drawable.ranking_blue_pallino)
                        binding.ranking.text = (indexOfPrediction + 1).toString()
                    } else {
                        binding.ranking.text = ""
                        binding.ranking.setBackgroundResource(R.drawable.ranking_pallino_vuoto)
                    }
                }
                else -> {}
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflating with parent and false takes the parent's layout params without attaching the
        // view, because RecyclerView attaches rows itself.
        if (viewType == VIEW_QUESTION) return QuestionVH(LayoutInflater.from(activity).inflate(R.layout.cell_question, parent, false))
        return ResponseLeaderboardVH(LayoutInflater.from(activity).inflate(R.layout.cell_answer_leaderboard, parent, false))
    }

    override fun getItemViewType(position: Int): Int {
        // Only position 0 is the header; every other position is a choice row.
        return if (position == 0) VIEW_QUESTION else VIEW_ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            VIEW_QUESTION -> (holder as QuestionVH).bindView()
            // The header offset is removed here, so adapter position 1 binds items[0].
            VIEW_ITEM -> (holder as ResponseLeaderboardVH).bindView(items[position - 1])
        }
    }

    override fun getItemCount(): Int {
        // The extra slot is the header, so an empty items list still shows the question.
        return items.size + 1
    }

    override fun onRowMoved(fromPosition: Int, toPosition: Int) {
        if (question.unlocked == true) {
            // The adapter positions are passed on as received, with the header offset still
            // included.
            itemDraggedListener?.invoke(fromPosition, toPosition)
        }
    }

    /**
     * Nothing happens when a drag starts.
     */
    override fun onRowSelected(myViewHolder: RecyclerView.ViewHolder) {}

    override fun onRowClear(myViewHolder: RecyclerView.ViewHolder) {
        // The dropped row is rebound so its badge and handle match its new place before
        // menuItemListener runs.
        notifyItemChanged(myViewHolder!!.adapterPosition)
        menuItemListener.invoke()
    }

}
