/*
 * Names the three int values stored in Lucky.state: not won (0), won (1), and won but the lucky
 * number expired (2).
 */
package com.valvobex.wallpaper.data.model.coin

@Retention(AnnotationRetention.SOURCE)
annotation class LuckyState {
    companion object {

        /**
         * 未中奖
         */
        const val LUCKY_STATE_UN_RIGHT = 0

        /**
         * 中奖
         */
        const val LUCKY_STATE_RIGHT = 1

        /**
         * 令人遗憾(幸运号过期了)
         */
        const val LUCKY_STATE_BREVITY_RIGHT = 2
    }
}
