/*
 * Binds an empty-state cell. Each of the title, subtitle and image views is touched only when its
 * id argument is given, so a layout can leave any of them out.
 */
package com.elmebex.predictor.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bindView(
        title: String,
        titleResId: Int? = null,
        subtitle: String? = null,
        subtitleResId: Int? = null,
        imageContainerResId: Int? = null,
        imageResourceId: Int? = null,
    ) {
        titleResId?.let {
            itemView.findViewById<TextView?>(it)?.apply {
                text = title
                visibility = View.VISIBLE
            }
        }
        subtitleResId?.let {
            itemView.findViewById<TextView>(it)?.apply {
                text = subtitle
                visibility = View.VISIBLE
            }
        }
        // The image is set only when both ids are given. A null container id makes the !! throw,
        // the catch swallows it, and the image is left unchanged.
        imageResourceId?.let {
            try {
                itemView.findViewById<ImageView>(imageContainerResId!!)?.apply {
                    setImageResource(it)
                }
            } catch (e: Exception) {
            }
        }
    }
}
