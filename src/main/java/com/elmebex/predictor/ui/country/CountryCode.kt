/*
 * Holds one country's name, two-letter code and dial code as a Parcelable so it can travel in
 * intents, and derives a flag emoji and a device-language name from the code. Equality rests on
 * the code alone, and newInstance builds entries from a Locale with an empty dial code.
 */
package com.elmebex.predictor.ui.country

import android.os.Parcel
import android.os.Parcelable
import java.util.Locale

data class CountryCode(val name: String, val code: String, val dial_code: String) : Parcelable {

    /**
     * Reads in the order writeToParcel writes (name, code, dial_code); a null string throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(code)
        parcel.writeString(dial_code)
    }

    // Builds the flag emoji from the two-letter code using regional indicator symbols
    val flag: String
        get() {

            // Shifts an uppercase letter from 'A' onto the regional indicator range, so for "FR"
            // 'F' 0x46 gives 0x1F1EB and 'R' 0x52 gives 0x1F1F7; a code shorter than two
            // characters throws.
            val firstLetter = Character.codePointAt(code, 0) - 0x41 + 0x1F1E6
            val secondLetter = Character.codePointAt(code, 1) - 0x41 + 0x1F1E6

            return String(Character.toChars(firstLetter)) + String(Character.toChars(secondLetter))
        }

    val localizedName: String
        get() {
            // Pairs the device language with this code, so displayCountry names the country in
            // that language.
            val locale = Locale(Locale.getDefault().language, code)
            return locale.displayCountry
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "CountryCode(name=$name, code=$code, dial_code=$dial_code)"
    }

    companion object CREATOR : Parcelable.Creator<CountryCode> {

        override fun createFromParcel(parcel: Parcel): CountryCode {
            return CountryCode(parcel)
        }

        override fun newArray(size: Int): Array<CountryCode?> {
            return arrayOfNulls(size)
        }

        fun newInstance(locale: Locale?): CountryCode? {
            if (locale == null) {
                return null
            }

            // Both branches use the two-letter country as the code. Dial code is always left
            // empty here.
            return try {
                CountryCode(
                    locale.displayCountry,
                    locale.country,
                    ""
                )
            } catch (e: Exception) {
                CountryCode(
                    locale.displayCountry,
                    locale.country,
                    ""
                )
            }
        }

    }

    /**
     * Entries with the same code but other names or dial codes are equal, which lets indexOf find
     * the user's country; hashCode uses the same field.
     */
    override fun equals(other: Any?): Boolean {

        return other is CountryCode && this.code == other.code
    }

    override fun hashCode(): Int {
        return code.hashCode()
    }

}
