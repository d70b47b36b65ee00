/*
 * Turns popup records into in-app dialogs and keeps a per-user list of pending popups in the
 * default shared preferences. elaborate picks a dialog by popup type, fills its texts from string
 * resources and from the popup's credits, level, targets or tickets, and passes each button press
 * to one callback with the dialog and whether the confirm button was pressed. The ended and
 * generic dialogs inflate a view-binding layout, build from a shared themed builder, are
 * non-cancelable with a transparent window, and leave dismissal to the caller. Saved popups are
 * one JSON array stored under a key that embeds the current user's id.
 */
package com.elmebex.predictor.ui.helper

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.elmebex.predictor.OIApplication
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.helper.UserHelper
import com.elmebex.predictor.comms.model.Championship
import com.elmebex.predictor.comms.model.Leaderboard
import com.elmebex.predictor.comms.model.Popup
import com.elmebex.predictor.databinding.DialogChampionshipOrLeaderboardEndedBinding
import com.elmebex.predictor.databinding.DialogGenericTwoButtonsBinding
import com.elmebex.predictor.databinding.DialogProgressBinding
import com.elmebex.predictor.utils.Constants
import com.squareup.picasso.Picasso

/**
 * Holds only a companion object, so every member is called as PopupHelper.name without creating an
 * instance.
 */
class PopupHelper {

