/*
 * Shows one home league's leaderboard and the actions a user can take on it. All state is kept in
 * the shared HomeLeagueHelper object. Each onResume fetches the league again by the current
 * league's id and stores it in currentHomeLeague. It then binds the main list through
 * initRecyclerView, getData, getLeaderboards and filterList, and shows the bottom panel when it
 * applies. Positions 1 to 3 go to the adapter separately as gold, silver and bronze, and everyone
 * else is listed in order below them. The overflow menu opens a sheet for share, leave, delete and
 * statistics; leave and delete ask for confirmation and return to the previous screen on success.
 * onDetach clears the shared league.
 */
package com.elmebex.predictor.ui.homeleague

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.util.DeviceProperties
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.elmebex.predictor.R
import com.elmebex.predictor.adapter.HomeLeagueBottomAdapter
import com.elmebex.predictor.adapter.HomeLeagueLeaderboardDetailAdapter
import com.elmebex.predictor.comms.helper.HomeLeagueHelper
import com.elmebex.predictor.comms.helper.OtherUserHelper
import com.elmebex.predictor.comms.helper.UserHelper
import com.elmebex.predictor.comms.model.ELEMENT_TYPE
import com.elmebex.predictor.comms.model.HomeLeague
import com.elmebex.predictor.comms.model.LeaderboardDetail
import com.elmebex.predictor.comms.model.Position
import com.elmebex.predictor.comms.model.REQUEST_MODE
import com.elmebex.predictor.databinding.BottomSheetHomeLeagueDetailOperationsBinding
import com.elmebex.predictor.databinding.BottomSheetHomeLeagueShareBinding
import com.elmebex.predictor.databinding.FragmentHomeLeagueDetailBinding
import com.elmebex.predictor.interfaces.ToolbarHider
import com.elmebex.predictor.ui.helper.PopupHelper
import com.elmebex.predictor.ui.home.HomeActivity
import com.elmebex.predictor.ui.signup.LoginHostActivity
import com.elmebex.predictor.utils.Constants
import com.elmebex.predictor.utils.disable
import com.elmebex.predictor.utils.enable
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

class HomeLeagueDetailFragment : Fragment() {
    private lateinit var binding: FragmentHomeLeagueDetailBinding
    /**
     * This is the HomeLeagueHelper object itself, not a copy, so currentHomeLeague and
     * currentHomeLeagueStats are visible to every screen that uses the helper.
     */
    val viewModel = HomeLeagueHelper
    val SCREEN_NAME = "Dettaglio classifica Home League"
    val analytics by lazy { Firebase.analytics }
    /**
     * Read once on first access and passed to the bottom adapter.
     */
    val screenWidth by lazy {
        requireContext().resources.displayMetrics.widthPixels
    }
    /**
     * Built on first access, which happens in initRecyclerView after onResume has stored the
     * fetched league. The podium entries are looked up by positions 1, 2 and 3, and any of them is
     * null when top100 lacks it. The list starts empty when there is no league or top100.
     */
    val adapter by lazy {
        val top1 = viewModel.currentHomeLeague?.top100?.find {
            it.position == 1L
        }
        val top2 = viewModel.currentHomeLeague?.top100?.find {
            it.position == 2L
        }
        val top3 = viewModel.currentHomeLeague?.top100?.find {
            it.position == 3L
        }
        HomeLeagueLeaderboardDetailAdapter(
            filterList() ?: arrayListOf(), { position ->
                PopupHelper.showPleaseWaitDialog(requireActivity()) { dialog ->
                    OtherUserHelper().getOtherUser(
                        position?.id ?: 0,
                        viewModel.currentHomeLeague?.id ?: 0,
                        REQUEST_MODE.HomeLeague
                    ) { user, ex ->
                        dialog.dismiss()
                        // The error text is shown only if the fragment still has a view when the
                        // callback arrives.
                        if (ex != null) {
                            view?.let { Snackbar.make(it, ex.toString(), Snackbar.LENGTH_LONG).show() }
                        } else {
                            user?.let {
                                // The user is passed to the profile screen as a Gson JSON string,
                                // together with the HomeLeague mode and the league id.
                                val userJson = Gson().toJson(it)
                                findNavController().navigate(
                                    R.id.action_homeLeagueDetailFragment_to_otherUserProfileFragment,
                                    bundleOf(
                                        Constants.KEY_USER to userJson,
                                        Constants.KEY_MODE to REQUEST_MODE.HomeLeague,
                                        Constants.KEY_ID to viewModel.currentHomeLeague?.id
                                    )
                                )
                            }
                        }
                    }
                }
            },
            requireActivity(),
            {
                // Uses the launcher registered in onCreate. The empty result callback relies on
                // onResume to refetch after the login screen closes.
                loginRegister.launch(Intent(requireActivity(), LoginHostActivity::class.java))
            },
            true,
            top1,
            top2,
            top3
        )
    }

