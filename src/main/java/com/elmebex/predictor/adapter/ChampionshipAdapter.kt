/*
 * Lists championships as single-label rows, each with an optional icon, and shows a check mark on
 * the row whose id equals sportId. Row taps go to itemListener. The public items list is read on
 * every count, type and bind call, so changes to it need a notify call. An empty list shows one
 * placeholder row. Both onBindViewHolder overloads go through ItemViewHolder.bindView, which picks
 * a rounded-corner background from the row's place in the list.
 */
package com.elmebex.predictor.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.model.Championship
import com.elmebex.predictor.databinding.CellGenericSingleLabelBinding
import com.squareup.picasso.Picasso

class ChampionshipAdapter(
    var items: MutableList<Championship> = ArrayList(),
    val itemListener: (Championship) -> Unit,
    val purchaseListener: (Championship) -> Unit,
    val purchaseActivated: Boolean = false,
    val fragment: Fragment, val sportId: Long
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val VIEW_EMPTY = 0
    val VIEW_ITEM = 1

    /**
     * The inflater is lazy, so requireActivity, which throws when the fragment has no activity,
     * first runs on the first onCreateViewHolder call rather than when the adapter is built.
     */
    val inflater: LayoutInflater by lazy { LayoutInflater.from(fragment.requireActivity()) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_EMPTY -> EmptyViewHolder(inflater.inflate(R.layout.cell_empty_state_generic, parent, false))
            else -> {
                ItemViewHolder(inflater.inflate(R.layout.cell_generic_single_label, parent, false))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            VIEW_EMPTY -> { }
            // This is the full-bind path; it shares bindView with the payload overload below.
            VIEW_ITEM -> (holder as ItemViewHolder).bindView(position, mutableListOf(false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        when (holder.itemViewType) {
            VIEW_EMPTY -> {
                // Do nothing
            }
            // The payload overload rebinds the whole row in the same way as a full bind.
            VIEW_ITEM -> (holder as ItemViewHolder).bindView(position, payloads)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (items.isEmpty()) VIEW_EMPTY
        else VIEW_ITEM
    }

    override fun getItemCount(): Int {
        // An empty list still reports one row so that the VIEW_EMPTY placeholder can be shown; a
        // list of 5 reports 5 item rows.
        return if (items.isEmpty()) 1 else items.size
    }

    inner class ItemViewHolder(view: View): RecyclerView.ViewHolder(view) {

        val binding = CellGenericSingleLabelBinding.bind(view)

        fun bindView(position: Int, payloads: List<Any>) {

            // Get item for position
            val championship = items[position]

            // The check is shown only when this championship's id equals sportId. Every other row
            // hides it, so a recycled row never keeps a stale check.
            binding.check.visibility = if (sportId == championship.id) View.VISIBLE else View.GONE

            // Adjust item background
            if (items.size == 1)
                // The background follows position. With 1 item, the row is fully rounded. With 4
                // items, row 0 gets rounded upper corners, row 3 (lastIndex) gets rounded lower
                // corners, and rows 1 and 2 get square corners.
                binding.root.setBackgroundResource(R.drawable.background_corners_rounded_black_primary_variant)
            else if (position == 0)
                binding.root.setBackgroundResource(R.drawable.background_upper_corners_rounded_black_primary_variant)
            else if (position == items.lastIndex)
                binding.root.setBackgroundResource(R.drawable.background_lower_corners_rounded_black_primary_variant)
            else
                binding.root.setBackgroundResource(R.drawable.background_squared_corners_black_primary_variant)

            // Set icon if not null
            championship.icon?.let { championshipIconPath ->
                binding.image.visibility = View.VISIBLE
                // Any leading slash is removed before the path is appended to the fixed base
                // address, so "/x.png" and "x.png" load the same image.
                Picasso.get()
                    .load(String.format("%s%s", "https://www.app-server.example/", championshipIconPath.removePrefix("/")))
                    .into(binding.image)
            } ?: run {
                // Hiding the image when icon is null keeps a recycled row from showing the
                // previous championship's picture.
                binding.image.visibility = View.GONE
            }

            // Set label
            binding.label.text = championship.name

            // The click goes on the whole row. The listener is replaced on every bind, so it
            // reports the championship now at this position.
            binding.root.setOnClickListener {
                itemListener.invoke(championship)
            }
        }
    }
}
