/*
 * Holds a wheel result with the fields of LuckyConfig plus a reset flag, residueCountTime and
 * serverTime, parcelled by hand. Reads follow the write order exactly. The layout differs from
 * LuckyConfig's, which starts with an int where this starts with a byte, so a parcel written by
 * one class cannot be read by the other.
 */
package com.valvobex.wallpaper.data.model.coin

import android.os.Parcel
import android.os.Parcelable

/**
 * Like LuckyConfig, alreadyLotteryList is parcelled last, as an int array.
 */
class LuckyResult() : Parcelable {
    var isResetLucky: Boolean = false
    @LuckyConfigState
    var configState: Int = 0
    var startCountDownTime: Long = 0
    var residueCountTime: Long = 0
    var alreadyLotteryList: List<Int>? = null
    var serverTime: Long = 0
    var luckNumber: Int = 0
    var exemptAdNumber: Int = 0
    var exemptAdTime: Long = 0
    var luckyList: List<Lucky>? = null

    constructor(parcel: Parcel) : this() {
        // writeToParcel stores 1 or 0, and any nonzero byte reads back as true.
        isResetLucky = parcel.readByte() != 0.toByte()
        configState = parcel.readInt()
        startCountDownTime = parcel.readLong()
        residueCountTime = parcel.readLong()
        // A null luckyList was written as a null typed list and comes back as null here.
        luckyList = parcel.createTypedArrayList(Lucky.CREATOR)
        serverTime = parcel.readLong()
        luckNumber = parcel.readInt()
        exemptAdNumber = parcel.readInt()
        exemptAdTime = parcel.readLong()
        // createIntArray yields null for a null array, so a null alreadyLotteryList stays null. An
        // empty list comes back as an empty list.
        alreadyLotteryList = parcel.createIntArray()?.toList()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (isResetLucky) 1 else 0)
        parcel.writeInt(configState)
        parcel.writeLong(startCountDownTime)
        parcel.writeLong(residueCountTime)
        parcel.writeTypedList(luckyList)
        parcel.writeLong(serverTime)
        parcel.writeInt(luckNumber)
        parcel.writeInt(exemptAdNumber)
        parcel.writeLong(exemptAdTime)
        parcel.writeIntArray(alreadyLotteryList?.toIntArray())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "LuckyResult(isResetLucky=$isResetLucky, configState=$configState," +
                " startCountDownTime=$startCountDownTime, residueCountTime=$residueCountTime, " +
                "alreadyLotteryList=$alreadyLotteryList, luckyList=$luckyList, serverTime=$serverTime, " +
                "luckNumber=$luckNumber, exemptAdNumber=$exemptAdNumber, exemptAdTime=$exemptAdTime)"
    }

    companion object CREATOR : Parcelable.Creator<LuckyResult> {
        override fun createFromParcel(parcel: Parcel): LuckyResult {
            return LuckyResult(parcel)
        }

        override fun newArray(size: Int): Array<LuckyResult?> {
            return arrayOfNulls(size)
        }
    }
}
