package com.elmebex.predictor.ui.profile

import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import androidx.core.os.bundleOf
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.elmebex.predictor.R
import com.elmebex.predictor.adapter.TicketsAdapter
import com.elmebex.predictor.comms.CommsHelper
import com.elmebex.predictor.comms.ResponseError
import com.elmebex.predictor.comms.helper.UserHelper
import com.elmebex.predictor.comms.model.ELEMENT_TYPE
import com.elmebex.predictor.comms.model.Ticket
import com.elmebex.predictor.comms.model.TicketsWrapper
import com.elmebex.predictor.databinding.ActivityTicketsSummaryBinding
import com.elmebex.predictor.utils.BaseActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The user's tickets, opened from Settings: the explanation, the generic tickets and the tickets of
 * each championship pass, from getUserTickets.
 */
class TicketsSummaryActivity : BaseActivity() {
    val TAG = TicketsSummaryActivity::class.java.simpleName

    private lateinit var binding: ActivityTicketsSummaryBinding

    val SCREEN_NAME = "Riepilogo ticket"
    val analytics: FirebaseAnalytics by lazy { Firebase.analytics }

    /**
     * Starts empty, which shows the empty-state cell until the tickets arrive. A tap on a ticket
     * does nothing.
     */
    val adapter by lazy {
        TicketsAdapter(arrayListOf(), this, { ticket -> }, { ticket -> })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTicketsSummaryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        supportActionBar?.apply {
            title = getString(R.string.i_miei_tickets)
            setHomeAsUpIndicator(R.drawable.ic_round_arrow_back_white_32)
            setDisplayHomeAsUpEnabled(true)
        }

        binding.recyclerView.adapter = adapter

        getData()
    }

    override fun onResume() {
        super.onResume()
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundleOf(
            FirebaseAnalytics.Param.SCREEN_NAME to SCREEN_NAME,
            FirebaseAnalytics.Param.SCREEN_CLASS to "TicketsSummaryActivity"))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else super.onOptionsItemSelected(item)
    }

    private fun getData() {
        CommsHelper.client.getUserTickets().enqueue(object : Callback<TicketsWrapper> {
            override fun onFailure(call: Call<TicketsWrapper>, t: Throwable) {
                val responseError = ResponseError(ResponseError.GENERIC_ERROR_CODE, t.message ?: getString(R.string.problemi_temporanei_di_collegamento))
                Log.e(TAG, responseError.toFullErrorString())
                showError(responseError)
            }

            override fun onResponse(call: Call<TicketsWrapper>, response: Response<TicketsWrapper>) {
                // As in the other helpers, only 200 with a body counts as success.
                if (response.code() == 200) {
                    response.body()?.let {
                        setItems(it.tickets)
                    } ?: run {
                        showError(ResponseError(ResponseError.GENERIC_ERROR_CODE, getString(R.string.problemi_temporanei_di_collegamento)))
                    }
                } else {
                    val responseError = ResponseError.newInstance(response)
                    Log.d(TAG, responseError.toFullErrorString())
                    showError(responseError)
                }
            }
        })
    }

    /**
     * TicketsAdapter always draws row 0 as the explanation and row 1 as the generic tickets, so the
     * list starts with an Explanation placeholder and the generic ticket: the server's ticket without
     * a pass, or else one holding the user's generic count (User.tickets). The championship tickets
     * and their headers follow in the server's order.
     */
    private fun setItems(tickets: List<Ticket>) {
        val generic = tickets.firstOrNull { it.pass == null && it.type != ELEMENT_TYPE.Header }
            ?: Ticket(amount = UserHelper.user?.tickets ?: 0)

        adapter.items = arrayListOf(Ticket(type = ELEMENT_TYPE.Explanation), generic).apply {
            addAll(tickets.filter { it !== generic })
        }
        adapter.notifyDataSetChanged()
    }

    private fun showError(error: ResponseError) {
        // The answer can come after the user closed the screen.
        if (isDestroyed) return
        Snackbar.make(binding.root, error.toString(), Snackbar.LENGTH_LONG).show()
    }
}
