/*
 * Builds a RecyclerView list of medal leaderboard rows from two lists: a top group and a group
 * around the user's own position. The list is laid out as a description row, the top rows, a
 * separating header, the second group and a closing filler. getItemCount and getItemViewType must
 * agree on that layout, because item rows map an adapter position back into allItems by
 * subtracting one. When both lists are empty, a single empty-state row is shown instead.
 */
package com.elmebex.predictor.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.elmebex.predictor.OIApplication
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.helper.MedalsHelper
import com.elmebex.predictor.comms.model.AVATAR_SIZE
import com.elmebex.predictor.comms.model.MedalsLeaderboard
import com.elmebex.predictor.comms.model.MedalsPosition
import com.elmebex.predictor.databinding.CellHomeHeaderBinding
import com.elmebex.predictor.databinding.CellMedalsLeaderbordUserBinding
import com.squareup.picasso.Picasso

class LeaderboardMedalsAdapter(
    val itemsTop100: List<MedalsPosition>,
    val itemsMy100: List<MedalsPosition>,
    val myPosition : MedalsPosition?,
    val activity : FragmentActivity
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the top rows, then a null gap, then the second group, so that allItems[pos - 1] lines
     * up with adapter position pos: the description row takes position 0, and the null sits where
     * the header or filler row goes.
     */
    val allItems: MutableList<MedalsPosition?>

    init {
        allItems = ArrayList()
        allItems.addAll(itemsTop100)
        allItems.add(null)
        allItems.addAll(itemsMy100)
    }

    /**
     * The view type codes run from 0 to 4; the others are derived from VIEW_EMPTY once at
     * construction, so VIEW_ITEM is 2.
     */
    var VIEW_EMPTY : Int = 0
        private set
    val VIEW_DESCRIPTION = VIEW_EMPTY + 1
    val VIEW_ITEM = VIEW_EMPTY + 2
    val VIEW_FILLER = VIEW_EMPTY + 3
    val VIEW_HEADER = VIEW_EMPTY + 4

    val inflater: LayoutInflater = LayoutInflater.from(activity)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val holder: RecyclerView.ViewHolder
        if (viewType == VIEW_EMPTY) {
            holder = EmptyViewHolder(inflater.inflate(R.layout.empty_state_generic_image_title_subtitle,parent, false))
        } else if (viewType == VIEW_DESCRIPTION) {
            // This is the package-level HeaderViewHolder, not the inner class of the same name; it
            // is bound with a description string.
            holder = com.elmebex.predictor.adapter.HeaderViewHolder(inflater.inflate(R.layout.cell_simple_description, parent, false))
        } else if (viewType == VIEW_FILLER) {
            holder = FillerViewHolder(inflater.inflate(R.layout.cell_generic_filler, parent, false))
        } else if (viewType == VIEW_HEADER) {
            holder = HeaderViewHolder(inflater.inflate(R.layout.cell_home_header, parent, false))
        }else {
            holder = ItemViewHolder(
                inflater.inflate(R.layout.cell_medals_leaderbord_user, parent, false)
            )
        }


        return holder
    }


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = holder.itemViewType

        // The empty-state and filler layouts are bound with no data.
        if(viewType == VIEW_EMPTY){

        } else if(viewType == VIEW_DESCRIPTION){
            val viewHolder = holder as com.elmebex.predictor.adapter.HeaderViewHolder
            val description = OIApplication.context.getString(R.string.qui_trovi_la_classifica_medaglie)
            viewHolder.bindView(description)
        }else if(viewType == VIEW_HEADER){
            val viewHolder = holder as HeaderViewHolder
            viewHolder.bindView(position)
        } else if(viewType == VIEW_FILLER) {

        } else if(viewType == VIEW_ITEM) {
            val viewHolder = holder as ItemViewHolder
            viewHolder.bindView(position)
        }

    }

    override fun getItemViewType(position: Int): Int {

        // Worked example: 3 top rows and 2 own rows give a count of 8, laid out as 0 description,
        // 1 to 3 items, 4 header, 5 and 6 items, 7 filler. With no own rows the count is 5, and
        // position 4 is both the slot after the top rows and the last slot, so it becomes a
        // filler.
        if(itemCount == 1){
            return VIEW_EMPTY
        }else if (position == 0) { // Header
            return VIEW_DESCRIPTION
        } else if (position == itemsTop100.size + 1) { // Header
            return if(itemsTop100.size + 1 == itemCount-1){
                VIEW_FILLER
            } else{
                VIEW_HEADER
            }
        } else if (position == itemCount-1) { // Filler
            return VIEW_FILLER
        } else { // Item
            return VIEW_ITEM
        }

    }

    override fun getItemCount(): Int {

        // An empty top list with a non-empty second list falls to the last branch, so position 1
        // becomes the header straight after the description.
        return (if (itemsTop100.isEmpty() && itemsMy100.isEmpty()) {
            1 // 1 -> empty
        }else if(itemsTop100.isNotEmpty() && itemsMy100.isEmpty()) {
            itemsTop100.size + 2 // header + filler
        } else {
            itemsTop100.size+itemsMy100.size + 3 // header + filler + header
        })
    }

    inner class ItemViewHolder (itemView : View) : RecyclerView.ViewHolder(itemView) {

        val binding : CellMedalsLeaderbordUserBinding  = CellMedalsLeaderbordUserBinding.bind(itemView)

        fun bindView(pos: Int) {

            // Item rows never fall on the null gap slot; for example, position 5 with 3 top rows
            // reads allItems[4], the first own row.
            val position = allItems[pos-1]!!
            val medalsLeaderboard: MedalsLeaderboard? = MedalsHelper.medalsLeaderboard
            // The highlight comes from MedalsHelper's shared leaderboard rather than the adapter's
            // myPosition, matched with equals; a missing leaderboard or my_position leaves it
            // false.
            val isMyPosition = medalsLeaderboard?.my_position?.equals(position) ?: false

            binding.position.text = String.format("%d°",position.position)
            binding.username.text = position.nickname
            // Selection is what lets a marquee-ellipsized TextView scroll a long nickname.
            binding.username.isSelected = true
            binding.tvGoldMedalsNumber.text = position.gold.toString()
            binding.tvSilverMedalsNumber.text = position.silver.toString()
            binding.tvBronzeMedalsNumber.text = position.bronze.toString()

            position.avatar?.apply {

                // The URL is the media host, then the quarter-size avatar path without its leading
                // slash, then the avatar value.
                val avatar = String.format("%s%s%s", "https://www.media-host.example/", AVATAR_SIZE.quarterSize.path.removePrefix("/"), this)

                Picasso.get()
                    .load(avatar)
                    .into(binding.avatar)

            } ?: run {
                // Holders are recycled, so any earlier load is cancelled; otherwise a late image
                // from a previous row could replace the silhouette.
                Picasso.get().cancelRequest(binding.avatar)
                binding.avatar.setImageResource(R.drawable.avatar_silhouette_small)
            }

            // Every branch sets a colour so that a recycled view never keeps an old highlight; the
            // other rows alternate, with even positions tinted.
            if(isMyPosition){
                val color: Int = ContextCompat.getColor(activity, R.color.dark_blue_transparent_33)
                binding.root.setBackgroundColor(color)
            }else if (pos % 2 === 0) {
                val color: Int = ContextCompat.getColor(activity, R.color.color_secondary_transparent)
                binding.root.setBackgroundColor(color)
            } else {
                val color: Int = ContextCompat.getColor(activity, R.color.transparent)
                binding.root.setBackgroundColor(color)
            }

        }
    }

    inner class HeaderViewHolder (itemView : View) : RecyclerView.ViewHolder(itemView) {

        val binding : CellHomeHeaderBinding  = CellHomeHeaderBinding.bind(itemView)

        fun bindView(pos: Int){

            // pos is unused; the header always shows the same string resource.
            binding.headerText.text = OIApplication.context.getString(R.string.la_mia_posizione)
        }

    }
}
