package app.coins

/** Action that does nothing. */
object NoOpAction : () -> Unit {
    /**
     * Used where a non-null action is required but nothing should happen.
     */
    override fun invoke() {
    }
}
