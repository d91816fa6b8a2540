/*
 * Inherits every property and default of BasicLayerParams unchanged.
 */
package layer

class DefaultLayerParams : BasicLayerParams() {
}
