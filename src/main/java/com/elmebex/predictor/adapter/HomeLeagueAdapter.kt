/*
 * Feeds a RecyclerView with HomeLeague rows, or with one placeholder row when the list is empty: a
 * login prompt if no user is logged in, otherwise an empty-state message. getItemViewType chooses
 * the row kind from the list and login state, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills only empty and league rows. Entries marked as loaders in the list appear
 * as loading cells. The drag callback reorders the shared items list in place, while the swipe
 * callback only passes the dismissed item to deleteListener.
 */
package com.elmebex.predictor.adapter

import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.helper.UserHelper
import com.elmebex.predictor.comms.model.ELEMENT_TYPE
import com.elmebex.predictor.comms.model.HomeLeague
import com.elmebex.predictor.comms.model.SHAPE
import com.elmebex.predictor.databinding.CellHomeLeagueBinding
import com.elmebex.predictor.interfaces.ItemTouchHelperAdapter
import com.squareup.picasso.Picasso
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation
import java.util.Collections

class HomeLeagueAdapter(
    var items: MutableList<HomeLeague> = ArrayList(),
    val hasChevron: Boolean,
    val itemListener: (HomeLeague) -> Unit,
    val activity: FragmentActivity,
    val deleteListener: (HomeLeague) -> Unit,
    val loginListener: () -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemTouchHelperAdapter {

    /**
     * These type constants must stay distinct, because getItemViewType returns them and both
     * onCreateViewHolder and onBindViewHolder branch on them.
     */
    var VIEW_EMPTY = 0
        private set
    val VIEW_ITEM = 1
    val VIEW_LOGIN = 2
    val VIEW_LOADING = 3

    val inflater: LayoutInflater = LayoutInflater.from(activity)
    /**
     * Bound to the looper of the thread that builds the adapter; myLooper() returns null on a
     * thread without one, so the !! throws there.
     */
    val handler = Handler(Looper.myLooper()!!)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == VIEW_EMPTY) {
            val v = inflater.inflate(
                R.layout.empty_state_generic_image_title_subtitle,
                parent, false
            )
            viewHolder = EmptyViewHolder(v)
        } else if (viewType == VIEW_LOADING) {
            val view = inflater.inflate(
                R.layout.cell_generic_loading,
                parent, false
            )
            viewHolder = LoadingViewHolder(view)
        } else if (viewType == VIEW_LOGIN) {
            val v = inflater.inflate(
                R.layout.empty_state_login,
                parent, false
            )
            viewHolder = LoginViewHolder(v)
            // The login button is wired once at creation, since onBindViewHolder has no branch for
            // login rows.
            viewHolder.itemView.findViewById<Button>(R.id.button_login)!!.setOnClickListener {
                loginListener.invoke()
            }
        } else {
            val v = inflater.inflate(
                R.layout.cell_home_league,
                parent, false
            )
            viewHolder = HomeLeagueViewHolder(v)
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            VIEW_EMPTY -> {
                (holder as EmptyViewHolder).bindView(
                    "",
                    R.id.title,
                    activity?.getString(R.string.home_league_testo_empty_state),
                    R.id.text,
                    R.id.image,
                    R.drawable.empty_state_generico,
                )
            }

            VIEW_ITEM -> {
                (holder as HomeLeagueViewHolder).bindView(position)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // With an empty list, getItemCount reports 1, so the placeholder is position 0; login
        // state is read on every call rather than stored.
        if (items.isEmpty()) {
            return if (UserHelper.isUserLogged())
                VIEW_EMPTY
            else
                VIEW_LOGIN
        } else {
            // A Loader entry occupies a list slot like a league but shows the loading layout.
            return if (items[position].elementType == ELEMENT_TYPE.Loader) {
                VIEW_LOADING
            } else {
                VIEW_ITEM
            }
        }
    }

    override fun getItemCount(): Int {
        return if (items.isEmpty())
            1
        else
            items.size
    }

    // region Swipe
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        // Adjacent swaps shift everything in between by one: moving 1 to 4 swaps (1,2), (2,3),
        // (3,4), so the item ends at 4 and those at 2..4 move to 1..3.
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(items, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(items, i, i - 1)
            }
        }
        // Only this single move is reported, which matches the net change the swaps made to the
        // list.
        notifyItemMoved(fromPosition, toPosition)
    }

    /**
     * The row is not removed from items here; deleteListener gets the item, and any removal or
     * notify is up to it.
     */
    override fun onItemDismiss(position: Int) {
        val item = items[position]

        deleteListener.invoke(item)
    }
    // endregion


    inner class HomeLeagueViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = CellHomeLeagueBinding.bind(view)

        fun bindView(position: Int) {
            val item = items[position]!!

            // Position 0 means no rank and shows "--"; any other value is formatted with a degree
            // sign, e.g. 2 gives "2°".
            binding.position.text = if (item.position == 0) "--" else String.format("%d\u00b0", item.position)

            // Visibility is reset on every bind because a recycled holder may still be hidden from
            // an earlier row; only positions 1 to 3 keep the medal visible.
            binding.medaglia.visibility = View.VISIBLE
            binding.medaglia.setImageResource(
                when (item.position) {
                    1 -> { R.drawable.ic_medal_gold_hex}
                    2 -> { R.drawable.ic_medal_silver_hex }
                    3 -> { R.drawable.ic_medal_bronze_hex }
                    else -> {
                        binding.medaglia.visibility = View.INVISIBLE

                        R.drawable.ic_medal_neutral
                    }
                }
            )

            binding.disclosure.visibility = if (hasChevron) View.VISIBLE else View.INVISIBLE

            // Cancelling and clearing first stops a recycled row from showing the previous
            // league's icon or receiving its late download.
            Picasso.get().cancelRequest(binding.imageMain)
            binding.imageMain.setImageDrawable(null)
            item.icon?.let { icon ->
                val url = String.format("%s%s", "https://www.host.example/", icon.removePrefix("/"))
                if (item.shape == SHAPE.Circle) {
                    // Circle-shaped leagues get all four corners rounded with a 40dp radius,
                    // converted to pixels for the screen density.
                    val pixels = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        40f,
                        activity.resources.displayMetrics
                    ).toInt()
                    Picasso.get().load(url)
                        .transform(
                            RoundedCornersTransformation(
                                pixels,
                                0,
                                RoundedCornersTransformation.CornerType.ALL
                            )
                        )
                        .into(binding.imageMain)
                } else {
                    Picasso.get().load(url).into(binding.imageMain)
                }
            }

            binding.title.text = item.name

            binding.sport.apply {
                item.description.let {
                    // A null or empty description uses GONE, so the line takes no space in the
                    // cell.
                    if (it.isNullOrEmpty())
                        visibility = View.GONE
                    else {
                        visibility = View.VISIBLE
                        text = item.description
                    }
                }
            }

            binding.points.text = item.points.toString()

            // The listener is set again on each bind so it captures this position's item, not the
            // one from an earlier use of the holder.
            binding.root.setOnClickListener { itemListener.invoke(item) }
        }
    }

    inner class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class LoginViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
