/*
 * Shows a list of CountryCode rows in a RecyclerView, or a single placeholder row when the list is
 * empty. getItemCount and getItemViewType decide which: an empty list reports one item of type
 * VIEW_EMPTY, which is inflated as an EmptyViewHolder and left unbound. Otherwise each position
 * gets an ItemViewHolder bound to items[position]. Tapping a row passes its CountryCode to
 * itemListener.
 */
package com.elmebex.predictor.ui.country

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.elmebex.predictor.R
import com.elmebex.predictor.adapter.EmptyViewHolder
import com.elmebex.predictor.comms.helper.UserHelper
import com.elmebex.predictor.databinding.CellCountryBinding

class CountryListAdapter(
    var items: MutableList<CountryCode>,
    val activity: FragmentActivity,
    val itemListener: (CountryCode) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Creation and binding both compare against VIEW_EMPTY, so VIEW_ITEM must hold a different
     * value.
     */
    var VIEW_EMPTY = 0
        private set
    val VIEW_ITEM = 1
    val inflater: LayoutInflater by lazy {
        LayoutInflater.from(activity)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_EMPTY) {

            EmptyViewHolder(
                inflater.inflate(
                    R.layout.empty_state_generic_image_title_subtitle,
                    parent,
                    false
                )
            )

        } else {

            ItemViewHolder(
                inflater.inflate(R.layout.cell_country, parent, false)
            )

        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Returning early keeps items[position] from being read for the placeholder, which on an
        // empty list would fail at position 0.
        if (holder.itemViewType == VIEW_EMPTY) {
            return
        }
        (holder as ItemViewHolder).bindView(items[position])
    }

    override fun getItemViewType(position: Int): Int {
        return if (items.isEmpty()) {
            VIEW_EMPTY
        } else {
            VIEW_ITEM
        }
    }

    override fun getItemCount(): Int {
        // An empty list yields 1 so the placeholder appears; a list of three yields 3.
        return if (items.isEmpty()) 1 else items.size
    }

    inner class ItemViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {

        val binding: CellCountryBinding = CellCountryBinding.bind(view)

        fun bindView(countryCode: CountryCode) {
            binding.apply {
                flag.text = countryCode.flag
                label.text = countryCode.localizedName
                // Marks the country currently set on the user's profile
                UserHelper.user?.country?.let {
                    // Every branch sets the dot's visibility because holders are recycled and
                    // would otherwise keep the previous row's state.
                    if (it.isNotBlank()) {
                        pallino.isVisible = countryCode.code == it
                    } else {
                        pallino.visibility = View.GONE
                    }
                } ?: kotlin.run {
                    pallino.visibility = View.GONE
                }

                // The listener is set again on each bind, so a recycled view reports the country
                // it now shows.
                itemView.setOnClickListener { itemListener(countryCode) }
            }
        }
    }

}
