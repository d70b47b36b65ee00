/*
 * Shows a list of events in a RecyclerView and puts a single empty-state cell in their place when
 * the list is empty. For an empty list, getItemCount reports one row and getItemViewType picks
 * VIEW_EMPTY, so onCreateViewHolder inflates the empty-state layout and binding leaves it alone.
 * For each event, ItemViewHolder sets the title, the lock badge, an optional remote icon loaded
 * with Picasso, a status icon and a status subtitle. Taps on canceled or unplayable events show a
 * Snackbar, and taps on the rest go to itemListener. Inflation and strings come from the host
 * fragment, so it must be attached when cells are created.
 */
package com.elmebex.predictor.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.model.Event
import com.elmebex.predictor.databinding.CellGenericChoiceBinding
import com.squareup.picasso.Picasso

class EventPassAdapter(var items: MutableList<Event> = arrayListOf(),
                       val itemListener: (event: Event) -> Unit,
                       val purchaseListener: (event: Event) -> Unit,
                       val fragment: Fragment) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var VIEW_EMPTY = 0
        private set
    val VIEW_ITEM = 1

    /**
     * Lazy so requireActivity runs only at the first view creation. Calling it in the constructor
     * would throw if the fragment had no activity yet.
     */
    val inflater: LayoutInflater by lazy {
        LayoutInflater.from(fragment.requireActivity())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_EMPTY) {
            val view: View = inflater.inflate(R.layout.cell_empty_state_generic, parent, false)
            EmptyViewHolder(view)
        } else {
            val view: View = inflater.inflate(R.layout.cell_generic_choice, parent, false)
            ItemViewHolder(view)
        }
    }

    /**
     * The plain bind path forwards to bindView with a one-element placeholder payload list. The
     * overload below passes RecyclerView's own payloads.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        if (holder.itemViewType == VIEW_EMPTY) {

        } else {
            (holder as ItemViewHolder).bindView(position, mutableListOf<Any>(false))
        }


    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>
    ) = if (holder.itemViewType == VIEW_EMPTY) {

    } else {
        (holder as ItemViewHolder).bindView(position, payloads)
    }

    /**
     * The type depends only on whether items is empty, never on position. An empty list gives a
     * count of 1, so position 0 gets VIEW_EMPTY.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items.isEmpty()) {
            VIEW_EMPTY
        } else {
            VIEW_ITEM
        }
    }

    override fun getItemCount(): Int = if (items.isEmpty()) 1 else items.size

    inner class ItemViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {

        val binding = CellGenericChoiceBinding.bind(view)

        fun bindView(position: Int, payloads: List<Any>) {
            val item = items[position]
            val event = item
            binding.label.text = event.title
            binding.description.visibility = View.GONE
            binding.lockPro.visibility = if (event.unlocked) View.GONE else View.VISIBLE
            val icon = event.icon
            // The icon path has one leading slash stripped before it is appended to a fixed host
            // prefix, so "/a.png" and "a.png" load the same URL. A null icon hides the image view
            // instead.
            if (icon != null) {
                binding.image.visibility = View.VISIBLE
                Picasso.get().load(
                    String.format("%s%s", "https://www.app-host.example/", icon.removePrefix("/"))
                ).into(binding.image)
            } else {
                binding.image.visibility = View.GONE
            }
            binding.imageDate.setImageResource(
                when (event.status) {
                    Event.STATUS.PLAYABLE -> R.drawable.evento_calendario
                    Event.STATUS.PLAYED -> R.drawable.evento_in_attesa
                    Event.STATUS.CLOSED -> R.drawable.evento_concluso
                    Event.STATUS.CANCELED, Event.STATUS.UNPLAYABLE -> {
                        R.drawable.ic_evento_annullato
                    }
                }
            )
            val untilParameter = event.endPredictionTimestamp
            // This when, like the icon one above, is used as a value, so it must cover every
            // STATUS. Adding a status without a branch here fails to compile.
            val subtitle: CharSequence = when (event.status) {
                Event.STATUS.PLAYABLE -> String.format(
                    fragment.getString(R.string.fino_al_d_m_y),
                    untilParameter,
                    untilParameter,
                    untilParameter
                )
                Event.STATUS.PLAYED -> fragment.getString(R.string.in_attesa)
                Event.STATUS.CLOSED -> fragment.getString(R.string.evento_già_giocato)
                Event.STATUS.CANCELED -> fragment.getString(R.string.evento_annullato)
                Event.STATUS.UNPLAYABLE -> fragment.getString(R.string.non_piu_giocabile)
            }
            binding.tvDate.text = subtitle
            binding.check.visibility = View.GONE
            // The listener is set again on each bind, so a recycled cell acts on its current
            // event. Only PLAYABLE, PLAYED and CLOSED reach itemListener.
            binding.root.setOnClickListener {
                when (event.status) {
                    Event.STATUS.CANCELED -> Snackbar.make(
                        binding.root,
                        fragment.getString(R.string.evento_annullato), Snackbar.LENGTH_LONG
                    ).show()
                    Event.STATUS.UNPLAYABLE -> Snackbar.make(
                        binding.root,
                        fragment.getString(R.string.evento_non_piu_disponibile),
                        Snackbar.LENGTH_LONG
                    ).show()
                    else -> this@EventPassAdapter.itemListener.invoke(event)
                }
            }
        }
    }

}
