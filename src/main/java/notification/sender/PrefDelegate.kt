package notification.sender

import kotlin.reflect.KProperty

/** Lets a preference provider back a `by` property: each read asks the provider again. */
internal operator fun <T> (() -> T).getValue(thisRef: Any?, property: KProperty<*>): T = invoke()
