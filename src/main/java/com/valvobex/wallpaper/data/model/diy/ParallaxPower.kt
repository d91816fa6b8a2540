/*
 * Stores two float values, powerX and powerY, and converts them to the parallax3d Power. They are
 * written to a Parcel as powerX then powerY and read back in that order.
 */
package com.valvobex.wallpaper.data.model.diy

import android.os.Parcel
import android.os.Parcelable

import com.kk.parallax3d.model.Power

class ParallaxPower() : Parcelable {
    var powerX: Float = 0f
    var powerY: Float = 0f

    constructor(parcel: Parcel) : this() {
        powerX = parcel.readFloat()
        powerY = parcel.readFloat()
    }

    fun duplicate(): ParallaxPower = ParallaxPower().also {
        it.powerX = powerX
        it.powerY = powerY
    }

    /**
     * Passes powerX and powerY to Power in that order.
     */
    fun toPower(): Power = Power(powerX, powerY)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParallaxPower) return false
        if (powerX != other.powerX) return false
        return powerY == other.powerY
    }

    override fun hashCode(): Int {
        // For powerX 1f and powerY 0f, this is 31 times the bit pattern of 1f (1065353216) plus 0;
        // the product overflows Int and wraps to -1333788672.
        return 31 * powerX.hashCode() + powerY.hashCode()
    }

    override fun toString(): String {
        return "ParallaxPower(powerX=$powerX, powerY=$powerY)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(powerX)
        parcel.writeFloat(powerY)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ParallaxPower> {
        override fun createFromParcel(parcel: Parcel): ParallaxPower {
            return ParallaxPower(parcel)
        }

        override fun newArray(size: Int): Array<ParallaxPower?> {
            return arrayOfNulls(size)
        }
    }
}
