/*
 * Holds one gravity-scene element as an image URL, a density and a shape code, and converts it to
 * the jbox2d Element type. It can also be sent through a Parcel and duplicated. The Parcel
 * constructor reads url, density and shape in the same order that writeToParcel writes them.
 */
package com.valvobex.wallpaper.data.model.diy

import android.os.Parcel
import android.os.Parcelable

import com.valvobex.jbox2d.Element

class GravityElement() : Parcelable {
    var url: String = ""
    var density: Float = 0f
    var shape: Int = 0

    constructor(parcel: Parcel) : this() {
        // A null URL becomes an empty string, so url stays non-null.
        url = parcel.readString().orEmpty()
        density = parcel.readFloat()
        shape = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeFloat(density)
        parcel.writeInt(shape)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns a new instance with the same three values, so assigning a field on either one does
     * not affect the other.
     */
    fun duplicate(): GravityElement = GravityElement().also {
        it.url = url
        it.density = density
        it.shape = shape
    }

    /**
     * Passes url, density and shape to Element in that order.
     */
    fun toElement(): Element {
        return Element(url, density, shape)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GravityElement) return false
        if (url != other.url) return false
        if (density != other.density) return false
        return shape == other.shape
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + density.hashCode()
        result = 31 * result + shape
        return result
    }

    override fun toString(): String {
        return "GravityElement(url=$url, density=$density, shape=$shape)"
    }

    companion object CREATOR : Parcelable.Creator<GravityElement> {
        override fun createFromParcel(parcel: Parcel): GravityElement {
            return GravityElement(parcel)
        }

        override fun newArray(size: Int): Array<GravityElement?> {
            return arrayOfNulls(size)
        }
    }
}
