/*
 * One-method callback that hands a Layer2 value to implementers through onResult.
 */
package app.listener

import layer.Layer2

interface ResultCallback {
    fun onResult(layer: Layer2)
}
