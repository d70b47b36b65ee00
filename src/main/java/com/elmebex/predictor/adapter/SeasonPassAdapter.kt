/*
 * Shows season passes as rows with a name, a description, an optional remote image and an optional
 * end date, or a single placeholder row when the list is empty. getItemCount and getItemViewType
 * both depend only on whether items is empty, so an empty list gives one row of the empty type,
 * which onBindViewHolder leaves unbound. Both bind overloads go to ItemViewHolder.bindView, which
 * reads items by position and wires a tap to itemListener. Because items is a public var, the
 * RecyclerView only sees changes to it after the adapter is notified.
 */
package com.elmebex.predictor.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.model.SeasonPass
import com.elmebex.predictor.databinding.CellGenericChoiceBinding
import com.squareup.picasso.Picasso

class SeasonPassAdapter (var items: MutableList<SeasonPass> = mutableListOf(),
                         val itemListener: (SeasonPass) -> Unit,
                         val fragment: Fragment,
                         val purchaseListener: (SeasonPass) -> Unit,)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var VIEW_EMPTY = 0
        private set
    val VIEW_ITEM = 1

    /**
     * Lazy, so requireActivity runs at the first view creation rather than at construction; it
     * throws if the fragment is not attached to an activity at that point.
     */
    val inflater: LayoutInflater by lazy { LayoutInflater.from(fragment.requireActivity()) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == VIEW_EMPTY) {
            val view = inflater.inflate(R.layout.cell_empty_state_generic, parent, false)
            return EmptyViewHolder(view)
        }

        val view = inflater.inflate(R.layout.cell_generic_choice, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only VIEW_ITEM rows are created as ItemViewHolder in onCreateViewHolder, so the cast
        // holds for every non-empty type.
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
        // The position is ignored: with no items the single row is of type 0, otherwise every row
        // is of type 1.
        return if (items.isEmpty()) VIEW_EMPTY else VIEW_ITEM
    }

    /**
     * For example, 3 items give 3 rows and 0 items give 1 placeholder row.
     */
    override fun getItemCount(): Int = if (items.isEmpty()) 1 else items.size

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: CellGenericChoiceBinding = CellGenericChoiceBinding.bind(view)

        fun bindView(position: Int, payloads: MutableList<Any>) {
            val item = items[position]

            binding.label.text = item.name
            binding.description.text = item.description
            binding.lockPro.visibility = View.GONE

            if (item.icon != null) {
                binding.image.visibility = View.VISIBLE
                // The leading slash is stripped because the format already puts one between the
                // fixed host and the path, so "/img/a.png" and "img/a.png" both give
                // host/img/a.png.
                Picasso.get().load(String.format("%s/%s", "https://www.predictor.example", item.icon?.removePrefix("/"))).centerCrop().fit().into(binding.image)
            } else {
                // Cancelling stops a load that is still pending for this recycled row's earlier
                // item from filling the image after it was cleared.
                Picasso.get().cancelRequest(binding.image)
                binding.image.setImageDrawable(null)
                binding.image.visibility = View.GONE
            }

            if (item.endDate != null) {
                // The same endDate is passed for all three format arguments of the string
                // resource.
                val finoAlData = item.endDate?.let { it1 -> fragment.getString(R.string.fino_al_d_m_y, it1, it1, it1) }
                binding.tvDate.text = finoAlData
                binding.tvDate.visibility = View.VISIBLE
            }else{
                // INVISIBLE keeps the date's layout space, unlike GONE.
                binding.tvDate.visibility = View.INVISIBLE
            }

            // The listener is set again on each bind, so a recycled row reports the item it
            // currently shows.
            binding.root.setOnClickListener { itemListener(item) }
        }
    }
}
