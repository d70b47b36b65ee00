/*
 * Builds the home screen as a vertical list of cards, where each card is either a profile summary
 * or a horizontal pager of smaller cards. The outer adapter maps each HomeCard in items to a view
 * type. For the profile and leaderboards cards it reads UserHelper's login state to choose between
 * the logged and unlogged layouts. Pager cards get a new inner adapter on every bind, and that
 * adapter reads events and leaderboards from HomeHelper, objectives from ObjectiveHelper, the user
 * from UserHelper and reminders from the shared reminders list at bind time. Taps go to the
 * constructor callbacks, and remote images load through Picasso from a fixed host plus a path with
 * any leading slash removed.
 */
package com.elmebex.predictor.adapter

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.util.DeviceProperties
import com.elmebex.predictor.OIApplication
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.helper.HomeHelper
import com.elmebex.predictor.comms.helper.ObjectiveHelper
import com.elmebex.predictor.comms.helper.UserHelper
import com.elmebex.predictor.comms.model.AVATAR_SIZE
import com.elmebex.predictor.comms.model.Event
import com.elmebex.predictor.comms.model.Leaderboard
import com.elmebex.predictor.comms.model.Objective
import com.elmebex.predictor.databinding.CellHomeCardEventBinding
import com.elmebex.predictor.databinding.CellHomeCardEventsPagerBinding
import com.elmebex.predictor.databinding.CellHomeCardLeaderboardBinding
import com.elmebex.predictor.databinding.CellHomeCardLeaderboardsPagerBinding
import com.elmebex.predictor.databinding.CellHomeCardLevelBinding
import com.elmebex.predictor.databinding.CellHomeCardObjectiveBinding
import com.elmebex.predictor.databinding.CellHomeCardObjectiveEndBinding
import com.elmebex.predictor.databinding.CellHomeCardObjectivesAndLevelPagerBinding
import com.elmebex.predictor.databinding.CellHomeCardProfileWithMedalsBinding
import com.elmebex.predictor.databinding.CellHomeCardReminderBinding
import com.elmebex.predictor.databinding.CellHomeCardRemindersPagerBinding
import com.elmebex.predictor.databinding.CellHomeCardUnloggedProfileBinding
import com.elmebex.predictor.databinding.CellHomeCardWorldLeaderboardBinding
import com.elmebex.predictor.utils.timeFromNow
import com.squareup.picasso.Picasso
import java.util.Calendar

/**
 * items sets the count and order of the outer cards. reminders is read by RemindersRVPagerAdapter
 * and by ReminderViewHolder while binding. A change to either list shows up only after the outer
 * adapter is notified and rebinds the affected cards. Every callback parameter is called only from
 * a click listener set in a holder.
 */
