package ud

/** Boxes an incomplete state so it can be stored as a job's result. */
class SealedWrapper(@JvmField val value: Incomplete?)
