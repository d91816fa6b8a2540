package text

import app.util2.IntentUtils

/**
 * Open so other classes can extend IntentUtils through this type.
 */
open class TextContainer: IntentUtils()
