/*
 * Parcelable container for a version code, an update timestamp and a list of DiyWallpaper
 * resources. writeToParcel and the parcel constructor must keep the same field order, and CREATOR
 * routes unparceling to that constructor.
 */
package com.valvobex.wallpaper.data.model.diy

import android.os.Parcel
import android.os.Parcelable

class DiyConfig() : Parcelable {
    var versionCode = 1
    var updateTime = 0L
    var resources: List<DiyWallpaper>? = null

    /**
     * Reads in the order writeToParcel writes, int, long, then the typed list; changing one side
     * alone misaligns every later field.
     */
    constructor(parcel: Parcel) : this() {
        versionCode = parcel.readInt()
        updateTime = parcel.readLong()
        resources = parcel.createTypedArrayList(DiyWallpaper)
    }

    override fun toString(): String {
        return "DiyConfig(versionCode=$versionCode, updateTime=$updateTime, resources=$resources)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(versionCode)
        parcel.writeLong(updateTime)
        parcel.writeTypedList(resources)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiyConfig> {
        override fun createFromParcel(parcel: Parcel): DiyConfig {
            return DiyConfig(parcel)
        }

        override fun newArray(size: Int): Array<DiyConfig?> {
            return arrayOfNulls(size)
        }
    }
}
