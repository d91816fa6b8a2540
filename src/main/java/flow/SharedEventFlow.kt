package flow

import kotlinx.coroutines.flow.MutableSharedFlow

/** A hot flow that broadcasts the app's events to all collectors. */
interface SharedEventFlow<T> : MutableSharedFlow<T>
