/*
 * Recycler adapter that shows the body components held in the avatar view model's LiveData as
 * thumbnail tiles, or a single empty-state cell when that list is null or empty. Each tile loads
 * its thumbnail with Picasso from a fixed host. It highlights components whose code the current
 * avatar has and reports taps to itemListener. The LiveData value is read on every call, so the
 * owner must notify the adapter whenever it changes.
 */
package com.elmebex.predictor.adapter

import android.net.Uri
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.elmebex.predictor.R
import com.elmebex.predictor.comms.helper.AvatarModel
import com.elmebex.predictor.comms.model.AvatarBodyComponent
import com.elmebex.predictor.databinding.CellAvatarPackDetailItemBinding
import com.squareup.picasso.Picasso

class AvatarPackItemsAdapter(
	val itemListener: (body_component: AvatarBodyComponent) -> Unit,
	val viewModel: AvatarModel,
	val activity: FragmentActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	var VIEW_EMPTY: Int = 0
		private set
	val VIEW_ITEM: Int = 1

	override fun getItemCount(): Int {
		// A null list and an empty list both give one row, the placeholder.
		return if (viewModel.bodyComponents.value?.size != null && viewModel.bodyComponents.value?.size != 0) {
			viewModel.bodyComponents.value!!.size
		} else {
			1
		}
	}

	override fun getItemViewType(position: Int): Int {
		return if (viewModel.bodyComponents.value?.size != null && viewModel.bodyComponents.value?.size != 0) {
			VIEW_ITEM
		} else {
			VIEW_EMPTY
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return if (viewType == VIEW_ITEM) {
			val view = activity.layoutInflater.inflate(R.layout.cell_avatar_pack_detail_item, parent, false)
			ItemViewHolder(view)
		} else {
			val view = activity.layoutInflater.inflate(R.layout.cell_avatar_pack_empty_state, parent, false)
			EmptyViewHolder(view)
		}
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		// Empty cells need no binding. The !! relies on the item type having been chosen from a
		// non-empty list.
		if (holder.itemViewType == VIEW_ITEM) {
			(holder as ItemViewHolder).bindView(viewModel.bodyComponents.value!![position])
		}
	}

	inner class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

	}

	inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
		val binding = CellAvatarPackDetailItemBinding.bind(view)

		fun bindView(avatarPackDetail: AvatarBodyComponent) {
			val thumbnailSize = avatarPackDetail.thumbnail_size
			Picasso.get()
				.load(Uri.parse(String.format("%s%s", "https://www.app-host.example/", thumbnailSize.removePrefix("/"))))
				.into(binding.image)

			// The background is set on every bind so that recycled cells do not keep the
			// highlighted look left by another component.
			binding.outerLayout.setBackgroundResource(
				if (viewModel.avatar.hasCode(avatarPackDetail.code)) {
					R.drawable.round_dark_blue_button_rippled
				} else {
					R.drawable.background_light_grey_stroke
				})
			binding.image.setOnClickListener { itemListener.invoke(avatarPackDetail) }
		}
	}
}
