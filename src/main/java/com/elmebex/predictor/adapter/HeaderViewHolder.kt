/*
 * Holds a simple header cell. bindView writes the given string into its label, replacing text left
 * over from recycling.
 */
package com.elmebex.predictor.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elmebex.predictor.databinding.CellSimpleHeaderBinding

class HeaderViewHolder(view: View): RecyclerView.ViewHolder(view) {
    val binding = CellSimpleHeaderBinding.bind(view)

    fun bindView(label: String) {
        binding.label.text = label
    }

}
