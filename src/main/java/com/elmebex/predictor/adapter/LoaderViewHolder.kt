/*
 * Binds a loader row: it optionally puts a message into a label and an image into a container
 * view, both found by id in itemView.
 */
package com.elmebex.predictor.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class LoaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bindView(msg: String, labelResId: Int? = null, imageContainerResId: Int? = null, imageResourceId: Int? = null) {

        labelResId?.let { lblResId ->
            itemView.findViewById<TextView>(lblResId)?.let { lblComp ->
                lblComp.text = msg
                // The label receives the text and is then hidden.
                lblComp.visibility = View.GONE
            }
        }

        // A null container id or a failing lookup is caught and ignored, leaving the image
        // unchanged.
        imageResourceId?.let { imgResId ->
            try {
                (itemView.findViewById<ImageView>(imageContainerResId!!))?.setImageResource(imgResId)
            } catch (e: Exception) {}
        }
    }
}
