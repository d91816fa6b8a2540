/*
 * Pushes each received amount into the holder's mysteryView through applyChangeState.
 */
package app.detail

internal class ProgressBinderAlt(
    private val holder: MysteryDetailFragment2
) : (Int) -> Unit {
    override fun invoke(amount: Int) {
        holder.binding.mysteryView.applyChangeState(amount)
    }

}
