/*
 * A lazy, process-wide singleton that holds one component per class. get builds a component from
 * its registered factory on the first request and returns the same instance after that. Only
 * RemoteConfigService has a factory.
 */
package components

import android.content.Context
import com.valvobex.wallpaper.WallpaperApplication
import remoteclient.RemoteConfigService

/** The app's shared components, each made once from the application context when first asked for. */
class ComponentRegistry private constructor(private val context: Context) {

    private val factories: Map<Class<*>, (Context) -> Any> = mapOf(
        RemoteConfigService::class.java to { c: Context -> RemoteConfigService(c) }
    )
    private val components = HashMap<Class<*>, Any>()

    /**
     * Synchronized, so two threads asking at once share one instance. An unregistered class throws
     * IllegalArgumentException and nothing is cached for it.
     */
    @Synchronized
    fun <T> get(type: Class<T>): T {
        val component = components.getOrPut(type) {
            val factory = factories[type] ?: throw IllegalArgumentException("No component registered for $type")
            factory(context)
        }
        return type.cast(component)!!
    }

    companion object {
        private val registry: ComponentRegistry by lazy {
            // Reads WallpaperApplication.context on the first getInstance call; by default the
            // lazy delegate is synchronized.
            ComponentRegistry(WallpaperApplication.context.applicationContext)
        }

        @JvmStatic
        fun getInstance(): ComponentRegistry = registry
    }
}
