/*
 * Builds a home screen as a RecyclerView of cards (profile, optional reminders, events,
 * leaderboards, objectives and level) whose contents live in the shared HomeHelper, EventHelper
 * and LeaderboardHelper objects. One lazily built HomeAdapter receives callbacks that either
 * navigate through the nav graph or load a detail behind a wait dialog, store it in a helper and
 * start a host activity through a result launcher. Launchers are registered in onCreateView, the
 * adapter is attached in onStart, and onResume logs a screen view, asks the activity to relogin
 * and rebuilds the card list. getData starts asynchronous loads that refresh the adapter when they
 * finish, and returns the card order at once.
 */
package com.elmebex.predictor.ui.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.elmebex.predictor.R
import com.elmebex.predictor.adapter.HomeAdapter
import com.elmebex.predictor.adapter.HomeCard
import com.elmebex.predictor.adapter.ProfileReminder
import com.elmebex.predictor.comms.helper.EventHelper
import com.elmebex.predictor.comms.helper.HomeHelper
import com.elmebex.predictor.comms.helper.LeaderboardHelper
import com.elmebex.predictor.comms.helper.ObjectiveHelper
import com.elmebex.predictor.comms.helper.UserHelper
import com.elmebex.predictor.comms.model.Event
import com.elmebex.predictor.databinding.FragmentHomeBinding
import com.elmebex.predictor.interfaces.ToolbarHider
import com.elmebex.predictor.ui.event.EventDetailHostActivity
import com.elmebex.predictor.ui.event.playable.standings.StandingsEventDetailHostActivity
import com.elmebex.predictor.ui.helper.PopupHelper
import com.elmebex.predictor.ui.leaderboard.LeaderboardDetailHostActivity
import com.elmebex.predictor.ui.signup.LoginHostActivity
import com.elmebex.predictor.utils.Constants

class HomeFragment : Fragment() {
    private lateinit var binding: FragmentHomeBinding
    private val TAG = HomeFragment::class.java.simpleName
    val analytics by lazy { Firebase.analytics }
    val SCREEN_NAME = "Home"
    /**
     * HomeHelper is a Kotlin object, so the lazy only returns that singleton and the loaded home
     * data outlives this fragment instance.
     */
    val viewModel by lazy { HomeHelper }

    /**
     * Read on the adapter's first access, which needs the fragment to be attached to a context.
     */
    val screenWidth by lazy{ requireContext().resources.displayMetrics.widthPixels }

