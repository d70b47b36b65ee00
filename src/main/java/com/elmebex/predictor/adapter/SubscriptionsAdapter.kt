/*
 * Shows purchasable subscription products in a RecyclerView framed by a header row and a footer
 * row. getItemCount and getItemViewType lay out positions together: 0 is the header, 1 to
 * items.size are products, and items.size+1 is the footer, which is why onBindViewHolder reads
 * items at position-1. Product rows pass the tapped product to itemListener, and the footer wires
 * its promo-code button to promoCodeListener. The view holders are inner classes so they can reach
 * those callbacks and the list directly.
 */
package com.elmebex.predictor.adapter

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.model.InAppPurchaseProduct
import com.elmebex.predictor.databinding.CellSubscriptionPurchaseFooterBinding
import com.elmebex.predictor.databinding.CellSubscriptionPurchaseHeaderBinding
import com.elmebex.predictor.databinding.CellSubscriptionPurchaseItemSmallBinding
import java.text.NumberFormat
import java.util.Locale

/**
 * items is a var, so it can be swapped out, but the count and view types are recomputed from it on
 * every call, so the adapter has to be notified after any change.
 */
class SubscriptionsAdapter(var items:ArrayList<InAppPurchaseProduct>,
                           val activity:FragmentActivity,
                           val itemListener:(InAppPurchaseProduct)->Unit,
                           val promoCodeListener:()->Unit
):RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These type codes are shared by getItemViewType, onCreateViewHolder and onBindViewHolder, and
     * they must stay distinct because RecyclerView pools and recycles holders by this value.
     */
    var VIEW_EMPTY = 0
        private set
    val VIEW_ITEM = 1
    val VIEW_HEADER = 2
    val VIEW_ITEM_LARGE = 3
    val VIEW_FOOTER = 4

    /**
     * Whole-number formatter for the device locale, built on first access; in an English locale
     * 1234.6 rounds and groups to 1,235.
     */
    val nf: NumberFormat by lazy {
        val l = Locale.getDefault()
        val nf =  NumberFormat.getNumberInstance(l)
        nf.maximumFractionDigits = 0
        nf
    }

    /**
     * Built along with the adapter, it always shows exactly two decimals with grouping, so in an
     * English locale 1234.5 becomes 1,234.50.
     */
    val cf: NumberFormat = NumberFormat.getInstance(Locale.getDefault()).apply {
        maximumFractionDigits = 2
        isGroupingUsed = true
        minimumFractionDigits = 2
    }

    /**
     * Any type code other than the four checked here falls through to the generic empty-state
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        if (viewType == VIEW_ITEM) {
            view = activity.layoutInflater.inflate(R.layout.cell_subscription_purchase_item_small, parent, false)
            return ItemSmallViewHolder(view)
        } else if (viewType == VIEW_ITEM_LARGE) {
            view = activity.layoutInflater.inflate(R.layout.cell_subscription_purchase_item_small, parent, false)
            return ItemLargeViewHolder(view)
        } else if (viewType==VIEW_HEADER) {
            view = activity.layoutInflater.inflate(R.layout.cell_subscription_purchase_header, parent, false)
            return HeaderViewHolder(view)
        } else if (viewType==VIEW_FOOTER) {
            view = activity.layoutInflater.inflate(R.layout.cell_subscription_purchase_footer, parent, false)
            return FooterViewHolder(view)
        }
        view = activity.layoutInflater.inflate(R.layout.cell_empty_state_generic, parent, false)
        return EmptyViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // position 0 is the header, so items are shifted by one
        when(holder.itemViewType) {
            VIEW_ITEM_LARGE -> {
                holder as ItemLargeViewHolder
                val item = items[position-1]
                holder.bindView(item)
            }
            VIEW_ITEM -> {
                holder as ItemSmallViewHolder
                val item = items[position-1]
                holder.bindView(item)
            }
            // Header and footer do not index into items, so they bind the same way whatever the
            // list holds.
            VIEW_FOOTER -> {
                (holder as FooterViewHolder).bindView()
            }
            VIEW_HEADER -> {
                (holder as HeaderViewHolder).bindView()
            }
        }
    }

    /**
     * With an empty list the count is 2, so position 0 is the header and position 1 the footer;
     * with three products, 0 is the header, 1 to 3 are VIEW_ITEM and 4 is the footer.
     */
    override fun getItemViewType(position: Int): Int {
        if (items.isEmpty())
            return when(position) {
                0-> VIEW_HEADER
                else->VIEW_FOOTER
            }
        return when(position) {
            0-> VIEW_HEADER
            items.size+1 -> VIEW_FOOTER
            else-> VIEW_ITEM
        }
    }

    /**
     * Both branches give two more than the product count, one row for the header and one for the
     * footer, so an empty list yields 2.
     */
    override fun getItemCount(): Int {
        if (items.size!=0)
            return 2 + items.size
        else return 2
    }

    /**
     * Open so ItemLargeViewHolder can reuse it; the binding is made once per holder and reused on
     * every rebind.
     */
    open inner class ItemSmallViewHolder(view: View):RecyclerView.ViewHolder(view) {
        private val binding = CellSubscriptionPurchaseItemSmallBinding.bind(view)

        /**
         * The button shows no text when subscription is null, and the click lambda captures the
         * item bound now, so each rebind replaces the listener with one for the current product.
         */
        open fun bindView(item: InAppPurchaseProduct) {
            val button = binding.buttonPurchase
            button.text = item.subscription?.description
            button.setOnClickListener { itemListener.invoke(item) }

            val text = binding.description
            text.visibility = View.GONE
            text.text = item.subscription?.description
        }

        protected fun fillPrice(item: InAppPurchaseProduct) {
        }
    }

    /**
     * Reuses the small holder's binding and bindView unchanged.
     */
    inner class ItemLargeViewHolder(view: View):ItemSmallViewHolder(view)

    inner class HeaderViewHolder(view: View):RecyclerView.ViewHolder(view) {
        val binding = CellSubscriptionPurchaseHeaderBinding.bind(view)

        fun bindView() {
        }
    }

    inner class FooterViewHolder(view: View):RecyclerView.ViewHolder(view) {
        val binding = CellSubscriptionPurchaseFooterBinding.bind(view)

        /**
         * INVISIBLE keeps the button's space in the layout, and its click still routes to
         * promoCodeListener.
         */
        fun bindView() {

            binding.run {
                buttonPromocode.visibility = View.INVISIBLE
                buttonPromocode.setOnClickListener { promoCodeListener.invoke() }
            }
        }
    }
}
