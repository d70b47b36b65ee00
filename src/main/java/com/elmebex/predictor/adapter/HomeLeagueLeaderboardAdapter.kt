/*
 * Feeds a RecyclerView with a home league leaderboard, picking a row kind for each position:
 * ranked entries, filler rows and loader rows. When the list is empty it shows one row instead,
 * either an empty-state message for a logged-in user or a login prompt. getItemViewType and
 * getItemCount share that empty-list rule, so an empty list still yields exactly one row.
 * onCreateViewHolder inflates a layout for each kind, while onBindViewHolder fills only the
 * empty-state and entry rows. Entry rows highlight the entry equal to myPosition, show medals for
 * ranks 1 to 3 and pass taps to itemListener.
 */
package com.elmebex.predictor.adapter

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.helper.UserHelper
import com.elmebex.predictor.comms.model.ELEMENT_TYPE
import com.elmebex.predictor.comms.model.HomeLeaguePosition
import com.elmebex.predictor.databinding.CellHomeLeagueLeaderboardBinding
import com.squareup.picasso.Picasso
import java.text.NumberFormat
import java.util.Locale

/// Classifica Genenerale (home)
class HomeLeagueLeaderboardAdapter(items: List<HomeLeaguePosition> = listOf(), itemListener: (HomeLeaguePosition) -> Unit, activity: FragmentActivity, loginListener: () -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<HomeLeaguePosition> = items
    val itemListener: (HomeLeaguePosition) -> Unit = itemListener
    val activity = activity
    val loginListener: () -> Unit = loginListener
    val inflater = LayoutInflater.from(activity)
    val handler = Handler(Looper.myLooper()!!)

    var VIEW_EMPTY = 0
        private set
    /**
     * The view-type codes chain from VIEW_EMPTY, giving empty 0, item 1, login 2, loading 3 and
     * filler 4. They must stay distinct because both onCreateViewHolder and onBindViewHolder
     * switch on them.
     */
    val VIEW_ITEM = VIEW_EMPTY + 1
    val VIEW_LOGIN = VIEW_ITEM + 1
    val VIEW_LOADING = VIEW_LOGIN + 1
    val VIEW_FILLER = VIEW_LOADING + 1

    inner class HomeLeagueLeaderboardViewHolder: RecyclerView.ViewHolder {
        val binding: CellHomeLeagueLeaderboardBinding
        val nf: NumberFormat = NumberFormat.getNumberInstance(Locale.getDefault())

        constructor (rawBinding: View) : super(rawBinding) {
            binding = CellHomeLeagueLeaderboardBinding.bind(rawBinding);
        }

        /**
         * Reads items at the adapter position and resets every visual property, so nothing from an
         * earlier binding of this row survives.
         */
        fun bindView(position: Int) {
            val item = items[position]

            // Uses ==, so the row is highlighted when HomeLeaguePosition's equality matches, not
            // only when it is the same object.
            if (myPosition != null && myPosition == item) {
                binding.root.setBackgroundColor(ContextCompat.getColor(activity, R.color.dark_blue_transparent_33))
            } else {
                binding.root.setBackgroundResource(0)
            }

            binding.medaglia.visibility = View.VISIBLE
            // Ranks outside 1 to 3 hide the medal but still pass a drawable, because the when
            // expression must yield a value.
            binding.medaglia.setImageResource(when(item.position) {
                1 -> R.drawable.ic_medal_gold_hex
                2 -> R.drawable.ic_medal_silver_hex
                3 -> R.drawable.ic_medal_bronze_hex
                else -> {
                    binding.medaglia.visibility = View.INVISIBLE
                    R.drawable.ic_medal_gold_hex
                }
            })

            // A rank of 0 is shown as "-" rather than as a number.
            binding.position.text = if (item.position == 0) "-" else item.position.toString()

            // Cancels any pending load and clears the image first, so an earlier request cannot
            // land in this row and rows without an icon show nothing.
            Picasso.get().cancelRequest(binding.imageMain)
            binding.imageMain.setImageDrawable(null)
            item.icon?.let {
                // A leading slash is stripped before joining the path to the host, so "/a.png" and
                // "a.png" give the same URL.
                val iconURL = String.format("%s%s", "https://www.sample-host.example/", it.removePrefix("/"))
                Picasso.get().load(iconURL).into(binding.imageMain)
            }
            binding.title.text = item.name
            binding.championship.text = item.championship
            // Formats points with the device locale's grouping, so 12345 becomes "12,345" in an
            // English locale.
            binding.points.text = nf.format(item.points)
            binding.disclosure.visibility = View.GONE
            binding.root.setOnClickListener(View.OnClickListener { itemListener(item)  })
        }
    }

    inner class LoadingViewHolder: RecyclerView.ViewHolder {
        constructor (rawBinding: View) : super(rawBinding)
    }

    inner class LoginViewHolder: RecyclerView.ViewHolder {
        constructor (rawBinding: View) : super(rawBinding)
    }

    /**
     * With an empty list the only row is position 0, and login state alone decides its kind.
     */
    override fun getItemViewType(position: Int): Int {
        if (items.isEmpty()) {
            return if (UserHelper.isUserLogged())
                VIEW_EMPTY
            else
                VIEW_LOGIN
        }

        if (items[position].type == ELEMENT_TYPE.Filler)
            return VIEW_FILLER

        if (items[position].type == ELEMENT_TYPE.Loader)
            return VIEW_LOADING

        return VIEW_ITEM
    }

    /**
     * Only bindView reads this, so a change shows only on rows bound afterwards.
     */
    var myPosition: HomeLeaguePosition? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder

        // The else branch handles VIEW_ITEM and any code not listed.
        when(viewType) {
            VIEW_EMPTY -> {
                val v = inflater.inflate(R.layout.empty_state_generic_image_title_subtitle, parent, false)
                viewHolder = EmptyViewHolder(v)
            }
            VIEW_LOADING -> {
                val v = inflater.inflate(R.layout.cell_generic_loading, parent, false)
                viewHolder = LoadingViewHolder(v)
            }
            VIEW_LOGIN -> {
                val v = inflater.inflate(R.layout.empty_state_login, parent, false)
                viewHolder = LoginViewHolder(v)
                // The login layout must contain button_login, or the !! throws here.
                val loginButton = viewHolder.itemView.findViewById<Button>(R.id.button_login)!!
                loginButton.setOnClickListener { loginListener() }
            }
            VIEW_FILLER -> {
                val v = inflater.inflate(R.layout.cell_generic_filler, parent, false)
                viewHolder = FillerViewHolder(v)
            }
            else -> {
                val v = inflater.inflate(R.layout.cell_home_league_leaderboard, parent, false)
                viewHolder = HomeLeagueLeaderboardViewHolder(v)
                // Entry holders are marked non-recyclable, so RecyclerView will not reuse them for
                // other positions.
                viewHolder.setIsRecyclable(false)
            }
        }

        return viewHolder
    }

    /**
     * Loading, login and filler rows get no binding here and show their layouts as inflated.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder.itemViewType) {
            VIEW_EMPTY -> {
                (holder as EmptyViewHolder).bindView(
                    activity.getString(R.string.nessuna_classifica_disponibile),
                    R.id.title,
                    activity.getString(R.string.classifica_empty_state_sottotitolo),
                    R.id.text,
                    R.id.image,
                    R.drawable.empty_state_dettaglio_classifiche)
            }
            VIEW_ITEM ->
                (holder as HomeLeagueLeaderboardViewHolder).bindView(position)
        }
    }

    override fun getItemCount(): Int {
        return when {
            // An empty list still reports one row, for the empty-state or login prompt.
            items.isEmpty() -> 1
            else -> items.size
        }
    }


}