    /**
     * The adapter starts with an empty list, and its arguments are positional, so each lambda
     * below must keep the order of HomeAdapter's parameters; requireActivity() and
     * HomeHelper.getReminders() are evaluated once, when the adapter is first used.
     */
    private val adapter: HomeAdapter by lazy {
        val data: List<HomeCard> = arrayListOf()
        HomeAdapter(
            data,
            {
                // The safe call does nothing if initLaunchers has not run yet; the launcher's
                // result refreshes card position 0.
                loginLauncher?.launch(Intent(requireActivity(), LoginHostActivity::class.java))
            },
            { event ->
                // Eseguo il dettaglio solo se non è cancellato, quindi diventa giocabile
                if (event.status != Event.STATUS.CANCELED && event.status != Event.STATUS.UNPLAYABLE){
                    // Every path inside this callback dismisses the dialog, including the detached
                    // case.
                    PopupHelper.showPleaseWaitDialog(requireActivity()){ dialog ->
                        EventHelper.getEventDetail(event){ eventDetail, e ->
                            if (!isAdded) { dialog.dismiss(); return@getEventDetail }
                            // The detail is stored in EventHelper before the launch; the error
                            // argument is not checked, and a null detail has no type, so it
                            // reaches the empty branch and only the dialog closes.
                            EventHelper.currentEvent = eventDetail
                            when (eventDetail?.type) {
                                Event.TYPE.standard -> eventDetailLauncher.launch(Intent(requireActivity(), EventDetailHostActivity::class.java))
                                Event.TYPE.standings -> eventDetailLauncher.launch(Intent(requireActivity(), StandingsEventDetailHostActivity::class.java))
                                else -> {}
                            }
                            dialog.dismiss()
                        }
                    }
                    }else{
                    // Canceled and unplayable events never load details; they only show this
                    // message.
                    Snackbar.make(requireView(), getString(R.string.levento_non_e_piu_giocabile), Snackbar.LENGTH_LONG).show()
                }
            },
            { leaderboard ->

                LeaderboardHelper.currentLeaderboard = leaderboard

                // currentLeaderboard is set before the details request, so it changes even if the
                // request fails.
                PopupHelper.showPleaseWaitDialog(requireActivity()){ dialog ->

                    // Recupero i dettagli
                    LeaderboardHelper.getLeaderboardDetails(leaderboard){ detail, e ->
                        LeaderboardHelper.leaderboardDetail = detail
                        // The detail, even a null one, is already written to LeaderboardHelper
                        // before this check.
                        if (!isAdded) { dialog.dismiss(); return@getLeaderboardDetails }
                        // On an error or a missing detail the dialog closes and no screen opens,
                        // with no message.
                        if (e != null || detail == null) {
                            dialog.dismiss()
                            return@getLeaderboardDetails
                        }
                        leaderboardDetailLauncher.launch(Intent(requireActivity(), LeaderboardDetailHostActivity::class.java))
                        dialog.dismiss()
                    }
                }
            },
            requireActivity(),
            {
                // The navigation lambdas use actions that start from the home fragment, so they
                // only work while it is the current destination.
                findNavController().navigate(R.id.action_homeFragment_to_settingsFragment)
            },
            {
                findNavController().navigate(R.id.action_homeFragment_to_eventsHostFragment)
            },
            screenWidth,
            {
                findNavController().navigate(R.id.action_homeFragment_to_leaderboardsListFragment)
            },
            {
                findNavController().navigate(R.id.action_homeFragment_to_livelliFragment)
            },
            { objective ->
                ObjectiveHelper.showObjectiveDetailBottomSheet(objective, requireActivity())
            },
            {
                findNavController().navigate(R.id.action_homeFragment_to_objectivesFragment)
            },
            { item ->
                when(item.type){
                    // This activity is started by class name and without a launcher, so its result
                    // does not reload the home data.
                    ProfileReminder.TYPE.Avatar -> {
                        val intent = Intent()
                        intent.setClassName(requireActivity(), "com.elmebex.predictor.ui.avatar.AvatarHostActivity")
                        startActivity(intent)
                    }
                    ProfileReminder.TYPE.Info -> {
                        // The flag tells the profile screen to open straight into editing.
                        val bundle = Bundle().apply{
                            putBoolean(Constants.KEY_OPEN_PROFILE_EDIT, true)
                        }
                        findNavController().navigate(R.id.userProfileFragment, bundle)
                    }
                    ProfileReminder.TYPE.Sport -> {
                        findNavController().navigate(R.id.favoritesChoiceFragment)
                    }
                    ProfileReminder.TYPE.ATG -> {
                        findNavController().navigate(R.id.favoritesAllTimesGreateststFragment)
                    }
                    else -> {}
                }
            },
            HomeHelper.getReminders()
        )
    }

    /**
     * loginLauncher is nullable and called with a safe call, while the two lateinit launchers
     * throw if used before initLaunchers has run.
     */
    var loginLauncher: ActivityResultLauncher<Intent>? = null
    lateinit var eventDetailLauncher: ActivityResultLauncher<Intent>
    lateinit var leaderboardDetailLauncher: ActivityResultLauncher<Intent>

    /**
     * Registration happens in onCreateView, before the fragment is started, and replaces the
     * launcher fields each time the view is created.
     */
    private fun initLaunchers(){
        loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            adapter.notifyItemChanged(0)
        }
        eventDetailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->

