/*
 * Feeds a RecyclerView that lists level checkpoints under a header row for the signed-in user, or
 * shows a single placeholder row when the list is empty. Adapter position 0 is the header, which
 * reads UserHelper.user, and position p ≥ 1 maps to items[p - 1]. getItemCount, getItemViewType
 * and both bindView methods must keep this one-row offset in step. Each checkpoint row compares
 * its level with the user's current level to choose a locked, current or reached style. The
 * current row also shows the share of points earned toward the next level.
 */
package com.elmebex.predictor.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.util.DeviceProperties
import com.elmebex.predictor.OIApplication
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.helper.UserHelper
import com.elmebex.predictor.comms.model.AVATAR_SIZE
import com.elmebex.predictor.comms.model.Level
import com.elmebex.predictor.databinding.CellLevelCheckpointBinding
import com.elmebex.predictor.databinding.CellLevelUserBinding
import com.squareup.picasso.Picasso
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

class LivelliAdapter(
    var items: List<Level> = emptyList(),
    val fragment: Fragment
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type for the placeholder row; it is used only when items is empty.
     */
    var VIEW_EMPTY = 0
        private set
    /**
     * Resolved on first use from the fragment's activity, so the first onCreateViewHolder must run
     * while the fragment is attached, because requireActivity throws otherwise.
     */
    val inflater: LayoutInflater by lazy { LayoutInflater.from(fragment.requireActivity()) }
    val VIEW_USER: Int = 1
    val VIEW_ITEM: Int = 2

    /**
     * Formats checkpoint points with the default locale's grouping; for example, 12500 becomes
     * "12,500" under an English locale.
     */
    val nf: NumberFormat = DecimalFormat.getInstance(Locale.getDefault())

    /**
     * Colors are resolved once from the application context and then reused for the text of every
     * checkpoint row.
     */
    val white by lazy{ ContextCompat.getColor(OIApplication.context, R.color.white) }

    val yellow by lazy { ContextCompat.getColor(OIApplication.context, R.color.yellow) }

    val lightBlue by lazy { ContextCompat.getColor(OIApplication.context, R.color.blue) }
    val grey by lazy { ContextCompat.getColor(OIApplication.context, R.color.grey)}

    //Create view holder to hold reference
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == VIEW_EMPTY) {
            val view = inflater.inflate(R.layout.cell_empty_state_generic, parent, false)
            EmptyViewHolder(view)
        } else if (viewType == VIEW_USER) {
            val view = inflater.inflate(R.layout.cell_level_user, parent, false)
            UserViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.cell_level_checkpoint, parent, false)
            ItemViewHolder(view).apply {
                // Checkpoint holders are kept out of the recycled pool, so RecyclerView creates
                // fresh ones for these rows instead of rebinding old ones.
                setIsRecyclable(false)
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) { /* Determine the viewtype for reusable viewholders */
        // The placeholder row has nothing to bind; the other rows dispatch on the type that
        // getItemViewType chose.
        val viewType = holder.itemViewType

        if (viewType != VIEW_EMPTY) {
            if (viewType == VIEW_USER) {
                (holder as UserViewHolder).bindView(position)
            } else {
                (holder as ItemViewHolder).bindView(position)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // An empty list yields only the placeholder at position 0; otherwise position 0 is the
        // header and every later position is a checkpoint.
        return if (items.isEmpty())
            VIEW_EMPTY

        else if (position == 0)
            VIEW_USER

        else
            VIEW_ITEM
    }

    override fun getItemCount(): Int {
        // Adds one row for either the placeholder or the header; for example, 5 levels give 6
        // rows.
        return if (items.isEmpty())
            1

        else
            items.size + 1
    }

    inner class UserViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val binding = CellLevelUserBinding.bind(view)


        fun bindView(position: Int) {

            val level = items.get(position)

            //Disegna avatar
            UserHelper.user?.let {
                it.avatar?.let {
                    // The URL is the fixed host, then the quarter-size avatar path without its
                    // leading slash, then the filename. Nothing loads when the user or the avatar
                    // is null.
                    var avatarUrl = String.format(
                        "%s%s%s",
                        "https://www.media-host.example/",
                        AVATAR_SIZE.quarterSize.path.removePrefix("/"),
                        it.filename
                    )
                    Picasso.get().load(Uri.parse(avatarUrl)).into(binding.userAvatarImage)
                }

            }

            /*
             * Punti totali dell'utente se ha una posizione in classifica globale, altrimenti 0
             */
            UserHelper.user?.let {
                // Users without a global leaderboard position are shown 0 points, even when
                // globalPoints holds a value.
                if (it.worldLeaderboardPosition != null) {
                    binding.points.text = String.format(OIApplication.context.getString(R.string.punti_totali_s), it.globalPoints.toString())
                } else {
                    binding.points.text = String.format(OIApplication.context.getString(R.string.punti_totali_s), "0")

                }
            }

            //Disegna livello
            if (DeviceProperties.isTablet(OIApplication.context))
                // Tablets show only the level number, while phones prefix it with "Livello: ".
                binding.tvLevel.text = String.format(
                    "%s", "${UserHelper.user?.currentLevel?.level}")
            else
                binding.tvLevel.text = String.format(
                    "%s", "Livello: ${UserHelper.user?.currentLevel?.level}")

            //Disegna nickname
            binding.username.text = UserHelper.user?.nickname

        }

    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val binding = CellLevelCheckpointBinding.bind(view)

        fun bindView(position: Int) {

            // Shifted by one because adapter position 0 is the header row.
            val level = items.get(position - 1)

            binding.tvNumeroLivello.text = "${level.level}"

            binding.tvPoints.text = nf.format(level.points)

            // Each bind starts with all three reward groups visible, so only the checks below
            // decide which groups are hidden.
            binding.premioPack.visibility = View.VISIBLE
            binding.premioTickets.visibility = View.VISIBLE
            binding.premioCredits.visibility = View.VISIBLE

            level.pack?.let {
                binding.tvPremioSkin.text = level.pack
            } ?: run {
                binding.premioPack.visibility = View.GONE
            }
            // A null or non-positive ticket or credit count hides that reward group.
            if ((level.tickets ?: 0) > 0) {

                binding.tvPremioTickets.text =
                    String.format(OIApplication.context.getString(R.string.d_tickets),
                        level.tickets)
            } else {
                binding.premioTickets.visibility = View.GONE
            }
            if ((level.credits ?: 0) > 0) {
                binding.tvPremioCredits.text = String.format(
                    "%s crediti", level.credits)
            } else {
                binding.premioCredits.visibility = View.GONE
            }

            var progress: Float? = null
            UserHelper.user?.takeIf { it.currentLevel != null }?.let {
                // Progress is the share of the current level's span already earned. With
                // globalPoints 1500, the current level at 1000 and the next at 2000, it is 500 /
                // 1000 = 0.5. It stays null when there is no user or no current level.
                val currentUserPoints: Long = it.globalPoints - (UserHelper.user
                    ?.currentLevel!!.points)
                val totalLevelUpPoints: Int = (UserHelper.user?.nextLevel?.points
                    ?: 1) - (UserHelper.user?.currentLevel?.points ?: 2)

                progress = (currentUserPoints.toFloat() / totalLevelUpPoints.toFloat())
            }

            // Without a signed-in user none of these branches run, so the row keeps its layout's
            // default icons and colors.
            UserHelper.user?.let {
                // The user's level counts as 1 when absent. Rows above it are locked: greyed out,
                // with an empty connector bar.
                if (it.currentLevel?.level ?: 1 < level.level) {
                    binding.pallinoLivello.setImageResource(R.drawable.ic_livello_non_raggiunto)
                    binding.progressLivelloBottom.progress = 0

                    binding.iconPoints.setImageResource(R.drawable.ic_points_off)
                    binding.tvPoints.setTextColor(grey)

                    binding.iconPremioCredits.setImageResource(R.drawable.ic_credits_off)
                    binding.tvPremioCredits.setTextColor(grey)

                    binding.iconPremioTickets.setImageResource(R.drawable.ic_ticket_off)
                    binding.tvPremioTickets.setTextColor(grey)

                    binding.iconPremioSkin.setImageResource(R.drawable.ic_skin_off)
                    binding.tvPremioSkin.setTextColor(grey)
                } else if (it.currentLevel?.level ?: 1 == level.level) {
                    // The current level's badge has a variant for the first checkpoint (position
                    // 1), one for the last (position items.size) and one for the rows between.
                    if (position == 1)
                        binding.pallinoLivello.setImageResource(R.drawable.ic_livello_stemma_top)
                    else if (position == items.size)
                        binding.pallinoLivello.setImageResource(R.drawable.ic_livello_stemma_bottom)
                    else
                        binding.pallinoLivello.setImageResource(R.drawable.ic_stemma_livello_middle)

                    binding.progressLivelloBottom.max = 100
                    // Turns the fraction into a percentage; for example, 0.5 becomes 50 of 100. A
                    // null progress gives 0.
                    binding.progressLivelloBottom.progress =
                        (progress?.times(100) ?: 0).toInt()

                    binding.iconPoints.setImageResource(R.drawable.ic_points_on)
                    binding.tvPoints.setTextColor(white)

                    binding.iconPremioCredits.setImageResource(R.drawable.ic_credits_outlined)
                    binding.tvPremioCredits.setTextColor(yellow)

                    binding.iconPremioTickets.setImageResource(R.drawable.ticket_generici)
                    binding.tvPremioTickets.setTextColor(white)

                    binding.iconPremioSkin.setImageResource(R.drawable.ic_skin_on)
                    binding.tvPremioSkin.setTextColor(lightBlue)

                } else {
                    // Levels below the user's current level count as reached, so their connector
                    // bar is full.
                    binding.pallinoLivello.setImageResource(R.drawable.ic_livello_raggiunto)
                    binding.progressLivelloBottom.progress = 100

                    binding.iconPoints.setImageResource(R.drawable.ic_points_on)
                    binding.tvPoints.setTextColor(white)

                    binding.iconPremioCredits.setImageResource(R.drawable.ic_credits_outlined)
                    binding.tvPremioCredits.setTextColor(yellow)

                    binding.iconPremioTickets.setImageResource(R.drawable.ic_coins_outlined)
                    binding.tvPremioTickets.setTextColor(white)

                    binding.iconPremioSkin.setImageResource(R.drawable.ic_skin_on)
                    binding.tvPremioSkin.setTextColor(lightBlue)

                }
            }

            // Reset before the check so that only the final checkpoint hides its connector bar.
            // INVISIBLE keeps the bar's space in the layout.
            binding.progressLivelloBottom.visibility = View.VISIBLE

            // The match uses Level equality with the last element of items.
            if (items.last() == level) {
                binding.progressLivelloBottom.visibility = View.INVISIBLE
            }

        }
    }

}
