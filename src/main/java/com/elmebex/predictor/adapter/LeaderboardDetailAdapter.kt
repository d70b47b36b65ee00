/*
 * Feeds a RecyclerView with one leaderboard screen: a podium row for the top three, followed by
 * one row per entry in items, where an entry can be an ordinary ranked player, a section header or
 * a filler. getItemViewType picks each row's kind, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder hands the row to its holder. Row 0 is always the podium, so list
 * rows are read at position - 1 both when choosing the type and when binding. When gold, silver
 * and bronze are all null and items is empty, the only row is an empty state or a login prompt,
 * depending on whether a user is logged in.
 */
package com.elmebex.predictor.adapter

import android.animation.ValueAnimator
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.elmebex.predictor.OIApplication
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.helper.HomeLeagueHelper
import com.elmebex.predictor.comms.helper.UserHelper
import com.elmebex.predictor.comms.model.AVATAR_SIZE
import com.elmebex.predictor.comms.model.ELEMENT_TYPE
import com.elmebex.predictor.comms.model.Position
import com.elmebex.predictor.databinding.CellHomeHeaderBinding
import com.elmebex.predictor.databinding.CellLeaderboardPodiumHomeleagueBinding
import com.elmebex.predictor.databinding.CellLeaderboardPositionDetailBinding
import com.squareup.picasso.Picasso

/**
 * items, gold, silver and bronze are vars, so the caller can replace them, but nothing here
 * notifies the RecyclerView of a change. itemListener receives the tapped Position, which is null
 * when an empty podium slot is tapped.
 */
