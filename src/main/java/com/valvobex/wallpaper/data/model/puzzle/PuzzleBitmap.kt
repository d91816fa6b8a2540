/*
 * Holds one cut-out bitmap tile with its source rectangle, offset, block mode, row, column and
 * gravity values, and carries it across Android parcels. writeToParcel and the Parcel constructor
 * mirror each other field by field, so changing one without the other shifts every later read.
 */
package com.valvobex.wallpaper.data.model.puzzle

import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable

data class PuzzleBitmap(
    // 偏移x
    val offsetX: Int = 0,
    // 偏移y
    val offsetY: Int = 0,
    val rect: Rect,
    val bitmap: Bitmap,
    // 分块模式
    val mode: Int,
    // 所在行
    val row: Int,
    // 所在列
    val col: Int,
    // 水平重力
    val horizontalGravity: Int,
    // 垂直重力
    var verticalGravity: Int,
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them; the !! on rect and bitmap
     * throws if either reads back as null.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt(),
        parcel.readParcelable(PuzzleBitmap::class.java.classLoader)!!,
        parcel.readParcelable(PuzzleBitmap::class.java.classLoader)!!,
        parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(offsetX)
        parcel.writeInt(offsetY)
        parcel.writeParcelable(rect, flags)
        parcel.writeParcelable(bitmap, flags)
        parcel.writeInt(mode)
        parcel.writeInt(row)
        parcel.writeInt(col)
        parcel.writeInt(horizontalGravity)
        parcel.writeInt(verticalGravity)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PuzzleBitmap> {
        override fun createFromParcel(parcel: Parcel): PuzzleBitmap {
            return PuzzleBitmap(parcel)
        }

        override fun newArray(size: Int): Array<PuzzleBitmap?> {
            return arrayOfNulls(size)
        }
    }
}
