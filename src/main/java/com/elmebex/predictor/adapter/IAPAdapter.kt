/*
 * Shows a store list of in-app products in a RecyclerView. Each row is a header with the user's
 * credit balance, a small or large product cell, or a single empty-state cell when the list is
 * empty. getItemViewType picks the row kind from the item's type and large flag,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the holder back and
 * fills it. Product cells load the icon with Picasso, show the offer's formatted price and call
 * itemListener with the item when the price button is tapped. The header reads credits from
 * UserHelper.user each time it is bound.
 */
package com.elmebex.predictor.adapter

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.helper.UserHelper
import com.elmebex.predictor.comms.model.ELEMENT_TYPE
import com.elmebex.predictor.comms.model.InAppPurchaseProduct
import com.elmebex.predictor.databinding.CellInAppPurchaseHeaderBinding
import com.elmebex.predictor.databinding.CellInAppPurchaseProductLargeBinding
import com.elmebex.predictor.databinding.CellInAppPurchaseProductSmallBinding
import com.squareup.picasso.Picasso
import java.text.NumberFormat
import java.util.Locale

class IAPAdapter(
    var items: ArrayList<InAppPurchaseProduct>,
    val activity: FragmentActivity,
    val itemListener: (InAppPurchaseProduct) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes. VIEW_EMPTY is 0, and onCreateViewHolder reaches it only through its else
     * branch.
     */
    val VIEW_ITEM: Int = 1
    val VIEW_HEADER: Int = 2
    val VIEW_ITEM_LARGE: Int = 3
    var VIEW_EMPTY: Int = 0
        private set

    /**
     * Whole-number formatter for the credit balance, created on first use; e.g. 12345 shows as
     * 12,345 in an English locale.
     */
    val nf: NumberFormat by lazy { val format = NumberFormat.getNumberInstance(Locale.getDefault())
        format.maximumFractionDigits = 0
        format
    }

    /**
     * Always formats with exactly two decimals and grouping, e.g. 1234.5 becomes 1,234.50 in an
     * English locale.
     */
    val cf: NumberFormat = NumberFormat.getInstance(Locale.getDefault())
    init {
        cf.maximumFractionDigits = 2
        cf.isGroupingUsed = true
        cf.minimumFractionDigits = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val vh: RecyclerView.ViewHolder
        when (viewType) {
            VIEW_ITEM -> {
                vh = ItemSmallViewHolder(activity.layoutInflater.inflate(R.layout.cell_in_app_purchase_product_small, parent, false))
            }
            VIEW_ITEM_LARGE -> {
                vh = ItemLargeViewHolder(activity.layoutInflater.inflate(R.layout.cell_in_app_purchase_product_large, parent, false))
            }
            VIEW_HEADER -> {
                vh = HeaderViewHolder(activity.layoutInflater.inflate(R.layout.cell_in_app_purchase_header, parent, false))
            }
            else -> {
                vh = EmptyViewHolder(activity.layoutInflater.inflate(R.layout.cell_empty_state_generic, parent, false))
            }
        }
        return vh
    }

    /**
     * The empty-state type has no branch, so its cell stays as inflated.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder.itemViewType) {
            VIEW_ITEM_LARGE -> {
                (holder as ItemLargeViewHolder)
                    .bindView(items[position])
            }
            VIEW_ITEM -> {
                (holder as ItemSmallViewHolder)
                    .bindView(items[position])
            }
            VIEW_HEADER -> {
                (holder as HeaderViewHolder)
                    .bindView()
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Order matters: the empty check must come first, because the single empty cell asks for
        // position 0 and items[0] would fail on an empty list. A Header item is treated as a
        // header even when its large flag is set.
        return when {
            items.isEmpty() -> {
                VIEW_EMPTY
            }
            items[position].type == ELEMENT_TYPE.Header -> {
                VIEW_HEADER
            }
            items[position].large -> {
                VIEW_ITEM_LARGE
            }
            else -> {
                VIEW_ITEM
            }
        }
    }

    // An empty list still shows one cell for the empty state
    override fun getItemCount(): Int {
        return if (items.size == 0) 1 else items.size
    }

    open inner class ItemSmallViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding: CellInAppPurchaseProductSmallBinding =
            CellInAppPurchaseProductSmallBinding.bind(view)

        open fun bindView(item: InAppPurchaseProduct) {
            binding.description.text = item.sku?.description
            // Removes the parenthesised tag from the store title, ignoring case, before display.
            binding.title.text = item.sku?.title?.replace("(Predictor The Game)", "", true)
            // The leading slash is dropped so "/a.png" and "a.png" give the same URL under the
            // fixed host.
            item.icon?.let {
                Picasso.get().load(
                    Uri.parse(
                        String.format(
                            "%s%s",
                            "https://www.app-host.example/",
                            it.removePrefix("/")
                        )
                    )
                ).into(binding.image)
            }
            fillPrice(item)
        }

        /**
         * Used by both product holders to set up the purchase button.
         */
        protected fun fillPrice(item: InAppPurchaseProduct) {
            val price = item.sku?.oneTimePurchaseOfferDetails?.formattedPrice

            if (price != null) {
                binding.buttonPurchase.text = price
                binding.buttonPurchase.setOnClickListener {
                    itemListener.invoke(item)
                }
            } else {
                // Holders are recycled, so without this reset a product with no one-time price
                // would keep the previous item's price text and click listener.
                binding.buttonPurchase.text = ""
                binding.buttonPurchase.setOnClickListener(null)
            }
        }

    }

    inner class ItemLargeViewHolder(view: View) : ItemSmallViewHolder(view) {

        val binding: CellInAppPurchaseProductLargeBinding =
            CellInAppPurchaseProductLargeBinding.bind(view)

        /**
         * Same steps as the small cell but writing to the large layout's views; fillPrice still
         * handles the price button.
         */
        override fun bindView(item: InAppPurchaseProduct) {
            binding.description.text = item.sku?.description
            binding.title.text = item.sku?.title?.replace("(Predictor The Game)", "", true)
            item.icon?.let {
                Picasso.get().load(
                    Uri.parse(
                        String.format(
                            "%s%s",
                            "https://www.app-host.example/",
                            it.removePrefix("/")
                        )
                    )
                ).into(binding.image)
            }
            fillPrice(item)
        }
    }

    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: CellInAppPurchaseHeaderBinding =
            CellInAppPurchaseHeaderBinding.bind(view)

        fun bindView() {
            // Shows 0 when there is no user.
            binding.credits.text = nf.format(UserHelper.user?.credits ?: 0L)
        }
    }
}
