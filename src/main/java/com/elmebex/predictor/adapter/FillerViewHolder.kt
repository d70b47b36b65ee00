/*
 * Bare view holder for a filler cell that binds no data.
 */
package com.elmebex.predictor.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class FillerViewHolder(view: View): RecyclerView.ViewHolder(view){
}
