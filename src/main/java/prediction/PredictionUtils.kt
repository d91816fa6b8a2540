/*
 * Turns view JSON and session data into the model's numeric and text inputs.
 */
package prediction

import org.json.JSONObject

object PredictionUtils {
    /**
     * Numeric features of a view: its text length, its child count and whether the language is
     * English. Null when the view data has no text.
     */
    fun extractFeatures(viewData: JSONObject, language: String): FloatArray? {
        // optString gives an empty string for a missing key, so a missing or empty text both
        // return null.
        val text = viewData.optString("text").takeIf { it.isNotEmpty() } ?: return null
        val children = viewData.optJSONArray("childviews")?.length() ?: 0
        // Example: text "Buy", two child views and "en_US" give [3, 2, 1]; a missing childviews
        // array counts as 0.
        return floatArrayOf(text.length.toFloat(), children.toFloat(), if (language.startsWith("en")) 1f else 0f)
    }

    /**
     * The model's text input: session, language and button text.
     */
    fun buildInput(buttonText: String, sessionId: String, language: String): String =
        "$sessionId | $language | $buttonText"
}
