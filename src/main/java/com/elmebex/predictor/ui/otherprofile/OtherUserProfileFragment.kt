/*
 * Shows another user's profile: their avatar, level, points, last visit, nationality, sign-up
 * date, medals, a pager built from their data, a card for their last played event and buttons that
 * open their home leagues, championships and event list. onCreateView reads the user JSON, mode
 * and id from the arguments into the OtherUserHelper, and onViewCreated starts getData. Each
 * successful fetch replaces viewModel.otherUser and reruns initFields and initButtons, so both
 * rebuild texts and listeners every time. Boo and cheer reactions go through sendReaction and then
 * call getData again. The event card opens a detail activity through eventDetailLauncher, which is
 * set up in onViewCreated.
 */
package com.elmebex.predictor.ui.otherprofile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.gms.common.util.DeviceProperties
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.elmebex.predictor.R
import com.elmebex.predictor.adapter.OtherUserAdapter
import com.elmebex.predictor.comms.helper.EventHelper
import com.elmebex.predictor.comms.helper.HomeLeagueHelper
import com.elmebex.predictor.comms.helper.OtherUserHelper
import com.elmebex.predictor.comms.model.AVATAR_SIZE
import com.elmebex.predictor.comms.model.Event
import com.elmebex.predictor.comms.model.OtherUser
import com.elmebex.predictor.comms.model.REACTION
import com.elmebex.predictor.comms.model.REQUEST_MODE
import com.elmebex.predictor.databinding.FragmentOtherUserProfileBinding
import com.elmebex.predictor.ui.event.EventDetailHostActivity
import com.elmebex.predictor.ui.event.playable.standings.StandingsEventDetailHostActivity
import com.elmebex.predictor.ui.helper.PopupHelper
import com.elmebex.predictor.utils.Constants
import com.squareup.picasso.Picasso
import java.text.SimpleDateFormat
import java.util.Locale

class OtherUserProfileFragment : Fragment() {
    /**
     * Holds the shown user, the request mode and the id. Every method reads the user from here,
     * and getData replaces it after each fetch.
     */
    var viewModel = OtherUserHelper()
    /**
     * Assigned in onCreateView. Callbacks read it later, so they stop early once the fragment's
     * view is gone.
     */
    lateinit var binding: FragmentOtherUserProfileBinding
    /**
     * Assigned in initLaunchers and used only by the last-played-event click handler to open a
     * detail activity.
     */
    lateinit var eventDetailLauncher: ActivityResultLauncher<Intent>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Expects three arguments: the user as JSON under KEY_USER, a REQUEST_MODE under KEY_MODE
        // and a Long under KEY_ID. buttonAllEvents passes the same three keys when it navigates
        // on.
        val otherUserString = requireArguments().getString(Constants.KEY_USER)
        val gson = Gson()
        val otherUser = gson.fromJson(otherUserString, OtherUser::class.java)
        viewModel.otherUser = otherUser
        // Bundle.get returns Any, so the cast throws if the mode is missing or has another type.
        viewModel.mode = (requireArguments().get(Constants.KEY_MODE) as REQUEST_MODE)
        // getLong returns 0 when the key is absent.
        viewModel.id = requireArguments().getLong(Constants.KEY_ID)

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = FragmentOtherUserProfileBinding.inflate(inflater, container, false)
        (requireActivity() as AppCompatActivity).supportActionBar?.title =
            viewModel.otherUser?.nickname

