/*
 * Recycler adapter that lists Custom entries by name, each with a delete button that passes the
 * entry to deleteListener. An empty list shows one placeholder row instead. Row backgrounds depend
 * on position so that the rows read as one rounded block. The adapter never changes items itself,
 * so its owner has to update the list and notify the adapter after a delete.
 */
package com.elmebex.predictor.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.elmebex.predictor.R
import com.elmebex.predictor.comms.model.Custom
import com.elmebex.predictor.databinding.CellSimpleLabelWithDeleteButtonBinding

class AllTimesGreatestsAdapter(
	var items: MutableList<Custom> = arrayListOf(),
	val deleteListener: (Custom) -> Unit,
	val fragment: Fragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	val VIEW_ITEM = 1
	var VIEW_EMPTY = 0
		private set
	/**
	 * Lazy, so the activity is only required at the first inflation, when the fragment must be
	 * attached.
	 */
	val inflater: LayoutInflater by lazy {
		LayoutInflater.from(fragment.requireActivity())
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return if (viewType == VIEW_EMPTY) {
			val view = inflater.inflate(R.layout.cell_empty_state_generic, parent, false)
			EmptyViewHolder(view)
		} else {
			val view = inflater.inflate(R.layout.cell_simple_label_with_delete_button, parent, false)
			ItemViewHolder(view)
		}
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		when (holder.itemViewType) {
			VIEW_EMPTY -> {}
			else -> (holder as ItemViewHolder).bindView(position, mutableListOf(false))
		}
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
		when (holder.itemViewType) {
			// The empty-state text, image and their view ids are fixed here.
			VIEW_EMPTY -> (holder as EmptyViewHolder).bindView(
				"Nessun eroe in lista :(", R.id.title,
				imageContainerResId = R.id.image,
				imageResourceId = R.drawable.avatar_piange
			)
			else -> (holder as ItemViewHolder).bindView(position, payloads)
		}
	}

	override fun getItemViewType(position: Int): Int {
		// The type depends only on whether the list is empty, not on the position.
		return if (items.isEmpty()) VIEW_EMPTY else VIEW_ITEM
	}

	override fun getItemCount(): Int {
		// An empty list still reports one row so that the placeholder can show.
		return if (items.isEmpty()) 1 else items.size
	}

	inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
		val binding = CellSimpleLabelWithDeleteButtonBinding.bind(view)

		fun bindView(position: Int, payloads: List<Any>) {
			val item = items[position]

			// Background setup
			binding.root.apply {
				// Order matters: a single item gets all corners rounded before the first and last
				// checks. For example, with 3 items, positions 0, 1 and 2 get upper, squared and
				// lower backgrounds.
				when {
					items.size == 1 -> setBackgroundResource(R.drawable.background_corners_rounded_black_primary_variant)
					position == 0 -> setBackgroundResource(R.drawable.background_upper_corners_rounded_black_primary_variant)
					position == items.lastIndex -> setBackgroundResource(R.drawable.background_lower_corners_rounded_black_primary_variant)
					else -> setBackgroundResource(R.drawable.background_squared_corners_black_primary_variant)
				}
			}
			// The listener captures the item at bind time, so a click made after items changes but
			// before a rebind deletes the entry that was bound.
			binding.buttonDelete.setOnClickListener { deleteListener.invoke(item) }
			binding.label.text = item.name
		}
	}
}
