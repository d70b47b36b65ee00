/*
 * Holds one position fix: latitude, longitude, a timestamp and an optional sensor status. It can
 * be passed between Android components as a Parcelable. Two equality rules matter: instances
 * compare and hash by a random id, not by their coordinates. That id and the sent flag are never
 * written to a parcel.
 */
package com.elmebex.library.utils.comms.model

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.util.Random

@JsonIgnoreProperties
class OILocation(
    var latitude:Double,
    var longitude:Double,
    var timestamp:Long,
    var sensor_status:Int?
):Parcelable {
    @Transient var sent:Boolean = false
    /**
     * Each new instance, including one rebuilt from a parcel, gets a fresh random id, so the copy
     * does not equal its source and its sent flag is back to false.
     */
    @Transient var id:Long = Random().nextLong()

    /**
     * Reads must follow the write order in writeToParcel: two doubles, then a long, then a value
     * that may be null.
     */
    constructor(parcel:Parcel):this(
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readLong(),
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    override fun toString():String {
        // For latitude 1.5, longitude 2.25 and status 3 this gives "1.500000,2.250000 3", and a
        // null status prints as "null".
        return String.format("%f,%f %s", latitude, longitude, sensor_status).toString()
    }

    override fun equals(other:Any?):Boolean {
        return this.id == (other as OILocation).id
    }

    override fun hashCode():Int {
        return id.hashCode()
    }

    override fun writeToParcel(parcel:Parcel, flags:Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeLong(timestamp)
        // writeValue records a null marker, so a null sensor_status comes back as null through
        // readValue.
        parcel.writeValue(sensor_status)
    }

    override fun describeContents():Int {
        return 0
    }

    companion object CREATOR:Parcelable.Creator<OILocation> {

        override fun createFromParcel(parcel:Parcel):OILocation {
            return OILocation(parcel)
        }

        override fun newArray(size:Int):Array<OILocation?> {
            return arrayOfNulls(size)
        }
    }
}
