/*
 * Shows a flat list of teams or athletes in which entries flagged as headers render as section
 * titles and the rest as tappable rows with an optional icon and a favorite check mark.
 * getItemViewType picks the type from each item's listType, and an empty list becomes a single
 * empty-state row. Both onBindViewHolder overloads send item rows through ItemViewHolder.bindView,
 * which checks the favorite ids and loads the icon with Picasso. Positions map straight onto items
 * with no offset.
 */
package com.elmebex.predictor.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.model.ELEMENT_TYPE
import com.elmebex.predictor.comms.model.TeamOrAthlete
import com.elmebex.predictor.databinding.CellGenericSingleLabelBinding
import com.squareup.picasso.Picasso

/**
 * favorites holds item ids; after replacing it or items, the adapter must be notified before rows
 * reflect the change.
 */
class TeamsAndAthletesAdapter(var items:MutableList<TeamOrAthlete> = ArrayList(),
                              val itemListener:(TeamOrAthlete)->Unit,
                              val fragment: Fragment,
                              var favorites:List<Long>?):RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var VIEW_EMPTY = 0
        private set
    val VIEW_ITEM = 1
    val VIEW_HEADER = 2

    /**
     * Created lazily because requireActivity throws when the fragment is not attached, so the
     * fragment must be attached by the time the first holder is created.
     */
    val inflater: LayoutInflater by lazy { LayoutInflater.from(fragment.requireActivity())}

    /**
     * Any type other than empty or header falls through to the single-label row layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        if (viewType == VIEW_EMPTY) {
            view = inflater.inflate(R.layout.cell_empty_state_generic, parent, false)
            return EmptyViewHolder(view)
        } else if (viewType==VIEW_HEADER) {
            view = inflater.inflate(R.layout.cell_simple_header, parent, false)
            return HeaderViewHolder(view)
        }
        view = inflater.inflate(R.layout.cell_generic_single_label, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder.itemViewType) {
            VIEW_EMPTY ->{}
            VIEW_HEADER -> {
                val view = (holder as HeaderViewHolder).itemView
                view.findViewById<TextView>(R.id.label)!!.text = items[position].name
            }
            else -> {
                (holder as ItemViewHolder).bindView(position, mutableListOf<Any>(false))
            }
        }
    }

    /**
     * super delegates to the two-argument onBindViewHolder, so the row is already bound there
     * before this body runs.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        when (holder.itemViewType) {
            VIEW_EMPTY -> {}
            VIEW_HEADER -> {
                val view = (holder as HeaderViewHolder).itemView
                view.findViewById<TextView>(R.id.label)!!.text = items[position].name
            }
            else -> {
                (holder as ItemViewHolder).bindView(position,payloads)
            }
        }
    }

    /**
     * The empty check comes first so that the lone empty-state row never indexes items; with items
     * [Header, A, B], positions 0, 1 and 2 give 2, 1 and 1.
     */
    override fun getItemViewType(position: Int): Int {
        if (items.isEmpty()) return VIEW_EMPTY
        if (items[position].listType == ELEMENT_TYPE.Header)
            return VIEW_HEADER
        return VIEW_ITEM
    }

    /**
     * One row for the empty state when items is empty, otherwise one row per item, header entries
     * included.
     */
    override fun getItemCount(): Int {
        if (items.isEmpty())
            return 1
        return items.size
    }

    inner class ItemViewHolder(view: View):RecyclerView.ViewHolder(view) {
        val binding = CellGenericSingleLabelBinding.bind(view)

        fun bindView(position:Int,payloads:MutableList<Any>) {
            val item = items[position]
            // A null favorites list, or one without item.id, hides the check; firstOrNull scans
            // linearly, so the cost grows with the number of favorites.
            binding.check.isVisible = favorites?.firstOrNull { it == item.id } != null
            val url = item.icon
            if (url!=null) {
                binding.image.isVisible = true
                // One leading slash is dropped before the path is appended to the fixed base
                // address, so "/a/b.png" and "a/b.png" load the same image.
                Picasso.get().load(String.format("%s%s", "https://www.assets.example/",url.removePrefix("/"))).into(binding.image)
            } else {
                // Hiding the image explicitly matters because a recycled row may still be showing
                // an earlier item's icon.
                binding.image.isVisible = false
            }
            binding.label.text = item.name
            // The lambda captures the item bound now, so a recycled row reports its current item
            // when tapped.
            binding.root.setOnClickListener { itemListener.invoke(item) }
        }
    }

}