    /**
     * The first callback scrolls the main list to the user's own row at index position + 1: for
     * myPosition.position 5 the scroller targets adapter index 6. Nothing happens when myPosition
     * is null.
     */
    private val bottomAdapter by lazy {
        HomeLeagueBottomAdapter(requireActivity(), {
            viewModel.currentHomeLeague?.myPosition?.let {
                smoothScroller.targetPosition = it.position.inc().toInt()
                binding.recyclerView.layoutManager?.startSmoothScroll(
                    smoothScroller
                )
            }
        }, screenWidth, {
            // Ranked leagues open the full leaderboard screen with the league id. Any other state,
            // including a null league, opens the share sheet instead.
            if (viewModel.currentHomeLeague?.isRanked == true) {
                findNavController().navigate(
                    R.id.action_homeLeagueDetailFragment_to_homeLeagueLeaderboardFragment,
                    bundleOf(
                        Constants.KEY_VALUE to viewModel.currentHomeLeague?.id,
                    )
                )
            } else {
                showShareBottomSheetDialog()
            }
        })
    }


    /**
     * SNAP_TO_START aligns the target row with the top of the list instead of stopping as soon as
     * it is visible. One instance is reused, so targetPosition is set again before every scroll.
     */
    val smoothScroller by lazy {
        object : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }

    }

    /**
     * Assigned in onCreate, because AndroidX requires registerForActivityResult to run before the
     * fragment is started.
     */
    lateinit var loginRegister: ActivityResultLauncher<Intent>

    override fun onResume() {
        super.onResume()

        analytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            bundleOf(
                FirebaseAnalytics.Param.SCREEN_NAME to SCREEN_NAME,
                FirebaseAnalytics.Param.SCREEN_CLASS to "HomeLeagueDetailFragment"
            )
        )

        // Runs on every resume, so returning from login, profile or statistics always reloads the
        // league under a wait dialog.
        PopupHelper.showPleaseWaitDialog(requireActivity()) { popup ->
            viewModel.getHomeLeagueDetailById(viewModel.currentHomeLeague?.id ?: 0) { league, e ->
                popup.dismiss()
                if (e != null) {
                    view?.let { Snackbar.make(it, e.toString(), Snackbar.LENGTH_LONG).show() }
                    // On failure the previously stored league stays and the lists are not rebuilt.
                    return@getHomeLeagueDetailById
                }
                viewModel.currentHomeLeague = league
                initRecyclerView()
                // For example, an ended league where the user has no position gets no panel. A
                // null league also gets none, because league?.ended == false is false for null.
                if (league?.ended == false || league?.myPosition != null) {
                    initBottomRecyclerView()
                }
            }
        }
    }

    /**
     * Drops positions 1 to 3, sorts the rest by ascending position and appends one Filler element.
     * For example, positions [3, 1, 7, 4, 2] become [4, 7, Filler]. It returns null when there is
     * no league or top100.
     */
    private fun filterList(): MutableList<Position>? {
        return viewModel.currentHomeLeague?.top100?.filter {
            it.position != 1L && it.position != 2L && it.position != 3L
        }?.sortedBy {
            it.position
        }?.toMutableList()?.apply {
            add(Position(ELEMENT_TYPE.Filler))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On phones hosted by HomeActivity, the activity is cast to ToolbarHider to show the
        // toolbar. Tablets and other hosts are left unchanged.
        if (requireActivity() is HomeActivity && !DeviceProperties.isTablet(requireActivity())) {
            (requireActivity() as ToolbarHider).showToolbar()
        }
        // onResume fetches the league again after the login screen closes.
        loginRegister = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the shared league here means a later screen starts without this league. It also
        // means onResume of a newly attached instance fetches id 0 unless something sets
        // currentHomeLeague first.
        viewModel.currentHomeLeague = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (requireActivity() as MenuHost).addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Clears items already in the menu so only this screen's menu remains.
                menu.clear()
                menuInflater.inflate(R.menu.menu_home_league_detail, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    R.id.action_more -> {
                        showBottomSheetDialog()
                        return false
                    }
                    else -> false
                }

            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        binding = FragmentHomeLeagueDetailBinding.inflate(
            inflater, container, false
        )


        return binding.root
    }

    private fun initButtons() {

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initButtons()
    }

    override fun onStart() {
        super.onStart()
        // The league with id 0 gets the formatted "predictor of the year" title. Others use their
        // name, or the classifica string when there is no league. onStart runs before the fetch in
        // onResume, so the title comes from the league already stored.
        if (viewModel.currentHomeLeague?.id == 0L) {
            (requireActivity() as AppCompatActivity).supportActionBar?.title = String.format(
                getString(R.string.predictor_of_the_year_s),
                viewModel.currentHomeLeague?.name ?: ""
            )
        } else {
            (requireActivity() as AppCompatActivity).supportActionBar?.title =
                viewModel.currentHomeLeague?.name ?: getString(R.string.classifica)
        }
    }

    private fun initBottomRecyclerView() {
        binding.recyclerViewBottom.adapter = bottomAdapter
        // The panel starts invisible. After 1000 ms it fades in over 500 ms while moving up to
        // 110dp on phones or 124dp on tablets above its place, however often the screen resumes.
        binding.layoutBottomRecyclerView.alpha = 0f
        // The dp offset is converted to pixels by screen density; for example, 110dp at density
        // 3.0 gives 330 px.
        val translation = if (!DeviceProperties.isTablet(requireActivity())) {
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                110f,
                resources.displayMetrics
            )
        } else {
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                124f,
                resources.displayMetrics
            )
        }
        // The negative translationY moves the panel upward.
        binding.layoutBottomRecyclerView.animate().translationY(-translation).setDuration(500)
            .alpha(1f).setStartDelay(1000).start()
    }

    private fun initRecyclerView() {

        // Pull-to-refresh only rebinds from the league already in memory; it does not call the
        // server.
        binding.swiper.setOnRefreshListener {
            getData()
        }

        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                requireActivity(),
                RecyclerView.VERTICAL
            )
        )
        // The lazy adapter is created by this first access.
        binding.recyclerView.adapter = adapter
        getData()
    }

    private fun getLoadingList(): List<LeaderboardDetail> {
        return listOf(
            LeaderboardDetail.newInstance(ELEMENT_TYPE.Loader),
            LeaderboardDetail.newInstance(ELEMENT_TYPE.Loader),
            LeaderboardDetail.newInstance(ELEMENT_TYPE.Loader),
            LeaderboardDetail.newInstance(ELEMENT_TYPE.Loader),
        )
    }

    private fun getData() {
        // The spinner is stopped at once, since no request is made here.
        binding.swiper.isRefreshing = false
        // Logged-out users see an empty list; the adapter is notified in both cases.
        if (UserHelper.isUserLogged()) {
            getLeaderboards()
        } else {
            adapter.items = arrayListOf()
        }
        adapter.notifyDataSetChanged()
    }


    /**
     * gold, silver and bronze are reset on every call, so a podium place missing from top100
     * becomes null.
     */
    private fun getLeaderboards() {
        if (viewModel.currentHomeLeague != null) {
            viewModel.currentHomeLeague?.let { homeLeague ->
                adapter.gold = homeLeague.top100?.find {
                    it.position == 1L
                }
                adapter.silver = homeLeague.top100?.find {
                    it.position == 2L
                }
                adapter.bronze = homeLeague.top100?.find {
                    it.position == 3L
                }
                adapter.items = filterList() ?: arrayListOf()
            }

        }
    }

    /**
     * The podium entries are repeated 33 times, giving 99 items when all three exist or 33 when
     * only one does.
     */
    fun createSampleParticipants(): MutableList<Position> {
        val items = mutableListOf<Position>()
        for (i in 1..33) {
            adapter.gold?.let {
                items.add(it)
            }
            adapter.silver?.let {
                items.add(it)
            }
            adapter.bronze?.let {
                items.add(it)
            }
        }
        return items
    }

    private fun showBottomSheetDialog() {
        val dialog = BottomSheetDialog(requireContext())
        val binding = BottomSheetHomeLeagueDetailOperationsBinding.inflate(
            layoutInflater,
            null,
            false
        )
        dialog.setContentView(binding.root)

        // Makes the Material sheet container transparent so the inflated layout's own background
        // shows.
        dialog.window?.decorView?.findViewById<View>(R.id.design_bottom_sheet)
            ?.setBackgroundResource(android.R.color.transparent)

        // Share is hidden for sponsor or ended leagues. Leave is hidden for owners and ended
        // leagues.
        binding.buttonShareCode.visibility =
            if (viewModel.currentHomeLeague?.sponsor != true && viewModel.currentHomeLeague?.ended != true) View.VISIBLE else View.GONE
        binding.buttonLeave.visibility =
            if (viewModel.currentHomeLeague?.owner != true && viewModel.currentHomeLeague?.ended != true) View.VISIBLE else View.GONE
        // Delete needs owner != false, so it stays visible when owner is null. It is hidden for
        // sponsor or ended leagues.
        binding.buttonDelete.visibility =
            if (viewModel.currentHomeLeague?.sponsor != true && viewModel.currentHomeLeague?.ended != true && viewModel.currentHomeLeague?.owner != false) View.VISIBLE else View.GONE

        // An owner whose league is not deletable sees the button but cannot press it.
        if (viewModel.currentHomeLeague?.owner == true && viewModel.currentHomeLeague?.deletable == false) {
            binding.buttonDelete.disable()
        } else {
            binding.buttonDelete.enable()
        }

        binding.buttonDelete.setOnClickListener {
            dialog.dismiss()
            // The league is read when the button is clicked; if it was cleared by then, nothing
            // happens.
            viewModel.currentHomeLeague?.let { league -> delete(league) }
        }

        binding.buttonLeave.setOnClickListener {
            dialog.dismiss()
            viewModel.currentHomeLeague?.let { league -> unsubscribe(league) }
        }

        binding.buttonStatistics.setOnClickListener {
            dialog.dismiss()

            PopupHelper.showPleaseWaitDialog(requireActivity()) { pwd ->
                viewModel.currentHomeLeague?.code?.let {
                    // Without a code nothing is asked and the wait dialog just closes.
                    viewModel.getHomeLeagueStatistics(it) { stats, e ->
                        pwd.dismiss()
                        if (e != null) {
                            view?.let { v -> Snackbar.make(v, e.toString(), Snackbar.LENGTH_LONG).show() }
                            // Clearing the stored stats on error stops a later statistics screen
                            // from showing data from an earlier league.
                            viewModel.currentHomeLeagueStats = null
                            return@getHomeLeagueStatistics
                        }
                        // The statistics screen gets its data from the helper, not from navigation
                        // arguments, so the stats must be stored before navigating.
                        viewModel.currentHomeLeagueStats = stats
                        findNavController().navigate(R.id.action_homeLeagueDetailFragment_to_homeLeagueStatisticsFragment)
                    }
                } ?: pwd.dismiss()
            }
        }

        binding.buttonShareCode.setOnClickListener {
            showShareBottomSheetDialog()
            dialog.dismiss()
        }

        binding.buttonCancel.setOnClickListener {
            dialog.dismiss()
        }

        // The sheet opens fully expanded and cannot be dragged down; the buttons are the intended
        // way to close it.
        dialog.behavior.isDraggable = false
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.setOnDismissListener {
        }

        dialog.show()
    }

    private fun showShareBottomSheetDialog() {
        val dialog = BottomSheetDialog(requireContext())
        val binding = BottomSheetHomeLeagueShareBinding.inflate(
            layoutInflater,
            null,
            false
        )
        dialog.setContentView(binding.root)

        dialog.window?.decorView?.findViewById<View>(R.id.design_bottom_sheet)
            ?.setBackgroundResource(android.R.color.transparent)

        // The QR path has one leading slash removed before it is appended to the host. The spinner
        // is hidden whether the image loads or fails. Without a qrcode, no load is started.
        HomeLeagueHelper.currentHomeLeague?.qrcode?.let {
            val url = String.format("%s%s","https://www.app-host.example/", it.removePrefix("/") )
            Picasso.get().load(url).into(object : Target {
                override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                    binding.progressCircular.visibility = View.GONE
                    binding.codiceHomeLeagueImage.setImageBitmap(bitmap)
                }

                override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                    binding.progressCircular.visibility = View.GONE

                }

                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {

                }

            })
        }
        // The text shows the league code, or stays empty when there is no league.
        binding.codiceHomeLeagueText.text = HomeLeagueHelper.currentHomeLeague?.code

        binding.buttonClose.setOnClickListener {
            dialog.dismiss()
        }

        binding.buttonShareCode.setOnClickListener {
            val shareIntent = Intent(Intent.ACTION_SEND)
            // The share text is built from the league name and code through the localized
            // template.
            val shareMessage = String.format(
                getString(R.string.partecipa_home_league_messaggio_condivisione),
                viewModel.currentHomeLeague?.name,
                viewModel.currentHomeLeague?.code
            )
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
            shareIntent.type = "text/plain"
            // Opens the system chooser so the user picks the app that sends the plain-text
            // message.
            startActivity(Intent.createChooser(shareIntent, "Condividi con"))

        }

        dialog.behavior.isDraggable = false
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.setOnDismissListener {
        }

        dialog.show()
    }


    /**
     * Asks for confirmation and calls unsubscribeHomeLeague only when the left button was pressed.
     * On success it pops back, and on error it stays on this screen with a snackbar.
     */
    private fun unsubscribe(homeLeague: HomeLeague) {
        PopupHelper.showGenericTwoButtonsDialog(
            requireActivity(),
            getString(R.string.abbandono_home_league),
            getString(R.string.abbandono_home_league_message),
            getString(R.string.conferma),
            getString(R.string.annulla),
            true,
            R.drawable.predictor_punteggio_basso,
        ) { popup, isButtonLeft ->
            popup.dismiss()
            if (isButtonLeft) {
                viewModel.unsubscribeHomeLeague(
                    homeLeague
                ) { e ->
                    if (e != null) {
                        view?.let { Snackbar.make(it, e.toString(), Snackbar.LENGTH_LONG).show() }
                        return@unsubscribeHomeLeague
                    }
                    findNavController().popBackStack()
                }
            }

        }
    }

    /**
     * Works like unsubscribe, but the confirmation message includes the league name and
     * deleteHomeLeague is called.
     */
    private fun delete(homeLeague: HomeLeague) {

        PopupHelper.showGenericTwoButtonsDialog(
            requireActivity(),
            getString(R.string.eliminazione_home_league_dialog_title),
            String.format(getString(R.string.eliminazione_home_league_message), homeLeague.name),
            getString(R.string.conferma),
            getString(R.string.annulla),
            true,
            R.drawable.predictor_punteggio_basso,
        ) { popup, isButtonLeft ->
            popup.dismiss()
            if (isButtonLeft) {
                viewModel.deleteHomeLeague(homeLeague) { e ->
                    if (e != null) {
                        view?.let { Snackbar.make(it, e.toString(), Snackbar.LENGTH_LONG).show() }
                        return@deleteHomeLeague
                    }
                    findNavController().popBackStack()
                }
            }

        }
    }

}
