/*
 * Lists sports as single-label rows and marks the one whose id matches sportId with a check, or
 * shows one placeholder row when the list is empty. The row count and the view type depend only on
 * whether items is empty, and bindView reads items by position. It chooses a background shape so
 * the rows look like one rounded block. It also loads an optional icon from a fixed host and
 * reports taps to itemListener.
 */
package com.elmebex.predictor.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.model.Sport
import com.elmebex.predictor.databinding.CellGenericSingleLabelBinding
import com.squareup.picasso.Picasso

class SportAdapter (var items: MutableList<Sport> = mutableListOf(),
                    val itemListener: (Sport) -> Unit,
                    val fragment: Fragment,
                    val sportId : Long
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var VIEW_EMPTY = 0
        private set
    val VIEW_ITEM = 1

    val inflater: LayoutInflater by lazy { LayoutInflater.from(fragment.requireActivity()) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == VIEW_EMPTY) {
            val view = inflater.inflate(R.layout.cell_empty_state_generic, parent, false)
            return EmptyViewHolder(view)
        }

        val view = inflater.inflate(R.layout.cell_generic_single_label, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only VIEW_ITEM rows are created as ItemViewHolder, so the cast holds here and the
        // placeholder row is left unbound.
        if (holder.itemViewType != VIEW_EMPTY) {
            (holder as ItemViewHolder).bindView(position, mutableListOf<Any>(false))
        }
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (holder.itemViewType != VIEW_EMPTY) {
            (holder as ItemViewHolder).bindView(position, payloads)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (items.isEmpty()) VIEW_EMPTY else VIEW_ITEM
    }

    /**
     * For example, 4 sports give 4 rows and an empty list gives 1 placeholder row.
     */
    override fun getItemCount(): Int = if (items.isEmpty()) 1 else items.size

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: CellGenericSingleLabelBinding = CellGenericSingleLabelBinding.bind(view)

        fun bindView(position: Int, payloads: MutableList<Any>) {
            val item = items[position]

            // The check is shown only for items whose id equals the sportId given at construction.
            binding.check.visibility = if (sportId == item.id) View.VISIBLE else View.GONE

            // The shape depends on the position in the list: a lone item is rounded all round, and
            // with 4 items position 0 gets rounded upper corners, position 3 gets rounded lower
            // corners, and positions 1 and 2 get square corners.
            if(items.size == 1) {
                binding.root.setBackgroundResource(R.drawable.background_corners_rounded_black_primary_variant)
            } else if (position == 0) {
                binding.root.setBackgroundResource(R.drawable.background_upper_corners_rounded_black_primary_variant)
            } else if (position == items.lastIndex) {
                binding.root.setBackgroundResource(R.drawable.background_lower_corners_rounded_black_primary_variant)
            } else {
                binding.root.setBackgroundResource(R.drawable.background_squared_corners_black_primary_variant)
            }

            if(item.icon != null) {
                binding.image.visibility = View.VISIBLE
                // The base already ends in a slash, so stripping the icon's leading slash keeps
                // the joined path to a single separator.
                Picasso.get().load(String.format("%s%s", "https://www.predictor.example/", item.icon?.removePrefix("/"))).into(binding.image)
            } else {
                binding.image.visibility = View.GONE
            }

            binding.label.text = item.name

            // The tap listener is reattached on each bind and captures the item at this position.
            binding.root.setOnClickListener { itemListener(item) }
        }
    }
}