    companion object {


        /**
         * Routes one popup to its dialog and forwards that dialog's callback unchanged: true for
         * the confirm button, false for the dismiss button. None of the dialogs dismisses itself,
         * so the caller must close the AlertDialog it receives. A type with no branch below falls
         * into the empty else, so nothing is shown and the callback is never invoked.
         */
        fun elaborate(popup: Popup, activity: FragmentActivity, callback: (AlertDialog, Boolean) -> Unit) {
            when (popup.type) {

                // Leaderboard terminata
                Popup.Companion.TYPE.EndLeaderboard -> {
                    // An ended-leaderboard popup must carry both position and leaderboard. If
                    // either is null, the call throws NullPointerException here, before any dialog
                    // is built.
                    val position = popup.position!!
                    val leaderboard = popup.leaderboard!!
                    PopupHelper.showLeaderboardEndedDialog(activity, leaderboard, position, trophyImage = popup.trophy) { alertDialog, confirm ->
                        callback(alertDialog, confirm)
                    }
                }

                // Championship terminato
                Popup.Companion.TYPE.EndChampionship -> {
                    // The same precondition holds for championship popups: a null position or
                    // championship throws before the dialog exists.
                    val position = popup.position!!
                    val championship = popup.championship!!
                    PopupHelper.showChampionshipEndedDialog(activity, championship, position, trophyImage = popup.trophy) { alertDialog, confirm ->
                        callback(alertDialog, confirm)
                    }
                }

                Popup.Companion.TYPE.EmailToCheck -> {
                    // buttonCancelPresent is false, so the dismiss button is hidden and the only
                    // outcome is the callback with true from the Ok button.
                    PopupHelper.showGenericTwoButtonsDialog(activity, activity.getString(R.string.verifica_la_tua_email), String.format(activity.getString(R.string.verificando_la_tua_email_avrai_un_premio_di), popup.credits), "Ok", buttonCancelPresent = false, mainImageResource = R.drawable.ic_verifica_email) { alertDialog, confirm ->
                        callback(alertDialog, confirm)
                    }
                }

                // No cancel caption or visibility flag is passed, so the defaults apply. The
                // dismiss button is shown with the R.string.annulla caption and reports false.
                Popup.Companion.TYPE.EmailChecked -> {
                    PopupHelper.showGenericTwoButtonsDialog(activity, activity.getString(R.string.email_verificata), String.format(activity.getString(R.string.hai_verificato_email_ed_ottenuto_s_crediti), popup.credits), "Ok", mainImageResource = R.drawable.ic_verifica_email) { alertDialog, confirm ->
                        callback(alertDialog, confirm)
                    }
                }

                Popup.Companion.TYPE.HappyBirthday -> {
                    // The empty cancel caption is passed by position but is never used, because
                    // buttonCancelPresent is false and the dismiss button is hidden. The close
                    // button reports true.
                    PopupHelper.showGenericTwoButtonsDialog(activity, activity.getString(R.string.auguri), activity.getString(R.string.buon_compleanno_da_predictor), activity.getString(R.string.chiudi), "", false, mainImageResource = R.drawable.ic_buon_compleanno) { alertDialog, confirm ->
                        callback(alertDialog, confirm)
                    }
                }

                Popup.Companion.TYPE.NewLevel -> {
                    // Both buttons are shown. The confirm button, captioned "visualizza", reports
                    // true and the "Ok" dismiss button reports false, so the caller can tell
                    // whether to open the level view.
                    PopupHelper.showGenericTwoButtonsDialog(activity, String.format(activity.getString(R.string.livello_d), popup.level), activity.getString(R.string.hai_raggiunto_un_nuovo_livello), activity.getString(R.string.visualizza), "Ok", true, mainImageResource = R.drawable.ic_livello_raggiunto_popup) { alertDialog, confirm ->
                        callback(alertDialog, confirm)
                    }
                }

                Popup.Companion.TYPE.TargetCompleted -> {
                    // Only exactly 1 selects the singular string. Any other value, 0 and null
                    // included, goes to the plural format; for example, 3 formats the plural text
                    // with 3.
                    PopupHelper.showGenericTwoButtonsDialog(activity, activity.getString(R.string.congratulazioni), when (popup.targets) {
                        1 -> activity.getString(R.string.hai_completato_un_obiettivo)
                        else -> String.format(activity.getString(R.string.hai_completato_n_obiettivi), popup.targets)
                    }, activity.getString(R.string.visualizza), "Ok", true, mainImageResource = R.drawable.ic_obiettivo_raggiunto_popup) { alertDialog, confirm ->
                        callback(alertDialog, confirm)
                    }
                }

                Popup.Companion.TYPE.UseInvitationCode -> {
                    PopupHelper.showGenericTwoButtonsDialog(activity, activity.getString(R.string.hai_inserito_il_codice_invito), String.format(activity.getString(R.string.hai_diritto_a_n_crediti), popup.credits), "Ok", "", false, mainImageResource = R.drawable.ic_credits_outlined) { alertDialog, confirm ->
                        callback(alertDialog, confirm)
                    }
                }

                Popup.Companion.TYPE.InvitationCodeUsed -> {
                    PopupHelper.showGenericTwoButtonsDialog(activity, activity.getString(R.string.qualcuno_ha_inserito), String.format(activity.getString(R.string.hai_diritto_a_n_crediti), popup.credits), activity.getString(R.string.chiudi), "", false, mainImageResource = R.drawable.ic_credits_outlined) { alertDialog, confirm ->
                        callback(alertDialog, confirm)
                    }
                }

                Popup.Companion.TYPE.AvatarToCreate -> {
                    // The confirm button "Ok" reports true and the "salta" dismiss button reports
                    // false. This lets the caller tell accepting the offer apart from skipping it.
                    PopupHelper.showGenericTwoButtonsDialog(activity, activity.getString(R.string.crea_il_tuo_avatar), String.format(activity.getString(R.string.crea_il_tuo_avatar_d_crediti_extra), popup.credits), "Ok", activity.getString(R.string.salta), true, mainImageResource = R.drawable.avatar_tre_personaggi) { alertDialog, confirm ->
                        callback(alertDialog, confirm)
                    }
                }

                Popup.Companion.TYPE.AvatarCreated -> {
                    PopupHelper.showGenericTwoButtonsDialog(activity, activity.getString(R.string.avatar_completato), String.format(activity.getString(R.string.hai_ottenuto_x_crediti_aggiuntivi), popup.credits), "Ok", "", false, mainImageResource = R.drawable.ic_avatar) { alertDialog, confirm ->
                        callback(alertDialog, confirm)
                    }
                }

                Popup.Companion.TYPE.ProfileToComplete -> {
                    PopupHelper.showGenericTwoButtonsDialog(activity, activity.getString(R.string.completa_il_tuo_profilo), String.format(activity.getString(R.string.completando_il_tuo_profilo_otterrai_d_crediti_extera), popup.credits), "Ok", activity.getString(R.string.salta), true, mainImageResource = R.drawable.ic_completa_profilo) { alertDialog, confirm ->
                        callback(alertDialog, confirm)
                    }
                }

                Popup.Companion.TYPE.ProfileDataDone -> {
                    PopupHelper.showGenericTwoButtonsDialog(activity, activity.getString(R.string.complimenti), String.format(activity.getString(R.string.completando_il_tuo_profilo), popup.credits), "Ok", "", false, mainImageResource = R.drawable.ic_completa_profilo) { alertDialog, confirm ->
                        callback(alertDialog, confirm)
                    }
                }

                Popup.Companion.TYPE.ProfileSportDone -> {
                    PopupHelper.showGenericTwoButtonsDialog(activity, activity.getString(R.string.complimenti), String.format(activity.getString(R.string.crediti_completati_dialog), popup.credits), "Ok", "", false, mainImageResource = R.drawable.ic_sport_preferito) { alertDialog, confirm ->
                        callback(alertDialog, confirm)
                    }
                }

                Popup.Companion.TYPE.ProfileAllTimeGreatestDone -> {
                    PopupHelper.showGenericTwoButtonsDialog(activity, activity.getString(R.string.complimenti), String.format(activity.getString(R.string.all_time_greatest_completati), popup.credits), "Ok", "", false, mainImageResource = R.drawable.all_times_greatests) { alertDialog, confirm ->
                        callback(alertDialog, confirm)
                    }
                }

                Popup.Companion.TYPE.PredictorGift -> {
                    // Null tickets or credits count as 0. Credits 50 with tickets 2 takes the
                    // combined message; tickets 2 with no credits takes the tickets-only message.
                    // When neither is positive, the subtitle is an empty string.
                    PopupHelper.showGenericTwoButtonsDialog(activity, activity.getString(R.string.una_sorpresa_per_te), when {
                        (popup.tickets ?: 0) > 0 && (popup.credits ?: 0L) > 0 -> String.format(activity.getString(R.string.hai_ricevuto_d_credits_e_d_tickets), popup.credits, popup.tickets)
                        (popup.tickets ?: 0) > 0 -> String.format(activity.getString(R.string.hai_ricevuto_d_tickets), popup.tickets)
                        (popup.credits ?: 0L) > 0 -> String.format(activity.getString(R.string.hai_ricevuto_d_credits), popup.credits)
                        else -> ""
                    }, "Ok", null, false, mainImageResource = R.drawable.ic_trombone) { alertDialog, confirm ->
                        callback(alertDialog, confirm)
                    }
                }

                else -> {}
            }
        }

        /**
         * Hands the shown dialog to the callback straight away so the caller can dismiss it when
         * loading ends. Unlike the other dialogs it is not made non-cancelable and its window
         * background is left as themed.
         */
        internal fun showPleaseWaitDialog(activity: FragmentActivity, title: String = activity.getString(R.string.attendi), message: String = activity.getString(R.string.sto_caricando_i_dati), callback: (AlertDialog) -> Unit) {
            // The layout is inflated with a null parent, so its root layout parameters are not
            // applied until the dialog installs the view.
            val layout = activity.layoutInflater.inflate(R.layout.dialog_progress, null, false)
            val viewBinding = DialogProgressBinding.bind(layout)

            viewBinding.title.text = title
            viewBinding.subtitle.text = message

            val builder = getAlertDialogBuilder(activity).setView(layout)

            val dialog = builder.show()

            callback(dialog)
        }

        /**
         * Every dialog built here goes through this builder, so all of them share
         * R.style.AlertDialogTheme.
         */
        private fun getAlertDialogBuilder(activity: FragmentActivity): AlertDialog.Builder {
            return AlertDialog.Builder(activity, R.style.AlertDialogTheme)
        }

        /**
         * Shows only a confirm button, so the callback is only ever called with true. The
         * championship icon and the trophy image are fetched remotely with Picasso.
         */
        fun showChampionshipEndedDialog(
            activity: FragmentActivity,
            championship: Championship,
            position: Int,
            buttonOkCaption: String? = activity.getString(R.string.scopri_i_tuoi_premi),
            trophyImage: String?,
            callback: (AlertDialog, Boolean) -> Unit
        ) {

            val viewBinding = DialogChampionshipOrLeaderboardEndedBinding.inflate(activity.layoutInflater)

            viewBinding.titleChampionship.text = championship.name

            // Appends a degree sign to the rank, so position 3 is shown as "3°".
            viewBinding.positionChampionship.text = String.format("%d\u00b0", position)

            viewBinding.buttonConfirm.text = buttonOkCaption

            // A leading slash is stripped before the path is joined to the fixed host, so
            // "/img/a.png" and "img/a.png" produce the same URL.
            Picasso.get()
                .load(championship.icon?.let { String.format("%s%s", "https://www.gamehost.example/", it.removePrefix("/")) })
                .into(viewBinding.iconChampionship)

            Picasso.get()
                .load(trophyImage?.let { String.format("%s%s", "https://www.gamehost.example/", it.removePrefix("/")) })
                .into(viewBinding.image)

            val builder = getAlertDialogBuilder(activity).setView(viewBinding.root).setCancelable(false)
            // show() on the builder both creates and displays the dialog, so the window exists
            // when its background is set on the next line.
            val dialog = builder.show()
            // Makes the window transparent so only the inflated layout's own background is
            // visible.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // The listener does not dismiss the dialog; each tap calls the callback again until
            // the caller closes it.
            viewBinding.buttonConfirm.setOnClickListener {
                callback(dialog, true)
            }

            // The dialog is already showing from builder.show(), so this call shows the same
            // instance again rather than creating a second dialog.
            dialog.show()
        }

        /**
         * Uses the same layout as the championship dialog but sets fixed local drawables, so no
         * image is loaded over the network.
         */
        fun showLeaderboardEndedDialog(
            activity: FragmentActivity,
            leaderboard: Leaderboard,
            position: Int,
            buttonOkCaption: String? = activity.getString(R.string.scopri_i_tuoi_premi),
            trophyImage: String?,
            callback: (AlertDialog, Boolean) -> Unit
        ) {

            val viewBinding = DialogChampionshipOrLeaderboardEndedBinding.inflate(activity.layoutInflater)

            viewBinding.titleChampionship.text = leaderboard.formattedName

            viewBinding.positionChampionship.text = String.format("%d\u00b0", position)

            viewBinding.buttonConfirm.text = buttonOkCaption

            viewBinding.iconChampionship.setImageResource(R.drawable.icon_piccola_risposta)
            viewBinding.image.setImageResource(R.drawable.ic_classifica)

            val builder = getAlertDialogBuilder(activity).setView(viewBinding.root).setCancelable(false)
            val dialog = builder.show()
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            viewBinding.buttonConfirm.setOnClickListener {
                callback(dialog, true)
            }

            dialog.show()
        }

        /**
         * The confirm view is buttonPurchase and reports true; buttonDismiss reports false.
         * Captions are set as given, so a null confirm caption leaves that button's text empty.
         */
        fun showGenericTwoButtonsDialog(
            activity: FragmentActivity,
            title: String,
            subtitle: String,
            buttonOkCaption: String? = activity.getString(android.R.string.ok),
            buttonCancelCaption: String? = activity.getString(R.string.annulla),
            buttonCancelPresent: Boolean = true,
            mainImageResource: Int? = null,
            callback: (AlertDialog, Boolean) -> Unit
        ) {

            val binding = DialogGenericTwoButtonsBinding.inflate(activity.layoutInflater)

            binding.title.text = title
            binding.subtitle.text = subtitle
            binding.buttonPurchase.text = buttonOkCaption
            if (buttonCancelPresent) {
                binding.buttonDismiss.text = buttonCancelCaption
            } else {
                // GONE removes the dismiss button from the layout, so the confirm button appears
                // alone.
                binding.buttonDismiss.visibility = View.GONE
            }
            // With no image resource the view becomes INVISIBLE rather than GONE, so it still
            // takes its space and the dialog keeps the same height.
            mainImageResource?.let {
                binding.image.setImageResource(it)
            } ?: run {
                binding.image.visibility = View.INVISIBLE
            }

            val builder = getAlertDialogBuilder(activity).setView(binding.root).setCancelable(false)
            val dialog = builder.show()
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            binding.buttonDismiss.setOnClickListener {
                callback(dialog, false)
            }

            binding.buttonPurchase.setOnClickListener {
                callback(dialog, true)
            }

            dialog.show()
        }

        /**
         * Builds "<KEY_POPUPS>_<id>"; for user id 42 the key is KEY_POPUPS followed by "_42". It
         * returns null while UserHelper.user is null, so each user's popups are kept apart.
         */
        fun getPopupsPreferenceKeyForUser(): String? {
            return UserHelper.user?.let {
                String.format("%s_%d", Constants.KEY_POPUPS, UserHelper.user?.id)
            }
        }

        fun getAllSavedPopups(): ArrayList<Popup> {

            // Uses the application context, so reading works without an activity.
            val preferences = PreferenceManager.getDefaultSharedPreferences(OIApplication.context)

            val key = getPopupsPreferenceKeyForUser()

            val allPopups = ArrayList<Popup>()

            // When nothing is stored under the key, the block is skipped and an empty list is
            // returned.
            preferences.getString(key, null)?.also { popupsJson ->
                val type = object : TypeToken<ArrayList<Popup>>() {}.type
                // The TypeToken keeps the generic element type, so Gson builds Popup objects
                // instead of generic maps.
                val popups = Gson().fromJson<ArrayList<Popup>>(popupsJson, type)
                // Duplicates are dropped according to Popup's equals before the stored popups are
                // added.
                allPopups.addAll(popups.distinct())
            }

            // The result is not used: the list is returned as filled above
            allPopups.distinct()
            return allPopups
        }

        /**
         * Overwrites the whole stored list for the current user. To add one popup, read the list
         * with getAllSavedPopups, change it and save it back.
         */
        fun savePopups(popups: ArrayList<Popup>) {
            val preferences = PreferenceManager.getDefaultSharedPreferences(OIApplication.context)

            val key = getPopupsPreferenceKeyForUser()

            // apply() updates the in-memory preferences at once and writes to disk asynchronously,
            // so a read that follows already sees the new list.
            preferences.edit().putString(key, Gson().toJson(popups)).apply()

        }

    }
}
