/*
 * Shows one or two cards built from HomeLeagueHelper.currentHomeLeague. Without myPosition there
 * is only a ranking card; with myPosition and an ended league there is only a user card; with
 * myPosition and a league still running there is a user card at position 0 followed by a ranking
 * card. All content is written in the holders' init blocks and onBindViewHolder is empty, so each
 * card reflects the home league as it was when that holder was created.
 */
package com.elmebex.predictor.adapter

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.helper.HomeLeagueHelper
import com.elmebex.predictor.comms.model.AVATAR_SIZE
import com.elmebex.predictor.databinding.CellHomeLeagueBottomDrawerHomeLeagueBinding
import com.elmebex.predictor.databinding.CellHomeLeagueBottomDrawerUserBinding
import com.squareup.picasso.Picasso

class HomeLeagueBottomAdapter(
    val activity: FragmentActivity,
    val userListener: () -> Unit,
    val screenWidth: Int,
    val homeLeagueListener: () -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * getItemViewType returns these values and onCreateViewHolder branches on them.
     */
    var VIEW_USER = 0
        private set
    val VIEW_HOME_LEAGUE = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == VIEW_USER) {
            val view = activity.layoutInflater.inflate(
                R.layout.cell_home_league_bottom_drawer_user,
                parent, false
            )
            viewHolder = UserViewHolder(view)
        } else {
            val v = activity.layoutInflater.inflate(
                R.layout.cell_home_league_bottom_drawer_home_league,
                parent, false
            )
            viewHolder = HLViewHolder(v)
        }
        return viewHolder
    }

    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            // Only position 0 can be the user card, and only when myPosition exists; every other
            // case gets the ranking card.
            if (HomeLeagueHelper.currentHomeLeague?.myPosition != null) {
                return VIEW_USER
            }
        }
        return VIEW_HOME_LEAGUE
    }

    override fun getItemCount(): Int {
        // Examples: myPosition null gives 1, myPosition set with ended true gives 1, myPosition
        // set with ended false gives 2.
        return if (HomeLeagueHelper.currentHomeLeague?.myPosition == null || HomeLeagueHelper.currentHomeLeague?.ended == true) 1 else 2
    }

    /**
     * Empty because every card is filled once in its holder's init, so a reused holder keeps the
     * content it was created with.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    inner class UserViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = CellHomeLeagueBottomDrawerUserBinding.bind(view)

        init {
            // The adapter's itemCount at creation sets the width, e.g. a screenWidth of 1080 gives
            // 1015 for a single card, or 918 each when there are two.
            val width =
                if (itemCount == 1) (screenWidth * 0.94).toInt() else (screenWidth * 0.85).toInt()
            val layoutParams = binding.root.layoutParams
            layoutParams.width = width
            // The params are assigned back so the view takes the changed width.
            binding.root.layoutParams = layoutParams

            HomeLeagueHelper.currentHomeLeague?.let { homeLeague ->
                homeLeague.myPosition?.let { myPosition ->
                    binding.points.text = myPosition.points.toString()

                    binding.position.text = String.format("%d\u00b0", myPosition.position)

                    binding.title.text = myPosition.nickname

                    myPosition.avatar?.let {
                        // The URL is the base, then the quarter-size path without its leading
                        // slash, then the avatar value as given.
                        val url = String.format("%s%s%s", "https://www.host.example/", AVATAR_SIZE.quarterSize.path.removePrefix("/"), it)
                        Picasso.get().load(url).into(binding.imageMain)
                    }

                    binding.root.setOnClickListener { userListener.invoke() }

                    binding.tvBoos.text = myPosition.poop.toString()
                    binding.tvCheers.text = myPosition.fireworks.toString()
                }
            }
        }
    }

    inner class HLViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = CellHomeLeagueBottomDrawerHomeLeagueBinding.bind(view)

        init {
            val width =
                if (itemCount == 1) (screenWidth * 0.94).toInt() else (screenWidth * 0.85).toInt()
            val layoutParams = binding.root.layoutParams
            layoutParams.width = width
            binding.root.layoutParams = layoutParams

            // True shows the world-ranking explanation; false, or no current home league, shows
            // the alert variant.
            if (HomeLeagueHelper.currentHomeLeague?.isRanked == true) {
                binding.imageMain.setImageResource(R.drawable.ranking_home_league)
                binding.title.setText(R.string.ranking_mondiale)
                binding.subtitle.setText(R.string.home_league_ranking_mondiale_explanation)
            } else {
                binding.imageMain.setImageResource(R.drawable.alert)
                binding.title.setText(R.string.non_sei_nel_ranking_mondiale)
                binding.subtitle.setText(R.string.home_league_non_sei_nel_ranking_explanation)
            }

            // Both variants call homeLeagueListener with no arguments, so the receiver has to read
            // the current home league itself.
            binding.root.setOnClickListener { homeLeagueListener.invoke() }
        }
    }
}
