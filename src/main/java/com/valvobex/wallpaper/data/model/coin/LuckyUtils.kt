/*
 * Extension helpers that update wheel entries' states in place or map them into new lists,
 * matching entries by type. The JvmName makes Java callers see these functions on the class
 * LuckyKt.
 */
@file:JvmName("LuckyKt")

package com.valvobex.wallpaper.data.model.coin

fun List<Lucky>.syncTargetLuckyState(targetList: List<Lucky>) {
    forEach {
        val targetLucky = targetList.firstOrNull { lucky ->
            lucky.type == it.type
        }
        // The first target with the same type supplies the state. With no match, the state resets
        // to 0 (not won).
        it.state = targetLucky?.state ?: 0
    }
}

fun List<Lucky>.clearHistoryBrevityState() {
    forEach {
        // Each expired win (2) becomes a plain win (1), and other states are left as they are.
        if (it.state == 2) {
            it.state = 1
        }
    }
}

fun List<Lucky>.toProbabilityList(): List<Double> {
    return map {
        // A null probability maps to 0.0, so the result always has one entry per Lucky.
        it.probability ?: 0.0
    }
}

fun List<Task>.toLuckyList(): List<Lucky> {
    return map {
        it.toLucky()
    }
}

fun Task.toLucky(): Lucky {
    return Lucky(
        type, title, value, probability
    ).also {
        it.state = 0
    }
}
