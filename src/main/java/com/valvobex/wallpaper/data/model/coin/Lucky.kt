/*
 * Models one wheel entry (type, title, optional value and probability) plus a mutable state flag,
 * and makes it Parcelable. state is not a constructor parameter, so it is written last and
 * restored after the primary constructor has run.
 */
package com.valvobex.wallpaper.data.model.coin

import android.os.Parcel
import android.os.Parcelable

/**
 * Lucky
 * @param type 转盘项的类型
 * @param title 转盘项的标题
 * @param value 转盘项的价值 具体金币数、幸运号 感谢参与
 * @param probability 获得几率
 */
class Lucky(
    val type: Int,
    val title: String?,
    val value: Int? = null,
    val probability: Double? = 0.0
) :
    Parcelable {
    /**
     * 0 未中奖; 1 中奖; 2 过期中奖（幸运号）
     */
    @LuckyState
    var state: Int = 0

    /**
     * writeValue/readValue keep a null value or probability as null across the parcel. The safe
     * casts yield null instead of throwing when the stored value has another type.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Double::class.java.classLoader) as? Double
    ) {
        // state must be read after the four constructor fields because writeToParcel puts it last.
        state = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(title)
        parcel.writeValue(value)
        parcel.writeValue(probability)
        parcel.writeInt(state)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Lucky(type=$type, title=$title, value=$value, probability=$probability, state=$state)"
    }

    companion object CREATOR : Parcelable.Creator<Lucky> {
        override fun createFromParcel(parcel: Parcel): Lucky {
            return Lucky(parcel)
        }

        override fun newArray(size: Int): Array<Lucky?> {
            return arrayOfNulls(size)
        }
    }
}
