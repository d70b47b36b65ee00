/*
 * Shows another user's leaderboard cards. It shows a single empty-state cell when the user has no
 * world leaderboard position; otherwise it shows two cards, the first for the world leaderboard
 * year and the second for the monthly leaderboard. getItemCount and getItemViewType branch on the
 * same null check, so every row in one adapter has the same view type and onBindViewHolder routes
 * by type alone.
 */
package com.elmebex.predictor.adapter

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.elmebex.predictor.OIApplication
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.model.OtherUser
import com.elmebex.predictor.databinding.CellHomeCardWorldLeaderboardBinding
import com.elmebex.predictor.utils.DateTextHelper

class OtherUserAdapter(
    val user: OtherUser,
    val activity: FragmentActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var VIEW_EMPTY = 0
        private set
    val VIEW_ITEM = 1

    private val inflater: LayoutInflater = LayoutInflater.from(activity)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when {
            viewType == VIEW_EMPTY ->
                EmptyViewHolder(
                    inflater.inflate(
                        R.layout.cell_home_card_leaderboard_empty,
                        parent,
                        false
                    )
                )
            else -> {
                ItemViewHolder(
                    inflater.inflate(
                        R.layout.cell_home_card_world_leaderboard,
                        parent,
                        false
                    )
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            VIEW_EMPTY -> (holder as EmptyViewHolder).bindView("L'utente non ha ancora giocato a nessun evento")
            VIEW_ITEM -> (holder as ItemViewHolder).bindView(position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The type depends on the user, not the position: a null world position makes the only row
        // empty, and otherwise both rows are items.
        if (user.worldLeaderboardPosition == null) {
            return VIEW_EMPTY
        }
        return VIEW_ITEM
    }

    override fun getItemCount(): Int {
        return when (user.worldLeaderboardPosition) {
            null -> 1
            else -> 2
        }
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val binding = CellHomeCardWorldLeaderboardBinding.bind(view)

        fun bindView(position: Int) {
            // Each card is four fifths of the full screen width read from system display metrics;
            // for example, 1080 px gives 864 px, and multiplying before dividing avoids losing
            // precision to integer division.
            binding.root.layoutParams.width =
                Resources.getSystem().displayMetrics.widthPixels * 4 / 5
            binding.backgroundTrophy.visibility = View.VISIBLE
            binding.title.minLines = 3
            // Position 0 is the yearly card and position 1 is the monthly card; getItemCount never
            // yields more than two rows.
            when (position) {
                0 -> {
                    binding.title.text = String.format(
                        activity.getString(R.string.predictor_of_the_year_s),
                        user.worldLeaderboardYear
                    )
                    // Shows the world rank with a trailing degree sign; for example, position 5
                    // shows "5°".
                    binding.position.text = String.format(
                        "%d°",
                        user.worldLeaderboardPosition?.position
                    )
                    binding.imageMain.setImageResource(R.drawable.ic_predictor_of_the_year)
                }
                1 -> {

                    // The value "--" marks missing monthly data and is shown as it is.
                    if (user.monthlyLeaderboardYear == "--") {
                        binding.title.text = "--"
                    } else {
                        // format is "month/year"
                        val (month, year) = user.monthlyLeaderboardYear.split("/")

                        // The split above must give at least two parts and both must parse as Int,
                        // or binding throws; DateTextHelper turns the month number into its name.
                        binding.title.text = String.format(
                            activity.getString(R.string.predictor_of_the_month_s),
                            DateTextHelper.getMonth(OIApplication.context, month.toInt()),
                            year.toInt()
                        )
                    }

                    // The monthly card never shows a rank, only a placeholder.
                    binding.position.text = "--"
                    binding.imageMain.setImageResource(R.drawable.ic_predictor_of_the_month)
                }
            }
        }
    }
}
