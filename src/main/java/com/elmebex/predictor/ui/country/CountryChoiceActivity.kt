/*
 * Shows a list of countries passed in through the launching intent and returns the one the user
 * taps as the activity result. onCreate inflates the binding before setting up the list, because
 * the adapter is built lazily on that first access and needs both the intent and the inflated
 * views.
 */
package com.elmebex.predictor.ui.country

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elmebex.predictor.comms.helper.UserHelper
import com.elmebex.predictor.databinding.ActivityCountryChoiceBinding
import com.elmebex.predictor.utils.BaseActivity
import com.elmebex.predictor.utils.Constants

class CountryChoiceActivity : BaseActivity() {
    val TAG = CountryChoiceActivity::class.java.simpleName
    private lateinit var binding: ActivityCountryChoiceBinding

    /**
     * Created on first access from initRecyclerView, after binding exists; touching it earlier
     * would hit the uninitialised lateinit binding.
     */
    val adapter by lazy {

        CountryListAdapter(mutableListOf(), this) {

            // Hands the tapped CountryCode back to the caller under the same key the list arrived
            // under.
            this.setResult(RESULT_OK, Intent().putExtra(Constants.KEY_VALUE, it))
            finish()
        }.apply {

            // If the intent has no such extra, the list stays empty.
            intent.getParcelableArrayListExtra<CountryCode>(Constants.KEY_VALUE)?.let {

                this.items.clear()
                items.addAll(it)
                this.notifyDataSetChanged()

                // Scroll to the country of the current user, if present
                it.firstOrNull { country ->

                    country.code == UserHelper.user?.country
                }?.apply {

                    (binding.recyclerView.layoutManager as LinearLayoutManager)
                        .scrollToPositionWithOffset(it.indexOf(this), 400)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding = ActivityCountryChoiceBinding
            .inflate(
                layoutInflater
            )

        supportActionBar?.hide()

        setContentView(binding.root)

        initRecyclerView()
    }

    private fun initRecyclerView() {

        binding.recyclerView.run {

            this.addItemDecoration(

                DividerItemDecoration(this@CountryChoiceActivity, RecyclerView.VERTICAL)
            )

            this.adapter = this@CountryChoiceActivity.adapter
        }
    }
}
