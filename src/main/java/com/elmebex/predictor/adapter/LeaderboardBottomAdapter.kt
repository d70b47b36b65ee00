/*
 * Shows up to two cells in a bottom drawer for the current leaderboard: the user's own ranking and
 * a prizes cell. The row count and the row kinds are read from
 * LeaderboardHelper.currentLeaderboard on each call. Each holder fills itself once in its init
 * block, so onBindViewHolder does nothing. When both cells are present, each is set to 85% of
 * screenWidth. Taps call userListener or prizesListener.
 */
package com.elmebex.predictor.adapter

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.helper.LeaderboardHelper
import com.elmebex.predictor.comms.model.AVATAR_SIZE
import com.elmebex.predictor.databinding.CellHomeLeagueBottomDrawerUserBinding
import com.elmebex.predictor.databinding.CellLeaderboardPrizesViewHolderBinding
import com.squareup.picasso.Picasso

class LeaderboardBottomAdapter(val activity: FragmentActivity,
                               val userListener: () -> Unit,
                               val screenWidth: Int,
                               val prizesListener: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * VIEW_USER is 0, so onCreateViewHolder turns every other type into a prizes cell.
     */
    val VIEW_PRIZES: Int = 1
    var VIEW_USER: Int = 0
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val vh: RecyclerView.ViewHolder
        when (viewType) {
            VIEW_USER -> {
                vh = UserViewHolder(activity.layoutInflater.inflate(R.layout.cell_home_league_bottom_drawer_user, parent, false))
            } else -> {
                vh = PrizesViewHolder(activity.layoutInflater.inflate(R.layout.cell_leaderboard_prizes_view_holder, parent, false))
            }
        }
        return vh
    }

    override fun getItemViewType(position: Int): Int {
        // Only position 0 can be the user cell, and only when the user has a positive position.
        // E.g. a position of 5 gives the user cell then prizes, while 0 gives prizes only.
        return when (position) {
            0 -> {
                if ( (LeaderboardHelper.currentLeaderboard?.position ?: 0) > 0) {
                    VIEW_USER
                } else {
                    VIEW_PRIZES
                }
            }
            else -> VIEW_PRIZES
        }
    }

    override fun getItemCount(): Int {
        // Two cells appear only when prizes are shown and the user is ranked. E.g. showPrizes
        // false with position 5 gives one user cell, and a missing leaderboard gives one prizes
        // cell.
        return if (LeaderboardHelper.currentLeaderboard?.showPrizes == true
            && (LeaderboardHelper.currentLeaderboard?.position ?: 0) > 0) {
            2
        } else {
            1
        }
    }

    /**
     * Holders fill their views in their init blocks instead.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

    inner class UserViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val binding = CellHomeLeagueBottomDrawerUserBinding.bind(view)

        init {
            // With two cells, each one takes most of the screen width
            if (itemCount > 1) {
                // E.g. a screenWidth of 1080 gives a cell width of 918.
                binding.root.layoutParams = binding.root.layoutParams.apply { width = (screenWidth * 0.85).toInt()}
            }
            // The boos and cheers sections are always hidden in this cell.
            binding.layoutBoos.visibility = View.GONE
            binding.layoutCheers.visibility = View.GONE
            // Data comes from leaderboardDetail.myPosition, not currentLeaderboard. Ranks 1 to 3
            // or a missing entry leave the views and alpha as the layout sets them, with no click
            // listener.
            LeaderboardHelper.leaderboardDetail?.myPosition?.let {
                if (it.position > 3) {
                    binding.points.text = it.points.toString()
                    // Shows the rank with a degree sign, e.g. 7 becomes 7°.
                    binding.position.text = String.format("%d°", it.position)
                    binding.title.text = it.nickname
                    binding.root.alpha = 1.0f
                    it.avatar?.let {
                        // Joins the fixed host, the quarter-size avatar path without its leading
                        // slash, and the avatar value.
                        val url = String.format("%s%s%s",
                                "https://www.app-host.example/",
                                AVATAR_SIZE.quarterSize.path.removePrefix("/"), it)
                        Picasso.get().load(url).into(binding.imageMain)
                    }
                    binding.root.setOnClickListener {
                        userListener.invoke()
                    }
                }
            }
        }

    }

    inner class PrizesViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val binding = CellLeaderboardPrizesViewHolderBinding.bind(view)

        init {
            // Same 85% width rule as the user cell, checked against itemCount when the holder is
            // created.
            if (itemCount > 1) {
                binding.root.layoutParams = binding.root.layoutParams.apply { width = (screenWidth * 0.85).toInt()}
            }
            binding.root.setOnClickListener {
                prizesListener.invoke()
            }
        }

    }

}
