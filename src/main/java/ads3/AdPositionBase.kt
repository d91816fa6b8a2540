package ads3

/**
 * oid is the position's id; subclasses may override it.
 */
abstract class AdPositionBase(
  oid: String
) : AdInstance {
  override val oid: String = oid
}