            if (result.resultCode == Activity.RESULT_OK)
                // The list returned by getData is discarded here; only its asynchronous loads and
                // its removal of a stale reminders card take effect.
                this.getData()
        }
        leaderboardDetailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK)
                this.getData()
        }
    }

    /**
     * Exposes the class simple name kept in TAG.
     */
    fun getTAG() = TAG

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(false)
        binding = FragmentHomeBinding.inflate(inflater, container, false)

        // Launchers must exist before onStart attaches the adapter whose callbacks use them.
        initLaunchers()
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        analytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            bundleOf(
                FirebaseAnalytics.Param.SCREEN_NAME to SCREEN_NAME,
                FirebaseAnalytics.Param.SCREEN_CLASS to "HomeFragment"
            )
        )

        // The cast throws if the fragment is hosted by any activity other than HomeActivity.
        val activity = activity as HomeActivity
        activity.relogin{ relogged ->
            if (relogged){
                // After a successful relogin the reminders are reloaded and card position 1, where
                // getData inserts the reminders card, is redrawn.
                HomeHelper.getReminders()
                adapter.notifyItemChanged(1)

            }
        }

        // getData touches the binding and the adapter, so a failure is logged and the previous
        // card list is kept.
        try {
            val data = getData()
            adapter.items = data
        } catch (e: Exception) {
            Log.w(tag, "Errore di caricamento:FragmentDetachmentException")
        }
    }

    /**
     * A logged-in user with incomplete progress gets Profile, Reminders, Events, Leaderboards,
     * ObjectivesAndLevel; anyone else gets the same four cards without Reminders.
     */
    private fun getData(): List<HomeCard> {
        // The refresh spinner stops immediately, before any of the loads below finish.
        binding.swiper.isRefreshing = false

        viewModel.getHomeEvents{ e ->
            if (e != null) {
                // Errors are toasted only while a context exists, and a failed load leaves the
                // adapter untouched.
                context?.let { Toast.makeText(it, e.toString(), Toast.LENGTH_SHORT).show() }
                return@getHomeEvents
            }
            adapter.notifyDataSetChanged()


        }

        viewModel.getHomeLeaderboards{ e ->
            if (e != null) {
                context?.let { Toast.makeText(it, e.toString(), Toast.LENGTH_SHORT).show() }
                return@getHomeLeaderboards
            }
            adapter.notifyDataSetChanged()
        }

        // Reminders are emptied before objectives load and are rebuilt by getReminders below.
        viewModel.reminders.clear()
        viewModel.getHomeObjectives{ e ->
            if (e != null) {
                context?.let { Toast.makeText(it, e.toString(), Toast.LENGTH_SHORT).show() }
                return@getHomeObjectives
            }
            adapter.notifyDataSetChanged()
        }

        viewModel.getReminders()

        val data = mutableListOf(
            HomeCard(HomeCard.TYPE.Profile),
            HomeCard(HomeCard.TYPE.Events),
            HomeCard(HomeCard.TYPE.Leaderboards),
        )
        // Se riavvio mentre l'utente non ha completato il progressCompletion gli rimetto il promemoria
        if (UserHelper.isUserLogged() && UserHelper.user?.progressCompletion != null && !UserHelper.user?.progressCompletion?.allComplete!!) data.add(1, HomeCard(HomeCard.TYPE.Reminders)) else {
            // Verifico di aver ripulito correttamente
            val t: HomeCard? = adapter.items.find{ (it as HomeCard).type == HomeCard.TYPE.Reminders } as HomeCard?
            if (t != null) {
                // The stale reminders card is removed from the adapter's current list in place,
                // before the caller swaps in the new list.
                val pos = adapter.items.indexOf(t)
                (adapter.items as ArrayList<HomeCard>).removeAt(pos)
                adapter.notifyItemRemoved(pos)
            }
        }
        // Objectives and level always stay the last card.
        data.add(HomeCard(HomeCard.TYPE.ObjectivesAndLevel))

        return data

    }

    override fun onDestroyView() {
        // Clearing the adapter releases it from the destroyed RecyclerView; the lazy adapter
        // itself survives view recreation.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


    }

    override fun onStart() {
        super.onStart()
        (requireActivity() as ToolbarHider).hideToolbar()

        // Runs on every start, so the refresh listener and the adapter are set again after the
        // view comes back.
        initRecyclerView()

    }

    private fun initRecyclerView() {
        // A swipe replaces the whole list and redraws every card.
        binding.swiper.setOnRefreshListener {
            adapter.items = getData()
            adapter.notifyDataSetChanged()
        }
        binding.recyclerView.adapter =
            this@HomeFragment.adapter


    }

}
