/*
 * Carries a device's registration details and lets Android pass it between components as a
 * Parcelable: writeToParcel and the Parcel constructor must write and read the fields in exactly
 * the same order, and CREATOR rebuilds instances through that constructor.
 */
package com.elmebex.predictor.comms

import android.os.Parcel
import android.os.Parcelable

class Device() : Parcelable
{
	var id: Long? = null
	var token: String? = null
	var os: String = "android"
	var model: String? = null
	var version: String? = null
	var notifications_enabled: Boolean = true
	var build: String? = null
	
	constructor(parcel: Parcel) : this() {
		id = parcel.readValue(Long::class.java.classLoader) as? Long
		token = parcel.readString()
		// The assertion relies on writeToParcel always writing os, which holds because os is
		// non-null.
		os = parcel.readString()!!
		model = parcel.readString()
		version = parcel.readString()
		notifications_enabled = parcel.readByte() != 0.toByte()
		build = parcel.readString()
	}
	
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeValue(id)
		parcel.writeString(token)
		parcel.writeString(os)
		parcel.writeString(model)
		parcel.writeString(version)
		parcel.writeByte(if (notifications_enabled) 1 else 0)
		parcel.writeString(build)
	}
	
	override fun describeContents(): Int {
		return 0
	}
	
	companion object CREATOR : Parcelable.Creator<Device> {
		override fun createFromParcel(parcel: Parcel): Device {
			return Device(parcel)
		}
		
		override fun newArray(size: Int): Array<Device?> {
			return arrayOfNulls(size)
		}
	}
	
	
}
