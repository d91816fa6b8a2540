package lucky

import kotlin.jvm.internal.Lambda

/** A zero-argument action that does nothing. */
object NoOpAction : Lambda<Unit>(0), () -> Unit {
  /**
   * Used where an action is required but nothing should happen.
   */
  override fun invoke() {
  }
}