class HomeAdapter constructor(
    var items: List<HomeCard>,
    val loginClickListener: () -> Unit,
    val eventListener: (Event) -> Unit,
    val leaderboardListener: (Leaderboard) -> Unit,
    val activity: FragmentActivity,
    val profileListener: () -> Unit,
    val allEventsListener: () -> Unit,
    val screenWidth: Int,
    val allLeaderboardsListener: () -> Unit,
    val levelListener: () -> Unit,
    val objectiveListener: (Objective) -> Unit,
    val allObjectivesListener: () -> Unit,
    val reminderListener: (ProfileReminder) -> Unit,
    val reminders: ArrayList<ProfileReminder> = arrayListOf()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These numbers only tell the card layouts apart. getItemViewType returns them, and
     * onCreateViewHolder and onBindViewHolder compare against them, so they must stay distinct
     * from each other.
     */
    var VIEW_LOGGED_USER_PROFILE: Int = 0
        private set
    val VIEW_UNLOGGED_USER_PROFILE: Int = 1
    val VIEW_EVENTS: Int = 2
    val VIEW_LEADERBOARDS: Int = 3
    val VIEW_EMPTY_OR_UNLOGGED_LEADERBOARDS: Int = 4
    val VIEW_OBJECTIVES_AND_LEVEL: Int = 5
    val VIEW_REMINDERS: Int = 6

    /**
     * A single inflater is built from the activity and used for all outer card layouts. Each inner
     * pager adapter builds its own inflater.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(activity)
    val handler = Handler(Looper.getMainLooper())

    private val HANDLER_CHECK_INTERVAL_MILLIS = (10 * 1000).toLong()

    /**
     * Picks the layout and holder class by view type. Both profile holders are marked
     * non-recyclable, so RecyclerView does not put them back in its pool for reuse. The final else
     * branch handles VIEW_EVENTS and also any value not matched above.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if(viewType == VIEW_LOGGED_USER_PROFILE) {
            val view = inflater.inflate(R.layout.cell_home_card_profile_with_medals, parent, false)
            val holder = LoggedProfileViewHolder(view)
            holder.setIsRecyclable(false)
            holder
        } else if(viewType == VIEW_UNLOGGED_USER_PROFILE) {
            val view = inflater.inflate(R.layout.cell_home_card_unlogged_profile, parent, false)
            val holder = UnloggedProfileViewHolder(view)
            // The login tap is wired here at creation because onBindViewHolder returns early for
            // this type and never calls UnloggedProfileViewHolder.bindView.
            holder.itemView.setOnClickListener { loginClickListener() }
            holder.setIsRecyclable(false)
            holder
        } else if(viewType == VIEW_REMINDERS) {
            val view = inflater.inflate(R.layout.cell_home_card_reminders_pager, parent, false)
            ReminderViewHolder(view)
        } else if(viewType == VIEW_LEADERBOARDS) {
            val view = inflater.inflate(R.layout.cell_home_card_leaderboards_pager, parent, false)
            LeaderboardsViewHolder(view)
        } else if(viewType == VIEW_EMPTY_OR_UNLOGGED_LEADERBOARDS) {
            val view = inflater.inflate(R.layout.cell_home_card_unlogged_leaderboards, parent, false)
            UnloggedLeaderboardsViewHolder(view)
        } else if(viewType == VIEW_OBJECTIVES_AND_LEVEL) {
            val view = inflater.inflate(R.layout.cell_home_card_objectives_and_level_pager, parent, false)
            ObjectivesAndLevelViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.cell_home_card_events_pager, parent, false)
            EventsViewHolder(view)
        }
    }

    /**
     * Sends each holder to its own bindView. VIEW_EMPTY_OR_UNLOGGED_LEADERBOARDS has no branch, so
     * that card keeps its layout exactly as inflated.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder.itemViewType) {
            VIEW_UNLOGGED_USER_PROFILE -> return
            VIEW_LOGGED_USER_PROFILE -> (holder as LoggedProfileViewHolder).bindView()
            VIEW_REMINDERS -> (holder as ReminderViewHolder).bindView()
            VIEW_EVENTS -> (holder as EventsViewHolder).bindView()
            VIEW_LEADERBOARDS -> (holder as LeaderboardsViewHolder).bindView()
            VIEW_OBJECTIVES_AND_LEVEL -> (holder as ObjectivesAndLevelViewHolder).bindView()
        }
    }

    /**
     * Login state is read on every call. Once the user logs in and the adapter is notified, the
     * Profile and Leaderboards rows return different view types and get new holders. The when
     * covers every HomeCard.TYPE without an else, so a new card type needs a branch here.
     */
    override fun getItemViewType(position: Int): Int {
        return when(items[position].type) {
            HomeCard.TYPE.Profile -> if(UserHelper.isUserLogged()) VIEW_LOGGED_USER_PROFILE else VIEW_UNLOGGED_USER_PROFILE
            HomeCard.TYPE.Reminders -> VIEW_REMINDERS
            HomeCard.TYPE.Events -> VIEW_EVENTS
            HomeCard.TYPE.Leaderboards -> if(UserHelper.isUserLogged()) VIEW_LEADERBOARDS else VIEW_EMPTY_OR_UNLOGGED_LEADERBOARDS
            HomeCard.TYPE.ObjectivesAndLevel -> VIEW_OBJECTIVES_AND_LEVEL
        }
    }

    override fun getItemCount(): Int = items.size

    inner class LoggedProfileViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {

        private val binding = CellHomeCardProfileWithMedalsBinding.bind(view)

        /**
         * Loads the avatar when the user has one, then fills the nickname, level and medals from
         * the same UserHelper.user. With no user, only the click listener is set.
         */
        fun bindView() {
            val user = UserHelper.user
            user?.let { userStrong ->
                userStrong.avatar?.let { avatar ->
                    val filename = String.format("%s%s%s", "https://www.sample-host.example/", AVATAR_SIZE.quarterSize.path.removePrefix("/"), avatar.filename)
                    Picasso.get().load(Uri.parse(filename))
                        .into(binding.userAvatarImage)
                }
            }
            UserHelper.user?.let {
                binding.username.text = it.nickname
                // Phones show only the level number, while tablets add a label. Level 7 becomes
                // "7" on a phone and "Livello: 7" on a tablet.
                binding.tvLevel.text = if(!DeviceProperties.isTablet(activity))
                                            it.currentLevel?.level.toString()
                                        else
                                            String.format("Livello: %d", it.currentLevel?.level)
                // The no-medals text appears only when all three counts are zero or less. One gold
                // medal with no silver or bronze shows all three medal rows, two of them with 0.
                if(it.medals.gold <= 0 && (it.medals.silver <= 0 &&  it.medals.bronze <= 0)) {
                    binding.tvNoMedals.visibility = View.VISIBLE
                    binding.layoutGoldMedal.visibility = View.GONE
                    binding.layoutSilverMedal.visibility = View.GONE
                    binding.layoutBronzeMedal.visibility = View.GONE
                } else {
                    binding.tvNoMedals.visibility = View.GONE
                    binding.layoutGoldMedal.visibility = View.VISIBLE
                    binding.layoutSilverMedal.visibility = View.VISIBLE
                    binding.layoutBronzeMedal.visibility = View.VISIBLE
                    binding.tvGoldMedalsNumber.text = it.medals.gold.toString()
                    binding.tvSilverMedalsNumber.text = it.medals.silver.toString()
                    binding.tvBronzeMedalsNumber.text = it.medals.bronze.toString()
                }
            }
            // The listener is set again on each bind and always calls profileListener, whether or
            // not a user was present.
            binding.root.setOnClickListener {
                profileListener()
            }
        }
    }

    inner class UnloggedProfileViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {

        val binding = CellHomeCardUnloggedProfileBinding.bind(view)

        fun bindView() {
            itemView.setOnClickListener {
                loginClickListener()
            }
        }
    }

    inner class EventsViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = CellHomeCardEventsPagerBinding.bind(view)

        fun bindView() {
            // A new EventRVPagerAdapter is built on each bind, so the pager shows
            // HomeHelper.events as they are at that moment. Refreshing events means rebinding this
            // card.
            binding.buttonAll.visibility = View.VISIBLE
            binding.pager.adapter = EventRVPagerAdapter()
            binding.buttonAll.setOnClickListener { allEventsListener() }
        }
    }

    inner class ReminderViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {

        private val binding = CellHomeCardRemindersPagerBinding.bind(view)

        /**
         * The pager adapter is replaced on each bind. Its page count comes straight from the outer
         * reminders list.
         */
        fun bindView() {
            binding.pager.adapter = RemindersRVPagerAdapter()
            // An empty reminders list hides only the pager. Any other views in the card layout
            // stay as inflated.
            if(reminders.size == 0)
                binding.pager.visibility = View.GONE
            else
                binding.pager.visibility = View.VISIBLE
        }
    }

    inner class LeaderboardsViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = CellHomeCardLeaderboardsPagerBinding.bind(view)

        fun bindView() {
            // The "all" button is set visible and rewired on every bind before the pager gets a
            // new LeaderboardRVPagerAdapter that reads HomeHelper.leaderboards.
            binding.buttonAll.visibility = View.VISIBLE
            binding.buttonAll.setOnClickListener { allLeaderboardsListener() }
            binding.pager.adapter = LeaderboardRVPagerAdapter()
        }
    }

    /**
     * This holder has no bindings. The unlogged or empty leaderboards layout is shown exactly as
     * inflated.
     */
    inner class UnloggedLeaderboardsViewHolder constructor(view: View) : RecyclerView.ViewHolder(view)

    inner class ObjectivesAndLevelViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
        val binding = CellHomeCardObjectivesAndLevelPagerBinding.bind(view)

        /**
         * Sets the header text and the "all" button, then attaches a new ObjectiveRVPagerAdapter.
         * That adapter reads ObjectiveHelper and UserHelper again each time it binds a page.
         */
        fun bindView() {
            binding.buttonAll.visibility = View.VISIBLE
            binding.buttonAll.setOnClickListener { allObjectivesListener() }
            binding.headerText.text = activity.getString(R.string.obiettivi_e_livelli)
            binding.pager.adapter = ObjectiveRVPagerAdapter()
        }
    }

    /**
     * Maps pager positions onto ObjectiveHelper.items. A logged user gets the level card at
     * position 0, and page p shows items[p - 1]. An unlogged user's page p shows items[p]. For
     * example, a logged user with 3 objectives gets 4 pages, and page 2 shows items[1].
     */
    inner class ObjectiveRVPagerAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * These view-type values belong to this adapter only and can overlap the outer adapter's
         * values without clashing.
         */
        private var VIEW_LEVEL: Int = 0
        private val VIEW_OBJECTIVE: Int = 1
        private val VIEW_OBJECTIVE_ENDED: Int = 2
        private val VIEW_EMPTY: Int = 3
        val inflater: LayoutInflater = LayoutInflater.from(activity)

        // For a logged user the first card is the level card, objectives follow
        override fun getItemViewType(position: Int): Int {
            // This check runs before ObjectiveHelper.items is indexed. An unlogged user with no
            // objectives therefore gets the empty card without the list being indexed.
            return if(ObjectiveHelper.items.isEmpty() && !UserHelper.isUserLogged())
                VIEW_EMPTY
            else
                if(position == 0 && UserHelper.isUserLogged())
                    VIEW_LEVEL
                else {
                    // Removes the one-page offset that the level card adds for a logged user. The
                    // holders' bindView methods repeat this subtraction, so the two must stay in
                    // step.
                    val pos = if(UserHelper.isUserLogged()) position - 1 else position
                    val endTs = ObjectiveHelper.items[pos].endTargetTimestamp
                    // A missing end timestamp becomes two seconds ahead of now, so the comparison
                    // on the next line never treats such an objective as ended. An end timestamp
                    // one second in the past picks VIEW_OBJECTIVE_ENDED.
                    val targetTs = endTs ?: System.currentTimeMillis() + (1000 * 2)
                    if(targetTs < System.currentTimeMillis())
                        VIEW_OBJECTIVE_ENDED
                    else
                        VIEW_OBJECTIVE
                }
        }

        /**
         * Each view type returned by getItemViewType gets its own layout. Any type other than
         * level, empty or ended falls to the ordinary objective card.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if(viewType == VIEW_LEVEL) {
                val view = inflater.inflate(R.layout.cell_home_card_level, parent, false)
                return LevelViewHolder(view)
            } else if(viewType == VIEW_EMPTY) {
                val view = inflater.inflate(R.layout.cell_home_card_objectives_empty, parent, false)
                return EmptyViewHolder(view)
            } else if(viewType == VIEW_OBJECTIVE_ENDED) {
                val view = inflater.inflate(R.layout.cell_home_card_objective_end, parent, false)
                return ObjectiveEndedViewHolder(view)
            } else {
                val view = inflater.inflate(R.layout.cell_home_card_objective, parent, false)
                return ObjectivesViewHolder(view)
            }
        }

        /**
         * Holders receive the raw pager position and apply the logged-user offset themselves. The
         * empty card has nothing to bind.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewType = holder.itemViewType
            when(viewType) {
                VIEW_LEVEL -> (holder as LevelViewHolder).bindView(position)
                VIEW_EMPTY -> return
                VIEW_OBJECTIVE_ENDED -> (holder as ObjectiveEndedViewHolder).bindView(position)
                else -> (holder as ObjectivesViewHolder).bindView(position)
            }
        }

        /**
         * An empty objective list still yields one page. getItemViewType makes it the empty card
         * for an unlogged user and the level card for a logged one. With 3 objectives, a logged
         * user gets 4 pages and an unlogged user gets 3.
         */
        override fun getItemCount(): Int {
            return if(ObjectiveHelper.items.size == 0)
                        1
                    else {
                        if (UserHelper.isUserLogged())
                            ObjectiveHelper.items.size + 1
                        else
                            ObjectiveHelper.items.size
                    }
        }

        inner class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)

        inner class ObjectivesViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
            val binding = CellHomeCardObjectiveBinding.bind(view)
            /**
             * Fills an in-progress objective card from ObjectiveHelper.items, resizing it on
             * phones, then sets the progress, remaining time, icon and reward icons.
             */
            fun bindView(position: Int) {
                val pos = if(UserHelper.isUserLogged()) position - 1 else position
                val model = ObjectiveHelper.items[pos]
                if(!DeviceProperties.isTablet(activity)) {
                    // On phones the card width is a fraction of the screen width
                    val cardWidth = (screenWidth * 0.85).toInt()
                    var layoutParams = itemView.layoutParams
                    layoutParams.width = cardWidth
                    itemView.layoutParams = layoutParams
                }
                binding.objectiveTitle.text = model.title
                binding.objectiveWorld.text = model.world?.name
                binding.progressBar.max = 100
                // perc is scaled against a bar maximum of 100, and toInt truncates. A perc of 0.42
                // gives 42, and 0.999 gives 99.
                binding.progressBar.progress = (model.perc * 100).toInt()
                // Shows raw points next to the target points. For example, 30 points of a 50
                // target reads "30/50".
                binding.progressText.text = String.format("%d/%d", model.points, model.targetPoints)
                binding.remainingTime.visibility = View.VISIBLE
                binding.imageEventType.visibility = View.VISIBLE
                // A past end timestamp shows "Finito". A future one shows a relative span from
                // DateUtils at minute resolution. A null end makes the time and its icon
                // INVISIBLE, so they keep their space in the layout.
                model.endTargetTimestamp?.let {
                    if(it < System.currentTimeMillis())
                        binding.remainingTime.text = "Finito"
                    else
                        binding.remainingTime.text = DateUtils.getRelativeTimeSpanString(
                            it,
                            System.currentTimeMillis(),
                            DateUtils.MINUTE_IN_MILLIS)
                } ?: kotlin.run {
                    binding.remainingTime.visibility = View.INVISIBLE
                    binding.imageEventType.visibility = View.INVISIBLE
                }
                // The objective icon comes from the host plus the icon path with any leading slash
                // removed. If loading fails, ic_objective is shown instead.
                Picasso.get().load(
                    Uri.parse(
                        String.format(
                            "%s%s",
                            "https://www.sample-host.example/",
                            model.icon.removePrefix("/")
                        )
                    )
                )
                    .error(R.drawable.ic_objective).into(binding.objectiveIcon)

                // All three reward icons are made visible first because a reused holder may have
                // hidden some of them. Each one is then hidden when its reward is absent: a null
                // or empty pack, zero credits or zero coins.
                binding.iconSkin.visibility = View.VISIBLE
                binding.iconCredits.visibility = View.VISIBLE
                binding.iconCoins.visibility = View.VISIBLE
                val pack = model.pack
                if(pack.isNullOrEmpty())
                    binding.iconSkin.visibility = View.GONE
                else
                    binding.iconSkin.setImageResource(R.drawable.ic_skin_on)
                if(model.credits == 0)
                    binding.iconCredits.visibility = View.GONE
                else
                    binding.iconCredits.setImageResource(R.drawable.ic_credits_outlined)
                if(model.coins == 0)
                    binding.iconCoins.visibility = View.GONE
                else
                    binding.iconCoins.setImageResource(R.drawable.ticket_generici)
                binding.root.setOnClickListener { objectiveListener(model) }
            }
        }

        inner class ObjectiveEndedViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
            val binding = CellHomeCardObjectiveEndBinding.bind(view)
            /**
             * Binds an objective whose end time has passed. It uses the same offset, sizing, icon
             * and reward rules as the in-progress card, then shows a reached or not-reached
             * result.
             */
            fun bindView(position: Int) {
                val pos = if(UserHelper.isUserLogged()) position - 1 else position
                val model = ObjectiveHelper.items[pos]
                if(!DeviceProperties.isTablet(activity)) {
                    // On phones the card width is a fraction of the screen width
                    val cardWidth = (screenWidth * 0.85).toInt()
                    var layoutParams = itemView.layoutParams
                    layoutParams.width = cardWidth
                    itemView.layoutParams = layoutParams
                }
                binding.objectiveTitle.text = model.title
                binding.objectiveWorld.text = model.world?.name
                Picasso.get().load(
                    Uri.parse(
                        String.format(
                            "%s%s",
                            "https://www.sample-host.example/",
                            model.icon.removePrefix("/")
                        )
                    )
                )
                    .error(R.drawable.ic_objective).into(binding.objectiveIcon)
                binding.iconSkin.visibility = View.VISIBLE
                binding.iconCredits.visibility = View.VISIBLE
                binding.iconCoins.visibility = View.VISIBLE
                val pack = model.pack
                if(pack.isNullOrEmpty())
                    binding.iconSkin.visibility = View.GONE
                else
                    binding.iconSkin.setImageResource(R.drawable.ic_skin_on)
                if(model.credits == 0)
                    binding.iconCredits.visibility = View.GONE
                else
                    binding.iconCredits.setImageResource(R.drawable.ic_credits_outlined)
                if(model.coins == 0)
                    binding.iconCoins.visibility = View.GONE
                else
                    binding.iconCoins.setImageResource(R.drawable.ticket_generici)
                // This is an exact float comparison, so only perc equal to 1f counts as reached. A
                // perc of 0.99 takes the else branch, where the "off" images replace the reward
                // icons picked above. Icons already hidden stay hidden.
                if(model.perc == 1f) {
                    binding.tvOttieni.text = OIApplication.context.getString(R.string.hai_ottenuto)
                    binding.tvResult.text = OIApplication.context.getString(R.string.raggiunto)
                    binding.tvResult.setTextColor(ContextCompat.getColor(OIApplication.context, R.color.green))
                    binding.imageResult.setImageResource(R.drawable.predictor_punteggio_ok)
                } else {
                    binding.tvOttieni.text = OIApplication.context.getString(R.string.ottieni)
                    binding.tvResult.text = OIApplication.context.getString(R.string.non_raggiunto)
                    binding.tvResult.setTextColor(ContextCompat.getColor(OIApplication.context, R.color.red))
                    binding.imageResult.setImageResource(R.drawable.predictor_punteggio_basso)
                    binding.iconSkin.setImageResource(R.drawable.ic_skin_off)
                    binding.iconCoins.setImageResource(R.drawable.ic_coins_off)
                    binding.iconCredits.setImageResource(R.drawable.ic_ticket_off)
                }
                binding.root.setOnClickListener { objectiveListener(model) }
            }
        }

        inner class LevelViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
            val binding = CellHomeCardLevelBinding.bind(view)

            /**
             * Shows progress from the current level toward the next one, using only
             * UserHelper.user. The position argument is not used because the level card sits at
             * page 0.
             */
            fun bindView(position: Int) {
                if(!DeviceProperties.isTablet(activity)) {
                    // On phones the card width is a fraction of the screen width
                    val cardWidth = (screenWidth * 0.85).toInt()
                    var layoutParams = itemView.layoutParams
                    layoutParams.width = cardWidth
                    itemView.layoutParams = layoutParams
                }

                // Reset before the per-reward checks because the holder may be reused. With a null
                // user or nextLevel, the pack check is true and hides the skin icon. The credits
                // and coins checks compare null to 0, which is false, so those icons stay visible.
                binding.iconSkin.visibility = View.VISIBLE
                binding.iconCredits.visibility = View.VISIBLE
                binding.iconCoins.visibility = View.VISIBLE
                if(UserHelper.user?.nextLevel?.pack.isNullOrEmpty())
                    binding.iconSkin.visibility = View.GONE
                else
                    binding.iconSkin.setImageResource(R.drawable.ic_skin_on)
                if(UserHelper.user?.nextLevel?.credits == 0)
                    binding.iconCredits.visibility = View.GONE
                else
                    binding.iconCredits.setImageResource(R.drawable.ic_credits_outlined)
                if(UserHelper.user?.nextLevel?.coins == 0)
                    binding.iconCoins.visibility = View.GONE
                else
                    binding.iconCoins.setImageResource(R.drawable.ticket_generici)
                // The next level number falls back to 1 when the user or the next level is
                // missing.
                binding.nextLevelNumber.text = String.format("%d", UserHelper.user?.nextLevel?.level ?: 1)
                // The bar counts points within the current level. With current level at 100, next
                // level at 250 and globalPoints at 175, max is 150, progress is 75 and the text
                // reads "75/150". Missing values count as 0.
                binding.progressBar.max = (UserHelper.user?.nextLevel?.points ?: 0) - (UserHelper.user?.currentLevel?.points ?: 0)
                val value = (UserHelper.user?.globalPoints ?: 0) - (UserHelper.user?.currentLevel?.points ?: 0)
                binding.progressBar.progress = value.toInt()
                binding.progressText.text = String.format("%d/%d", value, binding.progressBar.max)
                binding.root.setOnClickListener { levelListener() }
            }
        }
    }

    /**
     * Shows one page per entry in HomeHelper.leaderboards, or a single empty page when the list is
     * empty. Year and month leaderboards use the world layout, and every other type uses the
     * standard leaderboard card.
     */
    inner class LeaderboardRVPagerAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var VIEW_WORLD_LEADERBOARD: Int = 0
        private val VIEW_LEADERBOARD: Int = 1
        private val VIEW_EMPTY: Int = 2
        val inflater: LayoutInflater = LayoutInflater.from(activity)

        /**
         * The isEmpty check comes first, so the list is never indexed when the adapter shows its
         * one empty page.
         */
        override fun getItemViewType(position: Int): Int {
            return when {
                HomeHelper.leaderboards.isEmpty() -> VIEW_EMPTY
                HomeHelper.leaderboards[position].type == Leaderboard.LEADERBOARD_TYPE.year ||
                HomeHelper.leaderboards[position].type == Leaderboard.LEADERBOARD_TYPE.month -> VIEW_WORLD_LEADERBOARD
                else -> VIEW_LEADERBOARD
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if(viewType == VIEW_WORLD_LEADERBOARD) {
                val view = inflater.inflate(R.layout.cell_home_card_world_leaderboard, parent, false)
                WorldLeaderboardViewHolder(view)
            } else if(viewType == VIEW_EMPTY) {
                val view = inflater.inflate(R.layout.cell_home_card_leaderboard_empty, parent, false)
                EmptyViewHolder(view)
            } else {
                val view = inflater.inflate(R.layout.cell_home_card_leaderboard, parent, false)
                LeaderboardViewHolder(view)
            }
        }

        /**
         * The empty page has nothing to bind. The other two types index HomeHelper.leaderboards
         * directly by pager position.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when(holder.itemViewType) {
                VIEW_LEADERBOARD -> (holder as LeaderboardViewHolder).bindView(position)
                VIEW_WORLD_LEADERBOARD -> (holder as WorldLeaderboardViewHolder).bindView(position)
                VIEW_EMPTY -> return
            }
        }

        /**
         * Keeps one page for the empty placeholder. Otherwise there is one page per leaderboard.
         */
        override fun getItemCount(): Int {
            return if(HomeHelper.leaderboards.size == 0)
                1
            else
                HomeHelper.leaderboards.size
        }

        inner class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)

        inner class LeaderboardViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
            val binding = CellHomeCardLeaderboardBinding.bind(view)

            /**
             * Fills a standard leaderboard card with sport, name and ordinal position, and loads
             * its sport and main icons. Tapping it passes this leaderboard to leaderboardListener.
             */
            fun bindView(position: Int) {
                if(!DeviceProperties.isTablet(activity)) {
                    // On phones the card width is a fraction of the screen width
                    val cardWidth = (screenWidth * 0.85).toInt()
                    var layoutParams = itemView.layoutParams
                    layoutParams.width = cardWidth
                    itemView.layoutParams = layoutParams
                }
                val leaderboard = HomeHelper.leaderboards[position]
                val sport = leaderboard.sport
                binding.sport.text = sport
                binding.title.text = leaderboard.name
                binding.points.text = leaderboard.points.toString()
                // The position is shown as an ordinal with a degree sign. Position 3 becomes "3°".
                binding.position.text = String.format("%d°", leaderboard.position)
                // The points text is set above but then hidden together with its image and the
                // disclosure arrow.
                binding.disclosure.visibility = View.GONE
                binding.imagePoints.visibility = View.GONE
                binding.points.visibility = View.GONE
                // Each icon loads only when its path is non-null. A failed sport icon falls back
                // to placeholder_small, and the main icon shows icon_piccola_risposta both while
                // loading and on error.
                leaderboard.sportIcon?.let { icon ->
                    Picasso.get().load(
                        Uri.parse(
                            String.format(
                                "%s%s",
                                "https://www.sample-host.example/",
                                icon.removePrefix("/")
                            )
                        )
                    )
                        .error(R.drawable.placeholder_small)
                        .into(binding.imageSport)
                }
                leaderboard.icon?.let { icon ->
                    Picasso.get().load(
                        Uri.parse(
                            String.format(
                                "%s%s",
                                "https://www.sample-host.example/",
                                icon.removePrefix("/")
                            )
                        )
                    )
                        .placeholder(R.drawable.icon_piccola_risposta)
                        .error(R.drawable.icon_piccola_risposta)
                        .into(binding.imageMain)
                }
                binding.constraintLayout.setBackgroundResource(R.drawable.home_cell_background)
                binding.root.setOnClickListener { leaderboardListener(leaderboard) }
            }
        }

        inner class WorldLeaderboardViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
            val binding = CellHomeCardWorldLeaderboardBinding.bind(view)

            /**
             * Binds a month or year leaderboard card. On phones it narrows the width and also sets
             * a fixed height.
             */
            fun bindView(position: Int) {
                if(!DeviceProperties.isTablet(activity)) {
                    // On phones the card width is a fraction of the screen width
                    val cardWidth = (screenWidth * 0.85).toInt()
                    var layoutParams = itemView.layoutParams
                    layoutParams.width = cardWidth
                    itemView.layoutParams = layoutParams
                    // A height of 90 dp is converted to pixels with the display density. At a
                    // density of 3 that is 270 px.
                    layoutParams.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90f, activity.resources.displayMetrics).toInt()
                }

                val leaderboard = HomeHelper.leaderboards[position]
                Calendar.getInstance()
                // A position of 0 shows "--", and any other value shows as an ordinal. Position 12
                // becomes "12°".
                binding.position.text = String.format("%s", if(leaderboard.position != 0) leaderboard.position.toString() + "°" else "--")
                binding.title.text = leaderboard.formattedName
                // The picture depends on the leaderboard type. Any type other than month or year
                // falls back to icon_piccola_risposta.
                binding.imageMain.setImageResource(when(HomeHelper.leaderboards[position].type) {
                    Leaderboard.LEADERBOARD_TYPE.month -> R.drawable.ic_predictor_of_the_month
                    Leaderboard.LEADERBOARD_TYPE.year -> R.drawable.ic_predictor_of_the_year
                                                else -> R.drawable.icon_piccola_risposta
                })
                binding.root.setOnClickListener { leaderboardListener(leaderboard) }
            }
        }
    }

    /**
     * Shows one page per entry in HomeHelper.events, or a single empty page when there are none.
     * The view type depends only on whether the list is empty, never on the position.
     */
    inner class EventRVPagerAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var VIEW_EMPTY: Int = 0
            private set
        val VIEW_ITEM: Int = 1
        val inflater: LayoutInflater = LayoutInflater.from(activity)

        override fun getItemViewType(position: Int): Int {
            return if(HomeHelper.events.size == 0)
                VIEW_EMPTY
            else
                VIEW_ITEM
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if(viewType == VIEW_EMPTY) {
                val view = inflater.inflate(R.layout.cell_home_card_event_empty, parent, false)
                EmptyViewHolder(view)
            } else {
                val view = inflater.inflate(R.layout.cell_home_card_event, parent, false)
                EventViewHolder(view)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when(holder.itemViewType) {
                VIEW_ITEM -> (holder as EventViewHolder).bindView(position)
                VIEW_EMPTY -> return
            }
        }

        /**
         * Reports one page when there are no events so the empty placeholder has a slot.
         */
        override fun getItemCount(): Int = if(HomeHelper.events.size == 0) 1 else HomeHelper.events.size

        inner class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)

        inner class EventViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val binding = CellHomeCardEventBinding.bind(view)

            /**
             * Fills an event card with text, a status icon, remote images, a status section chosen
             * by event.status, and a lock for pro events.
             */
            fun bindView(position: Int) {
                if(!DeviceProperties.isTablet(activity)) {
                    // On phones the card width is a fraction of the screen width
                    val cardWidth = (screenWidth * 0.85).toInt()
                    var layoutParams = itemView.layoutParams
                    layoutParams.width = cardWidth
                    itemView.layoutParams = layoutParams
                }
                val event = HomeHelper.events[position]
                binding.sport.text = event.sport
                binding.eventTitle.text = event.title
                binding.eventDescription.text = event.championship
                // PLAYABLE and UNPLAYABLE share the calendar image. The when lists every
                // Event.STATUS, so a new status needs a branch here and in the status section
                // below.
                binding.imageEventType.setImageResource(
                    when(event.status) {
                        Event.STATUS.PLAYABLE, Event.STATUS.UNPLAYABLE -> R.drawable.evento_calendario
                        Event.STATUS.PLAYED -> R.drawable.evento_in_attesa
                        Event.STATUS.CLOSED -> R.drawable.evento_concluso
                        Event.STATUS.CANCELED -> R.drawable.ic_evento_annullato
                    }
                )

                event.icon?.let { icon ->
                    Picasso.get().load(
                        Uri.parse(
                            String.format(
                                "%s%s",
                                "https://www.sample-host.example/",
                                icon.removePrefix("/")
                            )
                        )
                    )
                        .into(binding.imageMain)
                }
                event.sportIcon?.let { icon ->
                    Picasso.get().load(
                        Uri.parse(
                            String.format(
                                "%s%s",
                                "https://www.sample-host.example/",
                                icon.removePrefix("/")
                            )
                        )
                    )
                        .into(binding.imageSport)
                }
                // Defaults before the when: the status row is INVISIBLE and the closed row is
                // GONE. Every branch then sets both explicitly.
                binding.layoutEventStatus.visibility = View.INVISIBLE
                binding.layoutEventClosed.visibility = View.GONE
                when(event.status) {
                    Event.STATUS.PLAYABLE -> {
                        binding.layoutEventStatus.visibility = View.VISIBLE
                        binding.layoutEventClosed.visibility = View.GONE
                        // The prediction deadline is checked against the clock at bind time. Once
                        // it has passed, the event object from HomeHelper.events is switched to
                        // UNPLAYABLE. This bind shows in_attesa, and later binds of the same
                        // object take the UNPLAYABLE branch and show non_piu_giocabile.
                        if((event.endPredictionTimestamp - System.currentTimeMillis()) > 0) {
                            val prettyTimeFromNow = timeFromNow(event.endPredictionTimestamp, true)
                            binding.tvDate.text = prettyTimeFromNow
                        } else {
                            event.status = Event.STATUS.UNPLAYABLE
                            binding.tvDate.setText(R.string.in_attesa)
                        }
                    }
                    Event.STATUS.UNPLAYABLE -> {
                        binding.layoutEventStatus.visibility = View.VISIBLE
                        binding.layoutEventClosed.visibility = View.GONE
                        binding.tvDate.text = OIApplication.context.getString(R.string.non_piu_giocabile)
                    }
                    Event.STATUS.PLAYED -> {
                        binding.layoutEventStatus.visibility = View.VISIBLE
                        binding.layoutEventClosed.visibility = View.GONE
                        binding.tvDate.setText(R.string.in_attesa)
                    }
                    // Closed events swap the status row for the result row, showing the final
                    // position as an ordinal and the points.
                    Event.STATUS.CLOSED -> {
                        binding.layoutEventStatus.visibility = View.GONE
                        binding.layoutEventClosed.visibility = View.VISIBLE
                        binding.position.text = event.position.toString() + "°"
                        binding.points.text = event.points.toString()
                    }
                    Event.STATUS.CANCELED -> {
                        binding.layoutEventStatus.visibility = View.VISIBLE
                        binding.layoutEventClosed.visibility = View.GONE
                        binding.tvDate.text = OIApplication.context.getString(R.string.evento_annullato)
                    }
                }
                binding.cost.visibility = View.GONE
                // The lock image appears only for pro events. The cost view is always hidden.
                binding.imageLock.visibility = if(event.pro) View.VISIBLE else View.GONE
                binding.root.setOnClickListener { eventListener(event) }
            }
        }
    }

    /**
     * Shows one page per entry in the outer reminders list. An empty list gives zero pages, and
     * the outer ReminderViewHolder then hides the pager.
     */
    inner class RemindersRVPagerAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val VIEW_REMINDER: Int = 1
        val inflater: LayoutInflater = LayoutInflater.from(activity)

        override fun getItemViewType(position: Int): Int {
            return VIEW_REMINDER
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if(viewType == VIEW_REMINDER) {
                val view = inflater.inflate(R.layout.cell_home_card_reminder, parent, false)
                ReminderViewHolder(view)
            } else {
                val view = inflater.inflate(null, parent, false)
                EmptyViewHolder(view)
            }
        }

        /**
         * Here ReminderViewHolder refers to this adapter's inner class, not the outer card holder
         * with the same name.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as ReminderViewHolder).bindView(position)
        }

        override fun getItemCount(): Int = reminders.size

        inner class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)

        inner class ReminderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

            val binding = CellHomeCardReminderBinding.bind(view)

            fun bindView(position: Int) {
                if(!DeviceProperties.isTablet(activity)) {
                    // On phones the card width is a fraction of the screen width
                    val cardWidth = if(reminders.size > 1) (screenWidth * 0.75).toInt() else (screenWidth * 0.9).toInt()
                    var layoutParams = itemView.layoutParams
                    layoutParams.width = cardWidth
                    itemView.layoutParams = layoutParams
                }
                val reminder = reminders[position]
                // Both whens cover every ProfileReminder.TYPE without an else, so a new reminder
                // type needs an icon branch and a text branch.
                binding.reminderIcon.setImageResource(when(reminder.type) {
                    ProfileReminder.TYPE.Avatar -> R.drawable.ic_avatar_completato
                    ProfileReminder.TYPE.Email -> R.drawable.ic_verifica_email
                    ProfileReminder.TYPE.Info -> R.drawable.ic_completa_profilo
                    ProfileReminder.TYPE.Sport -> R.drawable.ic_sport_preferito
                    ProfileReminder.TYPE.ATG -> R.drawable.all_times_greatests
                })
                binding.reminderText.setText(when(reminder.type) {
                    ProfileReminder.TYPE.Avatar -> R.string.reminder_avatar
                    ProfileReminder.TYPE.Email -> R.string.reminder_email
                    ProfileReminder.TYPE.Info -> R.string.reminder_info
                    ProfileReminder.TYPE.Sport -> R.string.reminder_sport
                    ProfileReminder.TYPE.ATG -> R.string.reminder_atg
                })
                binding.root.setOnClickListener { reminderListener(reminder) }
            }
        }
    }
}
