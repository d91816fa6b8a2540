package text

import util.IntentUtils

/**
 * Open so other classes can extend IntentUtils through this type.
 */
open class TextContainer: IntentUtils()
