/*
 * Lists Event cells in a RecyclerView and turns an empty list into a single placeholder cell. That
 * cell is a login prompt for a logged-out user, and otherwise an empty-state message chosen by the
 * request mode. getItemCount and getItemViewType both read items, so the one-cell case and any
 * Loader entry decide which holder onCreateViewHolder builds and how onBindViewHolder fills it.
 * Event cells show a status icon, remote images and a status block, and hand the tapped Event to
 * itemListener.
 */
package com.elmebex.predictor.adapter

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.elmebex.predictor.OIApplication
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.helper.UserHelper
import com.elmebex.predictor.comms.model.ELEMENT_TYPE
import com.elmebex.predictor.comms.model.Event
import com.elmebex.predictor.comms.model.REACTION
import com.elmebex.predictor.comms.model.REQUEST_MODE
import com.elmebex.predictor.databinding.CellEventBinding
import com.elmebex.predictor.utils.timeFromNow
import com.squareup.picasso.Picasso

import java.text.SimpleDateFormat

open class EventListAdapter(
    var items: MutableList<Event> = arrayListOf(),
    val itemListener: (Event) -> Unit,
    val activity: FragmentActivity,
    val loginListener: () -> Unit,
    val mode: REQUEST_MODE,
    val sendReaction: (REACTION, Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder; they must stay distinct.
     */
    val VIEW_EMPTY = 0
    val VIEW_ITEM = 1
    val VIEW_LOGIN = 2
    val VIEW_LOADING = 3

    val inflater: LayoutInflater
    /**
     * Built from the creating thread's Looper, so the adapter must be constructed on a thread that
     * has one, or the !! throws.
     */
    val handler: Handler = Handler(Looper.myLooper()!!)

    init {
        inflater = LayoutInflater.from(activity)
    }

    /**
     * Any view type other than empty, loading or login falls to the last branch, so VIEW_ITEM
     * builds an EventViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_EMPTY) {
            val view = inflater.inflate(R.layout.empty_state_generic_image_title_subtitle, parent, false)
            EmptyViewHolder(view)
        } else if (viewType == VIEW_LOADING) {
            val view = inflater.inflate(R.layout.cell_generic_loading, parent, false)
            LoadingViewHolder(view)
        } else if (viewType == VIEW_LOGIN) {
            val view = inflater.inflate(R.layout.empty_state_login, parent, false)
            // The login button listener is attached once at creation, not in onBindViewHolder,
            // since this holder's content never changes. The layout must contain button_login, or
            // the !! throws.
            LoginViewHolder(view).apply {
                itemView.findViewById<Button>(R.id.button_login)!!.setOnClickListener {
                    loginListener.invoke()
                }
            }
        } else {
            val view = inflater.inflate(R.layout.cell_event, parent, false)
            EventViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only empty and event holders take data here; loading and login cells keep their layouts
        // as inflated.
        when (holder.itemViewType) {
            VIEW_EMPTY -> {
                // All empty-state variants share the same image, and the three named modes also
                // share the title, with a subtitle that depends on the mode. Any other mode shows
                // a different title and no subtitle.
                when (mode) {
                    REQUEST_MODE.Playable ->
                        (holder as EmptyViewHolder).bindView(
                            titleResId = R.id.title,
                            title = "${activity.getString(R.string.nessun_evento_trovato)}",
                            subtitleResId = R.id.text,
                            subtitle = "${activity.getString(R.string.non_ci_sono_eventi_al_momento_riprova_p_t)}",
                            imageContainerResId = R.id.image,
                            imageResourceId = R.drawable.empty_state_dettaglio_eventi
                        )
                    REQUEST_MODE.Waiting ->
                        (holder as EmptyViewHolder).bindView(
                            titleResId = R.id.title,
                            title = "${activity.getString(R.string.nessun_evento_trovato)}",
                            subtitleResId = R.id.text,
                            subtitle = "${
                                activity.getString(
                                    R.string.non_ci_sono_eventi_in_corso_da_mostrare_quando_giocherai_etc
                                )
                            }",
                            imageContainerResId = R.id.image,
                            imageResourceId = R.drawable.empty_state_dettaglio_eventi
                        )
                    REQUEST_MODE.Played ->
                        (holder as EmptyViewHolder).bindView(
                            titleResId = R.id.title,
                            title = "${activity.getString(R.string.nessun_evento_trovato)}",
                            subtitleResId = R.id.text,
                            subtitle = "${
                                activity.getString(
                                    R.string.non_hai_ancora_giocato_a_nessun_evento_quando_lo_farai_ecc
                                )
                            }",
                            imageContainerResId = R.id.image,
                            imageResourceId = R.drawable.empty_state_dettaglio_eventi
                        )
                    else -> {
                        (holder as EmptyViewHolder).bindView(
                            titleResId = R.id.title,
                            title = "${activity.getString(R.string.non_hai_ancora_giocato_nessun_evento)}",
                            imageContainerResId = R.id.image,
                            imageResourceId = R.drawable.empty_state_dettaglio_eventi
                        )
                    }
                }
            }
            VIEW_ITEM -> (holder as EventViewHolder).bindView(position)
            else -> {}
        }
    }

    /**
     * Example: with no items and a logged-in user, the single cell at position 0 is VIEW_EMPTY.
     * With three items whose last has typeInternal Loader, positions 0 and 1 are VIEW_ITEM and
     * position 2 is VIEW_LOADING.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items.isEmpty()) {
            if (UserHelper.isUserLogged()) {
                VIEW_EMPTY
            } else {
                VIEW_LOGIN
            }
        } else {
            if (items[position].typeInternal == ELEMENT_TYPE.Loader) VIEW_LOADING else VIEW_ITEM
        }
    }

    override fun getItemCount(): Int {
        // An empty list still reports one cell so the placeholder has a position. This must match
        // getItemViewType, which reads no index when items is empty.
        return if (items.isEmpty()) 1 else items.size
    }

    /**
     * Loading and login holders carry no fields; their layouts are static.
     */
    inner class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view)
    inner class LoginViewHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class EventViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Bound once per holder to the already-inflated cell and reused on each rebind.
         */
        val binding: CellEventBinding = CellEventBinding.bind(view)
        fun bindView(position: Int) {
            // Reads the event at this position from items, so items must not shrink between
            // getItemCount and binding.
            val event = items.get(position)
            binding.sport.text = event.sport
            binding.eventTitle.text = event.title
            binding.eventDescription.text = event.championship
            binding.layoutSport.setBackgroundColor(
                ContextCompat.getColor(
                    activity, R.color.transparent
                )
            )
            // The when lists every STATUS constant, so it needs no else; adding a status forces a
            // new icon choice here.
            binding.imageEventType.setImageResource(
                when (event.status) {
                    Event.STATUS.PLAYABLE, Event.STATUS.UNPLAYABLE -> R.drawable.evento_calendario
                    Event.STATUS.PLAYED -> R.drawable.evento_in_attesa
                    Event.STATUS.CLOSED -> R.drawable.evento_concluso
                    Event.STATUS.CANCELED -> R.drawable.ic_evento_annullato
                }
            )

            // Icon paths are relative to the server base URL
            event.icon?.let {
                // One leading slash is removed from the icon path before it is appended to the
                // base address, so "/img/a.png" and "img/a.png" load the same URL.
                Picasso.get().load(
                    Uri.parse(
                        String.format(
                            "%s%s", "https://www.app-server.example/", it.removePrefix("/")
                        )
                    )
                ).into(binding.imageMain)
            }
            // The sport icon's URL is built the same way. When either icon is null no load runs,
            // and the view keeps whatever image it had.
            event.sportIcon?.let {
                Picasso.get().load(
                    Uri.parse(
                        String.format(
                            "%s%s", "https://www.app-server.example/", it.removePrefix("/")
                        )
                    )
                ).into(binding.imageSport)
            }

            // Holders are recycled, so both status layouts and the date are reset before the status
            // branch sets them.
            binding.layoutEventStatus.visibility = View.INVISIBLE
            binding.layoutEventClosed.visibility = View.GONE
            binding.eventDate.visibility = View.GONE

            when (event.status) {
                Event.STATUS.PLAYABLE -> {
                    binding.layoutEventStatus.visibility = View.VISIBLE
                    binding.layoutEventClosed.visibility = View.GONE
                    // Example: an end time 60,000 ms ahead gives a positive difference and a
                    // countdown text. An end time already past rewrites the event's status in the
                    // shared list to UNPLAYABLE, so this bind shows the waiting text and any later
                    // bind takes the UNPLAYABLE branch.
                    if (event.endPredictionTimestamp - System.currentTimeMillis() > 0) {
                        binding.tvDate.text =
                            timeFromNow(event.endPredictionTimestamp, true)
                    } else {
                        event.status = Event.STATUS.UNPLAYABLE
                        binding.tvDate.setText(R.string.`in_attesa`)
                    }
                }
                Event.STATUS.UNPLAYABLE -> {
                    binding.layoutEventStatus.visibility = View.VISIBLE
                    binding.layoutEventClosed.visibility = View.GONE
                    binding.tvDate.text = OIApplication.context.getString(
                        R.string.non_piu_giocabile
                    )
                }
                Event.STATUS.PLAYED -> {
                    binding.layoutEventStatus.visibility = View.VISIBLE
                    binding.layoutEventClosed.visibility = View.GONE
                    binding.eventDate.apply {
                        visibility = View.VISIBLE
                        // SimpleDateFormat.format accepts the Long as epoch milliseconds and
                        // renders it in the device's default time zone, so a timestamp near
                        // midnight UTC can show different days on different devices.
                        text = SimpleDateFormat("dd/MM/yyyy").format(
                            event.endPredictionTimestamp
                        )
                    }
                    binding.tvDate.setText(R.string.`in_attesa`)
                }
                // Closed events swap the status block for the result block, showing the ranking
                // with a degree sign (position 3 shows 3°) and the points.
                Event.STATUS.CLOSED -> {
                    binding.layoutEventStatus.visibility = View.GONE
                    binding.layoutEventClosed.visibility = View.VISIBLE
                    binding.eventDate.apply {
                        visibility = View.VISIBLE
                        text = SimpleDateFormat("dd/MM/yyyy").format(
                            event.endPredictionTimestamp
                        )
                    }
                    binding.position.text = "${event.position}°"
                    binding.points.text = "${event.points}"
                }
                Event.STATUS.CANCELED -> {
                    binding.layoutEventStatus.visibility = View.VISIBLE
                    binding.layoutEventClosed.visibility = View.GONE
                    binding.eventDate.apply {
                        visibility = View.VISIBLE
                        text = SimpleDateFormat("dd/MM/yyyy").format(
                            event.endPredictionTimestamp
                        )
                    }
                    binding.tvDate.text = OIApplication.context.getString(
                        R.string.evento_annullato
                    )
                }
            }
            // The cost view is hidden for every status, and the lock icon shows only for pro
            // events.
            binding.cost.visibility = View.GONE
            binding.imageLock.visibility = if (event.pro) View.VISIBLE else View.GONE

            // The listener captures this bind's event, so a recycled holder reports the event it
            // was last bound to.
            binding.root.setOnClickListener {
                itemListener.invoke(event)
            }
        }
    }
}
