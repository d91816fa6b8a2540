/*
 * Set-as outcome; toString prints it under the shorter name Result.
 */
package app.setas

data class SetAsResult(val success: Boolean, val showToast: Boolean) {
    override fun toString(): String = "Result(success=$success, showToast=$showToast)"
}
