/*
 * Parcelable store holding two optional lists of StoreItem, one for hints and one for lives.
 * Lookups pick a list by a numeric store type and match items by their type, and clearAllLoading
 * resets the loading flag on every item in both lists.
 */
package com.valvobex.wallpaper.data.model.puzzle

import android.os.Parcel
import android.os.Parcelable

class PuzzleStore() : Parcelable {

    var hint: List<StoreItem>? = null
    var life: List<StoreItem>? = null

    constructor(parcel: Parcel) : this() {
        // A list written as null comes back as null, so both fields keep their nullability across
        // a parcel.
        hint = parcel.createTypedArrayList(StoreItem.CREATOR)
        life = parcel.createTypedArrayList(StoreItem.CREATOR)
    }

    fun clearAllLoading() {
        hint?.forEach { it.loading = false }
        life?.forEach { it.loading = false }
    }

    // storeType 1 looks in hint, 2 in life
    fun findStoreTypeItem(storeType: Int, type: Int): StoreItem? {
        val list = when (storeType) {
            1 -> hint
            2 -> life
            else -> null
        }
        // Returns the first match when types repeat, and null for an unknown storeType or a
        // missing list.
        return list?.find { it.type == type }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(hint)
        parcel.writeTypedList(life)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "PuzzleStore(hint=$hint, life=$life)"
    }

    fun isEmpty(): Boolean {
        // Empty when either list is null or has no items, even if the other one is filled.
        return hint.isNullOrEmpty() || life.isNullOrEmpty()
    }

    companion object CREATOR : Parcelable.Creator<PuzzleStore> {
        override fun createFromParcel(parcel: Parcel): PuzzleStore {
            return PuzzleStore(parcel)
        }

        override fun newArray(size: Int): Array<PuzzleStore?> {
            return arrayOfNulls(size)
        }
    }

}
