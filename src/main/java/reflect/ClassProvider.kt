/*
 * Exposes the Java Class object that an implementing reference wraps.
 */
package reflect

interface ClassProvider : rd.d_2 {
    val javaClass: Class<*>
}
