/*
 * Runs the short signup screen, where the user enters an email, nickname, password, password
 * confirmation and optional invitation code. Field listeners trim and store each value into the
 * shared SignupModel.shortRequest, and they run remote availability checks for the email and
 * nickname. After most changes, checkSignupButtonStatus decides whether the signup button is
 * usable. A tap on it validates the fields and calls signupUser. On success it logs analytics
 * events and finishes the host activity with RESULT_OK. The binding must be inflated in
 * onCreateView before onViewCreated attaches the listeners, and onStart copies the stored request
 * back into the fields.
 */
package com.elmebex.predictor.ui.signup

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.ResponseError
import com.elmebex.predictor.comms.helper.SignupModel
import com.elmebex.predictor.comms.model.UsableDataCheckResponse
import com.elmebex.predictor.comms.model.User
import com.elmebex.predictor.databinding.FragmentSignupShortBinding
import com.elmebex.predictor.ui.helper.PopupHelper
import com.elmebex.predictor.utils.disable
import com.elmebex.predictor.utils.enable
import com.elmebex.predictor.utils.FieldValidator
import java.util.Locale

class SignupShortFragment : Fragment() {

	val TAG = "SignupShortFragment"
	val SCREEN_NAME = "Short signup"

	/**
	 * Created on first use, so the Firebase instance is only fetched once a screen-view or
	 * registration event is logged.
	 */
	val analytics: FirebaseAnalytics by lazy {
		Firebase.analytics
	}

