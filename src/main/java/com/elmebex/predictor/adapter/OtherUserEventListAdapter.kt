/*
 * Shows another user's events in a RecyclerView by extending EventListAdapter, which supplies the
 * items list, listeners, activity, inflater and VIEW_ITEM type used here. onCreateViewHolder
 * builds an EventViewHolder for VIEW_ITEM rows and hands every other view type to the superclass,
 * and onBindViewHolder routes binding the same way. For each row, bindView fills text and images,
 * then picks which layouts are visible from the event status. It shows reaction counts only while
 * a home league is set, and reports cheer or boo taps through sendReaction with the row position.
 */
package com.elmebex.predictor.adapter

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.elmebex.predictor.OIApplication
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.helper.HomeLeagueHelper
import com.elmebex.predictor.comms.model.Event
import com.elmebex.predictor.comms.model.REACTION
import com.elmebex.predictor.comms.model.REQUEST_MODE
import com.elmebex.predictor.databinding.CellEventOtherUserBinding
import com.elmebex.predictor.utils.timeFromNow
import com.squareup.picasso.Picasso
import java.text.SimpleDateFormat

/**
 * The constructor arguments are forwarded to EventListAdapter in a different order, with activity
 * before loginListener. By default the list is an empty ArrayList and the mode is
 * REQUEST_MODE.Played.
 */
