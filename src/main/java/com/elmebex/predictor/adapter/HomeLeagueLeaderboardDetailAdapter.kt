/*
 * Shows a home league leaderboard in a RecyclerView. Adapter row 0 is a three-place podium, and
 * each later row maps to items[row - 1], which may be a filler, a header or a ranked entry.
 * getItemViewType picks the row kind, onCreateViewHolder inflates the two home-league layouts
 * itself and hands the other kinds to the parent adapter, and onBindViewHolder fills the holder.
 * The items list, the gold, silver and bronze entries, itemListener, activity and inflater come
 * from LeaderboardDetailAdapter and are read by both inner holders. A tap on a ranked row or a
 * podium place passes that Position to itemListener.
 */
package com.elmebex.predictor.adapter

import android.animation.ValueAnimator
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.helper.HomeLeagueHelper
import com.elmebex.predictor.comms.helper.UserHelper
import com.elmebex.predictor.comms.model.AVATAR_SIZE
import com.elmebex.predictor.comms.model.ELEMENT_TYPE
import com.elmebex.predictor.comms.model.Position
import com.elmebex.predictor.databinding.CellLeaderboardPodiumHomeleagueBinding
import com.elmebex.predictor.databinding.CellLeaderboardPositionDetailHomeleagueBinding
import com.squareup.picasso.Picasso

/**
 * Passes every argument unchanged to LeaderboardDetailAdapter, which holds the items and the three
 * podium entries used by the overrides below.
 */
