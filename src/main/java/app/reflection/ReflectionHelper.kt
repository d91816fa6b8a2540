/*
 * Wraps class lookup, method lookup and invocation so each returns null instead of throwing. Each
 * call first returns null if CrashReporter.isShielded reports true for this class. Expected
 * reflection failures return null silently, and any other Throwable goes to CrashReporter.protect
 * before returning null. Callers chain loadClass, a find method and invokeMethod, checking every
 * result for null.
 */
package app.reflection

import fensatix.CrashReporter
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object ReflectionHelper {

    @JvmField
    var defaultName: String? = null

    fun loadClass(className: String): Class<*>? {
        if (CrashReporter.isShielded(ReflectionHelper::class.java)) {
            return null
        }

        return try {
            Class.forName(className)
        } catch (_: ClassNotFoundException) {
            null
        } catch (el: Throwable) {
            CrashReporter.protect(el, ReflectionHelper::class.java)
            null
        }
    }

    /**
     * Finds methods declared on clazz itself, including non-public ones, but not inherited ones.
     */
    fun findDeclaredMethod(clazz: Class<*>, name: String, vararg parameterTypes: Class<*>): Method? {
        if (CrashReporter.isShielded(ReflectionHelper::class.java)) {
            return null
        }

        return try {
            clazz.getDeclaredMethod(name, *parameterTypes)
        } catch (_: NoSuchMethodException) {
            null
        } catch (el: Throwable) {
            CrashReporter.protect(el, ReflectionHelper::class.java)
            null
        }
    }

    /**
     * Finds public methods only, including inherited ones.
     */
    fun findMethod(clazz: Class<*>, name: String, vararg parameterTypes: Class<*>): Method? {
        if (CrashReporter.isShielded(ReflectionHelper::class.java)) {
            return null
        }

        return try {
            clazz.getMethod(name, *parameterTypes)
        } catch (_: NoSuchMethodException) {
            null
        } catch (el: Throwable) {
            CrashReporter.protect(el, ReflectionHelper::class.java)
            null
        }
    }

    fun invokeMethod(clazz: Class<*>, method: Method, instance: Any?, vararg args: Any?): Any? {
        if (CrashReporter.isShielded(ReflectionHelper::class.java)) {
            return null
        }

        return try {
            // Null is passed through for static methods. An instance that is not a clazz makes
            // cast throw ClassCastException, which takes the Throwable branch. A throwing target
            // also yields null, the same as a null result.
            method.invoke(if (instance != null) clazz.cast(instance) else instance, *args)
        } catch (_: IllegalAccessException) {
            null
        } catch (_: InvocationTargetException) {
            null
        } catch (el: Throwable) {
            CrashReporter.protect(el, ReflectionHelper::class.java)
            null
        }
    }
}