class OtherUserEventListAdapter(items: MutableList<Event> = ArrayList(), itemListener: (Event) -> Unit,
                                loginListener: () -> Unit, activity: FragmentActivity, mode: REQUEST_MODE = REQUEST_MODE.Played, sendReaction: (REACTION, Int) -> Unit
) : EventListAdapter(items, itemListener, activity, loginListener, mode, sendReaction) {

    //
    // INNER CLASS HOLDER
    //

    inner class EventViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = CellEventOtherUserBinding.bind(view)

        /**
         * Reads items[position] on each call, so the position must be valid in the shared list at
         * bind time.
         */
        fun bindView(position: Int) {
            val item = items[position]
            with(binding) {
                // Both buttons are re-enabled on every bind because their click handlers below
                // disable them until the row is bound again.
                buttonBoo.isEnabled = true
                buttonCheer.isEnabled = true
                descriptionReactions.visibility = View.GONE
                sport.text = item.sport
                eventTitle.text = item.title
                eventDescription.text = item.championship
                layoutSport.setBackgroundColor(ContextCompat.getColor(activity, R.color.transparent))
                // This when is used as an expression, so it must cover every status. PLAYABLE and
                // UNPLAYABLE share the same calendar drawable.
                imageEventType.setImageResource(when (item.status) {
                    Event.STATUS.PLAYABLE -> R.drawable.evento_calendario
                    Event.STATUS.UNPLAYABLE -> R.drawable.evento_calendario
                    Event.STATUS.PLAYED -> R.drawable.evento_in_attesa
                    Event.STATUS.CLOSED -> R.drawable.evento_concluso
                    Event.STATUS.CANCELED -> R.drawable.ic_evento_annullato
                })

                item.icon?.let {
                    // A leading slash is stripped so the path joins the host with a single slash:
                    // "/img/a.png" becomes ".../img/a.png". When icon is null, nothing is loaded
                    // into imageMain.
                    Picasso.get().load(Uri.parse("https://www.app-host.example/${it.removePrefix("/")}")).into(imageMain)
                }
                item.sportIcon?.let {
                    Picasso.get().load(Uri.parse("https://www.app-host.example/${it.removePrefix("/")}")).into(imageSport)
                }


                // STATUS
                layoutEventStatus.visibility = View.INVISIBLE
                // Both status layouts are reset first, and each status branch below then sets its
                // own visibility.
                layoutEventClosed.visibility = View.GONE
                when (item.status) {
                    // playable
                    Event.STATUS.PLAYABLE -> {
                        layoutEventStatus.visibility = View.VISIBLE
                        layoutEventClosed.visibility = View.GONE
                        // Example: an end of 10:00 seen at 09:30 leaves 1,800,000 ms, so tvDate
                        // shows relative time. Zero or negative turns the list item itself to
                        // UNPLAYABLE, so later binds take the UNPLAYABLE branch, while this bind
                        // only shows the in_attesa text.
                        val remainingTime = item.endPredictionTimestamp - System.currentTimeMillis()
                        if (remainingTime > 0) {
                            tvDate.text = timeFromNow(item.endPredictionTimestamp, true)
                        } else {
                            item.status = Event.STATUS.UNPLAYABLE
                            tvDate.setText(R.string.in_attesa)
                        }
                    }
                    // unplayable
                    Event.STATUS.UNPLAYABLE -> {
                        layoutEventStatus.visibility = View.VISIBLE
                        layoutEventClosed.visibility = View.GONE
                        tvDate.text = OIApplication.context.getString(R.string.non_piu_giocabile)
                        eventDate.visibility = View.VISIBLE
                        // SimpleDateFormat.format accepts the Long as epoch milliseconds. It
                        // renders day/month/year in the device's default time zone.
                        eventDate.text = SimpleDateFormat("dd/MM/yyyy").format(item.endPredictionTimestamp)
                    }
                    // played
                    Event.STATUS.PLAYED -> {
                        layoutEventStatus.visibility = View.VISIBLE
                        layoutEventClosed.visibility = View.GONE
                        tvDate.setText(R.string.in_attesa)
                        eventDate.visibility = View.VISIBLE
                        eventDate.text = SimpleDateFormat("dd/MM/yyyy").format(item.endPredictionTimestamp)
                    }
                    // closed
                    Event.STATUS.CLOSED -> {
                        layoutEventStatus.visibility = View.GONE
                        layoutEventClosed.visibility = View.VISIBLE
                        // The rank gets a degree sign, so position 3 shows as "3°".
                        binding.position.text = "${item.position}°"
                        binding.points.text = "${item.points}"

                        eventDate.visibility = View.VISIBLE
                        eventDate.text = SimpleDateFormat("dd/MM/yyyy").format(item.endPredictionTimestamp)
                    }
                    // canceled
                    Event.STATUS.CANCELED -> {
                        layoutEventStatus.visibility = View.VISIBLE
                        layoutEventClosed.visibility = View.GONE
                        tvDate.text = OIApplication.context.getString(R.string.evento_annullato)
                        eventDate.visibility = View.VISIBLE
                        eventDate.text = SimpleDateFormat("dd/MM/yyyy").format(item.endPredictionTimestamp)
                    }
                }

                // The cost view is always hidden for this adapter, whatever the event.
                cost.visibility = View.GONE

                imageLock.visibility = if (item.pro) View.VISIBLE else View.GONE


                // A tap anywhere on the row passes this row's Event to itemListener.
                root.setOnClickListener { itemListener(item) }

                // league
                HomeLeagueHelper.currentHomeLeague?.let {
                    layoutReactionButtons.visibility = View.VISIBLE
                    tvCheersNumber.visibility = View.VISIBLE
                    tvCheersNumber.text = item.fireworks?.toString() ?: "0"
                    imageCheers.visibility = View.VISIBLE
                    tvMerdineNumber.visibility = View.VISIBLE
                    tvMerdineNumber.text = item.poop?.toString() ?: "0"
                    imageMerdine.visibility = View.VISIBLE
                } ?: kotlin.run {
                    layoutReactionButtons.visibility = View.GONE
                    tvCheersNumber.visibility = View.GONE
                    imageCheers.visibility = View.GONE
                    tvMerdineNumber.visibility = View.GONE
                    imageMerdine.visibility = View.GONE
                }
                chevron.visibility = View.VISIBLE

                // "f" marks cheer as selected and "p" marks boo. Any other value, including null,
                // leaves both selection states unchanged.
                when (item.myReaction) {
                    "f" ->  buttonCheer.isSelected = true
                    "p" ->  buttonBoo.isSelected = true
                    else -> {}
                }

                // A tap disables both buttons until the next bind, toggles the tapped one and
                // clears the other. It then reports the reaction with the position captured when
                // this row was bound.
                buttonBoo.setOnClickListener {
                    binding.buttonBoo.isEnabled = false
                    binding.buttonCheer.isEnabled = false
                    it.isSelected = !it.isSelected
                    buttonCheer.isSelected = false
                    sendReaction(REACTION.Boo, position)
                }
                // Mirrors the boo handler with the roles swapped.
                buttonCheer.setOnClickListener {
                    binding.buttonBoo.isEnabled = false
                    binding.buttonCheer.isEnabled = false
                    it.isSelected = !it.isSelected
                    buttonBoo.isSelected = false
                    sendReaction(REACTION.Cheer, position)
                }

            }
        }
    }

    /**
     * Only VIEW_ITEM rows inflate cell_event_other_user. Other view types are created by
     * EventListAdapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == VIEW_ITEM) {
            val view = inflater.inflate(R.layout.cell_event_other_user, parent, false)
            EventViewHolder(view).apply {
                // Each item therefore gets its own holder, so selection states and images left
                // from a previous item cannot carry over.
                setIsRecyclable(false) // to avoid view reusability
            }
        } else super.onCreateViewHolder(parent, viewType)

    /**
     * The cast below holds because every VIEW_ITEM holder is created as an EventViewHolder in
     * onCreateViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == VIEW_ITEM) {
            (holder as EventViewHolder).bindView(position)
        } else {
            super.onBindViewHolder(holder, position)
        }
    }
}
