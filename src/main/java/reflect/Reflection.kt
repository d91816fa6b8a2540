/*
 * Strips the kotlin.jvm.functions. package name from a lambda's first generic interface.
 */
package reflect

/** Renders lambdas for their toString, naming the function type they implement. */
object Reflection {
    private const val FUNCTIONS_PREFIX = "kotlin.jvm.functions."

    @JvmStatic
    fun renderLambdaToString(lambda: Lambda<*>): String {
        val type = lambda.javaClass.genericInterfaces[0].toString()
        // Example: "kotlin.jvm.functions.Function1<java.lang.String, kotlin.Unit>" becomes
        // "Function1<java.lang.String, kotlin.Unit>"; any other type name is returned unchanged.
        return if (type.startsWith(FUNCTIONS_PREFIX)) type.substring(FUNCTIONS_PREFIX.length) else type
    }
}
