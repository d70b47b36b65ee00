/*
 * Loads the list of objectives over Retrofit and shows one objective in a bottom-sheet dialog.
 * getObjectives queues the request, stores a successful body in items and always answers through
 * its callback, passing an empty list whenever it passes an error. showObjectiveDetailBottomSheet
 * does not depend on a prior fetch. It inflates a fresh layout on each call, loads icons with
 * Picasso and animates the progress bar up to the objective's percentage. It also picks the prize
 * rows, the remaining-time text and the status label from the objective's fields. Several views
 * are set in one block and overwritten in a later one, so the order of those blocks decides what
 * finally shows.
 */
package com.elmebex.predictor.comms.helper

import android.animation.ValueAnimator
import android.net.Uri
import android.text.format.DateUtils
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elmebex.predictor.OIApplication
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.CommsHelper
import com.elmebex.predictor.comms.ResponseError
import com.elmebex.predictor.comms.model.Objective
import com.elmebex.predictor.comms.model.REQUEST_MODE_OBJ
import com.elmebex.predictor.databinding.BottomSheetObjectiveDetailBinding
import com.squareup.picasso.Picasso
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object ObjectiveHelper {

    val TAG: String = ObjectiveHelper::class.java.simpleName

    /**
     * Holds the last list that came back with a 200 and a non-null body; it starts empty, and no
     * error or failed call changes it.
     */
    internal var items = listOf<Objective>()


    /**
     * The callback runs once per request: with the list and null on success, or with an empty list
     * and the error otherwise, so callers never receive a null list.
     */
    fun getObjectives(mode: REQUEST_MODE_OBJ,
                    callback: (List<Objective>, ResponseError?) -> Unit)
    {
        CommsHelper.client.getObjectives(mode.getRequestParam()).enqueue(object : Callback<List<Objective>> {
            override fun onResponse(call: Call<List<Objective>>, response: Response<List<Objective>>) {
                // Only status 200 counts as success; any other code, including other 2xx codes,
                // goes to the error branch.
                if (response.code() == 200) {
                    val resp = response.body()
                    if (resp != null) {
                        items = resp
                        callback(items, null)
                    }

                    // A 200 with no body is reported with the generic error code and the localized
                    // connection-problem message, and items is left as it was.
                    if (resp == null) {
                        callback(listOf(), ResponseError(ResponseError.GENERIC_ERROR_CODE, OIApplication.context.getString(R.string.problemi_temporanei_di_collegamento)))
                    }
                } else {
                    // ResponseError.newInstance builds the error from the failed response itself.
                    val err = ResponseError.newInstance(response)
                    Log.d(HomeHelper.TAG, err.toFullErrorString())
                    callback(listOf(), err)
                }
            }

            override fun onFailure(call: Call<List<Objective>>, t: Throwable) {
                // Network or conversion failures carry the throwable's message, or its toString
                // when the message is null.
                val err = ResponseError(ResponseError.GENERIC_ERROR_CODE, t.message ?: t.toString())
                Log.e(TAG, err.toFullErrorString())
                callback(listOf(), err)
            }
        })
    }

    /**
     * Nothing is kept between calls: each call builds a new dialog and binding and shows the
     * dialog at the end of the method.
     */
    fun showObjectiveDetailBottomSheet(objective: Objective, activity: FragmentActivity) {
        val dialog = BottomSheetDialog(activity)
        // Inflated without a parent because setContentView on the dialog hosts the root view.
        val binding = BottomSheetObjectiveDetailBinding.inflate(
            activity.layoutInflater,
            null,
            false
        )

        dialog.setContentView(binding.root)

        binding.title.setText(objective.title)
        binding.descriptionObjective.setText(objective.description)
        // One leading slash is stripped from the icon path before it is appended to the fixed host
        // prefix, so "/img/a.png" becomes prefix + "img/a.png" with no double slash; a failed load
        // shows the small placeholder.
        Picasso.get()
            .load(Uri.parse(String.format("%s%s", "https://www.sample-host.example/", objective.icon.removePrefix("/"))))
            .error(R.drawable.placeholder_small)
            .into(binding.iconObjective)

        // The confetti and result image start hidden, and the relative animations below shrink
        // each confetti view by one scale unit (from the default 1 to 0), fade it out and shift
        // the two views 16 px in opposite directions, ready to be reversed when the bar reaches
        // 100.
        binding.coriandoliSx.visibility = View.INVISIBLE
        binding.coriandoliDx.visibility = View.INVISIBLE
        binding.imageRisultato.visibility = View.INVISIBLE
        binding.coriandoliSx.animate()
            .scaleXBy(-1f)
            .scaleYBy(-1f)
            .alpha(0f)
            .translationXBy(16f)
        binding.coriandoliDx.animate()
            .scaleXBy(-1f)
            .scaleYBy(-1f)
            .alpha(0f)
            .translationXBy(-16f)

        // Counts from 0 to perc × 100, truncated to an Int, over 666 ms after a 250 ms delay; perc
        // 0.756 gives 75.6 → 75, so the bar stops at 75.
        val animator =
            ValueAnimator.ofInt(0, (objective.perc * 100).toInt()).setDuration(666).apply {
                startDelay = 250L
                addUpdateListener {
                    // ofInt produces Int values, so this cast holds.
                    val animValue = it.animatedValue as Int
                    // Only a value of exactly 100 triggers the celebration: the bar is tinted blue
                    // and both confetti views undo the earlier shrink, fade and shift over 500 ms.
                    if (animValue == 100) {
                        binding.pbProgress.progressDrawable.setTint(
                            ContextCompat.getColor(
                                activity,
                                R.color.blue
                            )
                        )
                        binding.coriandoliSx.visibility = View.VISIBLE
                        binding.coriandoliSx.animate()
                            .scaleXBy(1f)
                            .scaleYBy(1f)
                            .alpha(1f)
                            .translationXBy(-16f)
                            .setDuration(500)
                        binding.coriandoliDx.visibility = View.VISIBLE
                        binding.coriandoliDx.animate()
                            .scaleXBy(1f)
                            .scaleYBy(1f)
                            .alpha(1f)
                            .translationXBy(16f)
                            .setDuration(500)
                    }
                    // Progress is applied on every frame, including the frame at 100 handled
                    // above.
                    binding.pbProgress.progress = animValue
                }
            }
        animator.start()

        // Without a world name, the championship name is shown instead (blank when that is null
        // too) and the world icon is removed from the layout; otherwise the world icon loads the
        // same way as the objective icon.
        if (objective.world?.name == null)
        {
            binding.titleWorld.text = objective.championship?.name
            binding.iconWorld.visibility = View.GONE
        } else {
            binding.titleWorld.text = objective.world?.name
            Picasso.get()
                .load(Uri.parse(String.format("%s%s", "https://www.sample-host.example/", objective.world?.icon?.removePrefix("/"))))
                .error(R.drawable.placeholder_small)
                .into(binding.iconWorld)
        }

        // endTargetTimestamp is compared with System.currentTimeMillis(), so it is read as epoch
        // milliseconds; with no end time, the countdown and the event-type image are hidden but
        // keep their space.
        if (objective.endTargetTimestamp == null) {
            binding.remainingTime.visibility = View.INVISIBLE
            binding.imageEventType.visibility = View.INVISIBLE
        } else {
            // A past end time shows a fixed literal; a future one is rendered relative to now at
            // minute resolution, so seconds never appear.
            if (objective.endTargetTimestamp!! < System.currentTimeMillis()) {
                binding.remainingTime.text = "Finito"
            } else {
                binding.remainingTime.text = DateUtils.getRelativeTimeSpanString(
                    objective.endTargetTimestamp!!,
                    System.currentTimeMillis(),
                    DateUtils.MINUTE_IN_MILLIS
                )
            }

        }

        // Prize texts are filled in first; the blocks below then hide the rows with no prize and
        // recolour the rest, and the expired branch further down can grey them again.
        binding.tvPrizeSkin.text = objective.pack
        binding.tvPrizeTickets.text = String.format(OIApplication.context.getString(R.string.d_tickets), objective.tickets)
        binding.tvPrizeCredits.text = String.format(OIApplication.context.getString(R.string.d_crediti), objective.credits)

        // A null or empty pack removes the skin row; otherwise its text turns blue and its icon
        // falls back to ic_skin_on if the load fails.
        if (objective.pack.isNullOrEmpty()) {
            binding.layoutPrizeSkin.visibility = View.GONE
        } else {
            binding.tvPrizeSkin.setTextColor(ContextCompat.getColor(OIApplication.context,R.color.blue))
            Picasso.get()
                .load(Uri.parse(String.format("%s%s", "https://www.sample-host.example/", objective.packIcon?.removePrefix("/"))))
                .error(R.drawable.ic_skin_on)
                .into(binding.iconPrizeSkin)
        }

        // A zero amount of tickets, and likewise of credits below, removes that row; a non-zero
        // amount gets its coloured text and icon.
        if (objective.tickets != 0) {
            binding.tvPrizeTickets.setTextColor(ContextCompat.getColor(OIApplication.context,R.color.white))
            binding.iconPrizeTickets.setImageResource(R.drawable.ticket_generici)
        } else {
            binding.layoutPrizeTickets.visibility = View.GONE
        }

        if (objective.credits != 0) {
            binding.tvPrizeCredits.setTextColor(ContextCompat.getColor(OIApplication.context,R.color.yellow))
            binding.iconPrizeCredits.setImageResource(R.drawable.ic_credits_outlined)
        } else {
            binding.layoutPrizeCredits.visibility = View.GONE
        }

        // Reached means perc is exactly 1.0f; a value such as 0.999f falls through to the other
        // branches even though the bar would stop at 99.
        if (objective.perc == 1.0f) {
            binding.tvProgress.setText(R.string.raggiunto)
            binding.tvProgress.setTextColor(ContextCompat.getColor(activity,R.color.green))

            binding.imageRisultato.visibility = View.VISIBLE
            binding.imageRisultato.setImageResource(R.drawable.ic_obiettivo_raggiunto_details)
        } else {
            binding.coriandoliSx.visibility = View.INVISIBLE
            binding.coriandoliDx.visibility = View.INVISIBLE

            // A missing end time becomes now + 2000 ms, which is never before now, so objectives
            // without a deadline always take the in-progress branch. Expired objectives replace
            // the prize colours and icons set above with grey and off variants and show the
            // not-reached image.
            if ((objective.endTargetTimestamp ?: (System.currentTimeMillis() + 2000)) < System.currentTimeMillis() ) {
                binding.tvProgress.setText(R.string.non_raggiunto)
                binding.tvProgress.setTextColor(ContextCompat.getColor(activity,R.color.red))
                binding.tvPrizeCredits.setTextColor(ContextCompat.getColor(OIApplication.context,R.color.grey))
                binding.tvPrizeSkin.setTextColor(ContextCompat.getColor(OIApplication.context,R.color.grey))
                binding.tvPrizeTickets.setTextColor(ContextCompat.getColor(OIApplication.context,R.color.grey))
                binding.iconPrizeCredits.setImageResource(R.drawable.ic_credits_off)
                binding.iconPrizeSkin.setImageResource(R.drawable.ic_skin_off)
                binding.iconPrizeTickets.setImageResource(R.drawable.ic_ticket_off)

                binding.imageRisultato.visibility = View.VISIBLE
                binding.imageRisultato.setImageResource(R.drawable.ic_obiettivo_non_raggiunto_details)
            } else {
                // In progress shows points over target, with null points counted as 0; for
                // example, null points and targetPoints 10 give "0/10".
                binding.tvProgress.text = String.format("%d/%d", objective.points ?: 0, objective.targetPoints)
                binding.tvProgress.setTextColor(ContextCompat.getColor(activity,R.color.white))

            }
        }

        binding.buttonClose.setOnClickListener {
            dialog.dismiss()
        }

        // Dragging is disabled and the sheet opens fully expanded, so it cannot be swiped down and
        // the close button dismisses it.
        dialog.behavior.isDraggable = false
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.setOnDismissListener { }

        dialog.show()
    }
}
