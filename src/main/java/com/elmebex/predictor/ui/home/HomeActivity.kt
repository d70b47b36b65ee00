/*
 * Runs the main screen: it hosts a navigation graph with five top-level destinations, driven by
 * the toolbar and bottom bar, and routes notification extras on the launch intent to an event
 * detail screen or a tab. On each start it registers a connection listener and asks UpdateManager
 * for updates. It then either launches the what's-new screen, whose result triggers the intent
 * check, or checks the intent directly. Popups from the server or from preferences go through
 * PopupHelper, with positive-button handlers that navigate inside the graph or open reward
 * dialogs. relogin refreshes UserHelper.user, prunes saved popups whose condition is now met, and
 * then shows popups.
 */
package com.elmebex.predictor.ui.home

import android.app.Activity
import android.content.Intent
import android.net.Network
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.elmebex.predictor.OIApplication
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.ResponseError
import com.elmebex.predictor.comms.helper.EventHelper
import com.elmebex.predictor.comms.helper.UserHelper
import com.elmebex.predictor.comms.model.Event
import com.elmebex.predictor.comms.model.EventDetail
import com.elmebex.predictor.comms.model.Popup
import com.elmebex.predictor.databinding.ActivityHomeBinding
import com.elmebex.predictor.interfaces.ToolbarHider
import com.elmebex.predictor.ui.event.EventDetailHostActivity
import com.elmebex.predictor.ui.event.playable.standings.StandingsEventDetailHostActivity
import com.elmebex.predictor.ui.helper.PopupHelper
import com.elmebex.predictor.ui.whatsnew.WhatsNewActivity
import com.elmebex.predictor.utils.BaseActivity
import com.elmebex.predictor.utils.ConnectionStateMonitor
import com.elmebex.predictor.utils.Constants
import com.elmebex.predictor.utils.UpdateManager

/**
 * Implements ToolbarHider only by switching the toolbar's visibility, so hosted screens can hide
 * the bar and show it again.
 */
class HomeActivity : BaseActivity(), ToolbarHider {

    val TAG = HomeActivity::class.java.simpleName
    private lateinit var binding: ActivityHomeBinding
    private lateinit var navController: NavController
    private lateinit var whatsNewLauncher: ActivityResultLauncher<Intent>
    /**
     * Registered in initLaunchers during onCreate, so any use before onCreate fails with an
     * uninitialized lateinit error; checkIntent launches event detail screens through it.
     */
    lateinit var eventDetailLauncher: ActivityResultLauncher<Intent>
    /**
     * Public so that the popup handlers below can reach the graph's controller; it holds the same
     * controller that navController is assigned from.
     */
    lateinit var navHostFragment: NavHostFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // registerForActivityResult must run before the activity reaches STARTED, so the launchers
        // are created first, in onCreate.
        initLaunchers()

        binding = ActivityHomeBinding.inflate(layoutInflater)

        // The toolbar becomes the support action bar before the layout is set as content, and
        // NavigationUI later drives its title and up arrow.
        setSupportActionBar(binding.toolbar)
        navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        binding.toolbar.getChildAt(0)?.setOnClickListener {
            val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment?
            val fragment = navHostFragment!!.childFragmentManager.fragments[0]
            Log.d(TAG, "here")
        }
        // Clears the title text; the NavigationUI setup below then sets titles from destination
        // labels as the user navigates.
        binding.toolbar.setTitle(null as CharSequence?)
        setContentView(binding.root)

        // A FragmentContainerView's nav host has no controller on its view during onCreate, so the
        // controller is taken from the fragment.
        navController = navHostFragment.navController
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        val appBarConfiguration = AppBarConfiguration.Builder(
            setOf(
                R.id.navigation_explore, R.id.navigation_events, R.id.navigation_home, R.id.navigation_leaderboards, R.id.navigation_homeleagues
            )
        )
            .setOpenableLayout(null) //For Navigation Drawer
            .setFallbackOnNavigateUpListener {
                // Returning false reports the up press as not handled whenever the controller
                // itself can't navigate up.
                false
            }
            .build()

