/*
 * Shows a list of objectives below a fixed header row in a RecyclerView. Each row has an icon
 * loaded over the network, reward icons and a progress bar that animates up to the objective's
 * completion percentage. Row 0 is always the header and row n shows items[n - 1], so getItemCount,
 * getItemViewType and ItemViewHolder.bindView must keep that one-row offset in step. Layouts are
 * inflated through the fragment's activity, while colours and strings come from the activity
 * passed in. Tapping a row hands its objective to bottomSheetListener.
 */
package com.elmebex.predictor.adapter

import android.animation.ValueAnimator
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.model.Objective
import com.elmebex.predictor.databinding.CellHeaderWithImageBinding
import com.elmebex.predictor.databinding.CellObjectiveBinding
import com.squareup.picasso.Picasso

class ObjectiveAdapter constructor(
    var items: List<Objective> = emptyList(),
    val fragment: Fragment,
    val activity: FragmentActivity,
    val bottomSheetListener: (objective: Objective) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var VIEW_EMPTY = 0
        private set
    val VIEW_ITEM = 1
    val VIEW_HEADER = 2

    /**
     * Resolved on the first onCreateViewHolder call, so the fragment must be attached by then,
     * because requireActivity throws IllegalStateException otherwise.
     */
    val inflater: LayoutInflater by lazy {
        LayoutInflater.from(fragment.requireActivity())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when {
            viewType == VIEW_EMPTY ->
                EmptyViewHolder(
                    inflater.inflate(
                        R.layout.empty_state_generic_image_title_subtitle,
                        parent,
                        false
                    )
                )
            viewType == VIEW_HEADER ->
                HeaderViewHolder(
                    inflater.inflate(
                        R.layout.cell_header_with_image,
                        parent,
                        false
                    )
                )
            else -> {
                ItemViewHolder(
                    inflater.inflate(
                        R.layout.cell_objective,
                        parent,
                        false
                    )
                ).apply {
                    // Item holders are kept out of the recycle pool, so hidden icons, swapped
                    // images and colours set for one objective are not carried into another row's
                    // holder.
                    setIsRecyclable(false)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            VIEW_EMPTY -> (holder as EmptyViewHolder).bindView(
                "",
                R.id.title,
                activity.getString(R.string.non_sono_presenti_obiettivi),
                R.id.text,
                R.id.image,
                R.drawable.empty_state_generico
            )
            VIEW_HEADER -> (holder as HeaderViewHolder).bindView()
            else -> (holder as ItemViewHolder).bindView(position)
        }
    }

    /**
     * Only position 0 is the header and all others are items; with an empty items list
     * getItemCount is 1, so only the header is shown.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> VIEW_HEADER
            else -> VIEW_ITEM
        }
    }

    override fun getItemCount(): Int {
        return items.size + 1 // to account for header
    }

    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val binding = CellHeaderWithImageBinding.bind(view)

        fun bindView() {

        }
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val binding = CellObjectiveBinding.bind(view)

        fun bindView(position: Int) {
            // Subtracts the header row, so position 1 reads items[0].
            val objective = items[position - 1]

            binding.titleObjective.text = objective.title
            val url = objective.icon

            Picasso.get().load(
                Uri.parse(
                    String.format(
                        "%s%s",
                        "https://www.app-host.example/",
                        url.removePrefix("/")
                    )
                )
            ).error(R.drawable.placeholder_small).into(binding.iconObjective)

            val skin = objective.pack
            // Reward icons with no value are set GONE, and no branch in this method sets them
            // VISIBLE again, so only the layout's own visibility shows them.
            if (skin.isNullOrEmpty())
                binding.iconSkin.visibility = View.GONE
            else
                binding.iconSkin.setImageResource(R.drawable.ic_skin_on)

            val credits = objective.credits
            if (credits == 0)
                binding.iconCredits.visibility = View.GONE
            else
                binding.iconCredits.setImageResource(R.drawable.ic_credits_outlined)

            val coins = objective.coins
            if (coins == 0)
                binding.iconTickets.visibility = View.GONE
            else
                binding.iconTickets.setImageResource(R.drawable.ticket_generici)


            // Both views start hidden before their start state is set up below.
            binding.coriandoliSx.visibility = View.INVISIBLE
            binding.coriandoliDx.visibility = View.INVISIBLE

            // animate() runs on its own: it shrinks each view by one scale unit, fades it to alpha
            // 0 and shifts coriandoliSx right and coriandoliDx left by 16 px, which is the state
            // the 100 branch below plays back.
            binding.coriandoliSx
                .animate()
                .scaleXBy(-1f)
                .scaleYBy(-1f)
                .alpha(0f)
                .translationXBy(16f)

            binding.coriandoliDx
                .animate()
                .scaleXBy(-1f)
                .scaleYBy(-1f)
                .alpha(0f)
                .translationXBy(-16f)

            // Counts from 0 to perc * 100 truncated to an Int over 666 ms after a 250 ms delay;
            // for example, a perc of 0.5 counts up to 50.
            val animationPb = ValueAnimator.ofInt(0, (objective.perc * 100).toInt()).apply {
                duration = 666
                startDelay = 250
                addUpdateListener {
                    val progress = it.animatedValue as Int
                    // Only a frame whose value is exactly 100 enters here, which the final frame
                    // gives when perc is 1. It tints the bar blue and reverses the scale, fade and
                    // shift over 500 ms.
                    if (progress == 100) {
                        binding.pbProgress.progressDrawable
                            .setTint(ContextCompat.getColor(activity, R.color.blue))

                        binding.coriandoliSx
                            .visibility = View.VISIBLE

                        binding.coriandoliSx
                            .animate()
                            .scaleXBy(1f)
                            .scaleYBy(1f)
                            .alpha(1f)
                            .translationXBy(-16f)
                            .setDuration(500)

                        binding.coriandoliDx
                            .visibility = View.VISIBLE

                        binding.coriandoliDx
                            .animate()
                            .scaleXBy(1f)
                            .scaleYBy(1f)
                            .alpha(1f)
                            .translationXBy(16f)
                            .setDuration(500)
                    }

                    binding.pbProgress.progress = progress
                }
            }

            animationPb.start()

            // Float equality: only a perc of exactly 1f takes the reached branch.
            if (objective.perc == 1f) {
                binding.tvProgress.setText(R.string.raggiunto)
                binding.tvProgress.setTextColor(
                    ContextCompat.getColor(activity, R.color.green)
                )

                binding.tvOttieni.setText(R.string.hai_ottenuto)
                binding.iconObjective.alpha = 1f
            } else {
                // Unreached objectives keep both views hidden and show the icon at 40% opacity.
                binding.coriandoliSx.visibility = View.INVISIBLE
                binding.coriandoliDx.visibility = View.INVISIBLE
                binding.iconObjective.alpha = 0.40f

                // A null endTargetTimestamp is replaced by a time 2 s ahead of now, so it never
                // counts as past and the objective stays open.
                if ((objective.endTargetTimestamp ?: (System.currentTimeMillis() + 2000)) < System.currentTimeMillis()) {
                    binding.tvProgress.setText(R.string.non_raggiunto)
                    binding.tvProgress.setTextColor(
                        ContextCompat.getColor(activity, R.color.red)
                    )
                    binding.tvOttieni.visibility = View.INVISIBLE
                    // These swap only the image, so icons already set GONE above stay hidden.
                    binding.iconSkin.setImageResource(R.drawable.ic_skin_off)
                    binding.iconTickets.setImageResource(R.drawable.ic_coins_off)
                    binding.iconCredits.setImageResource(R.drawable.ic_credits_off)
                } else {
                    // Shows points over target, with null points shown as 0; for example, no
                    // points against a target of 10 gives "0/10".
                    binding.tvProgress.text = String.format(
                        "%d/%d",
                        objective.points ?: 0,
                        objective.targetPoints
                    )
                    binding.tvProgress.setTextColor(
                        ContextCompat.getColor(activity, R.color.white)
                    )
                    binding.tvOttieni.setText(R.string.ottieni)
                }
            }

            binding.root.setOnClickListener {
                bottomSheetListener(objective)
            }
        }
    }

}
