/*
 * Wraps a Java Class when Kotlin reflection is absent. Equality and hash depend only on the
 * wrapped class, and toString notes the missing reflection.
 */
package reflect

class ClassReferenceFallback(val jClass: Class<*>) : ClassProvider {
    override val javaClass: Class<*>
        get() = this.jClass

    public override fun equals(other: Any?): Boolean {
        return other is ClassReferenceFallback && this.jClass == other.jClass
    }

    public override fun hashCode(): Int {
        return this.jClass.hashCode()
    }

    public override fun toString(): String {
        return this.jClass.toString() + " (Kotlin reflection is not available)"
    }
}