        // With the configuration above, none of the five listed destinations shows an up arrow;
        // other destinations do.
        NavigationUI.setupWithNavController(binding.toolbar, navController, appBarConfiguration)
        NavigationUI.setupWithNavController(binding.bottomBar, navController)
        binding.bottomBar.setupWithNavController(navController)
        binding.toolbar.setupWithNavController(navController, appBarConfiguration)
        // This replaces the listener installed by setupWithNavController; each tap navigates
        // straight to the item id, so menu item ids must match destination ids in the graph. The
        // tab's screen replaces whatever stands above the start destination, so tabs don't pile up.
        binding.bottomBar.setOnItemSelectedListener { item ->
            findNavController(R.id.nav_host_fragment).navigate(item.itemId, null, NavOptions.Builder()
                .setLaunchSingleTop(true)
                .setPopUpTo(navController.graph.findStartDestination().id, false)
                .build())
            // Returning true tells the bottom bar to mark the tapped item as selected.
            return@setOnItemSelectedListener true
        }

    }

    /**
     * Both launchers start other activities for a result. The what's-new result, whatever its
     * code, continues with the intent check so a notification is handled once that screen closes.
     */
    private fun initLaunchers() {
        eventDetailLauncher  = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            result->
            when (result.resultCode) {
                Activity.RESULT_OK  -> {
                }
            }
        }
        // Only the what's-new launcher re-checks the current intent here, which is why
        // checkWhatsNew runs checkIntent itself only when this screen is skipped.
        whatsNewLauncher  = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            result->
            checkIntent(intent)
        }
    }

    /**
     * An intent delivered to the running activity is routed through the same notification handling
     * as the launch intent.
     */
    override fun onNewIntent(newIntent: Intent?) {
        newIntent?.let {
            this.checkIntent(it)
        }
        super.onNewIntent(newIntent)
    }

    /**
     * The listener is added here and removed in onStop, so the monitor holds it only while the
     * activity is visible.
     */
    override fun onStart() {
        super.onStart()
        ConnectionStateMonitor.addListener(connectionListener)

        UpdateManager.checkForUpdates(false, this) {}

        // Runs on every start, so the intent check also repeats on each start; clearing the extras
        // in checkIntent keeps one notification from being handled twice.
        checkWhatsNew()
    }

    private fun checkWhatsNew() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(OIApplication.context)
        // A missing key yields -1, which differs from the target value and so shows the screen on
        // a first run.
        val whatsNewVersionCode = prefs.getInt(Constants.KEY_WHATSNEW_VERSION, -1)
        // 48 is the version whose "what's new" screen has to be shown
        if (whatsNewVersionCode != 48) {

            whatsNewLauncher.launch(
                Intent(this@HomeActivity, WhatsNewActivity::class.java)
                    .putExtra(Constants.KEY_TITLE, "WHAT'S NEW")
                    .putExtra(Constants.KEY_VALUE, "Il messaggio di What's new!!! :)"),
            )

        } else {
            checkIntent(intent)
        }

    }

    /**
     * Reads the "type" extra and dispatches on it. The "event" case loads the event and opens a
     * detail screen; "ended_event" and "championship" switch bottom tabs; "custom" and "birthday"
     * do nothing, and any other value is ignored. Extras are cleared for every non-null type.
     */
    private fun checkIntent(anIntent: Intent) {
        anIntent.extras?.let {
            val type: String? = it.getString("type",null)

            type?.let {

                when (type) {
                    "event" -> {
                        anIntent.extras?.let { bundle ->
                            val idForNotification: String? = bundle.getString("event_id", null)
                            idForNotification?.let {
                                // The id arrives as a string; a value that isn't a number makes
                                // toLong throw.
                                val eventId = it.toLong()
                                // The wait dialog stays up while the event detail is fetched;
                                // progress.dismiss() runs after whichever of the three branches is
                                // taken.
                                PopupHelper.showPleaseWaitDialog(this@HomeActivity){progress->
                                    EventHelper.getEventDetail(eventId) { event: EventDetail?, error: ResponseError? ->
                                        if (error != null || event == null) {
                                            // Covers both a returned error and a null event with
                                            // no error; in the second case the toast shows the
                                            // text "null".
                                            Toast.makeText(this@HomeActivity, error.toString(), Toast.LENGTH_SHORT).show()
                                        }
                                        else if (event?.status == Event.STATUS.UNPLAYABLE || event?.status == Event.STATUS.CANCELED){
                                            // Events that are unplayable or canceled only produce
                                            // an informational dialog; nothing is launched and
                                            // currentEvent keeps its old value.
                                            PopupHelper.showGenericTwoButtonsDialog(this@HomeActivity,"Ops! Hai aspettato troppo…","L’evento non è più giocabile","Ok",null,false,R.drawable.ic_errore){dialog,isPositive->
                                                if (isPositive)
                                                    dialog.dismiss()
                                            }
                                        }
                                        else {
                                            // The detail screens get the event through
                                            // EventHelper.currentEvent instead of intent extras,
                                            // so it must be set before the launch.
                                            EventHelper.currentEvent = event
                                            // Standings events open their own host activity; every
                                            // other type uses the generic event detail host.
                                            eventDetailLauncher.launch(Intent(this, if (event?.type == Event.TYPE.standings) StandingsEventDetailHostActivity::class.java else EventDetailHostActivity::class.java))
                                        }
                                        progress.dismiss()

                                    }
                                }
                            }

                        }

                    }
                    "ended_event" -> {

                        // The flag is set before the tab changes, so it is already in place when
                        // the events screen opens through the bottom bar listener.
                        EventHelper.moveToThirdTab = true
                        // Setting selectedItemId fires the item listener from onCreate, which
                        // navigates to that tab as if it were tapped.
                        binding.bottomBar.selectedItemId = R.id.navigation_events
                    }
                    "championship" -> {
                        binding.bottomBar.selectedItemId = R.id.navigation_explore

                    }
                    "custom" -> {}
                    "birthday" -> {}
                }
                // The keys are removed from the activity's current intent, which is the one that
                // checkWhatsNew and the what's-new result pass to checkIntent.
                intent.removeExtra("type")
                intent.removeExtra("id")
                intent.removeExtra("event_id")
                intent.removeExtra("championship_id")

            }

        }
    }

    override fun onStop() {
        super.onStop()
        ConnectionStateMonitor.removeListener(connectionListener)
    }

    /**
     * Built lazily once, so the same instance is passed to addListener and removeListener.
     */
    val connectionListener: ConnectionStateMonitor.Listener by lazy {
        object : ConnectionStateMonitor.Listener {
            override fun onAvailable(network: Network) {
            }

            override fun onLost(network: Network?) {
            }

            override fun onUnavailable() {
            }
        }
    }

    /**
     * Shows only the first popup in the list. The rest is written back as JSON under the current
     * user's key before the popup is shown, so the shown one is not offered again. For example,
     * [A, B, C] shows A and stores [B, C]; an empty list does nothing.
     */
    fun showPopups(popups:ArrayList<Popup>){

        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        val popupsPreferencesKey = PopupHelper.getPopupsPreferenceKeyForUser()

        val alertsHandler = Handler(Looper.getMainLooper())
        popups.firstOrNull()?.let {
            // Mutates the caller's list, so callers such as relogin see it shortened after the
            // call.
            popups.remove(it)
            prefs.edit().putString(popupsPreferencesKey, Gson().toJson(popups)).apply()
            // Each branch builds the positive-button handler that PopupHelper.elaborate receives
            // for this popup type; plain notices just close the dialog.
            val yesListener: (AlertDialog, Boolean) -> Unit = when (it.type) {
                Popup.Companion.TYPE.EmailToCheck,Popup.Companion.TYPE.EmailChecked, Popup.Companion.TYPE.HappyBirthday, Popup.Companion.TYPE.UseInvitationCode, Popup.Companion.TYPE.InvitationCodeUsed, Popup.Companion.TYPE.AvatarCreated, Popup.Companion.TYPE.ProfileDataDone, Popup.Companion.TYPE.ProfileSportDone, Popup.Companion.TYPE.ProfileAllTimeGreatestDone, Popup.Companion.TYPE.PredictorGift -> { dialog, isPositive ->
                    dialog.dismiss()
                }
                Popup.Companion.TYPE.ProfileToComplete ->  { dialog, isPositive ->

                    if (isPositive) {
                        // ProfileToComplete sends the user to the settings screen; the two action
                        // ids used below start from the home destination.
                        this@HomeActivity.navHostFragment.navController.navigate(R.id.settingsFragment, null)
                    }
                    dialog.dismiss()

                }
                Popup.Companion.TYPE.AvatarToCreate ->  { dialog, isPositive ->

                    if (isPositive) {
                        val avatarIntent = Intent()
                        // The activity is named by a string, so the compiler does not check it;
                        // moving or renaming that class requires changing this string too.
                        avatarIntent.setClassName(this@HomeActivity, "com.elmebex.predictor.ui.avatar.AvatarHostActivity")
                        startActivity(avatarIntent)
                    }
                    dialog.dismiss()

                }
                Popup.Companion.TYPE.NewLevel ->  { dialog, isPositive ->

                    if (isPositive) {
                        this@HomeActivity.navHostFragment.navController.navigate(
                            R.id.action_homeFragment_to_livelliFragment, null
                        )
                    }
                    dialog.dismiss()

                }
                Popup.Companion.TYPE.TargetCompleted ->  { dialog, isPositive ->

                    if (isPositive) {
                        this@HomeActivity.navHostFragment.navController.navigate(
                            R.id.action_homeFragment_to_objectivesFragment, null
                        )
                    }
                    dialog.dismiss()

                }
                // On the positive button, up to three reward dialogs follow, one each for credits
                // above zero, tickets above zero and a pack with a non-blank label. For example,
                // credits 50, tickets 0 and no pack show only the credits dialog. The original
                // popup is then dismissed.
                Popup.Companion.TYPE.EndLeaderboard, Popup.Companion.TYPE.EndChampionship ->  { dialog, isPositive ->

                    if (isPositive) {
                        if (it.credits != null && it.credits!! > 0) {
                            PopupHelper.showGenericTwoButtonsDialog(this,getString(R.string.congratulazioni),String.format(getString(R.string.hai_ricevuto_d_credits), it.credits),getString(R.string.ho_capito),null,false,R.drawable.ic_coin){alertDialog,isPositive->
                                if (isPositive ){
                                    alertDialog.dismiss()
                                }
                            }
                        }

                        if (it.tickets != null && it.tickets!! > 0) {

                            PopupHelper.showGenericTwoButtonsDialog(this,getString(R.string.congratulazioni),String.format(getString(R.string.hai_ricevuto_d_tickets), it.tickets),getString(R.string.ho_capito),null,false,R.drawable.tickets_campionato_small){alertDialog,isPositive->
                                if (isPositive ){
                                    alertDialog.dismiss()
                                }
                            }

                        }
                        if (it.pack != null && !it.pack!!.label.isBlank()){
                            PopupHelper.showGenericTwoButtonsDialog(this,
                                getString(R.string.congratulazioni),
                                String.format(getString(R.string.hai_ricevuto_s_pack), it.pack!!.label),
                                getString(R.string.ho_capito),
                                null,
                                false,
                                R.drawable.ic_popup_pack){alertDialog,isPositive->
                                if (isPositive ){
                                    alertDialog.dismiss()
                                }
                            }
                        }

                        dialog.dismiss()
                    }


                }
            }

            // The popup and its handler go to PopupHelper, which decides how the dialog is
            // presented.
            PopupHelper.elaborate(it,this@HomeActivity, yesListener)

        }
    }

    /**
     * Shows just the first saved popup, following showPopups' rule of one per call.
     */
    fun showSavedPopups(popups:ArrayList<Popup>){
        showPopups(popups)
    }

    /**
     * Unlike showPopups, this hands every server popup on the current user to PopupHelper in one
     * loop and writes nothing to preferences. Types without a branch fall to else, which only
     * dismisses.
     */
    private fun showLivePopups(){

        val user = UserHelper.user
        val popups = user?.popups
        popups?.forEach{
            val yesListener: (AlertDialog, Boolean) -> Unit = when (it.type) {
                Popup.Companion.TYPE.EmailToCheck,Popup.Companion.TYPE.EmailChecked, Popup.Companion.TYPE.HappyBirthday, Popup.Companion.TYPE.UseInvitationCode, Popup.Companion.TYPE.InvitationCodeUsed, Popup.Companion.TYPE.AvatarCreated, Popup.Companion.TYPE.ProfileDataDone, Popup.Companion.TYPE.ProfileSportDone, Popup.Companion.TYPE.ProfileAllTimeGreatestDone, Popup.Companion.TYPE.PredictorGift -> {  dialog,isPositive ->
                    dialog.dismiss()
                }
                Popup.Companion.TYPE.NewLevel -> {  dialog,isPositive ->

                    if (isPositive) {
                        this@HomeActivity.navHostFragment.navController.navigate(
                            R.id.action_homeFragment_to_livelliFragment, null
                        )
                    }
                    dialog.dismiss()

                }
                Popup.Companion.TYPE.TargetCompleted -> {   dialog,isPositive ->

                    if (isPositive) {
                        this@HomeActivity.navHostFragment.navController.navigate(
                            R.id.action_homeFragment_to_objectivesFragment, null
                        )
                    }
                    dialog.dismiss()

                }
                // This follows the same reward sequence as showPopups; only the tickets icon
                // differs.
                Popup.Companion.TYPE.EndLeaderboard, Popup.Companion.TYPE.EndChampionship ->  { dialog,isPositive ->

                    if (isPositive) {
                        if (it.credits != null && it.credits!! > 0) {
                            PopupHelper.showGenericTwoButtonsDialog(this,getString(R.string.congratulazioni),String.format(getString(R.string.hai_ricevuto_d_credits), it.credits),getString(R.string.ho_capito),null,false,R.drawable.ic_coin){alertDialog,isPositive->
                                if (isPositive ){
                                    alertDialog.dismiss()
                                }
                            }
                        }

                        if (it.tickets != null && it.tickets!! > 0) {

                            PopupHelper.showGenericTwoButtonsDialog(this,getString(R.string.congratulazioni),String.format(getString(R.string.hai_ricevuto_d_tickets), it.tickets),getString(R.string.ho_capito),null,false,R.drawable.ticket_campionati){alertDialog,isPositive->
                                if (isPositive ){
                                    alertDialog.dismiss()
                                }
                            }

                        }

                        if (it.pack != null && !it.pack!!.label.isBlank()){
                            PopupHelper.showGenericTwoButtonsDialog(this,
                                getString(R.string.congratulazioni),
                                String.format(getString(R.string.hai_ricevuto_s_pack), it.pack!!.label),
                                getString(R.string.ho_capito),
                                null,
                                false,
                                R.drawable.ic_popup_pack){alertDialog,isPositive->
                                if (isPositive ){
                                    alertDialog.dismiss()
                                }
                            }
                        }

                        dialog.dismiss()
                    }
                }
                else ->  {dialog, isPositive -> dialog.dismiss()}

            }
            PopupHelper.elaborate(it,this@HomeActivity, yesListener)
        }
    }

    /**
     * Logs in again with the stored user. On error it shows a toast, removes the signup-completed
     * flag and the stored user from preferences, and reports false. With no stored user, or a
     * successful call that returns no user, the callback is never called.
     */
    fun relogin(callback:(Boolean)->Unit){

        val thisUser = UserHelper.user

        thisUser?.let {
            val prefs = PreferenceManager.getDefaultSharedPreferences(this)

            UserHelper.login(thisUser) { user, error ->
                if (error != null) {
                    Toast.makeText(this, error.toString(), Toast.LENGTH_SHORT).show()
                    prefs.edit().remove(Constants.KEY_SIGNUP_PROCESS_COMPLETED).remove(Constants.KEY_USER).apply()
                    callback.invoke(false)
                }
                else{
                    user?.let { it ->
                        it.password = thisUser.password
                        UserHelper.user = it
                        // Each saved popup whose condition the fresh progress data shows as met is
                        // dropped; find removes only the first match of each type.
                        val saved = PopupHelper.getAllSavedPopups()

                        if (it.progressCompletion.avatar_created){

                            saved.find{it.type== Popup.Companion.TYPE.AvatarToCreate}?.let {
                                saved.remove(it)
                            }
                        }
                        if (it.progressCompletion.email_checked){

                            saved.find{it.type== Popup.Companion.TYPE.EmailToCheck}?.let {
                                saved.remove(it)
                            }
                        }
                        // The profile popup goes only when all three profile sections are
                        // complete; one incomplete section keeps it.
                        if (it.progressCompletion.profile_data_completed && it.progressCompletion.profile_all_time_greatest_completed && it.progressCompletion.profile_sport_completed){

                            saved.find{it.type== Popup.Companion.TYPE.ProfileToComplete}?.let {
                                saved.remove(it)
                            }
                        }
                        // The pruned list is saved before anything is shown, so showSavedPopups
                        // then re-saves it without its first item.
                        PopupHelper.savePopups(saved)

                        // Saved popups are used only when the server sent none; otherwise only the
                        // live ones are shown.
                        if (it.popups.isNullOrEmpty()) {
                            showSavedPopups(saved)
                        } else {
                            showLivePopups()
                        }

                        // Success is reported after the popups are handed off, whether or not any
                        // were shown.
                        callback.invoke(true)
                    }

                }
            }
        }

    }

    override fun hideToolbar() {
        // GONE rather than INVISIBLE, so the toolbar also gives up its layout space.
        binding.toolbar.visibility = View.GONE
    }

    override fun showToolbar() {
        binding.toolbar.visibility = View.VISIBLE
    }
}
