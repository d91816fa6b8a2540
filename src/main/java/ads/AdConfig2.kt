package ads

import ad.position.AdPosition2

/**
 * The config turned into positions, with the share map (shared oid to target oid).
 */
data class AdConfig2(val adPositions: List<AdPosition2>, val adShares: Map<String, String>)