        return binding.root
    }

    /**
     * getData only fills the views in its callback, so the layout defaults show until the first
     * fetch returns. onViewCreated runs before the fragment is started, as
     * registerForActivityResult requires.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        getData()
        initLaunchers()
    }

    /**
     * Rebuilt after each successful getData. It overwrites every text, the pager adapter and the
     * card's click listener, so running it again is harmless.
     */
    private fun initFields() {
        viewModel.otherUser?.avatar?.let {
            // Joins the base URL, the quarter-size path without its leading slash, and the
            // filename. For example, a path "/q/" and filename "a.png" give base + "q/a.png". When
            // there is no avatar, nothing is loaded and the layout image stays.
            val imageUrl = String.format(
                "%s%s%s",
                "https://media.example/",
                AVATAR_SIZE.quarterSize.path.removePrefix("/"),
                it.filename
            )
            // The silhouette shows while the image loads and again if loading fails.
            Picasso.get()
                .load(Uri.parse(imageUrl))
                .placeholder(R.drawable.avatar_silhouette)
                .error(R.drawable.avatar_silhouette)
                .into(binding.userAvatarImage)
        }

        // Phones put the value on a new line under the label and tablets keep it on one line. The
        // HTML labels below follow the same rule, using <br>.
        if (!DeviceProperties.isTablet(requireContext()))
            binding.tvLevel.text = "Livello:\n${viewModel.otherUser?.currentLevel?.level}"
        else
            binding.tvLevel.text = "Livello: ${viewModel.otherUser?.currentLevel?.level}"
        if (!DeviceProperties.isTablet(requireContext()))
            binding.tvPoints.text = "Punti:\n${viewModel.otherUser?.globalPoints}"
        else
            binding.tvPoints.text = "Punti: ${viewModel.otherUser?.globalPoints}"

        // Uses the default locale and time zone. The same formatter also formats the last visit
        // date and the event deadline.
        val formatter = SimpleDateFormat("dd/MM/yyyy")
        val hourFormatter = SimpleDateFormat("HH:mm")
        // A missing sign-up date gives an empty string, while a missing last login falls back to
        // 0L and formats the epoch.
        val subscribeTime = viewModel.otherUser?.subscribeAt?.let { formatter.format(it) } ?: ""
        val lastLoginDate = formatter.format(viewModel.otherUser?.lastLoginAt ?: 0L)
        // Counts in minutes at least and uses abbreviated units, relative to the current time.
        val relativeTime = DateUtils.getRelativeTimeSpanString(
            viewModel.otherUser?.lastLoginAt ?: 0L,
            System.currentTimeMillis(),
            DateUtils.MINUTE_IN_MILLIS,
            DateUtils.FORMAT_ABBREV_RELATIVE
        )

        // Older than a week: show the date, otherwise a relative time
        if (System.currentTimeMillis() - (viewModel.otherUser?.lastLoginAt
                ?: 0L) > DateUtils.WEEK_IN_MILLIS
        ) {
            // A login ten days ago is more than WEEK_IN_MILLIS, so it takes this branch and shows
            // dd/MM/yyyy. A login three days ago takes the else branch and shows the relative
            // time. A null login counts as 0L and always lands here.
            val lastSeenTitle = if (!DeviceProperties.isTablet(requireContext()))
                "Ultima visita: <br><b>$lastLoginDate</b>"
            else
                "Ultima visita: <b>$lastLoginDate</b>"
            // FROM_HTML_MODE_COMPACT renders <b> as bold and <br> as a line break.
            binding.tvLastSeen.text = HtmlCompat.fromHtml(
                lastSeenTitle,
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
        }
        else {
            val lastSeenTitle = if (!DeviceProperties.isTablet(requireContext()))
                "Ultima visita: <br><b>$relativeTime</b>"
            else
                "Ultima visita: <b>$relativeTime</b>"
            binding.tvLastSeen.text = HtmlCompat.fromHtml(
                lastSeenTitle,
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
        }

        // Locale("", code).displayCountry turns a country code into its name in the device
        // language; for example, "IT" gives "Italy" on an English device. A null country becomes
        // "", which gives an empty name.
        val nationalityTitle = if (!DeviceProperties.isTablet(requireContext()))
            "Nazionalità: <br><b>${Locale("", viewModel.otherUser?.country ?: "").displayCountry}</b>"
        else
            "Nazionalità: <b>${Locale("", viewModel.otherUser?.country ?: "").displayCountry}</b>"
        binding.tvNationality.text = HtmlCompat.fromHtml(
            nationalityTitle,
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )

        val subscribedTitle = if (!DeviceProperties.isTablet(requireContext()))
            "Iscritto dal:<br><b>$subscribeTime</b>"
        else
            "Iscritto dal: <b>$subscribeTime</b>"
        binding.tvSubscribed.text = HtmlCompat.fromHtml(
            subscribedTitle,
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )

        // A null medal count sets a null text, which the TextView shows as empty.
        binding.tvGoldMedalsNumber.text = viewModel.otherUser?.medals?.gold?.toString()
        binding.tvSilverMedalsNumber.text = viewModel.otherUser?.medals?.silver?.toString()
        binding.tvBronzeMedalsNumber.text = viewModel.otherUser?.medals?.bronze?.toString()

        // A new adapter is set on every refresh, built from the freshly fetched user.
        binding.pager.adapter = OtherUserAdapter(viewModel.otherUser!!, requireActivity())

        // The last played event card hides its status row and clears the sport background.
        val cell = binding.cellLastPlayedEvent
        cell.layoutSport.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.transparent
            )
        )
        cell.layoutEventStatus.visibility = View.GONE

        // For example, position 3 gives "3°" and points 12 give "12".
        cell.position.text = String.format("%d°", viewModel.otherUser?.lastPlayedEvent?.position)
        cell.points.text = String.format("%d", viewModel.otherUser?.lastPlayedEvent?.points)
        // The leading slash is removed so it does not double the base URL's trailing slash. A
        // failed icon load shows a different image from the placeholder.
        Picasso.get().load(
            Uri.parse(
                String.format(
                    "%s%s",
                    "https://media.example/",
                    viewModel.otherUser?.lastPlayedEvent?.icon?.removePrefix("/")
                )
            )
        ).placeholder(R.drawable.placeholder).error(R.drawable.avatar_piange).into(cell.imageMain)
        cell.eventTitle.text = viewModel.otherUser?.lastPlayedEvent?.title
        cell.eventDescription.text = viewModel.otherUser?.lastPlayedEvent?.championship
        cell.sport.text = viewModel.otherUser?.lastPlayedEvent?.sport
        // The sport icon has no placeholder or error image, so a failed load leaves the view
        // unchanged.
        Picasso.get()
            .load(
                Uri.parse(
                    String.format(
                        "%s%s",
                        "https://media.example/",
                        viewModel.otherUser?.lastPlayedEvent?.sportIcon?.removePrefix("/")
                    )
                )
            )
            .into(cell.imageSport)
        cell.chevron.visibility = View.VISIBLE
        cell.eventDate.visibility = View.VISIBLE
        cell.eventDate.text =
            viewModel.otherUser?.lastPlayedEvent?.endPredictionTimestamp?.let { formatter.format(it) }
        // The lock shows only when pro is true. A null pro counts as false.
        cell.imageLock.visibility =
            if (viewModel.otherUser?.lastPlayedEvent?.pro == true) View.VISIBLE else View.GONE
        // Reactions are sent against the current home league's id, so the whole reaction UI is
        // hidden when there is none.
        if (HomeLeagueHelper.currentHomeLeague == null) {
            cell.layoutReactionButtons.visibility = View.GONE
            cell.descriptionReactions.visibility = View.GONE
            cell.imageMerdine.visibility = View.GONE
            cell.tvMerdineNumber.visibility = View.GONE
            cell.imageCheers.visibility = View.GONE
            cell.tvCheersNumber.visibility = View.GONE
        } else {
            cell.layoutReactionButtons.visibility = View.VISIBLE
            cell.descriptionReactions.visibility = View.VISIBLE
            cell.imageMerdine.visibility = View.VISIBLE
            cell.tvMerdineNumber.visibility = View.VISIBLE
            cell.tvMerdineNumber.text = viewModel.otherUser?.lastPlayedEvent?.poop?.toString()
            cell.imageCheers.visibility = View.VISIBLE
            cell.tvCheersNumber.visibility = View.VISIBLE
            cell.tvCheersNumber.text = viewModel.otherUser?.lastPlayedEvent?.fireworks?.toString()
        }

        // Overrides the visibility set just above. The description is hidden once the viewer has
        // reacted ("p" is boo and "f" is cheer, as initButtons shows) or when there is no home
        // league.
        cell.descriptionReactions.visibility =
            if (viewModel.otherUser?.lastPlayedEvent?.myReaction == "p"
                || viewModel.otherUser?.lastPlayedEvent?.myReaction == "f"
            || HomeLeagueHelper.currentHomeLeague == null) View.GONE else View.VISIBLE

        // The user is serialized when the card is clicked, so the detail activity gets the latest
        // fetched copy.
        cell.root.setOnClickListener {
            val userString = Gson().toJson(viewModel.otherUser)
            val otherUser = viewModel.otherUser

            // Opens details only for an existing last event that is neither canceled nor
            // unplayable. Any other case shows the Snackbar below.
            if (otherUser?.lastPlayedEvent?.status != Event.STATUS.CANCELED && otherUser?.lastPlayedEvent?.status != Event.STATUS.UNPLAYABLE && otherUser?.lastPlayedEvent != null) {

                // The wait dialog stays open until the fetch callback dismisses it.
                PopupHelper.showPleaseWaitDialog(requireActivity()) { dialog ->

                    EventHelper.getEventDetail(
                        otherUser.lastPlayedEvent,
                        otherUser.id,
                        viewModel.id,
                        viewModel.mode?.getRequestParam()
                    ) { event, error ->
                        EventHelper.currentEvent = event
                        error?.let { e ->
                            view?.let { Snackbar.make(it, e.toString(), Snackbar.LENGTH_LONG).show() }
                        }
                        // The intent carries only the mode and the user JSON, and the fetched
                        // event is left in EventHelper.currentEvent. Other types, or a null event
                        // after an error, launch nothing.
                        when (event?.type) {
                            Event.TYPE.standings -> {
                                eventDetailLauncher.launch(
                                    Intent(
                                        requireActivity(),
                                        StandingsEventDetailHostActivity::class.java
                                    )
                                        .putExtra(Constants.KEY_MODE, viewModel.mode)
                                        .putExtra(Constants.KEY_USER, userString)
                                )
                            }
                            Event.TYPE.standard -> {
                                eventDetailLauncher.launch(
                                    Intent(
                                        requireActivity(),
                                        EventDetailHostActivity::class.java
                                    )
                                        .putExtra(Constants.KEY_MODE, viewModel.mode)
                                        .putExtra(Constants.KEY_USER, userString)
                                )
                            }
                            else -> {
                            }
                        }

                        // Reached in every outcome of the callback, so the dialog never stays
                        // open.
                        dialog.dismiss()
                    }
                }
            } else {
                Snackbar.make(
                    requireView(),
                    getString(R.string.levento_non_e_piu_giocabile),
                    Snackbar.LENGTH_LONG
                ).show()
            }
        }
    }

    private fun initButtons() {
        // The elvis operator binds tighter than >, so this reads (count ?: 0) > 0. A null or 0
        // count gives false and 2 gives true.
        val homeLeaguesTotal = viewModel.otherUser?.stats?.homeLeagues ?: 0 > 0
        val championshipsTotal = viewModel.otherUser?.stats?.championships ?: 0 > 0
        if (!homeLeaguesTotal) {
            // Removes the button's drawables when there is nothing to open. Its click listener
            // below then does nothing.
            binding.buttonHomeleagues.setCompoundDrawables(null, null, null, null)
        }
        if (!championshipsTotal) {
            binding.buttonLeaderboards.setCompoundDrawables(null, null, null, null)
        }

        // For example, 2 home leagues show "(2)" at the end of the text.
        binding.buttonHomeleagues.text =
            String.format("Home league attive (%d)", viewModel.otherUser?.stats?.homeLeagues)
        binding.buttonLeaderboards.text =
            String.format("Campionati attivi (%d)", viewModel.otherUser?.stats?.championships)

        binding.buttonHomeleagues.setOnClickListener {
            if (homeLeaguesTotal) {
                // Passes only the user id to the list screen.
                findNavController().navigate(
                    R.id.action_otherUserProfileFragment_to_homeLeagueListFragment,
                    bundleOf(
                        Constants.KEY_USER_ID to viewModel.otherUser?.id
                    )
                )
            }
        }

        binding.buttonLeaderboards.setOnClickListener {
            if (championshipsTotal) {
                findNavController().navigate(
                    R.id.action_otherUserProfileFragment_to_leaderboardsListFragment,
                    bundleOf(
                        Constants.KEY_USER_ID to viewModel.otherUser?.id
                    )
                )
            }
        }

        // Marks the viewer's current reaction: "p" selects boo and "f" selects cheer.
        if (viewModel.otherUser?.lastPlayedEvent?.myReaction == "p") {
            binding.cellLastPlayedEvent.buttonBoo.isSelected = true
        } else if (viewModel.otherUser?.lastPlayedEvent?.myReaction == "f") {
            binding.cellLastPlayedEvent.buttonCheer.isSelected = true
        }

        binding.cellLastPlayedEvent.buttonBoo.setOnClickListener {
            // Both buttons stay disabled until the request returns, so two reactions cannot be in
            // flight at once. The !! assertions need a current home league and a last event, and
            // the reaction row is hidden in initFields when there is no league.
            disableButtons()
            viewModel.sendReaction(
                HomeLeagueHelper.currentHomeLeague?.id!!,
                viewModel.otherUser!!.id,
                viewModel.otherUser?.lastPlayedEvent?.id!!,
                REACTION.Boo.getRequestParam()
            ) { _, error ->
                error?.let {
                    // If the view is already gone, the lambda returns here and enableButtons below
                    // is not reached.
                    Snackbar.make(view ?: return@sendReaction, it.toString(), Snackbar.LENGTH_LONG).show()
                } ?: run {
                    // Toggles this button, clears the other one, then refetches so the counts and
                    // the description match the server.
                    binding.cellLastPlayedEvent.buttonBoo.isSelected =
                        !binding.cellLastPlayedEvent.buttonBoo.isSelected
                    binding.cellLastPlayedEvent.buttonCheer.isSelected = false
                    getData()
                }

                // Runs after both success and error while the view exists.
                enableButtons()
            }
        }

        // Mirrors the boo handler, using REACTION.Cheer and swapping the two buttons' roles.
        binding.cellLastPlayedEvent.buttonCheer.setOnClickListener {
            disableButtons()
            viewModel.sendReaction(
                HomeLeagueHelper.currentHomeLeague?.id!!,
                viewModel.otherUser!!.id,
                viewModel.otherUser?.lastPlayedEvent?.id!!,
                REACTION.Cheer.getRequestParam()
            ) { _, error ->
                error?.let {
                    Snackbar.make(view ?: return@sendReaction, it.toString(), Snackbar.LENGTH_LONG).show()
                } ?: run {
                    binding.cellLastPlayedEvent.buttonCheer.isSelected =
                        !binding.cellLastPlayedEvent.buttonCheer.isSelected
                    binding.cellLastPlayedEvent.buttonBoo.isSelected = false
                    getData()
                }

                enableButtons()
            }
        }

        // Passes the same user JSON, mode and id that this fragment reads from its own arguments.
        binding.buttonAllEvents.setOnClickListener {
            val userString = Gson().toJson(viewModel.otherUser)
            findNavController().navigate(
                R.id.action_otherUserProfileFragment_to_otherUserEventListFragment,
                bundleOf(
                    Constants.KEY_USER to userString,
                    Constants.KEY_MODE to viewModel.mode,
                    Constants.KEY_ID to viewModel.id
                )
            )
        }
    }

    private fun initLaunchers() {
        // The result callback is empty, because the launcher only starts the detail activities.
        eventDetailLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    }

    /**
     * Refetches the shown user by id, scoped to the current home league (0 when there is none) and
     * always in HomeLeague mode, whatever viewModel.mode holds. It is called at start and after
     * each successful reaction.
     */
    internal fun getData() {
        viewModel.getOtherUser(
            viewModel.otherUser!!.id,
            HomeLeagueHelper.currentHomeLeague?.id ?: 0,
            REQUEST_MODE.HomeLeague
        ) { otherUser, error ->
            error?.let {
                Snackbar.make(view ?: return@getOtherUser, it.toString(), Snackbar.LENGTH_LONG).show()
            } ?: run {
                viewModel.otherUser = otherUser
                // The user is stored even when the view is gone, but the UI is rebuilt only while
                // the view exists.
                view ?: return@getOtherUser
                initFields()
                initButtons()
            }
        }
    }

    /**
     * Called from the reaction callbacks after each request finishes.
     */
    internal fun enableButtons() {
        binding.cellLastPlayedEvent.buttonBoo.isEnabled = true
        binding.cellLastPlayedEvent.buttonCheer.isEnabled = true
    }

    private fun disableButtons() {
        binding.cellLastPlayedEvent.buttonBoo.isEnabled = false
        binding.cellLastPlayedEvent.buttonCheer.isEnabled = false
    }

}
