/*
 * Describes one parallax layer by its index, image URL and ParallaxPower, and converts it to the
 * parallax3d Layer. The power is a nested Parcelable: it is written with writeParcelable and read
 * back with its class loader. duplicate and equals both extend into the power as well.
 */
package com.valvobex.wallpaper.data.model.diy

import android.os.Parcel
import android.os.Parcelable

import com.kk.parallax3d.model.Layer

class ParallaxLayer(): Parcelable {
    var index: Int = 0
    var url: String = ""
    var power: ParallaxPower = emptyParallaxPower()

    constructor(parcel: Parcel) : this() {
        index = parcel.readInt()
        url = parcel.readString().orEmpty()
        // A missing power falls back to zero values, so power is never null after reading.
        power = parcel.readParcelable<ParallaxPower>(ParallaxPower::class.java.classLoader) ?: emptyParallaxPower()
    }

    fun duplicate(): ParallaxLayer = ParallaxLayer().also {
        it.index = index
        it.url = url
        // The power gets its own instance, so changing the copy's power leaves this layer's power
        // unchanged.
        it.power = power.duplicate()
    }

    /**
     * The fourth Layer argument is always null here.
     */
    fun toLayer(): Layer = Layer(index, url, power.toPower(), null)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParallaxLayer) return false
        if (index != other.index) return false
        if (url != other.url) return false
        if (power != other.power) return false
        return true
    }

    override fun hashCode(): Int {
        var result = index
        result = 31 * result + url.hashCode()
        result = 31 * result + power.hashCode()
        return result
    }

    override fun toString(): String {
        return "ParallaxLayer(index=$index, url=$url, power=$power)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
        parcel.writeString(url)
        parcel.writeParcelable(power, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ParallaxLayer> {
        override fun createFromParcel(parcel: Parcel): ParallaxLayer {
            return ParallaxLayer(parcel)
        }

        override fun newArray(size: Int): Array<ParallaxLayer?> {
            return arrayOfNulls(size)
        }
    }
}
