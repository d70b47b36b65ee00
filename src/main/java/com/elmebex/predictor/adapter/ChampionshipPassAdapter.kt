/*
 * Lists championships as choice rows that show the name, an optional icon and an end-date line.
 * Row taps go to itemListener. The public items list is read on every count, type and bind call,
 * so changes to it need a notify call. An empty list shows one placeholder row. Both bind
 * overloads rebuild the full row through ItemViewHolder.bindView, which fills in the description
 * but hides it and always hides the lock icon.
 */
package com.elmebex.predictor.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.model.Championship
import com.elmebex.predictor.databinding.CellGenericChoiceBinding
import com.squareup.picasso.Picasso

class ChampionshipPassAdapter(
    var items: MutableList<Championship> = ArrayList(),
    val itemListener: (Championship) -> Unit,
    val purchaseListener: (Championship) -> Unit,
    val fragment: Fragment
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val VIEW_EMPTY = 0
    val VIEW_ITEM = 1

    /**
     * The inflater is lazy, so requireActivity, which throws when the fragment has no activity,
     * first runs when a view is created rather than at construction.
     */
    val inflater: LayoutInflater by lazy { LayoutInflater.from(fragment.requireActivity()) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Only VIEW_EMPTY gets the placeholder layout; any other type gets a choice row.
            VIEW_EMPTY -> EmptyViewHolder(inflater.inflate(R.layout.cell_empty_state_generic, parent, false))
            else -> {
                ItemViewHolder(inflater.inflate(R.layout.cell_generic_choice, parent, false))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            VIEW_EMPTY -> { }
            VIEW_ITEM -> (holder as ItemViewHolder).bindView(position, mutableListOf(false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        when (holder.itemViewType) {
            VIEW_EMPTY -> {
                // Do nothing
            }
            // This path rebinds every field, the same as the payload-free overload.
            VIEW_ITEM -> (holder as ItemViewHolder).bindView(position, payloads)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (items.isEmpty()) VIEW_EMPTY
        else VIEW_ITEM
    }

    override fun getItemCount(): Int {
        // For example, 0 items gives a count of 1 with a VIEW_EMPTY row, and 2 items gives a count
        // of 2 with VIEW_ITEM rows.
        return if (items.isEmpty()) 1 else items.size
    }

    inner class ItemViewHolder(view: View): RecyclerView.ViewHolder(view) {

        val binding = CellGenericChoiceBinding.bind(view)

        fun bindView(position: Int, payloads: List<Any>) {

            // Get item for position
            val championship = items[position]

            // Set label
            binding.label.text = championship.name

            // Set description, kept hidden
            binding.description.setText(championship.description)
            // The description is set on every bind but always left hidden.
            binding.description.visibility = View.GONE

            // Hide Lock icon
            binding.lockPro.visibility = View.GONE

            // Set icon if not null
            championship.icon?.let { championshipIconPath ->
                binding.image.visibility = View.VISIBLE
                // Any leading slash is removed before the path is appended to the fixed base
                // address, so "/a.png" and "a.png" resolve alike.
                Picasso.get()
                    .load(String.format("%s%s", "https://www.app-server.example/", championshipIconPath.removePrefix("/")))
                    .into(binding.image)
            } ?: run {
                // A null icon hides the image view, so a recycled row does not show the picture of
                // an earlier championship.
                binding.image.visibility = View.GONE
            }

            // Championship end date
            championship.endDate?.let {
                // The same endDate value fills all three format arguments of the fino_al_d_m_y
                // string.
                binding.tvDate.text =
                    String.format(
                        fragment.getString(R.string.fino_al_d_m_y),
                        it, it, it
                    )
            } ?: run {
                // A null endDate shows the data_nd string instead, so a recycled row never keeps
                // an earlier date.
                binding.tvDate.text = fragment.getString(R.string.data_nd)
            }

            // The listener captures this championship and is set again on each bind, so a reused
            // row reports the item it now shows.
            binding.root.setOnClickListener {
                itemListener.invoke(championship)
            }
        }
    }
}
