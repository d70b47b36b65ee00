/*
 * Shows the signed-in user's profile screen and routes its buttons to other screens, activities
 * and dialogs. Every value shown comes from the shared UserHelper.user. onCreateView registers the
 * activity-result launchers and inflates the binding, onViewCreated wires the buttons, and
 * onResume reloads the avatar, logs the screen view, re-syncs the push switch and refills the user
 * data. The credits and subscription launchers refill the data again when their activities return.
 * The invitation-code UI is a bottom sheet on phones and an AlertDialog on tablets; both use the
 * same layout and logic.
 */
package com.elmebex.predictor.ui.profile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.gms.common.util.DeviceProperties
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.elmebex.library.utils.OIBuildNumberUtil
import com.elmebex.library.utils.OIKeyboardUtils
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.helper.InAppPurchaseHelper
import com.elmebex.predictor.comms.helper.MedalsHelper
import com.elmebex.predictor.comms.helper.UserHelper
import com.elmebex.predictor.comms.model.AVATAR_SIZE
import com.elmebex.predictor.databinding.BottomSheetCodiceInvitoBinding
import com.elmebex.predictor.databinding.BottomSheetToolsBinding
import com.elmebex.predictor.databinding.FragmentSettingsBinding
import com.elmebex.predictor.interfaces.ToolbarHider
import com.elmebex.predictor.ui.avatar.AvatarHostActivity
import com.elmebex.predictor.ui.helper.PopupHelper
import com.elmebex.predictor.ui.inapppurchase.InAppPurchaseActivity
import com.elmebex.predictor.ui.inapppurchase.SubscriptionsActivity
import com.elmebex.predictor.ui.medals.LeaderboardMedalsHostActivity
import com.elmebex.predictor.ui.onboarding.OnBoardingHostActivity
import com.elmebex.predictor.utils.Constants
import com.elmebex.predictor.utils.disable
import com.elmebex.predictor.utils.enable
import com.squareup.picasso.Picasso
import java.text.DateFormat
import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale

/**
 * Fragment whose views all hang off the lateinit binding, so any method that touches binding must
 * run after onCreateView.
 */
