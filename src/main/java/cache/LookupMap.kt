package cache

/** A map of named entries looked up by key. */
class LookupMap : HashMap<Any?, Any?>()
