/*
 * Shows the avatar packs held by the shared AvatarModel as a RecyclerView list, highlights the
 * selected pack and passes taps to the caller's lambda. The adapter keeps no list of its own.
 * getItemCount, getItemViewType and onBindViewHolder all read viewModel.packs each time they run,
 * so the caller must notify the adapter after it changes that list. When packs is empty, a single
 * placeholder row is shown instead.
 */
package com.elmebex.predictor.adapter

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.elmebex.predictor.OIApplication
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.helper.AvatarModel
import com.elmebex.predictor.comms.model.AvatarPack
import com.elmebex.predictor.databinding.CellAvatarPackItemBinding

class AvatarPacksAdapter(val itemListener: (AvatarPack) -> Unit,
                         val viewModel: AvatarModel,
                         val activity: FragmentActivity)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are the view type codes returned by getItemViewType and switched on when holders are
     * created and bound.
     */
    val VIEW_EMPTY = 0
    val VIEW_ITEM = 1

    /**
     * The colour is resolved once, at construction, from the application context and is used for
     * unselected labels.
     */
    val textColor = ContextCompat.getColor(
        OIApplication.context,
        R.color.light_grey
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Any other type, which here means VIEW_EMPTY, gets the empty-state layout.
            VIEW_ITEM -> ItemViewHolder(activity.layoutInflater.inflate(
                R.layout.cell_avatar_pack_item, parent, false))
            else -> EmptyViewHolder(activity.layoutInflater.inflate(
                R.layout.cell_avatar_pack_empty_state, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            VIEW_EMPTY -> { }
            // Using position as a direct index into packs works because item rows exist only when
            // packs is non-empty, and then the row count equals packs.size.
            VIEW_ITEM -> (holder as ItemViewHolder).bindView(viewModel.packs[position])
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (viewModel.packs.size == 0) VIEW_EMPTY
        else VIEW_ITEM
    }

    override fun getItemCount(): Int {
        // With 0 packs the count is 1 and that row has type VIEW_EMPTY. With 3 packs the count is
        // 3 and every row has type VIEW_ITEM.
        return if (viewModel.packs.size == 0) 1 else viewModel.packs.size
    }

    inner class ItemViewHolder(view: View): RecyclerView.ViewHolder(view) {

        val binding = CellAvatarPackItemBinding.bind(view)

        fun bindView(avatarPack: AvatarPack) {

            binding.label.text = avatarPack.label

            // Check if selected
            if (avatarPack.selected) {
                // Both branches set the background and the text colour, because a recycled holder
                // otherwise keeps the styling of the last pack it showed.
                binding.label.setBackgroundResource(R.drawable.round_dark_blue_button_rippled)
                binding.label.setTextColor(Color.WHITE)
            } else {
                binding.label.setBackgroundResource(R.drawable.round_button_ripple_dark_grey_transparent)
                binding.label.setTextColor(textColor)
            }

            // The listener captures this pack and is replaced on every bind, so a recycled row
            // reports its current pack.
            binding.label.setOnClickListener {
                itemListener.invoke(avatarPack)
            }
        }
    }

    inner class EmptyViewHolder(view: View): RecyclerView.ViewHolder(view) {
    }
}