class SettingsFragment : Fragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: FragmentSettingsBinding

    /**
     * The four launchers are registered in initLaunchers, called from onCreateView, so they exist
     * before any button can launch them.
     */
    private lateinit var avatarLauncher : ActivityResultLauncher<Intent>
    internal lateinit var medalsLauncher : ActivityResultLauncher<Intent>
    private lateinit var creditsLauncher : ActivityResultLauncher<Intent>
    private lateinit var subscriptionsLauncher : ActivityResultLauncher<Intent>

    /**
     * Sent as the analytics screen name each time onResume runs.
     */
    val SCREEN_NAME: String = "Profilo utente"
    /**
     * Lazy, so the Firebase.analytics instance is fetched on the first logEvent call.
     */
    val analytics by lazy { Firebase.analytics }

    /**
     * Runs on every return to the screen, so the avatar, push switch and user figures reflect
     * changes made in the activities this screen opens.
     */
    override fun onResume() {
        super.onResume()
        // Nothing is loaded when the user or avatar is null, and the image keeps whatever it
        // showed before. The URL joins the base, the quarter-size path and the file name;
        // removePrefix drops the path's leading slash because the base already ends with one. For
        // a path "/q/" and file "a.png" the result is base + "q/a.png".
        UserHelper.user?.avatar?.let {
            Picasso.get()
                .load(Uri.parse(String.format("%s%s%s", "https://www.game-server.example/", AVATAR_SIZE.quarterSize.path.removePrefix("/"), it.filename)))
                .into(binding.userAvatarImage)
        }


        analytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            bundleOf(
                FirebaseAnalytics.Param.SCREEN_NAME to SCREEN_NAME,
                FirebaseAnalytics.Param.SCREEN_CLASS to "SettingsFragment"
            )
        )

        // Reads the real app-level notification setting rather than a stored flag, so a change
        // made in system settings shows up here on return.
        binding.switchNotifichePush.isChecked = checkIfNotificationsAreEnabled()
        setUserData()
    }

    /**
     * Asks NotificationManagerCompat whether this app's notifications are enabled; requireContext
     * throws if the fragment is not attached.
     */
    internal fun checkIfNotificationsAreEnabled(): Boolean {
        return NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast throws ClassCastException when the host activity does not implement
        // ToolbarHider; the exception is swallowed so the screen still opens.
        try {
            (requireActivity() as ToolbarHider).showToolbar()
        } catch (ex : Exception){}
        setHasOptionsMenu(false)

        initLaunchers()
        binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun initLaunchers(){
        avatarLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
            it.resultCode
        }
        medalsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
        }
        // The credits and subscriptions callbacks both re-run setUserData whatever the result
        // code, so balances and the subscription label are refreshed after a purchase flow.
        creditsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
            setUserData()
        }
        subscriptionsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
            setUserData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are wired here because binding already exists at this point.
        initButtons()
    }

    /**
     * Does nothing when UserHelper.user is null, so the views keep their earlier text.
     */
    private fun setUserData() {
        UserHelper.user?.let { user ->
            user.subscription_expiration_date?.let { date ->
                if (date > System.currentTimeMillis()){
                    // Valid season pass
                    Calendar.getInstance().apply {
                        // subscription_expiration_date is compared with System.currentTimeMillis,
                        // so it is treated as epoch milliseconds. Only a future value shows the
                        // button text and the expiration label; a past or null value hides the
                        // label.
                        timeInMillis = date
                        // Short date style in the device's default locale.
                        val string = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault()).format(time)
                        // The formatted date fills the %s of the auto-renewal string resource.
                        val expirationString = String.format(getString(R.string.si_rinnover_automaticamente_il_s), string)

                        binding.buttonSeasonPass.text = "Abbonamento attivo"
                        binding.expirationLabel.text   = expirationString
                    }
                }
                else {
                    // Invalid season pass
                    binding.expirationLabel.isVisible = false
                }
            } ?: kotlin.run {
                binding.expirationLabel.isVisible = false
            }

            binding.username.text = user.nickname
            user.worldLeaderboardPosition?.let {
                // The rank comes from the nested position, or "--" when it is null. A position of
                // 12 shows as "12°".
                binding.position.text = String.format("%s°", user.worldLeaderboardPosition?.position?.toString() ?: "--")
                binding.points.text = String.format(getString(R.string.punti_totali_s), it.points.toString())
            } ?: kotlin.run {
                binding.position.text = "--"
                binding.points.text = String.format(getString(R.string.punti_totali_s), "0")
            }
            // %tY with a Calendar gives the current four-digit year, which fills the
            // predictor-of-the-year string.
            binding.leaderboardPredictorOfTheYearName.text = String.format(getString(R.string.predictor_of_the_year_s), String.format("%tY", Calendar.getInstance()))

            // Locale-aware grouping: 12345 shows as "12,345" in US English and "12.345" in
            // Italian.
            val formatter = NumberFormat.getInstance(Locale.getDefault())

            binding.credits.text = formatter.format(user.credits)
            binding.coins.text = formatter.format(user.coins)
        }
    }

    /**
     * Called once per view from onViewCreated; it also fills the version label.
     */
    private fun initButtons() {

        binding.buttonSeasonPass.setOnClickListener {
            subscriptionsLauncher.launch(Intent(requireActivity(), SubscriptionsActivity::class.java))
        }

        binding.buttonPurchaseCredits.setOnClickListener {
            // Products are fetched first; the purchase activity opens only from the callback in
            // getIAPProducts.
            getIAPProducts()
        }

        binding.layoutTickets.setOnClickListener {
            startActivity(Intent(requireActivity(), TicketsSummaryActivity::class.java))
        }

        binding.userAvatarImage.setOnClickListener {
            avatarLauncher.launch(Intent(requireActivity(), AvatarHostActivity::class.java))
        }
        binding.buttonAvatar.setOnClickListener {
            avatarLauncher.launch(Intent(requireActivity(), AvatarHostActivity::class.java))
        }

        binding.version.text = OIBuildNumberUtil.getVersionText(requireContext(), getString(R.string.app_version))
        binding.buttonFavorites.setOnClickListener{
            findNavController().navigate(R.id.action_profileFragment_to_favoritesChoiceFragment)
        }
        binding.buttonAllTimesGreatests.setOnClickListener {
          findNavController().navigate(R.id.action_profileFragment_to_favoritesAllTimesGreateststFragment)
        }
        binding.buttonInformazioniAccount.setOnClickListener {
            findNavController().navigate(R.id.action_profileFragment_to_userProfileFragment)
        }
        binding.buttonStrumenti.setOnClickListener {
            showToolsBottomSheet()
        }
        binding.buttonElmebex.setOnClickListener {
            // Opens the site in an external handler for ACTION_VIEW; FLAG_ACTIVITY_NEW_TASK starts
            // it in a separate task.
            startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://www.studio-site.example")).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        binding.buttonLivelli.setOnClickListener {
            findNavController().navigate(R.id.action_settingsFragment_to_livelliFragment)
        }
        binding.buttonMedagliere.setOnClickListener {
            // The leaderboard from the callback is stored on MedalsHelper.medalsLeaderboard before
            // the medals activity is launched.
            MedalsHelper.getMedalsLeaderboard { leaderboard, err ->
                MedalsHelper.medalsLeaderboard = leaderboard
                medalsLauncher.launch(Intent(requireActivity(), LeaderboardMedalsHostActivity::class.java))
            }
        }
        binding.buttonCodiceInvito.setOnClickListener {
            // DeviceProperties.isTablet picks the UI: a bottom sheet on phones, an AlertDialog on
            // tablets.
            if (!DeviceProperties.isTablet(requireContext())) showInvitationCodeBottomSheet() else showInvitationCodeAlertDialog()
        }

        binding.buttonProductTour.setOnClickListener {
            // KEY_FIRST_LAUNCH is passed as false when onboarding is opened from this screen.
            startActivity(Intent(requireActivity(), OnBoardingHostActivity::class.java).putExtra(Constants.KEY_FIRST_LAUNCH, false))
        }
        binding.buttonObiettivi.setOnClickListener {
            findNavController().navigate(R.id.action_settingsFragment_to_objectivesFragment)
        }


        // A tap toggles the switch before this listener runs, so the switch never changes the
        // setting itself. It only asks whether to open the app's system settings page.
        binding.switchNotifichePush.apply {
            this.setOnClickListener {
                PopupHelper.showGenericTwoButtonsDialog(
                    requireActivity(),
                    context.getString(R.string.notifiche_push),
                    context.getString(R.string.notifiche_push_dialog),
                    context.getString(R.string.procedi),
                    getString(R.string.annulla),
                    mainImageResource = R.drawable.notifiche_push
                ) { dialog, confirmed ->
                    dialog.dismiss()
                    // On confirm, the switch stays toggled until onResume re-reads the real
                    // setting. On cancel, it is reset from checkIfNotificationsAreEnabled at once.
                    when(confirmed){
                        true -> {
                            Intent().apply {
                                // This action string equals
                                // Settings.ACTION_APPLICATION_DETAILS_SETTINGS, and the "package:"
                                // URI with this app's package name opens this app's own details
                                // page.
                                action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                                data = Uri.fromParts("package", requireContext().packageName, null)
                            }.also {
                                startActivity(it)
                            }
                        }
                        else -> binding.switchNotifichePush.isChecked = checkIfNotificationsAreEnabled()
                    }
                }
            }
        }
    }

    /**
     * On error, the error text is shown in a Snackbar and nothing is launched. On success, the
     * product list goes to InAppPurchaseActivity as a parcelable extra under Constants.KEY_VALUE.
     * requireView and requireActivity throw if the fragment is detached when the callback arrives.
     */
    private fun getIAPProducts(){

        InAppPurchaseHelper.getIAPProducts { products, e ->
            e?.let {
                Snackbar.make(requireView(), it.toString(), Snackbar.LENGTH_LONG).show()
            } ?: kotlin.run {
                creditsLauncher.launch(Intent(requireActivity(), InAppPurchaseActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .putParcelableArrayListExtra(Constants.KEY_VALUE, products)
                )
            }
        }
    }


    /**
     * Logs its own screen view, then shows the tools layout in a bottom sheet; the local binding
     * shadows the fragment's binding inside this method.
     */
    private fun showToolsBottomSheet(){

        analytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            bundleOf(
                FirebaseAnalytics.Param.SCREEN_NAME to "Informazioni",
                FirebaseAnalytics.Param.SCREEN_CLASS to "MoreInfoBottomSheet"
            )
        )

        val dialog = BottomSheetDialog(requireContext())
        val binding = BottomSheetToolsBinding.inflate(layoutInflater, null, false)
        // Safe calls throughout, so nothing happens if the decor view or the sheet container is
        // not found.
        dialog.window?.decorView?.findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundResource(android.R.color.transparent)
        // With dragging off and the state set to expanded, the sheet opens at full height and
        // cannot be swiped shut; buttonDismiss closes it.
        dialog.behavior.isDraggable = false
        dialog.setContentView(binding.root)
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.setOnDismissListener {}
        binding.buttonDismiss.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Tablet variant; it uses the same invitation-code layout as showInvitationCodeBottomSheet,
     * bound as bs so that binding still means the fragment's binding.
     */
    private fun showInvitationCodeAlertDialog(){

        analytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            bundleOf(
                FirebaseAnalytics.Param.SCREEN_NAME to "Codice invito",
                FirebaseAnalytics.Param.SCREEN_CLASS to "CodiceInvito"
            )
        )

        val bs = BottomSheetCodiceInvitoBinding.inflate(layoutInflater, null, false)
        val dialog = AlertDialog.Builder(requireContext()).setView(bs.root).show()
        dialog.setView(bs.root)

        bs.buttonClose.setOnClickListener { dialog.dismiss() }
        bs.buttonShare.setOnClickListener {
            val sharingIntent = Intent(Intent.ACTION_SEND)
            // The message resource takes three arguments: the user's invitation code and the two
            // store links. A null user or code is formatted as the text "null".
            val shareBody =
                String.format(getString(R.string.codice_invito_messaggio),
                    UserHelper.user?.invitationCode,
                    "https://play.google.com/store/apps/details?id=<PLAY_STORE_APP_ID>",
                    "https://apps.apple.com/it/app/predictor-the-game/id<APP_STORE_APP_ID>?l=en")
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
            sharingIntent.type = "text/plain"
            // Wraps the send intent in a chooser so the user picks the target app.
            startActivity(Intent.createChooser(sharingIntent, "Condividi con"))
        }

        bs.buttonInserisci.setOnClickListener {
            // Trimmed first, so input made only of spaces counts as blank and the click does
            // nothing.
            val code = bs.invitationCodeTv.text.toString().trim()
            if (!code.isBlank()){
                // The cast throws if the host activity is not an AppCompatActivity. The button is
                // disabled before the dialog is dismissed, so the code is sent once per click.
                OIKeyboardUtils.hideKeyboard(requireActivity() as AppCompatActivity)
                bs.buttonInserisci.disable()
                dialog.dismiss()
                UserHelper.useInvitationCode(code) { response, err ->
                    err?.let {
                        // The dialog is already gone, so the error Snackbar is anchored to the
                        // fragment's root view.
                        Snackbar.make(binding.root, it.toString(), Snackbar.LENGTH_LONG).show()
                        bs.buttonInserisci.enable()
                    } ?: kotlin.run {
                        // view?.let skips the success Snackbar if the fragment's view has been
                        // destroyed before the server replies.
                        view?.let { v -> Snackbar.make(v, getString(R.string.codice_invito_utilizzato), Snackbar.LENGTH_LONG).show() }
                    }
                }
            }
        }
        // Shows the user's own code; a null user leaves the text empty.
        bs.personalInvitationCodeTv.text = UserHelper.user?.invitationCode
        dialog.show()
    }

    /**
     * Phone variant with the same steps as showInvitationCodeAlertDialog, shown in a
     * non-draggable, fully expanded bottom sheet.
     */
    private fun showInvitationCodeBottomSheet(){

        analytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            bundleOf(
                FirebaseAnalytics.Param.SCREEN_NAME to "Codice invito",
                FirebaseAnalytics.Param.SCREEN_CLASS to "CodiceInvito"
            )
        )

        val dialog = BottomSheetDialog(requireContext())
        val binding = BottomSheetCodiceInvitoBinding.inflate(layoutInflater, null, false)
        dialog.window?.decorView?.findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundResource(android.R.color.transparent)
        dialog.behavior.isDraggable = false
        dialog.setContentView(binding.root)
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.setOnDismissListener {}
        binding.buttonClose.setOnClickListener { dialog.dismiss() }
        binding.buttonShare.setOnClickListener {
            val sharingIntent = Intent(Intent.ACTION_SEND)
            val shareBody =
                String.format(getString(R.string.codice_invito_messaggio),
                    UserHelper.user?.invitationCode,
                    "https://play.google.com/store/apps/details?id=<PLAY_STORE_APP_ID>",
                    "https://apps.apple.com/it/app/predictor-the-game/id<APP_STORE_APP_ID>?l=en")
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
            sharingIntent.type = "text/plain"
            startActivity(Intent.createChooser(sharingIntent, "Condividi con"))
        }

        binding.buttonInserisci.setOnClickListener {
            // Blank input after trimming is ignored, the same as in the dialog variant.
            val code = binding.invitationCodeTv.text.toString().trim()
            if (!code.isBlank()){
                OIKeyboardUtils.hideKeyboard(requireActivity() as AppCompatActivity)
                binding.buttonInserisci.disable()
                dialog.dismiss()
                UserHelper.useInvitationCode(code) { response, err ->
                    err?.let {
                        // Qualified with this@SettingsFragment because binding here is the sheet's
                        // binding, whose views left the screen when the sheet was dismissed.
                        Snackbar.make(this@SettingsFragment.binding.root, it.toString(), Snackbar.LENGTH_LONG).show()
                        binding.buttonInserisci.enable()
                    } ?: kotlin.run {
                        view?.let { v -> Snackbar.make(v, getString(R.string.codice_invito_utilizzato), Snackbar.LENGTH_LONG).show() }
                    }
                }
            }
        }
        // Fills the personal code last, just before the sheet is shown.
        binding.personalInvitationCodeTv.text = UserHelper.user?.invitationCode
        dialog.show()
    }
}
