/*
 * Shows a closed leaderboard or mastermind question as a list: row 0 is the question header, and
 * each later row shows one entry of items. A choice row shows its 1-based rank, an optional icon
 * loaded with Picasso, and a coloured dot plus subtitle giving the outcome. The public var type,
 * which starts as Server, picks the comparison: Server checks each choice against the user's
 * prediction, while Mine checks correctAnswer and the choice's delta. After that, an
 * unlocked/completed check can hide the outcome views. Recycled choice rows cancel their pending
 * image load.
 */
package com.elmebex.predictor.ui.event.playedorclosed.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.model.new_.BaseChoice
import com.elmebex.predictor.comms.model.new_.QuestionTemplate
import com.elmebex.predictor.comms.model.new_.RESPONSE_TYPE
import com.elmebex.predictor.databinding.CellAnswerClosedLeaderboardBinding
import com.elmebex.predictor.utils.COLOR
import com.squareup.picasso.Picasso

open class ClosedEventQuestionLeaderboardAndMastermindAdapter(
    val question: QuestionTemplate,
    items: MutableList<BaseChoice>,
    val singleItemListener: (BaseChoice) -> Unit,
    val activity: FragmentActivity,
    val contentChangeListener: (RESPONSE_TYPE) -> Unit,
    val menuItemListener: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Reassignable; getItemCount and bindView read whatever list is current, so a replaced list
     * only shows after the adapter is notified.
     */
    var items = items
    /**
     * Any RESPONSE_TYPE other than Server or Mine leaves the outcome views as they were.
     */
    var type: RESPONSE_TYPE = RESPONSE_TYPE.Server


    val inflater: LayoutInflater = LayoutInflater.from(activity)

    val TAG = ClosedEventQuestionLeaderboardAndMastermindAdapter::class.java.simpleName

    /**
     * getItemViewType, onCreateViewHolder, onBindViewHolder and onViewRecycled all branch on these
     * two values, so they must stay distinct.
     */
    val VIEW_QUESTION = 1
    val VIEW_ITEM = 2


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view: RecyclerView.ViewHolder

        if (viewType == VIEW_QUESTION) {
             view = ClosedQuestionVH(
                 question,
                 inflater.inflate(R.layout.cell_question_closed_event, parent, false),
                 contentChangeListener
             )
        } else {
             // Every view type other than VIEW_QUESTION gets a choice row.
             view = ResponseLeaderboardVH(
                 LayoutInflater.from(activity)
                     .inflate(R.layout.cell_answer_closed_leaderboard, parent, false)
             )
        }
        return view
    }

    /**
     * Position 0 is the header; every other position is a choice. This is why getItemCount adds
     * one and bindView reads items[position - 1].
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0)
            VIEW_QUESTION
        else
            VIEW_ITEM
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder.itemViewType) {
            VIEW_QUESTION -> {
                (holder as ClosedQuestionVH).bindView()
            }
            VIEW_ITEM -> {
                (holder as ResponseLeaderboardVH).bindView(position)
            }
            else -> {}
        }


    }

    override fun getItemCount(): Int {
        // For example, 4 items give 5 rows, and an empty list still shows the header.
        return items.size + 1
    }

    inner class ResponseLeaderboardVH(view: View) : RecyclerView.ViewHolder(view
    ) {

        val binding: CellAnswerClosedLeaderboardBinding = CellAnswerClosedLeaderboardBinding.bind(view)
        fun bindView(position: Int) {

            // Row 1 shows items[0]. The 1-based position is kept as the displayed rank and passed
            // on, so the outcome methods also index predictions with position - 1.
            val item = items[position - 1]

            // Titolo item
            binding.answer.text = item.title
            // Icona item
            item.icon?.let { icon ->
                binding.image.visibility = View.VISIBLE
                // The trailing slash is stripped from the base and the leading slash from the
                // icon, so exactly one slash joins them. Both "/img/a.png" and "img/a.png" become
                // base + "/img/a.png".
                val baseUrl = "https://www.sample-host.example/".removeSuffix("/")
                val cleanIcon = icon.removePrefix("/")
                val iconUrl = String.format("%s/%s", baseUrl,cleanIcon)
                // fit() scales the image to the ImageView's bounds. The placeholder shows while
                // loading, and the error drawable replaces it if the load fails.
                Picasso.get()
                    .load(Uri.parse(iconUrl))
                    .fit()
                    .noFade()
                    .placeholder(R.drawable.icon_piccola_risposta)
                    .error(R.drawable.placeholder_small)
                    .into(binding.image)
            }

            // numero in classifica
            binding.position.text = position.toString()

            // Only the leaderboard type takes the leaderboard path; every other question type,
            // mastermind included, is scored by operateMastermindResult.
            when (question.type) {
                QuestionTemplate.TYPE.leaderboard -> {
                    operateLeaderboardResult(position, item)
                }
                else -> {
                    operateMastermindResult(position, item)
                }
            }

            // Nasconde l'esito se la domanda non è sbloccata né completata
            if (question.unlocked != true && !question.isCompleted) {
                // This runs after the outcome methods, so it overrides the visibility they set.
                // When unlocked is null or false and the question is not completed, both outcome
                // views are hidden.
                binding.ranking.visibility = View.GONE
                binding.answerSubtitle.visibility = View.GONE

            }
        }

        /**
         * Domanda Mastermind
         */
        private fun operateMastermindResult(position: Int, response: BaseChoice) {

            // Scoring depends on type: Server compares with the user's prediction, while Mine
            // reads correctAnswer and the choice's delta.
            when (type) {
                RESPONSE_TYPE.Server -> {
                    // The prediction at this row's position: an id match gives green with the
                    // subtitle hidden. Otherwise, if the choice appears anywhere in the
                    // predictions, the row turns yellow and shows where the user placed it. A
                    // choice the user put at index 2 shows 3. Otherwise it turns red.
                    var prediction = question.mastermindQuestion?.userPredictionValue?.get(position-1)

                    // solo se la risposta è corretta
                    if (prediction != null && response.id == prediction.id) {
                        binding.answerSubtitle.text = "Risposta corretta!"
                        binding.answerSubtitle.visibility = View.GONE
                        binding.answerSubtitle.setTextColor(COLOR.green.colorRes)
                        binding.ranking.setImageResource(R.drawable.pallino_green)
                    } else {
                        // se la risposta è tra le risposte dell'utente
                        if (question.mastermindQuestion?.userPredictionValue?.contains(response) == true) {
                            // contains and indexOf use the list's equality check rather than the
                            // id comparison above.
                            val index = (question.mastermindQuestion?.userPredictionValue?.indexOf(
                                response
                            ) ?: -1) + 1
                            binding.answerSubtitle.text =
                                String.format(activity.getString(R.string.la_tua_risposta_e_d),index)
                            binding.answerSubtitle.visibility = View.VISIBLE
                            binding.answerSubtitle.setTextColor(COLOR.yellow.colorRes)
                            binding.ranking.setImageResource(R.drawable.pallino_yellow)
                        } else {
                            // altrimenti rosso
                            binding.answerSubtitle.visibility = View.VISIBLE
                            binding.answerSubtitle.text = activity.getString(R.string.risposta_sbagliata)
                            binding.answerSubtitle.setTextColor(COLOR.red.colorRes)
                            binding.ranking.setImageResource(R.drawable.pallino_red)
                        }
                    }
                }
                // delta drives the colour here. Null gives red and 0.0 gives green with the
                // subtitle hidden; any other value gives yellow. The red and yellow cases show the
                // choice's 1-based place in correctAnswer, e.g. third there shows "3°".
                RESPONSE_TYPE.Mine -> {
                    binding.answerSubtitle.visibility = View.GONE
                    val correctChoice =
                        question.mastermindQuestion?.correctAnswer?.firstOrNull { it.id == response.id }
                    if (response.delta == null) {
                        binding.answerSubtitle.visibility = View.GONE
                        // indexOf returns -1 when the choice is absent, so the plus(1) yields 0.
                        val index =
                            question.mastermindQuestion?.correctAnswer?.indexOf(response)
                                ?.plus(1)
                            binding.answerSubtitle.text =String.format("%d°", index)
                            binding.answerSubtitle.setTextColor(COLOR.red.colorRes)
                            binding.ranking.setImageResource(R.drawable.pallino_red)
                    } else {
                        // This is an exact float comparison, so only a delta of exactly 0.0 counts
                        // as correct.
                        if (response.delta == 0.0f) {
                            binding.answerSubtitle.visibility = View.GONE
                            binding.answerSubtitle.text = "Risposta corretta!"
                            binding.answerSubtitle.setTextColor(COLOR.green.colorRes)
                            binding.ranking.setImageResource(R.drawable.pallino_green)
                        } else {
                            binding.answerSubtitle.visibility = View.VISIBLE
                            binding.answerSubtitle.text = "Hai risposto PAPERE"
                            val index =
                                question.mastermindQuestion?.correctAnswer?.indexOf(response)
                                    ?.plus(1)
                            binding.answerSubtitle.text = String.format("%d°", index)
                            binding.answerSubtitle.setTextColor(COLOR.yellow.colorRes)
                            binding.ranking.setImageResource(R.drawable.pallino_yellow)

                        }
                    }
                }
                else -> {
                    //do nothing
                }
            }
        }


        /**
         * Domanda Leaderboard
         */
        private fun operateLeaderboardResult(position: Int, response: BaseChoice) {
            // In Server mode the subtitle is always shown. The row is green only if the prediction
            // at this position has the same id as the choice, and red otherwise, including when
            // there is no prediction.
            when (type) {
                RESPONSE_TYPE.Server -> {
                    binding.answerSubtitle.visibility = View.VISIBLE
                    val prediction = question.leaderboardQuestion?.userPredictionValue?.get(position - 1)

                    // solo se la risposta è corretta
                    if (prediction != null && response.id == prediction.id) {
                        binding.answerSubtitle.text = "Risposta corretta!"
                        binding.answerSubtitle.setTextColor(COLOR.green.colorRes)
                        binding.ranking.setImageResource(R.drawable.pallino_green)
                    } else {
                        binding.answerSubtitle.text = "Risposta errata"
                        binding.answerSubtitle.setTextColor(COLOR.red.colorRes)
                        binding.ranking.setImageResource(R.drawable.pallino_red)
                    }
                }
                RESPONSE_TYPE.Mine -> {
                    // In Mine mode the row's own choice is not used. The row compares the correct
                    // answer and the user's prediction at the same position.
                    val prediction = question.leaderboardQuestion?.userPredictionValue
                        ?.get(position - 1)
                    val realAnswer = question.leaderboardQuestion?.correctAnswer
                        ?.get(position - 1)

                    binding.answerSubtitle.visibility = View.GONE

                    // Confronto le due risposte
                    if (realAnswer?.id == prediction?.id) {
                        binding.answerSubtitle.text = "Risposta corretta!"
                        binding.answerSubtitle.setTextColor(COLOR.green.colorRes)
                        binding.ranking.setImageResource(R.drawable.pallino_green)
                    } else {
                        binding.answerSubtitle.text ="Risposta errata"
                        binding.answerSubtitle.setTextColor(COLOR.red.colorRes)
                        binding.ranking.setImageResource(R.drawable.pallino_red)
                    }
                }
                else -> {
                    // do nothing
                }
            }
        }

    }



    /**
     * Cancelling the pending Picasso load and clearing the drawable keeps a reused row from
     * showing the previous icon or receiving a late result. The !! throws if the row layout lacks
     * R.id.image.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder.itemViewType == VIEW_ITEM) {

            val image = holder.itemView.findViewById<ImageView>(R.id.image)!!
            Picasso.get().cancelRequest(image)
            image.setImageDrawable(null)
        }

    }

}
