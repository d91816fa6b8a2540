/*
 * Names the two int states a wheel config can be in: ready to spin (0) and counting down (1).
 */
package com.valvobex.wallpaper.data.model.coin

@Retention(AnnotationRetention.SOURCE)
annotation class LuckyConfigState {
    companion object {

        /**
         * 第一种状态  —— 可转待抽奖
         */
        const val CONFIG_SPIN = 0

        /**
         * 第二种状态  —— 倒计时剩余状态
         */
        const val CONFIG_COUNT_DOWN = 1
    }
}
