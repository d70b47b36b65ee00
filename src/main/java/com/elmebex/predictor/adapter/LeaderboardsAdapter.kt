/*
 * Shows leaderboards in a RecyclerView, or a single placeholder row when there are none.
 * getItemViewType picks each row's kind from the items and the login state, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills the empty-state and leaderboard rows. A
 * leaderboard row shows rank, medal, title, optional sport and points, loads remote images with
 * Picasso, and reports taps through itemListener; the login row's button calls loginListener.
 * Because items is a public var, code that replaces it must also call the adapter's notify methods
 * so the RecyclerView redraws.
 */
package com.elmebex.predictor.adapter

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.helper.UserHelper
import com.elmebex.predictor.comms.model.ELEMENT_TYPE
import com.elmebex.predictor.comms.model.Leaderboard
import com.elmebex.predictor.databinding.CellLeaderboardBinding
import com.squareup.picasso.Picasso

class LeaderboardsAdapter(
    var items: List<Leaderboard> = emptyList(),
    val hasChevron: Boolean,
    val itemListener: (item: Leaderboard) -> Unit,
    val activity: FragmentActivity,
    val loginListener: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; they must stay distinct.
     */
    val VIEW_EMPTY = 0
    val VIEW_ITEM = 1
    val VIEW_LOGIN = 2
    val VIEW_LOADING = 3
    val inflater: LayoutInflater = LayoutInflater.from(activity)
    /**
     * Bound to the Looper of the thread that builds the adapter; the !! throws if that thread has
     * no Looper, so the adapter must be created on a Looper thread such as the main thread.
     */
    private val handler: Handler = Handler(Looper.myLooper()!!)

    fun getHandler(): Handler {
        return handler
    }

    inner class LoginViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    inner class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    inner class LeaderboardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = CellLeaderboardBinding.bind(itemView)

        fun bindView(position: Int) {
            val item = items[position]

            // A rank of 0 shows "--"; any other rank gets a degree sign, so 5 becomes "5°".
            binding.position.text = if (item.position == 0) "--" else String.format("%d\u00b0", item.position)
            binding.medaglia.visibility = View.VISIBLE
            // The when must yield a resource, so ranks above 3 still set the gold drawable, but
            // the else branch first makes it INVISIBLE, which hides it while keeping its space.
            binding.medaglia.setImageResource(
                when (item.position) {
                    1 -> R.drawable.ic_medal_gold_hex
                    2 -> R.drawable.ic_medal_silver_hex
                    3 -> R.drawable.ic_medal_bronze_hex
                    else -> {
                        binding.medaglia.visibility = View.INVISIBLE
                        R.drawable.ic_medal_gold_hex
                    }
                }
            )

            // INVISIBLE rather than GONE keeps rows aligned whether or not the chevron is shown.
            binding.disclosure.visibility = if (hasChevron) View.VISIBLE else View.INVISIBLE
            // Starts from the placeholder so types without their own image, and sport leaderboards
            // without an icon, still show something.
            binding.imageMain.setImageResource(R.drawable.placeholder_small)
            when (item.type) {
                Leaderboard.LEADERBOARD_TYPE.year -> {
                    binding.title.text = item.formattedName
                    binding.layoutSportName.visibility = View.GONE
                    binding.imageMain.setImageResource(R.drawable.ic_predictor_of_the_year)
                }
                Leaderboard.LEADERBOARD_TYPE.month -> {
                    binding.title.text = item.formattedName
                    binding.layoutSportName.visibility = View.GONE
                    binding.imageMain.setImageResource(R.drawable.ic_predictor_of_the_month)
                }
                // These three types use the raw name; only sport leaderboards fill the sport row
                // and load remote icons.
                Leaderboard.LEADERBOARD_TYPE.custom,
                Leaderboard.LEADERBOARD_TYPE.championship,
                Leaderboard.LEADERBOARD_TYPE.homeLeague -> {
                    binding.title.text = item.name

                    val sport = item.sport
                    // Both remote images load only when a sport is set; without one, imageMain
                    // keeps the placeholder.
                    if (sport != null) {
                        binding.layoutSportName.visibility = View.VISIBLE
                        binding.sport.text = sport
                        item.sportIcon?.let { sportIcon ->
                            Picasso.get()
                                .load(Uri.parse(String.format("%s%s", "https://www.host.example/", sportIcon.removePrefix("/"))))
                                .error(R.drawable.placeholder_small)
                                .into(binding.imageSport)
                        }

                        item.icon?.let { icon ->
                            Picasso.get()
                                .load(Uri.parse(String.format("%s%s", "https://www.host.example/", icon.removePrefix("/"))))
                                .placeholder(R.drawable.placeholder_small)
                                .error(R.drawable.placeholder_small)
                                .into(binding.imageMain)
                        }
                    } else {
                        binding.layoutSportName.visibility = View.GONE
                    }
                }
                else -> {}
            }

            binding.layoutPoints.visibility = View.VISIBLE
            binding.points.text = item.points.toString()

            // The lambda captures this bind's item, so a tap reports the leaderboard shown in the
            // row.
            binding.root.setOnClickListener {
                itemListener(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            VIEW_EMPTY -> {
                val view = inflater.inflate(R.layout.empty_state_generic_image_title_subtitle, parent, false)
                EmptyViewHolder(view)
            }
            VIEW_LOGIN -> {
                val view = inflater.inflate(R.layout.empty_state_login, parent, false)
                val viewHolder = LoginViewHolder(view)
                // The !! requires the login layout to contain button_login; a layout without it
                // throws here.
                view.findViewById<Button>(R.id.button_login)!!.setOnClickListener {
                    loginListener()
                }
                viewHolder
            }
            VIEW_LOADING -> {
                val view = inflater.inflate(R.layout.cell_generic_loading, parent, false)
                LoadingViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.cell_leaderboard, parent, false)
                val holder = LeaderboardViewHolder(view)
                // Rows are never recycled, so each bind works on a freshly inflated cell and no
                // state from an earlier item can carry over.
                holder.setIsRecyclable (false)
                holder
            }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Login and loading rows have no data to bind, so they have no branch here.
        when (holder.itemViewType) {
            VIEW_EMPTY -> {
                val emptyViewHolder = (holder as EmptyViewHolder)
                emptyViewHolder.bindView(
                    activity.getString(R.string.nessuna_classifica_disponibile),
                    R.id.title,
                    activity.getString(R.string.classifica_empty_state_sottotitolo),
                    R.id.text,
                    R.id.image,
                    R.drawable.empty_state_dettaglio_classifiche
                )
            }
            VIEW_ITEM -> {
                val leaderboardViewHolder = (holder as LeaderboardViewHolder)
                leaderboardViewHolder.bindView(position)
            }
        }
    }

    /**
     * With no items only position 0 exists, showing the empty state to logged-in users and the
     * login prompt to everyone else. Entries whose elementType is Loader get the loading cell.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items.isEmpty()) {
            if (UserHelper.isUserLogged()) VIEW_EMPTY else VIEW_LOGIN
        } else if (items[position].elementType == ELEMENT_TYPE.Loader) {
            VIEW_LOADING
        } else {
            VIEW_ITEM
        }
    }

    /**
     * An empty list still reports one row so the placeholder chosen in getItemViewType appears.
     */
    override fun getItemCount(): Int = if (items.isEmpty()) 1 else items.size
}
