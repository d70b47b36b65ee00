/*
 * Shows a list of Ticket items in a RecyclerView using five cell kinds: an explanation cell, a
 * generic-tickets cell, section headers, championship ticket cells and an empty state.
 * getItemViewType picks the kind from the position and Ticket.type, onCreateViewHolder inflates
 * the matching layout with the activity's layout inflater, and onBindViewHolder casts the holder
 * back and fills it from items at the same position. Taps on generic and championship cells pass
 * the tapped Ticket out through genericiListener and campionatoListener. The items list is state
 * shared by all these callbacks, so the row count and type choices always follow its current
 * contents.
 */
package com.elmebex.predictor.adapter

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.model.ELEMENT_TYPE
import com.elmebex.predictor.comms.model.Ticket
import com.elmebex.predictor.databinding.CellTicketChampionshipBinding
import com.elmebex.predictor.databinding.CellTicketExplanationBinding
import com.elmebex.predictor.databinding.CellTicketGenericiBinding
import com.elmebex.predictor.databinding.CellTicketHeaderBinding
import com.squareup.picasso.Picasso

class TicketsAdapter(
    var items: ArrayList<Ticket>,
    val activity: FragmentActivity,
    val genericiListener: (ticket:Ticket) -> Unit,
    val campionatoListener: (ticket:Ticket) -> Unit,
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    //ROOT Views
    val VIEW_EMPTY              = 0
    /**
     * Each view type number links the choice made in getItemViewType to the layout inflated in
     * onCreateViewHolder and to the cast in onBindViewHolder; VIEW_EMPTY (0) also ends up in the
     * fallback branch there.
     */
    val VIEW_ITEM_GENERICS      = 1
    val VIEW_HEADER             = 2
    val VIEW_ITEM_CHAMPIONSHIP  = 3
    val VIEW_EXPLANATION        = 4

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val holder:RecyclerView.ViewHolder = when(viewType){
            VIEW_EXPLANATION -> {
                TicketExplanationViewHolder(
                    activity.layoutInflater.inflate(
                        R.layout.cell_ticket_explanation,
                        parent,
                        false
                    )
                )
            }
            VIEW_ITEM_GENERICS -> {
                ItemTicketGenericiViewHolder(
                    activity.layoutInflater.inflate(
                        R.layout.cell_ticket_generici,
                        parent,
                        false
                    )
                )
            }
            VIEW_ITEM_CHAMPIONSHIP -> {
                ItemChampionshipViewHolder(
                    activity.layoutInflater.inflate(
                        R.layout.cell_ticket_championship,
                        parent,
                        false
                    )
                )
            }
            VIEW_HEADER -> {
                HeaderViewHolder(
                    activity.layoutInflater.inflate(
                        R.layout.cell_ticket_header,
                        parent,
                        false
                    )
                )
            }
            else ->{
                // Any view type not matched above, VIEW_EMPTY included, gets the generic
                // empty-state layout.
                EmptyViewHolder(
                    activity.layoutInflater.inflate(
                        R.layout.cell_empty_state_generic,
                        parent,
                        false
                    )
                )
            }
        }

        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Only generic, header and championship holders are filled; explanation and empty cells
        // show their layouts as inflated. Each cast holds because every view type maps to exactly
        // one holder class in onCreateViewHolder.
        when(holder.itemViewType){
            VIEW_ITEM_GENERICS -> (holder as ItemTicketGenericiViewHolder).bindView(items[position])
            VIEW_HEADER -> (holder as HeaderViewHolder).bindView(items[position])
            VIEW_ITEM_CHAMPIONSHIP -> (holder as ItemChampionshipViewHolder).bindView(items[position])
        }

    }

    /**
     * The order of checks matters: an empty list gives the single empty cell, position 0 is always
     * the explanation and position 1 always the generic cell whatever their Ticket type, and from
     * position 2 on a Header type gives a header and anything else a championship cell. For
     * example, four items of types X, X, Header, X give explanation, generic, header,
     * championship.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            items.isEmpty() -> {
                VIEW_EMPTY
            }
            position == 0 ->{
                VIEW_EXPLANATION
            }
            position == 1 ->{
                VIEW_ITEM_GENERICS
            }
            items[position].type == ELEMENT_TYPE.Header ->{
                VIEW_HEADER
            }
            else ->{
                VIEW_ITEM_CHAMPIONSHIP
            }
        }
    }

    override fun getItemCount(): Int {
        // With no items one row is still reported so the empty-state cell appears; otherwise there
        // is one row per ticket, keeping items[position] in range when binding.
        return if(items.size == 0) 1 else items.size
    }

    /** --------------------------------------------------------------------------------------------
     *  HEADER
     */
    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = CellTicketHeaderBinding.bind(view)
        fun bindView(ticket:Ticket){
            binding.description.text = ticket.description
        }
    }

    /** --------------------------------------------------------------------------------------------
     *  TICKET GENERICO
     */
    open inner class ItemTicketGenericiViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = CellTicketGenericiBinding.bind(view)
        fun bindView(ticket:Ticket){

            // The button shows the ticket amount and hands this ticket to genericiListener when
            // tapped.
            binding.buttonTickets.apply {

                this.text = ticket.amount.toString()

                this.setOnClickListener {
                    genericiListener(ticket)
                }
            }
        }
    }

    /** --------------------------------------------------------------------------------------------
     *  TICKET RELATIVO AD UN CAMPIONATO
     */
    open inner class ItemChampionshipViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = CellTicketChampionshipBinding.bind(view)
        open fun bindView(item: Ticket){

            // A missing amount is shown as 0.
            binding.ticketsCount.text = (item.amount ?: 0).toString()

            binding.title.text = item.pass?.name

            // Sport name and image are set only when the pass has a sport, and the image only when
            // that sport has an icon. Icon paths have a leading slash removed before being
            // appended to the base URL, so "/img/a.png" becomes the base followed by "img/a.png"
            // with a single slash.
            item.pass?.sport?.let { sport->

                sport.icon?.let { icon->
                    Picasso.
                    get().
                    load(Uri.parse(String.format("%s%s", "https://www.app.example/", icon.removePrefix("/"))))
                        .into(binding.imageSport)
                }

                binding.sport.text = sport.name
            }

            // The main image is loaded the same way from the pass's own icon, if present.
            item.pass?.icon?.let {
                Picasso.
                get().
                load(Uri.parse(String.format("%s%s", "https://www.app.example/", it.removePrefix("/"))))
                    .into(binding.imageMain)
            }

            // Tapping anywhere on the cell passes this Ticket to campionatoListener; the listener
            // is set again on every bind, so a recycled cell reports its current item.
            binding.root.setOnClickListener {
                campionatoListener(item)
            }

        }

    }

    /**
     * Holder for the explanation cell at position 0; it is created but never filled with ticket
     * data.
     */
    inner class TicketExplanationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = CellTicketExplanationBinding.bind(view)
        fun bindView(){

        }
    }



}
