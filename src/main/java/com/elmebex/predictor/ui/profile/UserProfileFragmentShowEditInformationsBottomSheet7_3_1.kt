package com.elmebex.predictor.ui.profile

import android.content.Intent
import android.util.Log
import android.widget.Toast

import com.google.android.material.textfield.TextInputEditText
import com.elmebex.predictor.OIApplication
import com.elmebex.predictor.comms.ResponseError
import com.elmebex.predictor.comms.model.CountryCodesWrapper
import com.elmebex.predictor.ui.country.CountryChoiceActivity
import com.elmebex.predictor.ui.country.CountryCode
import com.elmebex.predictor.ui.country.CountryCodeHelper
import com.elmebex.predictor.utils.Constants

/**
 * UserProfileFragment.showEditInformationsBottomSheet.<anonymous>.<anonymous>
 *
 */
internal class UserProfileFragmentShowEditInformationsBottomSheet7_3_1(
    private val fragment: UserProfileFragment,
    private val thisApply: TextInputEditText
) : (CountryCodesWrapper?, ResponseError?) -> Unit {
    override fun invoke(response: CountryCodesWrapper?, error: ResponseError?) {
        // Re-enabled before branching, so the nationality button works again on every outcome.
        fragment.bottomSheetEditUserInfoBinding?.tvChangeNationality?.isEnabled = true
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
                Log.d(fragment.TAG, "${response?.data?.size ?: 0} countries found")
                // A null or empty list opens nothing and shows no message.
                if (response?.data?.isNotEmpty() == true) {
                    // The chooser gets a new list filled from the cached CountryCodeHelper data,
                    // not this response; a null cache passes an empty list.
                    fragment.countryLauncher.launch(
                        Intent(
                            fragment.requireActivity(),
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