class HomeLeagueLeaderboardDetailAdapter(
    items: MutableList<Position> = mutableListOf(),
    itemListener: (Position?) -> Unit,
    activity: FragmentActivity,
    loginListener: () -> Unit,
    useFullSizeAvatar: Boolean = false,
    gold: Position?,
    silver: Position?,
    bronze: Position?
) : LeaderboardDetailAdapter(
    items,
    itemListener,
    activity,
    loginListener,
    useFullSizeAvatar,
    gold,
    silver,
    bronze
) {

    /**
     * Only the podium and ranked-entry rows use home-league layouts here; every other view type is
     * inflated by the parent adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_PODIUM -> {
                val view = inflater.inflate(
                    R.layout.cell_leaderboard_podium_homeleague,
                    parent,
                    false
                )
                PodiumViewHolder(view)
            }

            VIEW_ITEM -> {
                val view = inflater.inflate(
                    R.layout.cell_leaderboard_position_detail_homeleague,
                    parent,
                    false
                )
                LeaderboardDetailViewHolder(view)
            }

            else -> {
                super.onCreateViewHolder(parent, viewType)
            }
        }
    }

    /**
     * The binding for each row depends on the view type chosen in getItemViewType, so the casts
     * below match the holders created in onCreateViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            VIEW_EMPTY -> {
                // Nothing here
            }

            VIEW_PODIUM -> {
                val podiumViewHolder = holder as PodiumViewHolder
                podiumViewHolder.bindView()
            }

            // Row 0 is the podium, so adapter position p shows items[p - 1]. For example, adapter
            // position 3 binds items[2].
            VIEW_ITEM -> {
                val viewHolder = holder as LeaderboardDetailViewHolder
                viewHolder.bindView(position - 1)
            }

            VIEW_FILLER -> {
                // Nothing here
            }
            VIEW_HEADER -> {
                val viewHolder = holder as HeaderViewHolder
                viewHolder.bindView(position)
            }
        }
    }

    /**
     * If there are no podium entries and no items, the single row shows the empty state to a
     * logged-in user and the login row otherwise. If there is anything to show, row 0 is always
     * the podium and the rest are classified by the element type of items[position - 1].
     */
    override fun getItemViewType(position: Int): Int {
        return if (gold == null && silver == null && bronze == null && this.items.isEmpty()) {
            if (UserHelper.isUserLogged())
                VIEW_EMPTY
            else
                VIEW_LOGIN
        } else {
            if (position == 0)
                VIEW_PODIUM
            else {
                // The types are compared with === (identity), which matches when ELEMENT_TYPE
                // values are shared instances such as enum constants.
                if (this.items[position - 1].type === ELEMENT_TYPE.Filler)
                    VIEW_FILLER
                else if (this.items[position - 1].type === ELEMENT_TYPE.Header)
                    VIEW_HEADER
                else
                    VIEW_ITEM
            }
        }
    }

    /**
     * Adds one row for the podium or placeholder. Three items give 4 rows. With no items there is
     * still 1 row: the podium if any podium entry exists, and the empty or login row if none does.
     */
    override fun getItemCount() = if (this.items.isNotEmpty()) 1 + this.items.size else 1

    /**
     * Binds one ranked entry: it sets the highlight, the avatar, the rank, the nickname and the
     * points, then wires the tap.
     */
    inner class LeaderboardDetailViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = CellLeaderboardPositionDetailHomeleagueBinding.bind(view)

        fun bindView(pos: Int) {
            val position = items[pos]
            // The row is highlighted when this entry equals the current home league's myPosition.
            // The comparison uses ==, so it relies on Position's equals.
            if (HomeLeagueHelper.currentHomeLeague?.myPosition == position) {
                binding.container.setBackgroundColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.dark_blue_transparent_33
                    )
                )
            } else {
                // Clears the highlight explicitly, because a recycled view may still carry the
                // background from an earlier highlighted entry.
                binding.container.setBackgroundResource(0)
            }

            // Cancels any pending Picasso load into this ImageView first, so an image still
            // loading for the view's previous entry cannot land on this one.
            Picasso.get().cancelRequest(binding.imageMain)
            // Sets the placeholder before the optional avatar load: the small silhouette for
            // head-size avatars, and an empty image for full-size ones. An entry with a null
            // avatar keeps this placeholder.
            if (!useFullSizeAvatar)
                binding.imageMain.setImageResource(R.drawable.avatar_silhouette_small)
            else
                binding.imageMain.setImageDrawable(null)

            position.avatar?.let { avatar ->
                var path =
                    if (useFullSizeAvatar) {
                        // Builds the URL as the base address, then the size path without its
                        // leading slash, then the avatar name. The base string already ends in a
                        // slash, so removing the prefix avoids a double slash.
                        String.format(
                            "%s%s%s",
                            "https://www.host.example/",
                            AVATAR_SIZE.quarterSize.path.removePrefix(
                                "/"
                            ),
                            avatar
                        )
                    } else {
                        String.format(
                            "%s%s%s",
                            "https://www.host.example/",
                            AVATAR_SIZE.quarterHead.path.removePrefix(
                                "/"
                            ),
                            avatar
                        )
                    }
                Picasso.get().load(path).into(binding.imageMain)
            }

            // Resets the background resource each time the view is bound, so a recycled row does
            // not keep an earlier background.
            binding.layoutBackground.setBackgroundResource(0)

            // Prints the numeric rank followed by a degree sign, for example "5°" for position 5.
            binding.position.text = String.format("%d°", position.position)
            binding.title.text = position.nickname
            // Setting the TextView selected lets a marquee ellipsize scroll long nicknames.
            binding.title.isSelected = true

            // When points is null, the points layout and its texts keep whatever visibility and
            // values the view already had.
            if (position.points != null) {
                binding.layoutPoints.visibility = View.VISIBLE
                binding.points.text = position.points.toString()
                binding.tvBoos.text = position.poop.toString()
                binding.tvCheers.text = position.fireworks.toString()
            }

            // The listener is set on every bind, so a recycled view always reports its current
            // entry.
            binding.root.setOnClickListener {
                itemListener(position)
            }
        }
    }

    /**
     * Binds the three podium places in the same way. Each present place shows its name, points,
     * avatar and boos/cheers counts. Each missing place hides those views. Every place then
     * animates its bar height.
     */
    inner class PodiumViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = CellLeaderboardPodiumHomeleagueBinding.bind(view)
        /**
         * The bar growth duration, in milliseconds.
         */
        val ANIMATION_DURATION: Long = 1000
        val dpi = activity.resources.displayMetrics.densityDpi
        fun bindView() {
            // The place label is always set, so the rank shows even when the place is empty.
            binding.goldPosition.text = "1°"
            gold?.let { gold ->
                binding.goldName.visibility = View.VISIBLE
                binding.goldPoints.visibility = View.VISIBLE
                binding.goldAvatar.visibility = View.VISIBLE
                binding.goldImagePoints.visibility = View.VISIBLE
                binding.layoutGoldBoos.visibility = View.VISIBLE
                binding.layoutGoldCheers.visibility = View.VISIBLE
                binding.goldName.text = gold.nickname
                binding.goldName.isSelected = true
                // Points are printed with toString(), so a null points value appears as the text
                // "null" here.
                binding.goldPoints.text = gold.points.toString()
                binding.goldPoints.isSelected = true
                // Podium avatars always use the quarter-size image path with the same URL layout
                // as the ranked rows. Uri.parse turns the string into the Uri that Picasso loads.
                gold.avatar?.let { avatar ->
                    val path =
                        String.format(
                            "%s%s%s",
                            "https://www.host.example/",
                            AVATAR_SIZE.quarterSize.path.removePrefix(
                                "/"
                            ),
                            avatar
                        )
                    Picasso.get().load(Uri.parse(path)).into(binding.goldAvatar)
                }
                binding.goldBoos.text = gold.poop.toString()
                binding.goldCheers.text = gold.fireworks.toString()
            } ?: run {
                // INVISIBLE rather than GONE keeps the empty place's space, so the podium layout
                // does not shift.
                binding.goldName.visibility = View.INVISIBLE
                binding.goldPoints.visibility = View.INVISIBLE
                binding.goldAvatar.visibility = View.INVISIBLE
                binding.goldImagePoints.visibility = View.INVISIBLE
                binding.layoutGoldBoos.visibility = View.INVISIBLE
                binding.layoutGoldCheers.visibility = View.INVISIBLE
            }

            // Converts the 173 dp gold bar height to pixels using the display density, truncating
            // to an Int. At a density of 2.0 this gives 346 px.
            val targetHeightGold: Int = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                173f,
                activity.resources.displayMetrics
            ).toInt()
            // With one value, ofInt animates from 0 up to the target. The bar therefore grows from
            // 0 to full height between 0.5 s and 1.5 s after binding, and it replays on every
            // bind.
            ValueAnimator.ofInt(targetHeightGold).setDuration(ANIMATION_DURATION)
                .apply {
                    addUpdateListener {
                        val value: Int = it.animatedValue as Int
                        binding.goldPodiumBackgroundLayout.layoutParams.height = value
                        // Changing layoutParams.height alone does not trigger a new layout, so
                        // requestLayout is needed for each frame to show.
                        binding.goldPodiumBackgroundLayout.requestLayout()
                    }
                    startDelay = 500
                    start()
                }

            // The listener fires even for an empty place, in which case gold is null. itemListener
            // takes a nullable Position.
            binding.goldLayoutContainer.setOnClickListener {
                itemListener(gold)
            }

            // Silver repeats the gold steps with its own views and a shorter bar.
            binding.silverPosition.text = "2°"
            silver?.let { silver ->
                binding.silverName.visibility = View.VISIBLE
                binding.silverPoints.visibility = View.VISIBLE
                binding.silverAvatar.visibility = View.VISIBLE
                binding.silverImagePoints.visibility = View.VISIBLE
                binding.layoutSilverBoos.visibility = View.VISIBLE
                binding.layoutSilverCheers.visibility = View.VISIBLE
                binding.silverName.text = silver.nickname
                binding.silverName.isSelected = true
                binding.silverPoints.text = silver.points.toString()
                binding.silverPoints.isSelected = true
                silver.avatar?.let { avatar ->
                    val path =
                        String.format(
                            "%s%s%s",
                            "https://www.host.example/",
                            AVATAR_SIZE.quarterSize.path.removePrefix(
                                "/"
                            ),
                            avatar
                        )
                    Picasso.get().load(Uri.parse(path)).into(binding.silverAvatar)
                }
                binding.silverBoos.text = silver.poop.toString()
                binding.silverCheers.text = silver.fireworks.toString()
            } ?: run {
                binding.silverName.visibility = View.INVISIBLE
                binding.silverPoints.visibility = View.INVISIBLE
                binding.silverAvatar.visibility = View.INVISIBLE
                binding.silverImagePoints.visibility = View.INVISIBLE
                binding.layoutSilverBoos.visibility = View.INVISIBLE
                binding.layoutSilverCheers.visibility = View.INVISIBLE
            }

            // 149 dp, which is 24 dp below the gold bar. At a density of 2.0 this gives 298 px.
            val targetHeightSilver: Int = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                149f,
                activity.resources.displayMetrics
            ).toInt()
            ValueAnimator.ofInt(targetHeightSilver).setDuration(ANIMATION_DURATION)
                .apply {
                    addUpdateListener {
                        val value: Int = it.animatedValue as Int
                        binding.silverPodiumBackgroundLayout.layoutParams.height =
                            value
                        binding.silverPodiumBackgroundLayout.requestLayout()
                    }
                    startDelay = 500
                    start()
                }

            binding.silverLayoutContainer.setOnClickListener {
                itemListener(silver)
            }

            // Bronze repeats the same steps. It also makes bronzeLayoutContainer visible when an
            // entry is present, while the missing-entry branch leaves that container's visibility
            // unchanged.
            binding.bronzePosition.text = "3°"
            bronze?.let { bronze ->
                binding.bronzeLayoutContainer.visibility = View.VISIBLE
                binding.bronzeName.visibility = View.VISIBLE
                binding.bronzePoints.visibility = View.VISIBLE
                binding.bronzeAvatar.visibility = View.VISIBLE
                binding.bronzeImagePoints.visibility = View.VISIBLE
                binding.layoutBronzeBoos.visibility = View.VISIBLE
                binding.layoutBronzeCheers.visibility = View.VISIBLE
                binding.bronzeName.text = bronze.nickname
                binding.bronzeName.isSelected = true
                binding.bronzePoints.text = bronze.points.toString()
                binding.bronzePoints.isSelected = true
                bronze.avatar?.let { avatar ->
                    val path =
                        String.format(
                            "%s%s%s",
                            "https://www.host.example/",
                            AVATAR_SIZE.quarterSize.path.removePrefix(
                                "/"
                            ),
                            avatar
                        )
                    Picasso.get().load(Uri.parse(path)).into(binding.bronzeAvatar)
                }
                binding.bronzeBoos.text = bronze.poop.toString()
                binding.bronzeCheers.text = bronze.fireworks.toString()
            } ?: run {
                binding.bronzeName.visibility = View.INVISIBLE
                binding.bronzePoints.visibility = View.INVISIBLE
                binding.bronzeAvatar.visibility = View.INVISIBLE
                binding.bronzeImagePoints.visibility = View.INVISIBLE
                binding.layoutBronzeBoos.visibility = View.INVISIBLE
                binding.layoutBronzeCheers.visibility = View.INVISIBLE
            }

            // 125 dp, the shortest bar, which is 24 dp below silver. At a density of 2.0 this
            // gives 250 px.
            val targetHeightBronze: Int = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                125f,
                activity.resources.displayMetrics
            ).toInt()
            ValueAnimator.ofInt(targetHeightBronze).setDuration(ANIMATION_DURATION)
                .apply {
                    addUpdateListener {
                        val value: Int = it.animatedValue as Int
                        binding.bronzePodiumBackgroundLayout.layoutParams.height = value
                        binding.bronzePodiumBackgroundLayout.requestLayout()
                    }
                    startDelay = 500
                    start()
                }

            // As with the other places, a tap on an empty bronze place passes null to
            // itemListener.
            binding.bronzeLayoutContainer.setOnClickListener {
                itemListener(bronze)
            }
        }
    }
}