	/**
	 * Assigned in onCreateView; reading it earlier throws, so every listener relies on the view
	 * already being created.
	 */
	lateinit var binding: FragmentSignupShortBinding
	/**
	 * SignupModel is referenced as a single object, so shortRequest outlives this fragment and
	 * setupData can refill the fields from it.
	 */
	val viewModel: SignupModel = SignupModel

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
	): View {
		binding = FragmentSignupShortBinding.inflate(layoutInflater)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		analytics.logEvent(
			FirebaseAnalytics.Event.SCREEN_VIEW,
			bundleOf(FirebaseAnalytics.Param.SCREEN_NAME to SCREEN_NAME, FirebaseAnalytics.Param.SCREEN_CLASS to "SignupShortFragment")
		)

		// Runs before any field is edited, so the button starts dimmed and disabled until every
		// condition below passes.
		checkSignupButtonStatus()
		setupFields()
		setupButtons()
	}

	private fun setupFields() {

		binding.emailTv.setOnFocusChangeListener { _, hasFocus ->
			if (!hasFocus) checkEmail()
		}
		binding.emailTv.setOnEditorActionListener { _, _, _ ->
			checkEmail()
			// Returning false leaves the event unconsumed, so the keyboard's default action for
			// the field still happens after the check.
			false
		}
		// The clear icon resets both the stored value and the text, then re-evaluates the button
		// because the request is now incomplete.
		binding.tilEmail.setEndIconOnClickListener {
			viewModel.shortRequest.email = ""
			binding.emailTv.text = null
			checkSignupButtonStatus()
		}

		binding.nicknameTv.setOnFocusChangeListener { _, hasFocus ->
			if (!hasFocus) {
				checkNickname()
			}
		}
		binding.nicknameTv.setOnEditorActionListener { _, actionId, _ ->
			viewModel.shortRequest.nickname = binding.nicknameTv.text.toString().trim()
			// Action id 6 drops focus, and losing focus also fires the focus listener above.
			if (actionId == 6) {
				binding.nicknameTv.clearFocus()
			}
			checkNickname()
			false
		}
		binding.tilNickname.setEndIconOnClickListener {
			viewModel.shortRequest.nickname = ""
			binding.nicknameTv.text = null
			checkSignupButtonStatus()
		}

		binding.passwordTv.setOnFocusChangeListener { _, hasFocus ->
			if (!hasFocus) {
				// The password is stored trimmed, and the length rule in checkSignupButtonStatus
				// reads this stored copy, not the live text.
				viewModel.shortRequest.password = binding.passwordTv.text.toString().trim()
				checkSignupButtonStatus()
			}
		}
		binding.passwordTv.setOnEditorActionListener { _, _, _ ->
			viewModel.shortRequest.password = binding.passwordTv.text.toString().trim()
			checkSignupButtonStatus()
			false
		}

		binding.confirmPasswordTv.setOnFocusChangeListener { _, hasFocus ->
			if (!hasFocus) {
				// The boolean result is not used here; the button state is recomputed right after.
				FieldValidator.passwordsMatch(
					binding.passwordTv, binding.confirmPasswordTv
				)
				checkSignupButtonStatus()
			}
		}
		binding.confirmPasswordTv.setOnEditorActionListener { _, _, _ ->
			FieldValidator.passwordsMatch(
				binding.passwordTv, binding.confirmPasswordTv
			)
			checkSignupButtonStatus()
			false
		}

		// The invitation code is only stored; it has no remote check and does not affect the
		// button.
		binding.invitationCodeTv.setOnFocusChangeListener { _, hasFocus ->
			if (!hasFocus) viewModel.shortRequest.invitationCode = binding.invitationCodeTv.text.toString().trim()
		}
		binding.invitationCodeTv.setOnEditorActionListener { _, actionId, _ ->
			viewModel.shortRequest.invitationCode = binding.invitationCodeTv.text.toString().trim()
			if (actionId == 6) {
				binding.invitationCodeTv.clearFocus()
			}
			false
		}
		binding.tilInvitationCode.setEndIconOnClickListener {
			viewModel.shortRequest.invitationCode = ""
			binding.invitationCodeTv.text = null
			checkSignupButtonStatus()
		}

	}

	private fun setupButtons() {

		binding.buttonSignup.setOnClickListener {
			// Disabling first stops repeated taps from sending duplicate requests. If validate
			// fails, the button stays off until checkSignupButtonStatus runs again.
			it.disable()
			// Re-read here because the user may tap signup while still typing in this field,
			// before any listener has stored it.
			viewModel.shortRequest.invitationCode = binding.invitationCodeTv.text.toString().trim()
			if (validate()) signup()
		}

		binding.switchPrivacy.setOnCheckedChangeListener { _, _ ->
			checkSignupButtonStatus()
		}

		binding.buttonPrivacy.setOnClickListener {
			// The policy page is chosen by device language, with "it" selecting one page and every
			// other language the second.
			val url = if (Locale.getDefault().language == "it")
				"https://www.iubenda.com/privacy-policy/89064020"
			else
				"https://www.iubenda.com/privacy-policy/92535416"

			startActivity(
				Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			)
		}
	}

	private fun signup() {
		// The callback has three outcomes: an error shows a dialog, a user completes signup, and
		// neither present shows a retry snackbar.
		viewModel.signupUser { user: User?, error: ResponseError? ->
			if (error != null) {
				PopupHelper.showGenericTwoButtonsDialog(
					requireActivity(),
					error.message ?: getString(R.string.errore_imprevisto),
					getString(R.string.riprova_piu_tardi),
					"Ok",
					"",
					false,
					R.drawable.ic_errore
				) { dialog, b ->
					dialog.dismiss()
					// The button is re-enabled only when the dialog's button is pressed, so the
					// user can retry.
					binding.buttonSignup.enable()
				}
			} else if (user != null) {

				analytics.logEvent("Registrazione_Completata", bundleOf())

				// The Facebook SDK is initialised on demand so the completion event below can be
				// logged even if nothing else started it.
				if (!FacebookSdk.isInitialized()) FacebookSdk.sdkInitialize(requireActivity())
				AppEventsLogger.newLogger(this.requireContext()).logEvent("fb_mobile_complete_registration")

				// success
				// go back after a short delay
				Handler(Looper.myLooper()!!).postDelayed({
					activity?.setResult(Activity.RESULT_OK)
					activity?.finish()
				}, 1000)
			} else {
				binding.buttonSignup.enable()
				view?.let { Snackbar.make(it, getString(R.string.riprova_piu_tardi), Snackbar.LENGTH_INDEFINITE)
				.setAction("Ok", null).show() }
			}
		}
	}

	private fun checkEmail() {

		// Uses Locale.ROOT so lowercasing does not follow device-specific rules, then trims in a
		// second step.
		viewModel.shortRequest.email = binding.emailTv.text.toString().lowercase(Locale.ROOT)
		viewModel.shortRequest.email = viewModel.shortRequest.email.trim()

		// The cheaper local checks, non-empty and then email format, must pass before the server
		// is asked.
		if (FieldValidator.validateField(requireContext(), true, binding.emailTv)) {
			if (FieldValidator.isEmailValid(binding.emailTv, requireContext())) {

				viewModel.checkEmail(viewModel.shortRequest.email) {
					checkEmailResult: UsableDataCheckResponse?, error: ResponseError? ->
					if (error != null) {
						// error
						view?.let { Snackbar.make(it, error.toString(), Snackbar.LENGTH_LONG).show() }
						// On a failed lookup the stored email is cleared and the field
						// re-validated, so the request no longer holds an unchecked address.
						viewModel.shortRequest.email = ""
						FieldValidator.validateField(requireContext(), true, binding.emailTv)
						checkSignupButtonStatus()
					} else {
						// success
						if (checkEmailResult?.usable == true) {
							binding.tilEmail.isEndIconVisible = true
							binding.tilEmail.setEndIconDrawable(R.drawable.ic_round_check_24)
						} else {
							binding.buttonSignup.disable()
							viewModel.shortRequest.email = ""
							binding.tilEmail.also {
								it.error = "Email già in uso"
								it.isErrorEnabled = true
							}
						}
						checkSignupButtonStatus()
					}
				}
			}
		}
	}

	private fun checkNickname() {
		viewModel.shortRequest.nickname = binding.nicknameTv.text.toString().trim()

		if (viewModel.shortRequest.nickname.isBlank()) {
			binding.buttonSignup.disable()
			binding.tilNickname.also {
				it.error = it.context.getString(R.string.field_cannot_be_left_empty)
				it.isErrorEnabled = true
			}
		} else if (!Regex("^[a-zA-Z0-9_]+$").matches(viewModel.shortRequest.nickname)) {
			AlertDialog.Builder(requireActivity(), R.style.AlertDialogTheme)
				.setTitle(getString(R.string.caratteri_non_validi))
				.setMessage(getString(R.string.username_can_contain_only_etc))
				.setPositiveButton("Ok", null)
				.setCancelable(false).show()

			binding.buttonSignup.disable()

			viewModel.shortRequest.nickname = ""
			binding.tilNickname.also {
				it.error = it.context.getString(R.string.modifica_nickname)
				it.isErrorEnabled = true
			}
		} else {
			if (FieldValidator.validateField(requireContext(), true, binding.nicknameTv)) {
				viewModel.checkNickname(viewModel.shortRequest.nickname) { checkNicknameResult: UsableDataCheckResponse?, error: ResponseError? ->
					if (error != null) {
						// error
						view?.let { Snackbar.make(it, error.toString(), Snackbar.LENGTH_LONG).show() }
						viewModel.shortRequest.nickname = ""
						FieldValidator.validateField(requireContext(), true, binding.nicknameTv)
						checkSignupButtonStatus()
					} else {
						// success
						if (checkNicknameResult?.usable == true) {
							binding.tilNickname.isEndIconVisible = true
							binding.tilNickname.setEndIconDrawable(R.drawable.ic_round_check_24)
						} else {
							// A taken nickname is cleared from the request while the typed text
							// stays visible with the error.
							viewModel.shortRequest.nickname = ""
							binding.tilNickname.also {
								it.error = getString(R.string.nickname_gia_in_uso)
								it.isErrorEnabled = true
							}
						}
						checkSignupButtonStatus()
					}
				}

			}
		}
	}

	override fun onStart() {
		super.onStart()
		// Refills the fields on every start, so returning to this screen shows what shortRequest
		// still holds. The confirmation gets the stored password too.
		setupData()
	}

	override fun onResume() {
		super.onResume()
	}

	private fun setupData() {
		binding.emailTv.setText(viewModel.shortRequest.email)
		binding.nicknameTv.setText(viewModel.shortRequest.nickname)
		binding.passwordTv.setText(viewModel.shortRequest.password)
		binding.confirmPasswordTv.setText(viewModel.shortRequest.password)
	}

	private fun validate(): Boolean {
		// Covers all four required fields together; the invitation code is not included.
		return FieldValidator.validateFields(
			requireContext(), binding.emailTv, binding.nicknameTv, binding.passwordTv, binding.confirmPasswordTv
		)
	}

	/**
	 * Always disables first, then re-enables only if every check passes in order. Empty password
	 * fields, an unchecked privacy switch, or a stored password under 8 characters keep it off.
	 * For example, "abc1234" (7) shows the length error, while "abc12345" (8) goes on to the
	 * completeness and validate checks.
	 */
	private fun checkSignupButtonStatus() {
		binding.buttonSignup.also {
			it.alpha = 0.4F
			it.isEnabled = false
		}
		if (binding.passwordTv.text.isNullOrEmpty() || binding.confirmPasswordTv.text.isNullOrEmpty()) {
			Log.d(TAG, "nothing")
		} else if (!binding.switchPrivacy.isChecked) {
			Log.d(TAG, "nothing")
		} else if (viewModel.shortRequest.password.length < 8) {
			binding.tilPassword.also {
				it.isErrorEnabled = true
				it.error = it.context.getString(R.string.la_password_deve_essere_lunga_almeno)
			}
		} else if (viewModel.isShortSignupComplete() && validate()) {
			binding.buttonSignup.also {
				it.alpha = 1F
				it.isEnabled = true
			}
		}
	}

}
