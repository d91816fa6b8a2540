/*
 * Immutable value pairing a list of ad positions with a string-to-string share map.
 */
package ads

import com.valvobex.wallpaper.misc.ad.AdPosition

data class AdConfig(val adPositions: List<AdPosition>, val adShares: Map<String, String>)
