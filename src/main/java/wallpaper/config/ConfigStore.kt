/*
 * Holds one in-memory config value with the preference file name, key, JSON converter and change
 * listener used to persist it.
 */
package wallpaper.config

class ConfigStore<T> {

    val prefsName: String = "anim_wallpaper_settings"

    val key: String = "anim_wallpaper_config"

    @Suppress("UNCHECKED_CAST")
    val converter: Converter<T, String> = ConfigConverter as Converter<T, String>

    var listener: ConfigListener<T>? = null

    /**
     * Starts as null, so ConfigHolder.save writes nothing until a value is set.
     */
    var value: T? = null

    fun interface ConfigListener<T> {
        fun onChanged(value: T)
    }

    interface Converter<T, V> {
        fun convert(value: V): T
        fun encode(value: T): V
    }
}
