/*
 * Feeds a RecyclerView with World entries, one card each, or a single placeholder cell when the
 * list is empty. getItemCount and getItemViewType agree on that empty case, onCreateViewHolder
 * inflates the matching layout, and both onBindViewHolder overloads send item rows to
 * ItemViewHolder.bindView. The items list is read by position at bind time, so callers must change
 * it and notify the adapter together.
 */
package com.elmebex.predictor.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.model.World
import com.elmebex.predictor.databinding.CellGenericChoiceBinding
import com.squareup.picasso.Picasso

class WorldPassAdapter(
    var items: MutableList<World> = mutableListOf(),
    val itemListener: (World) -> Unit,
    val purchaseListener: (World) -> Unit,
    val fragment: Fragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val VIEW_EMPTY = 0
    val VIEW_ITEM = 1

    /**
     * Created lazily on first holder creation, because requireActivity throws while the fragment
     * is detached.
     */
    val inflater: LayoutInflater by lazy {
        LayoutInflater.from(fragment.requireActivity())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_EMPTY) {
            EmptyViewHolder(inflater.inflate(R.layout.cell_empty_state_generic, parent, false))
        } else {
            ItemViewHolder(inflater.inflate(R.layout.cell_generic_choice, parent, false))
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            VIEW_ITEM -> (holder as ItemViewHolder).bindView(position, mutableListOf<Any>(false))
            VIEW_EMPTY -> {
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        when (holder.itemViewType) {
            VIEW_ITEM -> (holder as ItemViewHolder).bindView(position, payloads)
            VIEW_EMPTY -> {
            }
        }
    }

    /**
     * Every position reports VIEW_EMPTY while items is empty, matching the single placeholder row
     * counted below.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items.isEmpty()) VIEW_EMPTY
        else VIEW_ITEM
    }

    // A single empty-state cell is shown when there are no items
    override fun getItemCount() = if (items.isEmpty()) 1 else items.size

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = CellGenericChoiceBinding.bind(view)

        fun bindView(position: Int, payloads: MutableList<Any>) {
            // Positions map straight onto items; this only runs for a non-empty list, since an
            // empty one yields the placeholder type.
            val item = items[position]

            binding.label.text = item.name
            binding.description.text = item.description
            binding.lockPro.visibility = View.GONE

            // Visibility is set on both branches so a recycled cell never keeps the previous
            // item's image state.
            item.icon?.let {
                binding.image.visibility = View.VISIBLE
                // A leading slash is dropped before joining, so an icon of "/img/a.png" follows
                // the base URL's trailing slash only once.
                Picasso.get()
                    .load(
                        String.format(
                            "%s%s",
                            "https://www.app-host.example/",
                            it.removePrefix("/")
                        )
                    )
                    .into(binding.image)
            } ?: run { binding.image.visibility = View.GONE }

            // The same date value fills all three arguments of the format resource; a missing date
            // falls back to the data_nd text.
            item.endDate?.let {
                binding.tvDate.text = String.format(
                    fragment.getString(R.string.fino_al_d_m_y),
                    it,
                    it,
                    it
                )
            } ?: run {
                binding.tvDate.text = fragment.getString(R.string.data_nd)
            }

            // Set again on every bind so a recycled cell reports its current item.
            binding.root.setOnClickListener {
                itemListener.invoke(item)
            }
        }
    }
}
