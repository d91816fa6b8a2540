/*
 * Every method has an empty default, so implementers override only the buttons they use.
 */
package toolbar

/** The DIY screens' toolbar buttons: back, next (save or preview) and moving the chosen layer. */
interface ToolBarListener {
    fun onBackClick() {}
    fun onNextClick() {}
    fun onLayerUpClick() {}
    fun onLayerDownClick() {}
}
