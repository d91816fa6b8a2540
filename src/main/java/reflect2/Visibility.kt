/*
 * The four declaration visibility levels.
 */
package reflect2

public enum class Visibility {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE
}
