/*
 * Shows one question as a scrollable list: a header row at position 0 followed by one row per
 * choice, so every choice at adapter position p comes from items[p - 1]. The header holds the
 * question text, the lock icon, the purchase buttons and the previous/next paging buttons. Each
 * choice row shows its title, an optional icon and a ranking badge. All rows read the shared
 * EventHelper.currentEvent state on each bind. While the event is playable, taps and drag gestures
 * on an unlocked question are passed out through the constructor callbacks, and rankings come from
 * the order of items; once the event is played, rankings come from the user's stored prediction.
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
import com.elmebex.predictor.databinding.CellAnswerLeaderboardBinding
import com.elmebex.predictor.databinding.CellQuestionBinding
import com.elmebex.predictor.ui.event.EventGamePagerHostActivity
import com.elmebex.predictor.ui.event.playable.ItemTouchHelperContract
import com.elmebex.predictor.ui.utils.TitlesHelper
import com.squareup.picasso.Picasso

/**
 * The adapter never reorders or changes items itself; callers do that through the listeners and
 * then notify it. activity is also cast to EventGamePagerHostActivity when a paging button is
 * clicked, so any other activity type throws ClassCastException on that click.
 */
open class EventQuestionLeaderboardAdapter(
    val question: QuestionTemplate,
    var items: MutableList<BaseChoice>,
    val singleItemListener: ((response: BaseChoice) -> Unit),
    val itemDraggedListener: ((Int, Int) -> Unit)?,
    val purchaseListener: (() -> Unit)?,
    val seasonPassPurchaseListener: (() -> Unit)?,
    val activity: FragmentActivity,
    val menuItemListener: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemTouchHelperContract
{
    open val TAG: String = "EventQuestionLeaderboardAdapter"

    // View type codes; only position 0 gets the header type.
    val VIEW_QUESTION = 1
    val VIEW_ITEM = 2

    // Any view type other than VIEW_QUESTION gets a choice row.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        return if (viewType == VIEW_QUESTION)
        {
            val questionView = LayoutInflater.from(activity).inflate(R.layout.cell_question, parent, false)

            QuestionVH(questionView)
        }
        else
        {
            val answerView =
                LayoutInflater.from(activity).inflate(R.layout.cell_answer_leaderboard, parent, false)

            ResponseLeaderboardVH(answerView)
        }
    }

    override fun getItemViewType(position: Int): Int
    {
        return if (position == 0)
        {
            VIEW_QUESTION
        }
        else
        {
            VIEW_ITEM
        }
    }

    // The header offset is undone here: position 3 binds items[2]. A view type that matches
    // neither constant is left unbound.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        val viewType = holder.itemViewType

        if (viewType == VIEW_QUESTION)
        {
            (holder as QuestionVH).bindView()
        }
        else if (viewType == VIEW_ITEM)
        {
            (holder as ResponseLeaderboardVH).bindView(items[position - 1])
        }
    }

    // The extra row is the header, so an empty items list still gives a count of 1 and shows the
    // question.
    override fun getItemCount(): Int
    {
        return items.count() + 1
    }

    // The positions are raw adapter positions, which still include the header offset. They are
    // forwarded only when unlocked is exactly true; null counts as locked. The listener must apply
    // the move itself.
    override fun onRowMoved(fromPosition: Int, toPosition: Int)
    {
        if(question.unlocked == true) {
            itemDraggedListener?.invoke(fromPosition, toPosition)
        }
    }

    override fun onRowSelected(myViewHolder: RecyclerView.ViewHolder)
    {
    }

    // Rebinds the released row so its badge and handle match the new order, then signals
    // menuItemListener.
    override fun onRowClear(myViewHolder: RecyclerView.ViewHolder)
    {
        notifyItemChanged(myViewHolder!!.adapterPosition)
        menuItemListener.invoke()
    }

    // There is only one header row, so this holder is bound once per list, always at position 0.
    inner class QuestionVH(view: View) : RecyclerView.ViewHolder(view)
    {
        val binding = CellQuestionBinding.bind(view)

        fun bindView()
        {
            binding.question.text = question.question
            binding.explanation.text = TitlesHelper.getEventQuestionDescription(question.type)

            // Only a pro value of true shows the lock; null hides it.
            if (question.pro == true)
            {
                binding.lock.visibility = View.VISIBLE
            }
            else
            {
                binding.lock.visibility = View.GONE
            }

            // The purchase buttons get their text and click handlers only for a locked question in
            // a playable event. Their visibility is left as inflated in that case, and they are
            // hidden in every other case.
            if (question.unlocked != true)
            {
                if (EventHelper.currentEvent?.status == Event.STATUS.PLAYABLE)
                {
                    binding.buttonPurchaseEvent.text =
                        String.format(activity.getText(R.string.sblocca_le_domande_pro_per_n).toString(), EventHelper.currentEvent?.credits)
                    binding.buttonPurchaseEvent.setOnClickListener {
                        purchaseListener?.invoke()
                    }

                    binding.buttonSeasonPass.setOnClickListener {
                        seasonPassPurchaseListener?.invoke()
                    }
                }
                else
                {
                    binding.buttonPurchaseEvent.visibility = View.GONE
                    binding.buttonSeasonPass.visibility = View.GONE
                }
            }
            else
            {
                binding.buttonPurchaseEvent.visibility = View.GONE
                binding.buttonSeasonPass.visibility = View.GONE
            }

            // The cast happens at click time, not at bind time.
            binding.buttonPrevious.setOnClickListener { (activity as EventGamePagerHostActivity).previous() }
            binding.buttonNext.setOnClickListener {(activity as EventGamePagerHostActivity).next() }

            // Wide tablets show all questions side by side, so no paging buttons
            if (DeviceProperties.isTablet(activity)
                && activity.resources.displayMetrics.widthPixels / activity.resources.displayMetrics.density >= 720f)
            {
                // Example: a tablet 1600 px wide at density 2.0 is 800 dp, which is at least 720,
                // so both paging buttons are hidden.
                binding.buttonNext.visibility = View.GONE
                binding.buttonPrevious.visibility = View.GONE
            }
            else
            {
                // If questionsSet is null, this check and both equality checks below fail, so both
                // buttons end up visible.
                if (EventHelper.currentEvent?.questionsSet?.count() == 1)
                {
                    binding.buttonNext.visibility = View.GONE
                    binding.buttonPrevious.visibility = View.GONE
                }
                else
                {
                    // The first question shows only Next, the last only Previous, and any middle
                    // question shows both. Matching uses equals against the event's questionsSet.
                    if (question == EventHelper.currentEvent?.questionsSet?.first())
                    {
                        binding.buttonNext.visibility = View.VISIBLE
                        binding.buttonPrevious.visibility = View.GONE
                    }
                    else if (question == EventHelper.currentEvent?.questionsSet?.last())
                    {
                        binding.buttonNext.visibility = View.GONE
                        binding.buttonPrevious.visibility = View.VISIBLE
                    }
                    else
                    {
                        binding.buttonNext.visibility = View.VISIBLE
                        binding.buttonPrevious.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    // Every visibility, background and badge value is reset or set on each bind, because recycled
    // holders keep state from earlier choices.
    open inner class ResponseLeaderboardVH(view: View) : RecyclerView.ViewHolder(view)
    {
        val binding = CellAnswerLeaderboardBinding.bind(view)

        fun bindView(response: BaseChoice)
        {
            binding.answer.text = response.title

            val icon = response.icon
            if (icon == null)
            {
                binding.image.visibility = View.GONE
            }
            else
            {
                binding.image.visibility = View.VISIBLE

                // removePrefix drops at most one leading slash before the icon path is appended to
                // the fixed base address. Example: "/img/a.png" becomes the base followed by
                // "img/a.png".
                Picasso.get()
                    .load(Uri.parse(String.format("%s%s", "https://www.app.example/", icon.removePrefix("/"))))
                    .placeholder(R.drawable.icon_piccola_risposta)
                    .into(binding.image)
            }

            binding.handle.visibility = View.GONE
            // Resource 0 clears the background of choices that are not selected.
            binding.root.setBackgroundResource(if (response.selected) R.drawable.background_risposta_selezionata else 0)

            if (EventHelper.currentEvent?.status == Event.STATUS.PLAYABLE)
            {
                // Taps do nothing unless unlocked is exactly true.
                binding.root.setOnClickListener {
                    if(question.unlocked == true) {
                        response.selected = response.selected
                        singleItemListener.invoke(response)
                    }
                }

                // The badge starts empty, and is filled only if the choice turns out to be
                // selected.
                binding.ranking.setBackgroundResource(R.drawable.ranking_pallino_vuoto)
                binding.ranking.text = ""

                // A choice is ranked if its own flag is set or the question reports it as
                // selected. Its rank is its index in items plus one, so the first item shows "1".
                // indexOf matches with equals and returns the first match.
                if (!response.selected && !question.isResponseSelected(response))
                {
                    binding.handle.visibility = View.GONE
                }
                else
                {
                    binding.ranking.setBackgroundResource(R.drawable.ranking_blue_pallino)
                    binding.ranking.text = "${(items.indexOf(response) + 1)}"
                    // Drag handles appear only once the count of selected items equals
                    // numberOfChoices exactly. Example: with 3 choices required, they show only
                    // when 3 items are selected.
                    binding.handle.visibility = if (items.filter {
                            it.selected
                        }
                            .count() == question.numberOfChoices) View.VISIBLE else View.GONE
                }
            }
            else if (EventHelper.currentEvent?.status == Event.STATUS.PLAYED)
            {
                // The rank is the choice's index in the user's prediction list, matched by id.
                // Other question types or a missing list give -1. Example: an id found at index 2
                // shows "3".
                val ranking = when (question.type)
                {
                    QuestionTemplate.TYPE.leaderboard ->
                    {
                        question.leaderboardQuestion?.userPredictionValue?.indexOfFirst { it.id == response.id } ?: -1
                    }

                    QuestionTemplate.TYPE.mastermind ->
                    {
                        question.mastermindQuestion?.userPredictionValue?.indexOfFirst { it.id == response.id } ?: -1
                    }

                    else ->
                    {
                        -1
                    }
                }

                if (ranking != -1)
                {
                    binding.ranking.setBackgroundResource(R.drawable.ranking_blue_pallino)
                    binding.ranking.text = "${(ranking + 1)}"
                }
                else
                {
                    binding.ranking.text = ""
                    binding.ranking.setBackgroundResource(R.drawable.ranking_pallino_vuoto)
                }
            }
        }
    }
}
