package com.elmebex.predictor.ui.profile

import com.google.android.material.snackbar.Snackbar
import com.elmebex.predictor.R
import com.elmebex.predictor.comms.ResponseError
import com.elmebex.predictor.comms.model.CountryCodesWrapper
import com.elmebex.predictor.ui.country.CountryCodeHelper

/**
 * UserProfileFragment.onCreateView.<anonymous>
 *
 */
internal class UserProfileFragmentOnCreateView1_3(private val fragment: UserProfileFragment) :
    (CountryCodesWrapper?, ResponseError?) -> Unit {
    override fun invoke(response: CountryCodesWrapper?, error: ResponseError?) {
        if (error != null) {
            Snackbar.make(
                fragment.requireView(),
                error.toString(),
                Snackbar.LENGTH_LONG
            ).show()
        } else {
            // Looks up the saved country code in the fetched list; no match or a null response
            // sets countryCode to null.
            fragment.editedInformations?.countryCode =
                response?.data?.firstOrNull { it.code == fragment.editedInformations?.country }
            // Without a match, the label falls back to the nazionalita string and an empty name.
            fragment.binding.countryTv.text = String.format(
                "%s %s",
                fragment.editedInformations?.countryCode?.flag
                    ?: fragment.getString(R.string.nazionalita),
                fragment.editedInformations?.countryCode?.localizedName ?: ""
            )

            // This label reads the cached CountryCodeHelper list rather than this response, and
            // nothing happens while the sheet binding is null.
            fragment.bottomSheetEditUserInfoBinding?.tvChangeNationality?.setText(
                String.format(
                    "%s %s",
                    CountryCodeHelper.countryCodes?.data?.firstOrNull { it.code == fragment.editedInformations?.country }?.flag
                        ?: "",
                    CountryCodeHelper.countryCodes?.data?.firstOrNull { it.code == fragment.editedInformations?.country }?.localizedName
                        ?: ""
                )
            )
        }
    }
}
