/*
 * Makes a Gson with default settings, a new instance on each build call.
 */
package b8

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * Builds the JSON service the puzzle control reads and writes its saved game with.
 */
class Builder {
    fun build(): Gson = GsonBuilder().create()
}