open class LeaderboardDetailAdapter(
        var items: List<Position> = mutableListOf(),
        val itemListener: (Position?) -> Unit,
        val activity: FragmentActivity,
        val loginListener: () -> Unit,
        val useFullSizeAvatar: Boolean = false,
        var gold: Position?,
        var silver: Position?,
        var bronze: Position?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type ids returned by getItemViewType. They must stay distinct because
     * onCreateViewHolder and onBindViewHolder dispatch on them.
     */
    var VIEW_EMPTY = 0
        private set
    val VIEW_ITEM = 1
    val VIEW_LOGIN = 2
    val VIEW_LOADING = 3
    val VIEW_PODIUM = 4
    val VIEW_FILLER = 5
    val VIEW_HEADER = 6

    val inflater: LayoutInflater = LayoutInflater.from(activity)

    val handler: Handler = Handler(Looper.myLooper()!!)

    /**
     * VIEW_ITEM has no branch of its own and falls into else, as does any id not listed here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_EMPTY -> {
                var view = inflater.inflate(R.layout.empty_state_generic_image_title_subtitle, parent, false)
                EmptyViewHolder(view)
            }
            VIEW_LOADING -> {
                var view = inflater.inflate(R.layout.cell_generic_loading, parent, false)
                LoadingViewHolder(view)
            }
            VIEW_FILLER -> {
                var view = inflater.inflate(R.layout.cell_generic_filler, parent, false)
                FillerViewHolder(view)
            }
            VIEW_LOGIN -> {
                var view = inflater.inflate(R.layout.empty_state_login, parent, false)
                val holder = LoginViewHolder(view)
                // The login button's click handler is set once when the holder is created, not on
                // each bind, so a recycled login row keeps it.
                holder.itemView.findViewById<Button>(R.id.button_login)!!.setOnClickListener {
                    loginListener.invoke()
                }
                holder
            }
            VIEW_PODIUM -> {
                var view = inflater.inflate(R.layout.cell_leaderboard_podium_homeleague, parent, false)
                PodiumViewHolder(view)
            }
            VIEW_HEADER -> {
                var view = inflater.inflate(R.layout.cell_home_header, parent, false)
                HeaderViewHolder(view)
            }
            else -> {
                var view = inflater.inflate(R.layout.cell_leaderboard_position_detail, parent, false)
                LeaderboardDetailViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            // Adapter position 0 is the podium, so adapter position 3 binds items[2].
            VIEW_ITEM -> (holder as LeaderboardDetailAdapter.LeaderboardDetailViewHolder).bindView(position - 1)
            VIEW_PODIUM -> (holder as LeaderboardDetailAdapter.PodiumViewHolder).bindView()
            VIEW_EMPTY -> Unit
            VIEW_HEADER -> (holder as LeaderboardDetailAdapter.HeaderViewHolder).bindView(position)
            VIEW_FILLER -> Unit
            else -> Unit
        }
    }

    // Row 0 is the podium; list items start at row 1
    override fun getItemViewType(position: Int): Int {
        return if (gold == null && silver == null && bronze == null && items.isEmpty()) {
            // Depends on the current login state at the moment of layout, so logging in or out
            // only changes this row after the adapter is refreshed.
            if (UserHelper.isUserLogged()) VIEW_EMPTY else VIEW_LOGIN
        } else if (position == 0) VIEW_PODIUM else {
            // A row whose type is neither Filler nor Header is drawn as a ranked player row.
            if (items[position - 1].type == ELEMENT_TYPE.Filler) VIEW_FILLER else
                if (items[position - 1].type == ELEMENT_TYPE.Header) VIEW_HEADER else VIEW_ITEM
        }
    }

    /**
     * With items empty this is 1, which is the podium row if any medal slot is set, and otherwise
     * the empty or login row. With 10 items it is 11.
     */
    override fun getItemCount() = if (items.isNotEmpty()) items.size + 1 else 1

    inner class LeaderboardDetailViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = CellLeaderboardPositionDetailBinding.bind(view)

        /**
         * pos indexes items directly, because the caller has already subtracted the podium row.
         */
        fun bindView(pos: Int) {
            val item = items[pos]

            // Uses ==, so the row is highlighted when the item equals the league's own position,
            // compared with equals.
            val isMyPosition  = HomeLeagueHelper.currentHomeLeague?.myPosition == item

            if(isMyPosition) {
                binding.container.setBackgroundColor(ContextCompat.getColor(activity, R.color.dark_blue_transparent_33))
            } else {
                // Clears the highlight, because a recycled holder may still carry the colour from
                // a previous row.
                binding.container.setBackgroundResource(0)
            }

            // Cancels any image load still pending from an earlier binding, so a slow download
            // cannot land on this row after it has been reused.
            Picasso.get().cancelRequest(binding.imageMain)
            if(!useFullSizeAvatar) { binding.imageMain.setImageResource(R.drawable.avatar_silhouette_small) } else { binding.imageMain.setImageDrawable(null) }

            // With no avatar, the row keeps the silhouette for small avatars, or an empty image
            // when useFullSizeAvatar is set.
            item.avatar?.let {
                val path = if(useFullSizeAvatar) {
                    // The URL is the base, then the size path with its leading slash removed, then
                    // the avatar name. For example, a size path "/q/" and avatar "a.png" give base
                    // + "q/a.png".
                    String.format("%s%s%s", "https://www.avatar-host.example/", AVATAR_SIZE.quarterSize.path.removePrefix("/"), item.avatar)
                } else {
                    String.format("%s%s%s", "https://www.avatar-host.example/", AVATAR_SIZE.quarterHead.path.removePrefix("/"), item.avatar)
                }
                Picasso.get().load(path).into(binding.imageMain)
            }

            binding.layoutBackground.setBackgroundResource(0)
            // Shows the rank with a degree sign, so 5 becomes "5°".
            binding.position.text = String.format("%d°", item.position)
            binding.title.text = item.nickname
            // Marks the TextView as selected, which TextView needs before it runs a marquee, if
            // its layout enables one.
            binding.title.isSelected = true
            binding.layoutSportName.isGone = true
            binding.layoutPoints.isGone = false
            binding.points.text = item.points.toString()

            // The click listener captures this row's item, and it is replaced on every bind, so a
            // recycled row reports the item it currently shows.
            binding.root.setOnClickListener {
                itemListener.invoke(item)
            }
        }
    }

    inner class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

    inner class LoginViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = CellHomeHeaderBinding.bind(view)

        fun bindView(pos: Int) {
            // pos is ignored. Every header shows the same string, read through the application
            // context.
            binding.headerText.text = OIApplication.context.getString(R.string.la_mia_posizione)
        }
    }

    inner class PodiumViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = CellLeaderboardPodiumHomeleagueBinding.bind(view)

        val dpi = activity.resources.displayMetrics.densityDpi
        val ANIMATION_DURATION = 1000L

        /**
         * Each medal slot follows the same pattern. It sets the fixed rank label, shows and fills
         * name, points and avatar when the Position is present, and otherwise makes them invisible
         * so the slot keeps its space. Then it grows that slot's bar.
         */
        fun bindView() {
            binding.goldPosition.text = "1°"
            gold?.also {
                // The boos and cheers layouts are hidden only when the slot has a player. The
                // empty-slot branch leaves them as they are.
                binding.layoutGoldBoos.isGone = true
                binding.layoutGoldCheers.isGone = true
                binding.goldName.isInvisible = false
                binding.goldPoints.isInvisible = false
                binding.goldAvatar.isInvisible = false
                binding.goldImagePoints.isInvisible = false
                binding.goldName.text = gold?.nickname
                binding.goldName.isSelected = true
                binding.goldPoints.text = gold?.points.toString()
                binding.goldPoints.isSelected = true

                // The podium always uses the quarterSize path, whatever useFullSizeAvatar says. It
                // also sets no placeholder and cancels no earlier request before loading.
                it.avatar?.let {
                    val path = String.format("%s%s%s", "https://www.avatar-host.example/", AVATAR_SIZE.quarterSize.path.removePrefix("/"), it)
                    Picasso.get().load(Uri.parse(path)).into(binding.goldAvatar)
                }
            } ?: run {
                binding.goldName.isInvisible = true
                binding.goldPoints.isInvisible = true
                binding.goldAvatar.isInvisible = true
                binding.goldImagePoints.isInvisible = true
            }

            val goldHeightDp = 134f
            // Converts dp to pixels using the display density, and toInt truncates. At density
            // 2.0, 134dp becomes 268 px.
            val goldHeightPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, goldHeightDp, activity.resources.displayMetrics).toInt()
            // Animates the bar height up to the target over ANIMATION_DURATION after a 500 ms
            // delay. Every update writes the height into the layout params and calls
            // requestLayout, because changing the params alone does not trigger a new layout. A
            // fresh animator starts on every bind, so the bars grow again whenever the podium row
            // is rebound.
            ValueAnimator.ofInt(goldHeightPx).apply {
                duration = ANIMATION_DURATION
                addUpdateListener {
                    val animatedValue = it.animatedValue as Int
                    binding.goldPodiumBackgroundLayout.layoutParams.height = animatedValue
                    binding.goldPodiumBackgroundLayout.requestLayout()
                }
                startDelay = 500L
            }.also { it.start() }

            binding.silverPosition.text = "2°"
            silver?.also {
                binding.layoutSilverBoos.isGone = true
                binding.layoutSilverCheers.isGone = true
                binding.silverName.isInvisible = false
                binding.silverPoints.isInvisible = false
                binding.silverAvatar.isInvisible = false
                binding.silverImagePoints.isInvisible = false
                binding.silverName.text = silver?.nickname
                binding.silverName.isSelected = true
                binding.silverPoints.text = silver?.points.toString()
                binding.silverPoints.isSelected = true

                it.avatar?.let {
                    val path = String.format("%s%s%s", "https://www.avatar-host.example/", AVATAR_SIZE.quarterSize.path.removePrefix("/"), it)
                    Picasso.get().load(Uri.parse(path)).into(binding.silverAvatar)
                }
            } ?: run {
                binding.silverName.isInvisible = true
                binding.silverPoints.isInvisible = true
                binding.silverAvatar.isInvisible = true
                binding.silverImagePoints.isInvisible = true
            }

            // The silver bar target is 112dp, shorter than gold's 134dp, so the bars form steps.
            // Silver reuses gold's duration and delay.
            val silverHeightDp = 112f
            val silverHeightPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, silverHeightDp, activity.resources.displayMetrics).toInt()
            ValueAnimator.ofInt(silverHeightPx).apply {
                duration = ANIMATION_DURATION
                addUpdateListener {
                    val animatedValue = it.animatedValue as Int
                    binding.silverPodiumBackgroundLayout.layoutParams.height = animatedValue
                    binding.silverPodiumBackgroundLayout.requestLayout()
                }
                startDelay = 500L
            }.also { it.start() }

            binding.bronzePosition.text = "3°"
            bronze?.also {
                binding.layoutBronzeBoos.isGone = true
                binding.layoutBronzeCheers.isGone = true
                binding.bronzeName.isInvisible = false
                binding.bronzePoints.isInvisible = false
                binding.bronzeAvatar.isInvisible = false
                binding.bronzeImagePoints.isInvisible = false
                // Only the bronze slot makes its container visible again when filled. The empty
                // branch below does not hide the container.
                binding.bronzeLayoutContainer.isGone = false
                binding.bronzeName.text = bronze?.nickname
                binding.bronzeName.isSelected = true
                binding.bronzePoints.text = bronze?.points.toString()
                binding.bronzePoints.isSelected = true

                it.avatar?.let {
                    val path = String.format("%s%s%s", "https://www.avatar-host.example/", AVATAR_SIZE.quarterSize.path.removePrefix("/"), it)
                    Picasso.get().load(Uri.parse(path)).into(binding.bronzeAvatar)
                }
            } ?: run {
                binding.bronzeName.isInvisible = true
                binding.bronzePoints.isInvisible = true
                binding.bronzeAvatar.isInvisible = true
                binding.bronzeImagePoints.isInvisible = true
            }

            // At 88dp, the bronze bar is the shortest of the three.
            val bronzeHeightDp = 88f
            val bronzeHeightPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bronzeHeightDp, activity.resources.displayMetrics).toInt()
            ValueAnimator.ofInt(bronzeHeightPx).apply {
                duration = ANIMATION_DURATION
                addUpdateListener {
                    val animatedValue = it.animatedValue as Int
                    binding.bronzePodiumBackgroundLayout.layoutParams.height = animatedValue
                    binding.bronzePodiumBackgroundLayout.requestLayout()
                }
                startDelay = 500L
            }.also { it.start() }

            // The listeners read gold, silver and bronze when tapped, not when bound, so they
            // report the adapter's current values and may pass null for an empty slot.
            binding.goldLayoutContainer.setOnClickListener {
                itemListener.invoke(gold)
            }

            binding.silverLayoutContainer.setOnClickListener {
                itemListener.invoke(silver)
            }

            binding.bronzeLayoutContainer.setOnClickListener {
                itemListener.invoke(bronze)
            }
        }
    }
}
