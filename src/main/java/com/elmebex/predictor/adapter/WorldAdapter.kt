/*
 * Lists World entries in a RecyclerView as single-label cells with an optional icon, or as one
 * empty-state cell when the list is empty. getItemCount and getItemViewType agree on that single
 * empty row, and onCreateViewHolder inflates the matching layout with an inflater taken from the
 * fragment's activity. Both onBindViewHolder overloads route item rows to ItemViewHolder.bindView,
 * and tapping a row passes its World to itemListener.
 */
package com.elmebex.predictor.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.model.World
import com.elmebex.predictor.databinding.CellGenericSingleLabelBinding
import com.squareup.picasso.Picasso

class WorldAdapter(
    var items: MutableList<World> = arrayListOf(),
    val itemListener: (world: World) -> Unit,
    val fragment: Fragment,
    val sportId: Long,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Created on first use, so the fragment must be attached to an activity by then, or
     * requireActivity throws.
     */
    val inflater by lazy { LayoutInflater.from(fragment.requireActivity()) }
    val VIEW_EMPTY = 0
    val VIEW_ITEM = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            VIEW_EMPTY -> {
                EmptyViewHolder(inflater.inflate(R.layout.cell_empty_state_generic, parent, false))
            }
            else -> {
                ItemViewHolder(
                    inflater.inflate(
                        R.layout.cell_generic_single_label,
                        parent,
                        false
                    )
                )
            }
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == VIEW_ITEM) {
            (holder as ItemViewHolder).bindView(position, mutableListOf(false))
        }
    }

    /**
     * RecyclerView calls this overload with the payloads of a partial update; the two-argument
     * overload passes a one-element list in their place.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (holder.itemViewType == VIEW_ITEM) {
            (holder as ItemViewHolder).bindView(position, payloads)
        }
    }

    /**
     * An empty list yields VIEW_EMPTY for its only row; otherwise every position is an item row.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            items.isNullOrEmpty() -> {
                VIEW_EMPTY
            }
            else -> {
                VIEW_ITEM
            }

        }
    }

    /**
     * Reports one row when the list is empty, so the empty-state cell shows.
     */
    override fun getItemCount(): Int {
        return if (items.isNullOrEmpty()) {
            1
        } else items.size
    }

    /** --------------------------------------------------------------------------------------------
     *  ITEM VIEW HOLDER
     */
    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = CellGenericSingleLabelBinding.bind(view)
        fun bindView(position:Int, payloads: MutableList<Any>){

            // With an icon the image is made visible and loaded from the base URL, with the icon's
            // leading slash removed; without one it is hidden, so a recycled row does not keep
            // showing a previous world's image.
            items[position].let { world ->

                world.icon?.let { icon ->
                    binding.image.visibility = View.VISIBLE
                    Picasso.
                    get().
                    load(String.format("%s%s", "https://www.app.example/", icon.removePrefix("/")))
                        .into(binding.image)
                } ?: run { binding.image.visibility = View.GONE }
                binding.label.text = world.name
                // The click listener is replaced on each bind, so it always reports this row's
                // world.
                binding.root.setOnClickListener {
                    itemListener(world)
                }
            }

        }
    }

}
