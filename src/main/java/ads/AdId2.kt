package ads

/**
 * The ad id the positions load: the same format, value and priority as [AdId].
 */
typealias AdId2 = AdId
