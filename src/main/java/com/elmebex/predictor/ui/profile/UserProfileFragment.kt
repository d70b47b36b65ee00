/*
 * Shows the signed-in user's profile and lets them edit nickname, email, password, personal
 * details, or log out and delete the account. On start, setUserData copies UserHelper.user into
 * the profile views. Each edit opens a bottom sheet and sends its request through UserHelper; a
 * non-null error becomes a Snackbar, and success calls setUserData again. The personal-details
 * sheet collects changes in editedInformations, a UserEditRequest reset each time the sheet opens.
 * Its date picker and the country chooser activity write into that shared request, and
 * refreshInformationFields then redraws the sheet from it.
 */
package com.elmebex.predictor.ui.profile

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.elmebex.predictor.OIApplication
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.helper.UserHelper
import com.elmebex.predictor.comms.model.GENDER
import com.elmebex.predictor.comms.model.UserEditRequest
import com.elmebex.predictor.databinding.BottomSheetChangePasswordBinding
import com.elmebex.predictor.databinding.BottomSheetDatePickerBinding
import com.elmebex.predictor.databinding.BottomSheetEditUserInformationBinding
import com.elmebex.predictor.databinding.BottomSheetTextfieldBinding
import com.elmebex.predictor.databinding.FragmentUserProfileBinding
import com.elmebex.predictor.interfaces.ToolbarHider
import com.elmebex.predictor.ui.country.CountryCode
import com.elmebex.predictor.ui.country.CountryChoiceActivity
import com.elmebex.predictor.ui.country.CountryCodeHelper
import com.elmebex.predictor.ui.helper.PopupHelper
import com.elmebex.predictor.utils.Constants
import com.elmebex.predictor.utils.DateTextHelper
import com.elmebex.predictor.utils.FieldValidator
import com.elmebex.predictor.utils.disable
import com.elmebex.predictor.utils.enable
import java.util.Calendar

class UserProfileFragment : Fragment() {

    /**
     * Assigned in onCreateView and read by every later callback, so touching it before
     * onCreateView throws.
     */
    lateinit var binding: FragmentUserProfileBinding
    /**
     * Replaced each time the personal-details sheet opens. It is not cleared on dismiss, so the
     * country result callback and refreshInformationFields can still write to a closed sheet's
     * views.
     */
    var bottomSheetEditUserInfoBinding : BottomSheetEditUserInformationBinding? = null
    /**
     * Holds the single-field sheet currently shown for nickname or email; each new sheet
     * overwrites it.
     */
    private var bottomSheetBinding : BottomSheetTextfieldBinding? = null
    /**
     * Assigned only in showCalendar; the picker's confirm listener reads the instance present when
     * it is clicked.
     */
    private lateinit var calendarBinding : BottomSheetDatePickerBinding
    /**
     * Collects the fields changed in the details sheet, and the whole object goes to
     * UserHelper.editUserInformation on confirm. Fields left untouched keep their initial values.
     */
    var editedInformations : UserEditRequest? = UserEditRequest()
    /**
     * Registered in onCreateView and launched from the nationality field to open
     * CountryChoiceActivity.
     */
    lateinit var countryLauncher: ActivityResultLauncher<Intent>
    /**
     * Kept after the options menu is inflated so the edit action can be found later.
     */
    internal var menuItemEditProfile: MenuItem? = null
    val TAG = "UserProfileFragment"

    //Analytics
    /**
     * Returns the Firebase Analytics singleton each time it is invoked.
     */
    val analytics: FirebaseAnalytics by lazy {
        // Because of lazy, Firebase.analytics is fetched on first access and the same instance is
        // reused after that.
        Firebase.analytics
    }

