package text

import app.util2.IntentUtils
import d8.EventSink

/**
 * Open so other classes can extend IntentUtils through this type; IntentUtils is an object, so
 * its event sink is taken on by delegation.
 */
open class TextContainer: EventSink by IntentUtils
