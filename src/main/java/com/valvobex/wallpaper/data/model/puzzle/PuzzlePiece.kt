/*
 * Mutable description of a single puzzle piece: placement fields (gravity, mode, row, column,
 * margins), size, bitmap and a tag. The parcel form carries only width, height, bitmap and tag,
 * written and read in that order, so the other fields hold their defaults on an object rebuilt
 * from a parcel.
 */
package com.valvobex.wallpaper.data.model.puzzle

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

class PuzzlePiece() : Parcelable {

    var horizontalGravity = 0

    var verticalGravity = 0

    var mode = 0

    // row of the piece
    var row = 0

    // column of the piece
    var col = 0

    var width = 0
    var height = 0

    /**
     * Null until assigned; a null bitmap is written to the parcel as null and read back as null.
     */
    var bitmap: Bitmap? = null

    var marginStart: Int = 0

    var marginEnd: Int = 0

    var tag: String = "default_tag"

    constructor(parcel: Parcel) : this() {
        width = parcel.readInt()
        height = parcel.readInt()
        bitmap = parcel.readParcelable(Bitmap::class.java.classLoader)
        // A null string read back becomes an empty tag, not the "default_tag" value set at
        // construction.
        tag = parcel.readString() ?: ""
    }

    override fun toString(): String {
        return "PuzzlePiece(horizontalGravity=$horizontalGravity, verticalGravity=$verticalGravity, " +
                "mode=$mode, row=$row, col=$col, width=$width, height=$height, bitmap=$bitmap, tag='$tag')"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeParcelable(bitmap, flags)
        parcel.writeString(tag)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PuzzlePiece> {
        override fun createFromParcel(parcel: Parcel): PuzzlePiece {
            return PuzzlePiece(parcel)
        }

        override fun newArray(size: Int): Array<PuzzlePiece?> {
            return arrayOfNulls(size)
        }
    }
}
