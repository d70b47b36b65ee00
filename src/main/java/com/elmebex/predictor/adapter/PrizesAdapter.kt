/*
 * Feeds a RecyclerView with Prize rows: getItemViewType sends the first three adapter positions to
 * a podium-style cell and later ones to a plain prize cell, onCreateViewHolder inflates the layout
 * for that type, and onBindViewHolder hands the position to the matching holder. Both holders read
 * items[position] directly, so the list and getItemCount stay in step. Each cell shows tickets,
 * credits and a pack only when present, loading images with Picasso from a fixed host prefix
 * joined to a path without its leading slash.
 */
package com.elmebex.predictor.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.model.Prize
import com.elmebex.predictor.databinding.CellHeaderWithImageBinding
import com.elmebex.predictor.databinding.CellPrizeBinding
import com.elmebex.predictor.databinding.CellPrizeTop3Binding
import com.squareup.picasso.Picasso

/**
 * items is a plain var, so assigning a new list does not refresh the view by itself; the caller
 * must also notify the adapter.
 */
class PrizesAdapter(var items: List<Prize> = emptyList(),
                    val fragment: Fragment,
                    val activity: FragmentActivity,
                    val itemListener: (Prize) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Created on first use from fragment.requireActivity(), which throws if the fragment is not
     * attached at that moment.
     */
    val inflater: LayoutInflater by lazy {
        LayoutInflater.from(fragment.requireActivity())
    }
    /**
     * View type codes that both onCreateViewHolder and onBindViewHolder switch on, so each value
     * must stay distinct.
     */
    var VIEW_EMPTY = 0
        private set
    val VIEW_ITEM = 1
    val VIEW_HEADER = 2
    val VIEW_TOP3 = 3

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_EMPTY -> {
                inflater.inflate(R.layout.empty_state_generic_image_title_subtitle, parent, false).let {
                    EmptyViewHolder(it)
                }
            }
            VIEW_HEADER -> {
                inflater.inflate(R.layout.cell_header_with_image, parent, false).let {
                    HeaderViewHolder(it)
                }
            }
            VIEW_TOP3 -> {
                inflater.inflate(R.layout.cell_prize_top3, parent, false).let {
                    TopThreeViewHolder(it)
                }
            }
            else -> {
                inflater.inflate(R.layout.cell_prize, parent, false).let {
                    ItemViewHolder(it).apply {
                        // Holders of the plain prize type are marked non-recyclable, so
                        // RecyclerView inflates a fresh cell for these rows instead of reusing
                        // one.
                        setIsRecyclable(false)
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            VIEW_EMPTY -> {
                val item = holder as EmptyViewHolder
                // Fills the empty-state cell with the non_sono_presenti_obiettivi string and the
                // empty_state_generico drawable, plus the ids of the views that receive them.
                item.bindView("", R.id.title, activity.getString(R.string.non_sono_presenti_obiettivi), R.id.text, R.id.image, R.drawable.empty_state_generico)
            }
            VIEW_HEADER -> {
            }
            VIEW_TOP3 -> {
                val item = holder as TopThreeViewHolder
                item.bindView(position)
            }
            else -> {
                val item = holder as ItemViewHolder
                item.bindView(position)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {

        // The choice depends on position alone: adapter positions 0, 1 and 2 map to VIEW_TOP3, and
        // any later position, such as 3, maps to VIEW_ITEM.
        return when (position) {
            0 -> VIEW_TOP3
            1 -> VIEW_TOP3
            else -> {
                when (position) {
                    2 -> VIEW_TOP3
                    else -> VIEW_ITEM
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val binding = CellHeaderWithImageBinding.bind(view)

        fun bindView() {
        }
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val binding = CellPrizeBinding.bind(view)

        /**
         * Inside with, bare position refers to the Prize field shown as the rank, not the adapter
         * index passed in.
         */
        fun bindView(position: Int) {
            with(items[position]) {
                binding.position.text = this.position.toString()

                this.credits.let {
                    // A null or non-positive count hides the credits row; a count of 1 reads "1
                    // credito" and 3 reads "3 crediti".
                    if (it != null && it > 0) {
                        binding.layoutCredits.visibility = View.VISIBLE
                        binding.tvCredits.text = "$it ${if (it == 1) "credito" else "crediti"}"
                    } else {
                        binding.layoutCredits.visibility = View.GONE
                    }
                }
                this.tickets.let {
                    if (it != null && it > 0) {
                        binding.layoutTickets.visibility = View.VISIBLE
                        binding.tvTickets.text = "$it tickets"
                    } else {
                        binding.layoutTickets.visibility = View.GONE
                    }
                }
                this.pack.let {
                    if (it != null) {
                        binding.layoutPack.visibility = View.VISIBLE
                        // removePrefix drops only one leading slash, so "/img/a.png" is appended
                        // to the host prefix as "img/a.png"; the label comes from the pack's
                        // toString().
                        Picasso.get().load(
                            Uri.parse(String.format(
                                "%s%s",
                                "https://www.sample-host.example/",
                                it.icon?.removePrefix("/")))
                        ).into(binding.imagePack)
                        binding.tvPack.text = it.toString()
                    } else {
                        binding.layoutPack.visibility = View.GONE
                    }
                }
            }
        }
    }

    inner class TopThreeViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val binding = CellPrizeTop3Binding.bind(view)

        fun bindView(position: Int) {
            with(items[position]) {

                // Only adapter position 0 shows coriandoliSx and coriandoliDx; positions 1 and 2
                // hide them explicitly, so a reused holder does not keep them.
                if (position == 0) {
                    binding.coriandoliSx.visibility = View.VISIBLE
                    binding.coriandoliDx.visibility = View.VISIBLE
                } else {
                    binding.coriandoliSx.visibility = View.GONE
                    binding.coriandoliDx.visibility = View.GONE
                }

                binding.tvPosition.let {
                    it.text = this.position.toString()
                    // The colour follows the Prize's own position value, not the adapter index: 1
                    // is gold, 2 grey, 3 bronze_number and anything else blue.
                    when(this.position) {
                        1 -> it.setTextColor(ContextCompat.getColor(it.context, R.color.gold))
                        2 -> it.setTextColor(ContextCompat.getColor(it.context, R.color.grey))
                        3 -> it.setTextColor(ContextCompat.getColor(it.context, R.color.bronze_number))
                        else -> it.setTextColor(ContextCompat.getColor(it.context, R.color.blue))
                    }
                }
                // No load starts when trophyUrl is null, and a failed load shows
                // placeholder_small.
                this.trophyUrl?.let {
                    Picasso.get().load(
                        Uri.parse(String.format(
                            "%s%s",
                            "https://www.sample-host.example/",
                            it.removePrefix("/")))
                    ).error(R.drawable.placeholder_small).into(binding.imageTrophy)
                }

                // Calcola il numero totale di prize disponibili
                var prizeCount = 0
                // Counts the prize kinds present, treating null or non-positive tickets and
                // credits as absent; tickets 5, credits 0 and a pack give 2. With a count of 0,
                // neither branch below runs and the containers keep their current visibility.
                if ((this.tickets ?: 0) > 0) prizeCount++
                if ((this.credits ?: 0) > 0) prizeCount++
                if (this.pack != null) prizeCount++

                if (prizeCount == 1 || prizeCount == 2) {
                    // With one or two kinds, each of the three slots is shown or hidden on its
                    // own. For tickets 5, credits 0 and a pack, slot 1 reads "5 tickets", slot 2
                    // is hidden and slot 3 shows the pack.
                    binding.firstContainer.visibility = View.VISIBLE
                    binding.secondContainer.visibility = View.GONE
                    (this.tickets).let {
                        if(it != null && it > 0) {
                            binding.layoutPrize1.visibility = View.VISIBLE
                            val tvprize1 = binding.tvPrize1
                            tvprize1.text = "$it tickets"
                            tvprize1.setTextColor(ContextCompat.getColor(tvprize1.context, R.color.purple))
                        } else {
                            binding.layoutPrize1.visibility = View.GONE
                        }
                    }
                    (this.credits).let {
                        if (it != null && it > 0) {
                            binding.layoutPrize2.visibility = View.VISIBLE
                            val tvprize2 = binding.tvPrize2
                            tvprize2.text = "$it crediti"
                            tvprize2.setTextColor(ContextCompat.getColor(tvprize2.context, R.color.yellow))
                        } else {
                            binding.layoutPrize2.visibility = View.GONE
                        }
                    }
                    (this.pack)?.let {
                        // The pack icon falls back to ic_skin_on both while loading and on error.
                        Picasso.get().load(
                            Uri.parse(String.format(
                                "%s%s",
                                "https://www.sample-host.example/",
                                it.icon?.removePrefix("/")))
                        ).placeholder(R.drawable.ic_skin_on).error(R.drawable.ic_skin_on)
                            .into(binding.iconPrize3)
                        val tvPrize3 = binding.tvPrize3
                        binding.layoutPrize3.visibility = View.VISIBLE
                        tvPrize3.text = it.toString()
                        tvPrize3.setTextColor(ContextCompat.getColor(tvPrize3.context, R.color.blue))
                    } ?: run { binding.layoutPrize3.visibility = View.GONE }
                } else if (prizeCount == 3) {
                    // With all three kinds present, tickets go to slot 1, credits to slot 4 and
                    // the pack to slot 5, while slots 2 and 3 are hidden.
                    binding.firstContainer.visibility = View.VISIBLE
                    binding.secondContainer.visibility = View.VISIBLE

                    binding.layoutPrize2.visibility = View.GONE
                    binding.layoutPrize3.visibility = View.GONE
                    // Primo prize (tickets)
                    binding.layoutPrize1.visibility = View.VISIBLE
                    binding.iconPrize1.setImageResource(R.drawable.ticket_generici)
                    val tvprize1 = binding.tvPrize1
                    // tickets and credits are both positive here, because prizeCount reaches 3
                    // only when each of them was counted.
                    tvprize1.text = "$tickets tickets"
                    tvprize1.setTextColor(ContextCompat.getColor(tvprize1.context, R.color.purple))
                    binding.layoutPrize4.visibility = View.VISIBLE
                    binding.iconPrize4.setImageResource(R.drawable.ic_credits_outlined)
                    val tvprize4 = binding.tvPrize4
                    tvprize4.text = "$credits crediti"
                    tvprize4.setTextColor(ContextCompat.getColor(tvprize4.context, R.color.yellow))
                    // Quinto prize (pack)
                    binding.layoutPrize5.visibility = View.VISIBLE
                    Picasso.get().load(
                        Uri.parse(String.format(
                            "%s%s",
                            "https://www.sample-host.example/",
                            pack?.icon?.removePrefix("/")))
                    )
                        .placeholder(R.drawable.ic_skin_on)
                        .error(R.drawable.ic_skin_on)
                        .into(binding.iconPrize5)
                    val tvPrize5 = binding.tvPrize5
                    // Unlike the one-or-two case, this slot shows the pack's label property rather
                    // than the pack's toString().
                    tvPrize5.text = pack?.label.toString()
                    tvPrize5.setTextColor(ContextCompat.getColor(tvPrize5.context, R.color.blue))
                }
            }
        }
    }

}
