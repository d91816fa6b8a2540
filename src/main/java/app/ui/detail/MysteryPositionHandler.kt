/*
 * Passes an Int state to GravityDetailFragment's overlay through applyChangeState.
 */
package app.ui.detail

class MysteryPositionHandler(val fragment: GravityDetailFragment) : (Int) -> Unit {
    override fun invoke(state: Int) {
        fragment.binding.mysteryView.applyChangeState(state)
    }
}
