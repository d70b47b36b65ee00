/*
 * Open RecyclerView view holder for a list row, whose bindItem receives a message string.
 */
package com.elmebex.library.utils.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

open class ConnectivityAbsenceViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bindItem(message: String) {
    }
}
