/*
 * Holds the wheel configuration as mutable fields and parcels them by hand. The Parcel constructor
 * reads fields in the order writeToParcel writes them, which differs from the declaration order:
 * luckyList comes fourth and alreadyLotteryList last. Changing the order on one side alone shifts
 * every later field.
 */
package com.valvobex.wallpaper.data.model.coin

import android.os.Parcel
import android.os.Parcelable

/**
 * 首页的幸运转盘配置
 * @param configState 当前幸运转盘所在的状态
 * @param luckNumber 当前抽取幸运号
 * @param startCountDownTime 抽奖后倒计时的时间戳（毫秒）
 * @param alreadyLotteryList 当前已经中的奖项列表
 * @param exemptAdNumber 当前该用户已通过免广网络请求转盘次数
 * @param exemptAdTime 上一次网络请求免广告转盘次数的时间戳（毫秒）
 * @param luckyList 当前转盘项列表
 */
class LuckyConfig() :
    Parcelable {
    /**
     * Meant to hold a LuckyConfigState constant. SOURCE retention leaves no trace at runtime, so
     * any int can still be stored.
     */
    @LuckyConfigState
    var configState: Int = 0
    var luckNumber: Int = 0
    var startCountDownTime: Long = 0
    var alreadyLotteryList: List<Int>? = null
    var exemptAdNumber: Int = 0
    var exemptAdTime: Long = 0
    var luckyList: List<Lucky>? = null

    /**
     * alreadyLotteryList is written and read as an int array, so a null list stays null after
     * crossing a parcel.
     */
    constructor(parcel: Parcel) : this() {
        configState = parcel.readInt()
        luckNumber = parcel.readInt()
        startCountDownTime = parcel.readLong()
        // createTypedArrayList gives null when writeTypedList was given null, so a null luckyList
        // stays null after the round trip.
        luckyList = parcel.createTypedArrayList(Lucky.CREATOR)
        exemptAdNumber = parcel.readInt()
        exemptAdTime = parcel.readLong()
        alreadyLotteryList = parcel.createIntArray()?.toList()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(configState)
        parcel.writeInt(luckNumber)
        parcel.writeLong(startCountDownTime)
        parcel.writeTypedList(luckyList)
        parcel.writeInt(exemptAdNumber)
        parcel.writeLong(exemptAdTime)
        parcel.writeIntArray(alreadyLotteryList?.toIntArray())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "LuckyConfig(configState=$configState, luckNumber=$luckNumber, startCountDownTime=$startCountDownTime, " +
                " alreadyLotteryList=$alreadyLotteryList, luckyList=$luckyList, exemptAdNumber=$exemptAdNumber, " +
                "exemptAdTime=$exemptAdTime)"
    }

    companion object CREATOR : Parcelable.Creator<LuckyConfig> {
        override fun createFromParcel(parcel: Parcel): LuckyConfig {
            return LuckyConfig(parcel)
        }

        override fun newArray(size: Int): Array<LuckyConfig?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * True when either list is null or empty. For example, three wheel entries with an empty
     * alreadyLotteryList still count as empty, so both lists must hold data.
     */
    fun isEmpty(): Boolean {
        return luckyList.isNullOrEmpty() || alreadyLotteryList.isNullOrEmpty()
    }
}
