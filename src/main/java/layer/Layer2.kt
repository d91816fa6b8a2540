package layer

/** The make views' name for a layer. */
typealias Layer2 = Layer
