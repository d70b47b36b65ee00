/*
 * Login screen: it validates the username field, calls UserHelper.login, and on success stores any
 * returned popups and finishes the host activity with RESULT_OK. It also offers a password reset
 * through a bottom sheet prefilled with the typed username, and launches SignupHostActivity for
 * registration. When signup returns, the host is finished the same way if a user is then logged
 * in.
 */
package com.elmebex.predictor.ui.signup

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.helper.UserHelper
import com.elmebex.predictor.databinding.BottomSheetTextfieldBinding
import com.elmebex.predictor.databinding.FragmentLoginBinding
import com.elmebex.predictor.ui.helper.PopupHelper
import com.elmebex.predictor.interfaces.ToolbarHider
import com.elmebex.predictor.utils.FieldValidator
import androidx.appcompat.app.AlertDialog

class LoginFragment: Fragment() {
    // This property is only valid between onCreateView and onDestroy.
    private var _binding: FragmentLoginBinding? = null
    /**
     * Non-null accessor over _binding that throws NullPointerException when read while _binding is
     * null, so only code running while the view exists may use it.
     */
    private val binding get() = _binding!!

    /**
     * Sent as the screen name of the SCREEN_VIEW event logged in onResume.
     */
    val SCREEN_NAME = "Login"
    val analytics: FirebaseAnalytics by lazy { Firebase.analytics }

    /**
     * Assigned in onViewCreated; only the signup button's listener reads it, so it is set before
     * any tap can reach it.
     */
    private lateinit var signupLauncher: ActivityResultLauncher<Intent>

    override fun onResume() {
        super.onResume()

        // Logged on every resume, so coming back from the signup activity or from the background
        // counts as another view.
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundleOf(
            FirebaseAnalytics.Param.SCREEN_NAME to SCREEN_NAME,
            FirebaseAnalytics.Param.SCREEN_CLASS to "LoginFragment"
        ))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initButtons()

        // The result code of SignupHostActivity is ignored; only UserHelper.isUserLogged() decides
        // whether the host closes with RESULT_OK, as after a direct login.
        signupLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (UserHelper.isUserLogged()) {
                requireActivity().setResult(Activity.RESULT_OK)
                requireActivity().finish()
            }
        }
    }

    /**
     * The cast requires the host activity to implement ToolbarHider; any other host throws
     * ClassCastException here.
     */
    override fun onStart() {
        super.onStart()
        (requireActivity() as ToolbarHider).hideToolbar()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    private fun initButtons() {
        binding.buttonLogin.setOnClickListener {
            // Login proceeds only when validateField returns true for the username field; the
            // password field is not passed to it.
            val emptyFields = FieldValidator.validateField(requireContext(), true, binding.usernameTv)

            if (emptyFields) {
                UserHelper.login(binding.usernameTv.text.toString().lowercase().trim(), binding.passwordTv.text.toString().trim(), callback = { user, exception ->
                    if (exception != null) {
                        // Error on sign in
                        view?.let { v -> Snackbar.make(v, exception.toString(), Snackbar.LENGTH_LONG).show() }
                    } else if (user != null) {
                        // Popups are saved only when the list is non-null and non-empty, and
                        // before the host finishes.
                        if (!user.popups.isNullOrEmpty()) {
                            PopupHelper.savePopups(user.popups!!)
                        }
                        // A failed login leaves the screen open and shows a Snackbar only if the
                        // fragment still has a view; a callback with both values null does
                        // nothing.
                        requireActivity().setResult(Activity.RESULT_OK)
                        requireActivity().finish()
                    }
                })
            }
        }

        binding.buttonForgotPassword.setOnClickListener {
            showBottomSheetDialog()
        }

        binding.buttonSignup.setOnClickListener{
            // Go to Signup
            signupLauncher.launch(Intent(requireActivity(), SignupHostActivity::class.java))
        }
    }

    private fun showBottomSheetDialog() {
        val dialog = BottomSheetDialog(requireContext())
        val binding = BottomSheetTextfieldBinding.inflate(layoutInflater, null, false)

        binding.title.text = getString(R.string.reimposta_password)
        binding.explanation.setText(R.string.reset_password_spiegazione)
        // Here this.binding is the fragment's binding, because the local binding shadows it inside
        // this method.
        binding.text.setText(this.binding.usernameTv.text.toString().trim())

        dialog.setContentView(binding.root)

        val window = dialog.window
        // Clears the sheet container's background so the inflated layout's own background shows
        // through.
        window?.decorView?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.setBackgroundResource(android.R.color.transparent)

        binding.buttonCancel.setOnClickListener {
            dialog.dismiss()
        }

        // Impedisce il trascinamento del bottom sheet (e quindi la sua chiusura)
        dialog.behavior.isDraggable = false

        binding.buttonConfirm.setOnClickListener {
            if (FieldValidator.isEmailValid(binding.text, requireActivity())) {
                // The sheet is dismissed after either outcome; an error shows as a Snackbar, and
                // success opens a non-cancelable dialog quoting the trimmed address that was sent.
                UserHelper.resetPassword(binding.text.text.toString().trim(), callback = { message, exception ->
                    if (exception != null) {
                        // Error on reset
                        view?.let { v -> Snackbar.make(v, exception.toString(), Snackbar.LENGTH_LONG).show() }
                    } else {
                        AlertDialog.Builder(requireActivity(), R.style.AlertDialogTheme)
                            .setTitle(getString(R.string.richiesta_inviata))
                            .setMessage(String.format(getString(R.string.reset_password_result), binding.text.text.toString().trim()))
                            .setNeutralButton(R.string.chiudi, null)
                            .setCancelable(false)
                            .show()
                    }

                    dialog.dismiss()
                })
            }
        }

        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

        dialog.setOnDismissListener {
            // Codice da eseguire quando il BottomSheetDialog viene chiuso
        }

        dialog.show()
    }
}
