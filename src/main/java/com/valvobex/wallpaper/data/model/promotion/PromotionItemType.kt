/*
 * A source-retained IntDef that limits PromotionItem.type to 0 or 1 for lint checks only; at
 * runtime any int is accepted.
 */
package com.valvobex.wallpaper.data.model.promotion

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE)
@IntDef(
    PromotionItemType.TYPE_SWITCH_TAB,
    PromotionItemType.TYPE_PROMOTION
)
annotation class PromotionItemType {
    companion object {
        const val TYPE_SWITCH_TAB = 0
        const val TYPE_PROMOTION = 1
    }
}