    override fun onResume() {
        super.onResume()
        // A screen view is logged on every resume, including returns from dialogs and from the
        // country chooser.
        analytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            bundleOf(
                FirebaseAnalytics.Param.SCREEN_NAME to SCREEN_NAME,
                FirebaseAnalytics.Param.SCREEN_CLASS to "UserProfileFragment"
            )
        )
        // The flag is removed after it is read, so the details sheet opens automatically once and
        // not again on later resumes.
        arguments?.let {
            if (it.getBoolean(Constants.KEY_OPEN_PROFILE_EDIT, false)) {
                showEditInformationsBottomSheet()
            }
            arguments?.remove(Constants.KEY_OPEN_PROFILE_EDIT)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Registration happens while the view is created, before the fragment is STARTED, which
        // the Activity Result API requires.
        countryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A RESULT_OK with no country extra clears both the country object and its code in
                // the pending request.
                val countryCode = result.data?.getParcelableExtra<CountryCode>(Constants.KEY_VALUE)
                if (countryCode != null) {
                    editedInformations?.countryCode = countryCode
                    editedInformations?.country = countryCode.code
                } else {
                    editedInformations?.countryCode = null
                    editedInformations?.country = null
                }
                // The list is fetched again after a choice, then the chosen code is resolved
                // against it to refresh both the profile label and the sheet label.
                CountryCodeHelper.getCountryCodes { response, error ->
                    if (error != null) {
                        view?.let { Snackbar.make(
                            it,
                            error.toString(),
                            Snackbar.LENGTH_LONG
                        ).show() }
                    } else {
                        // Looks up the saved country code in the fetched list; no match or a null response
                        // sets countryCode to null.
                        editedInformations?.countryCode =
                            response?.data?.firstOrNull { it.code == editedInformations?.country }
                        // Without a match, the label falls back to the nazionalita string and an empty name.
                        binding.countryTv.text = String.format(
                            "%s %s",
                            editedInformations?.countryCode?.flag
                                ?: getString(R.string.nazionalita),
                            editedInformations?.countryCode?.localizedName ?: ""
                        )

                        // This label reads the cached CountryCodeHelper list rather than this response, and
                        // nothing happens while the sheet binding is null.
                        bottomSheetEditUserInfoBinding?.tvChangeNationality?.setText(
                            String.format(
                                "%s %s",
                                CountryCodeHelper.countryCodes?.data?.firstOrNull { it.code == editedInformations?.country }?.flag
                                    ?: "",
                                CountryCodeHelper.countryCodes?.data?.firstOrNull { it.code == editedInformations?.country }?.localizedName
                                    ?: ""
                            )
                        )
                    }
                    // Runs after both the error and success branches, so the sheet's date and
                    // nationality fields are redrawn either way.
                    refreshInformationFields()
                }
            }
        }
        (requireActivity() as ToolbarHider).showToolbar()
        // Needed so onCreateOptionsMenu is called and the edit action appears.
        setHasOptionsMenu(true)
        binding = FragmentUserProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Inflates through the activity's menuInflater rather than the inflater passed in; both
        // add the same items to this menu.
        activity?.menuInflater?.inflate(R.menu.menu_edit, menu)
        menuItemEditProfile = menu.findItem(R.id.action_edit)
        menuItemEditProfile?.let {
            it.isVisible = true
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_edit -> {
                showEditInformationsBottomSheet()
                // The sheet opens, but false is returned, so the selection counts as not consumed.
                return false
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached once per view, while the data itself is filled in onStart.
        initButtons()
    }

    override fun onStart() {
        super.onStart()
        // Refreshing in onStart picks up changes made while the fragment was stopped.
        setUserData()
    }

    fun setUserData() {
        // With no user loaded, every view keeps its current text and no listener is attached.
        val user = UserHelper.user ?: return

        binding.nicknameTv.text = user.nickname
        binding.emailTv.text = user.email
        // A null, empty or whitespace-only name shows the placeholder label instead.
        binding.firstNameTv.text = if (user.firstName?.isNotBlank() == true) user.firstName else getString(R.string.first_name)
        binding.lastNameTv.text = if (user.lastName?.isNotBlank() == true) user.lastName else getString(R.string.last_name)

        // A birthdate of 0 is treated the same as a missing one.
        if (user.birthdate == 0L || user.birthdate == null) {
            binding.dateOfBirthTv.text = "Data di nascita"
        } else {
            // The same millisecond value is passed three times, once for each %t conversion. It is
            // formatted in the default time zone as day/month/four-digit year.
            binding.dateOfBirthTv.text = String.format("%td/%tm/%tY", user.birthdate, user.birthdate, user.birthdate)
        }

        binding.run {
            // The nationality comes from the cached CountryCodeHelper list; if that list is not
            // loaded yet, the flag slot shows the nationality placeholder and the name is empty.
            val nationality = CountryCodeHelper.countryCodes?.data?.firstOrNull { UserHelper.user?.country == it.code }
            val flag = nationality?.flag ?: getString(R.string.nationality)
            val country = nationality?.localizedName ?: ""
            countryTv.text = String.format("%s %s", flag, country)
            genderTv.text = user.gender?.label ?: getString(R.string.gender)
            // apply returns the non-null email, so the run branch below executes only when
            // newEmail is null, hiding the confirmation message and button.
            user.newEmail?.apply {
                buttonSendEmailConfirmation.visibility = View.VISIBLE
                emailConfirmationMessage.visibility = View.VISIBLE
                // The prefix has 23 characters, so start is 23. A 10-character address is bolded
                // from 23 to 33.
                val spannable = SpannableStringBuilder("La nuova email inserita")
                // The new address is shown in bold
                val start = spannable.length
                spannable.append(this)
                // With INCLUSIVE_EXCLUSIVE, text inserted at the end of the span is not bolded, so
                // the sentence appended next stays regular.
                spannable.setSpan(StyleSpan(Typeface.BOLD), start, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                spannable.append(" non è ancora stata confermata. Controlla la posta e conferma l'indirizzo cliccando sul link riportato nell'email.\nQualora tu non avessi ricevuto l'email puoi richiedere di nuovo l'invio per la conferma")
                emailConfirmationMessage.text = spannable
                buttonSendEmailConfirmation.text = String.format(getString(R.string.reinvia_email_a_s), this)
                // The resend button only shows a toast; no request is made here.
                buttonSendEmailConfirmation.setOnClickListener {
                    Toast.makeText(requireActivity(), getString(R.string.funzione_in_implementazione), Toast.LENGTH_SHORT).show()
                }
            }  ?: run {
                buttonSendEmailConfirmation.visibility = View.GONE
                emailConfirmationMessage.visibility = View.GONE
            }
        }
    }

    private fun initButtons() {
        binding.buttonEditEmail.setOnClickListener { showBottomSheetDialog(MODIFICATION_TYPE.Email) }
        binding.buttonEditNickname.setOnClickListener { showBottomSheetDialog(MODIFICATION_TYPE.Nickname) }
        binding.buttonChangePassword.setOnClickListener { showChangePasswordBottomSheetDialog() }
        binding.buttonLogout.setOnClickListener {
            // The dialog cannot be cancelled by tapping outside, so the user must pick logout or
            // cancel.
            AlertDialog.Builder(requireActivity(), R.style.AlertDialogTheme)
                .setMessage(getString(R.string.disconnettere_lutente))
                .setPositiveButton(getString(R.string.disconnetti)) { _, _ ->
                    UserHelper.logout()
                    // Pops everything above homeFragment and keeps homeFragment itself, since
                    // inclusive is false.
                    findNavController().popBackStack(R.id.homeFragment, false)
                }.setNegativeButton(R.string.annulla, null)
                .setCancelable(false)
                .show()
        }
        binding.buttonDeleteUser.setOnClickListener {
            // The trailing true and the callback are handled by PopupHelper; the callback gets the
            // dialog and whether the positive button was pressed.
            PopupHelper.showGenericTwoButtonsDialog(
                requireActivity(),
                String.format("Rimuovere il profilo di %s?", UserHelper.user?.nickname),
                "Dopo aver rimosso il profilo tutti i progressi, livelli e i punteggi in classifica verranno cancellati e non saranno più recuperabili.\nSe hai un abbonamento attivo devi ricordarti di annullarlo dalla sezione Abbonamenti del tuo profilo nell'App del Google Play Store",
                "Rimuovi",
                getString(R.string.annulla),
                true
            ) { dialog, isConfirmed ->
                if (isConfirmed) {
                    // The request is asynchronous; the result is handled in the callback, which
                    // checks view before showing messages.
                    UserHelper.deleteUser { success, error ->
                        // A non-null error wins; success is checked only when no error came back.
                        if (error != null) {
                            view?.let { v -> Snackbar.make(
                                v,
                                error.toString(),
                                Snackbar.LENGTH_LONG
                            ).show() }
                        } else {
                            if (success) {
                                // Logs out before navigating, so nothing reached afterwards still holds the
                                // deleted user's session.
                                UserHelper.logout()
                                // With inclusive false, homeFragment stays and only the destinations above it are
                                // popped.
                                findNavController().popBackStack(R.id.homeFragment, false)
                            } else {
                                // This message appears when the call returns neither an error nor
                                // success.
                                view?.let { v -> Snackbar.make(
                                    v,
                                    "Impossibile cancellare l'utente in queasto momento",
                                    Snackbar.LENGTH_LONG
                                ).show() }
                            }
                        }
                    }
                }
                // The dialog closes whether or not the user confirmed; deletion starts only on confirm.
                dialog.dismiss()
            }
        }
    }

    private fun showEditInformationsBottomSheet() {
        // A new empty request each time discards edits from a previous sheet that was closed
        // without confirming.
        editedInformations = UserEditRequest()
        val bottomSheetDialog = BottomSheetDialog(requireContext())
        bottomSheetEditUserInfoBinding = BottomSheetEditUserInformationBinding.inflate(layoutInflater, null, false)
        bottomSheetDialog.setContentView(bottomSheetEditUserInfoBinding!!.root)
        // The sheet cannot be dragged closed, so only cancel, confirm or the system back action
        // close it.
        bottomSheetDialog.behavior.isDraggable = false
        // Makes the dialog's own container transparent so the inflated layout's background and
        // shape show through.
        bottomSheetDialog.window?.decorView?.findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundResource(android.R.color.transparent)
        bottomSheetEditUserInfoBinding?.buttonCancel?.setOnClickListener { bottomSheetDialog.dismiss() }
        bottomSheetEditUserInfoBinding?.buttonConfirm?.setOnClickListener {
            // Clearing focus fires the name fields' focus listeners, which copy typed text into
            // editedInformations before it is sent.
            bottomSheetEditUserInfoBinding?.tvChangeFirstName?.clearFocus()
            bottomSheetEditUserInfoBinding?.tvChangeLastName?.clearFocus()
            // editedInformations was set to a new request when this sheet opened, and nothing
            // shown here sets it to null, so the !! holds.
            UserHelper.editUserInformation(editedInformations!!) { user, error ->
                if (error != null) {
                    view?.let { v -> Snackbar.make(
                        v,
                        error.toString(),
                        Snackbar.LENGTH_LONG
                    ).show() }
                } else {
                    // Any call without an error refreshes the profile; the user argument is not used.
                    setUserData()
                }
            }
            // The sheet closes right after the request is sent, without waiting for its result.
            bottomSheetDialog.dismiss()
        }
        bottomSheetEditUserInfoBinding?.tvChangeFirstName?.apply {
            setText(UserHelper.user?.firstName)
            // Returning false lets the keyboard action keep its default behavior after the value
            // is stored.
            setOnEditorActionListener { _, _, _ ->
                editedInformations?.first_name = (
                    if (bottomSheetEditUserInfoBinding?.tvChangeFirstName?.text.isNullOrBlank()) editedInformations?.first_name
                    else bottomSheetEditUserInfoBinding?.tvChangeFirstName?.text.toString().trim()
                )?.replaceFirstChar { fc -> fc.uppercase() }
                false
            }
            // The listener runs on both gaining and losing focus. Blank text keeps the previous
            // value, which starts as null; otherwise the text is trimmed and its first letter
            // uppercased, so " abc " becomes "Abc".
            setOnFocusChangeListener { _, _ ->
                editedInformations?.first_name = (
                    if (bottomSheetEditUserInfoBinding?.tvChangeFirstName?.text.isNullOrBlank()) editedInformations?.first_name
                    else bottomSheetEditUserInfoBinding?.tvChangeFirstName?.text.toString().trim()
                )?.replaceFirstChar { fc -> fc.uppercase() }
            }
        }

        // The last-name field follows the same trim, capitalize and keep-on-blank rules as the
        // first-name field.
        bottomSheetEditUserInfoBinding?.tvChangeLastName?.apply {
            setText(UserHelper.user?.lastName)
            setOnEditorActionListener { _, _, _ ->
                editedInformations?.last_name = (
                    if (bottomSheetEditUserInfoBinding?.tvChangeLastName?.text.isNullOrBlank()) editedInformations?.last_name
                    else bottomSheetEditUserInfoBinding?.tvChangeLastName?.text.toString().trim()
                )?.replaceFirstChar { fc -> fc.uppercase() }
                false
            }
            setOnFocusChangeListener { _, _ ->
                editedInformations?.last_name = (
                    if (bottomSheetEditUserInfoBinding?.tvChangeLastName?.text.isNullOrBlank()) editedInformations?.last_name
                    else bottomSheetEditUserInfoBinding?.tvChangeLastName?.text.toString().trim()
                )?.replaceFirstChar { fc -> fc.uppercase() }
            }
        }
        bottomSheetEditUserInfoBinding?.tvChangeBirthday?.apply {
            // -1 is skipped here, while 0 is still formatted; setUserData treats 0 as missing.
            UserHelper.user?.birthdate?.takeIf { it != -1L }?.run {
                setText(DateTextHelper.calendarToddmmYYYY(this))
            }
            setOnClickListener { showCalendar() }
        }
        bottomSheetEditUserInfoBinding?.tvChangeGender?.apply {
            // The saved gender appears only when it is set and not Unknown, so the field stays
            // empty otherwise.
            if (!(UserHelper.user?.gender == null || UserHelper.user?.gender == GENDER.Unknown)) {
                setText(UserHelper.user?.gender?.label)
            }
            setOnClickListener {
                // Clearing focus first commits any pending name text into editedInformations
                // before the dialog takes over.
                bottomSheetEditUserInfoBinding?.tvChangeFirstName?.clearFocus()
                bottomSheetEditUserInfoBinding?.tvChangeLastName?.clearFocus()
                bottomSheetEditUserInfoBinding?.tvChangeNationality?.clearFocus()
                bottomSheetEditUserInfoBinding?.tvChangeBirthday?.clearFocus()
                // Female maps to 0 and Male to 1, matching the order of the choices below. Unknown
                // maps to -1, so no item is preselected.
                val selectedGender = when (UserHelper.user?.gender) {
                    GENDER.Female -> 0
                    GENDER.Male -> 1
                    GENDER.Unknown -> -1
                    else -> 3
                }
                AlertDialog.Builder(requireActivity(), R.style.AlertDialogTheme)
                    .setTitle("Sesso")
                    .setSingleChoiceItems(arrayOf("Femmina", "Maschio"), selectedGender) { dialog, which ->
                        editedInformations?.gender = when (which) {
                            0 -> GENDER.Female.value
                            1 -> GENDER.Male.value
                            else -> GENDER.Unknown.value
                        }
                        bottomSheetEditUserInfoBinding?.tvChangeGender?.setText(when (which) {
                            0 -> GENDER.Female.label
                            1 -> GENDER.Male.label
                            3 -> GENDER.Rivano.label
                            else -> GENDER.Unknown.label
                        })
                        dialog.dismiss()
                    }
                    .setNegativeButton(R.string.annulla, null)
                    .setCancelable(false)
                    .show()
            }
        }
        // Prefills from the saved country only when the cached list holds a matching code;
        // otherwise the field stays empty.
        bottomSheetEditUserInfoBinding?.tvChangeNationality?.apply {
            CountryCodeHelper.countryCodes?.data?.firstOrNull { UserHelper.user?.country == it.code }?.let {
                setText(String.format("%s %s", it.flag, it.localizedName))
            }
            setOnClickListener {
                bottomSheetEditUserInfoBinding?.tvChangeFirstName?.clearFocus()
                bottomSheetEditUserInfoBinding?.tvChangeLastName?.clearFocus()
                bottomSheetEditUserInfoBinding?.tvChangeNationality?.clearFocus()
                bottomSheetEditUserInfoBinding?.tvChangeBirthday?.clearFocus()
                // The chooser opens only after this fetch succeeds with a non-empty list.
                CountryCodeHelper.getCountryCodes { response, error ->
                    // Re-enabled before branching, so the nationality button works again on every outcome.
                    bottomSheetEditUserInfoBinding?.tvChangeNationality?.isEnabled = true
                    when {
                        error != null -> {
                            Toast.makeText(
                                OIApplication._context!!.get(),
                                error.toString(),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                        // The server can report an error in the body; the string "false" means no error.
                        response?.error != null && response.error != "false" -> {
                            // error on server
                            Toast.makeText(
                                OIApplication._context!!.get(),
                                response.error,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        else -> {
                            // A null response logs 0 countries.
                            Log.d(TAG, "${response?.data?.size ?: 0} countries found")
                            // A null or empty list opens nothing and shows no message.
                            if (response?.data?.isNotEmpty() == true) {
                                // The chooser gets a new list filled from the cached CountryCodeHelper data,
                                // not this response; a null cache passes an empty list.
                                countryLauncher.launch(
                                    Intent(
                                        requireActivity(),
                                        CountryChoiceActivity::class.java
                                    ).putParcelableArrayListExtra(
                                        Constants.KEY_VALUE,
                                        arrayListOf<CountryCode>().apply { addAll(CountryCodeHelper.countryCodes?.data ?: arrayListOf()) }
                                    )
                                )
                            }
                        }
                    }
                }
            }
            // This show call sits inside the nationality apply block, so the sheet appears only
            // when the binding and its nationality view exist.
            bottomSheetDialog.show()
        }
    }

    /**
     * Redraws the sheet from the pending request, not from the saved user. A missing birthdate
     * passes -1 to the formatter, and a missing or unknown country leaves only the separating
     * space.
     */
    private fun refreshInformationFields() {
        bottomSheetEditUserInfoBinding?.tvChangeBirthday?.apply {
            val birthdate = editedInformations?.birthdate ?: -1L
            setText(DateTextHelper.calendarToddmmYYYY(birthdate))
        }
        bottomSheetEditUserInfoBinding?.tvChangeNationality?.apply {
            val nationality = CountryCodeHelper.countryCodes?.data?.firstOrNull { editedInformations?.country == it.code }
            val flag = nationality?.flag ?: ""
            val country = nationality?.localizedName ?: ""
            setText(String.format("%s %s", flag, country))
        }
    }

    /**
     * The picker starts at the saved birthdate from UserHelper.user, not at a date already chosen
     * in this sheet.
     */
    private fun showCalendar() {
        val bottomSheetDialog = BottomSheetDialog(requireContext())
        calendarBinding = BottomSheetDatePickerBinding.inflate(layoutInflater, null, false)
        bottomSheetDialog.setContentView(calendarBinding.root)
        bottomSheetDialog.behavior.isDraggable = false
        calendarBinding.buttonCancel.setOnClickListener { bottomSheetDialog.dismiss() }
        val calendar = Calendar.getInstance()
        // Without a saved birthdate, the picker opens at 18 years and one day before today, the
        // latest date it allows.
        if (UserHelper.user?.birthdate == null || UserHelper.user?.birthdate == -1L) {
            calendar.add(Calendar.YEAR, -18)
            calendar.add(Calendar.DAY_OF_MONTH, -1)
        } else {
            // The !! holds because the branch above handles a null birthdate.
            calendar.timeInMillis = UserHelper.user?.birthdate!!
        }
        calendarBinding.picker.updateDate(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        // maxDate blocks choosing any date later than 18 years and one day ago.
        val maxCalendar = Calendar.getInstance()
        maxCalendar.add(Calendar.YEAR, -18)
        maxCalendar.add(Calendar.DAY_OF_MONTH, -1)
        calendarBinding.picker.maxDate = maxCalendar.timeInMillis
        calendarBinding.buttonConfirm.setOnClickListener {
            // Only day, month and year are replaced, so the stored time keeps the current time of
            // day and time zone.
            val newTime = Calendar.getInstance()
            newTime.apply {
                set(Calendar.DAY_OF_MONTH, calendarBinding.picker.dayOfMonth)
                set(Calendar.MONTH, calendarBinding.picker.month)
                set(Calendar.YEAR, calendarBinding.picker.year)
            }
            // The date is only stored in the pending request here; it is sent when the details
            // sheet is confirmed.
            editedInformations?.birthdate = newTime.timeInMillis
            bottomSheetEditUserInfoBinding?.tvChangeBirthday?.clearFocus()
            bottomSheetEditUserInfoBinding?.tvChangeBirthday?.setText(DateTextHelper.calendarToddmmYYYY(editedInformations?.birthdate ?: -1))
            bottomSheetDialog.dismiss()
        }
        // Opening fully expanded shows the whole picker without partial peeking.
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetDialog.setOnDismissListener { bottomSheetDialog.dismiss() }
        bottomSheetDialog.show()
    }

    /**
     * Builds a one-field sheet whose title and confirm action depend on type. Nickname is
     * prefilled with the current value, while email starts empty.
     */
    private fun showBottomSheetDialog(type: MODIFICATION_TYPE) {
        val bottomSheetDialog = BottomSheetDialog(requireContext())
        bottomSheetBinding = BottomSheetTextfieldBinding.inflate(layoutInflater, null, false)
        bottomSheetBinding?.explanation?.visibility = View.GONE
        bottomSheetBinding?.title?.text = when (type) {
            MODIFICATION_TYPE.Email -> getString(R.string.modifica_email)
            MODIFICATION_TYPE.Nickname -> {
                // The prefill happens inside the when that also yields the title string.
                bottomSheetBinding?.text?.setText(UserHelper.user?.nickname)
                getString(R.string.modifica_nickname)
            }
        }
        bottomSheetDialog.setContentView(bottomSheetBinding!!.root)
        bottomSheetDialog.window?.decorView?.findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundResource(android.R.color.transparent)
        bottomSheetBinding?.buttonCancel?.setOnClickListener { bottomSheetDialog.dismiss() }
        bottomSheetDialog.behavior.isDraggable = false
        bottomSheetBinding?.buttonConfirm?.setOnClickListener {
            // If validation fails, the sheet stays open and nothing is sent; on success it closes
            // before the request starts.
            if (FieldValidator.validateField(requireActivity(), true, bottomSheetBinding!!.text)) {
                bottomSheetDialog.dismiss()
                when (type) {
                    // The trimmed text is sent, so surrounding spaces never reach the server.
                    MODIFICATION_TYPE.Nickname -> UserHelper.editUser(bottomSheetBinding!!.text.text.toString().trim()) { _user, error ->
                        if (error != null) {
                            view?.let { v -> Snackbar.make(
                                v,
                                error.toString(),
                                Snackbar.LENGTH_LONG
                            ).show() }
                        } else {
                            // The returned user is not read here; setUserData refreshes the profile on success.
                            setUserData()
                        }
                    }
                    MODIFICATION_TYPE.Email -> UserHelper.editUserEmail(bottomSheetBinding!!.text.text.toString().trim()) { error ->
                        if (error != null) {
                            view?.let { v -> Snackbar.make(
                                v,
                                error.toString(),
                                Snackbar.LENGTH_LONG
                            ).show() }
                        } else {
                            // A null error counts as success, and the profile view is refreshed.
                            setUserData()
                        }
                    }
                }
            }
        }
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetDialog.setOnDismissListener { }
        bottomSheetDialog.show()
    }

    /**
     * Confirm starts disabled and is switched by checkOldPasswordValidity, which runs on the
     * keyboard action, after each text change and when focus is lost.
     */
    private fun showChangePasswordBottomSheetDialog() {
        val bottomSheetDialog = BottomSheetDialog(requireContext())
        val bind = BottomSheetChangePasswordBinding.inflate(layoutInflater, null, false)
        // Disabled until the first check runs, so an untouched sheet cannot be submitted.
        bind.buttonConfirm.disable()

        bind.tvOldPassword.setOnEditorActionListener { _, _, _ ->
            checkOldPasswordValidity(bind)
            false
        }

        bind.tvOldPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                checkOldPasswordValidity(bind)
            }

        })

        bind.tvOldPassword.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                checkOldPasswordValidity(bind)
            }
        }

        bottomSheetDialog.window?.decorView?.findViewById<View>(R.id.design_bottom_sheet)
            ?.setBackgroundResource(android.R.color.transparent)
        bind.buttonCancel.setOnClickListener { bottomSheetDialog.dismiss() }
        bottomSheetDialog.behavior.isDraggable = false
        // The old password is checked again on click, then all three fields are validated, then
        // new and confirm are compared. Each failing step stops the request.
        bind.buttonConfirm.setOnClickListener {
            if (checkOldPasswordValidity(bind)) {
                if (FieldValidator.validateFields(
                        requireContext(),
                        arrayOf(bind.tvOldPassword, bind.tvNewPassword, bind.tvConfirmPassword)
                    )
                ) {
                    if (FieldValidator.passwordsMatch(bind.tvNewPassword, bind.tvConfirmPassword)) {
                        UserHelper.updatePassword(
                            bind.tvOldPassword.text.toString().trim(),
                            bind.tvNewPassword.text.toString().trim()
                        ) { _user, error ->
                            // Done, dismissing dialog
                            bottomSheetDialog.dismiss()
                            // The sheet is already closed, so either outcome is reported through a Snackbar on the
                            // fragment's view.
                            if (error != null) {
                                view?.let { v -> Snackbar.make(
                                    v,
                                    error.toString(),
                                    Snackbar.LENGTH_LONG
                                ).show() }
                            } else {
                                view?.let { v -> Snackbar.make(
                                    v,
                                    getString(R.string.password_aggiornata_con_successo),
                                    Snackbar.LENGTH_LONG
                                ).show() }
                                // The returned user is ignored; the profile is reloaded through setUserData.
                                setUserData()
                            }
                        }
                    }
                }
            }
        }
        // The content view is set after the listeners because they only need bind, which already
        // exists.
        bottomSheetDialog.setContentView(bind.root)
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetDialog.setOnDismissListener {
        }
        bottomSheetDialog.show()
    }

    /**
     * Returns true and enables confirm when the trimmed old-password text is blank; this lets an
     * empty field pass this check. Any other text must equal UserHelper.user?.password after
     * trimming, and with no user loaded a non-blank entry never matches null. Example: "abc"
     * against a stored "abd" shows the error and disables confirm.
     */
    private fun checkOldPasswordValidity(bind: BottomSheetChangePasswordBinding): Boolean {
        var valid = true
        if (bind.tvOldPassword.text.toString().trim().isNotBlank() && bind.tvOldPassword.text.toString().trim() != UserHelper.user?.password) {
            valid = false
            bind.tilOldPassword.error = "Password errata"
            bind.tilOldPassword.isErrorEnabled = true
            bind.buttonConfirm.disable()
        } else {
            bind.buttonConfirm.enable()
            bind.tilOldPassword.error = null
            bind.tilOldPassword.isErrorEnabled = false
        }
        return valid
    }

    /**
     * Declared as an instance property, so it is set during construction and ready by the time
     * onResume logs it.
     */
    val SCREEN_NAME = "Informazioni personali"

    /**
     * Selects which single-field sheet showBottomSheetDialog builds and which UserHelper call its
     * confirm button makes.
     */
    enum class MODIFICATION_TYPE {
        Nickname, Email
    }
}
