/*
 * Shows a number-entry question through EventQuestionNumberAdapter, with previous and next buttons
 * wired only on tablets. onViewCreated installs the adapter. On tablets it also sets the buttons'
 * visibility from this question's position in the current event and routes their taps to the host
 * pager activity. In edit mode, a value reported by the adapter hides the keyboard, is saved as
 * the prediction when non-null and triggers a completion check.
 */
package com.elmebex.predictor.ui.event.playable

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.util.DeviceProperties
import com.elmebex.library.utils.OIKeyboardUtils
import com.elmebex.predictor.comms.helper.EventHelper
import com.elmebex.predictor.comms.model.MODE
import com.elmebex.predictor.databinding.FragmentEventQuestionRecyclerViewBinding
import com.elmebex.predictor.ui.event.EventGamePagerHostActivity
import com.elmebex.predictor.ui.event.EventQuestionBaseFragment
import com.elmebex.predictor.ui.event.playable.adapter.EventQuestionNumberAdapter
import com.elmebex.predictor.ui.inapppurchase.SubscriptionsActivity

open class EventQuestionNumberFragment(position: Int) : EventQuestionBaseFragment(position) {

    private lateinit var binding: FragmentEventQuestionRecyclerViewBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The parent's returned view is discarded; this fragment's own binding root becomes its
        // view.
        super.onCreateView(inflater, container, savedInstanceState)

        binding = FragmentEventQuestionRecyclerViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initRecyclerView()

        if (DeviceProperties.isTablet(requireActivity())) {
            initButtons()
        }

    }

  /**
   * Also run as the credits callback, so after the purchase dialog it rebuilds the adapter from
   * scratch.
   */
  private  fun initRecyclerView() {
        binding.recyclerView.adapter = getAdapter()
    }

    private fun initButtons() {

        // With no current event this is false, and the last-position check below is false too.
        val onlyQuestion = EventHelper.currentEvent?.questionsSet?.size == 1

        if (onlyQuestion) {
            // The buttons are nullable bindings, present only in some layout variants, so every
            // access goes through a safe call.
            binding.buttonNext?.let {
                it.isClickable = false
                it.visibility = View.INVISIBLE
            }

            binding.buttonPrevious?.let {
                it.isClickable = false
                it.visibility = View.INVISIBLE
            }
        } else if (position == 0) {
            binding.buttonNext?.visibility = View.VISIBLE

            binding.buttonPrevious?.let {
                it.isClickable = false
                it.visibility = View.INVISIBLE
            }
        } else if (EventHelper.currentEvent?.questionsSet?.size?.minus(1) == position) {

            binding.buttonNext?.let {
                it.isClickable = false
                it.visibility = View.INVISIBLE
            }

            binding.buttonPrevious?.visibility = View.VISIBLE
        }

        // Assumes the host is EventGamePagerHostActivity; any other activity makes this cast
        // throw.
        binding.buttonNext?.setOnClickListener {
            (activity as EventGamePagerHostActivity).next()
        }

        binding.buttonPrevious?.setOnClickListener {
            (activity as EventGamePagerHostActivity).previous()
        }

    }

    private fun getAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> {

        val activity = requireActivity()

        val question = question

        val notEnoughCreditsCallback: () -> Unit = {
            creditsCallback = { initRecyclerView() }
            showPurchaseDialog(creditsCallback)
        }

        // Stashes a full list refresh in the fragment's subscriptionCallback field, then opens
        // SubscriptionsActivity through subscriptionsLauncher.
        val subscriptionCallback: () -> Unit = {
            this.subscriptionCallback = { binding.recyclerView.adapter?.notifyDataSetChanged() }
            subscriptionsLauncher.launch(Intent(requireActivity(), SubscriptionsActivity::class.java))
        }

        // Outside MODE.Edit reported values are ignored. A null value skips only the save;
        // checkCompletion still runs.
        val callback: (Float?) -> Unit = {
            when (mode) {
                MODE.Edit -> {
                    OIKeyboardUtils.hideKeyboard(requireActivity() as AppCompatActivity)
                    if (it != null) {
                        EventHelper.setPrediction(question, it)
                    }
                    checkCompletion()
                }
                else -> {

                }
            }
        }

        return EventQuestionNumberAdapter(activity, question, notEnoughCreditsCallback, subscriptionCallback, callback)
    }

}
