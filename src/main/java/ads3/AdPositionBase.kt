package ads3

/**
 * oid is a plain constructor parameter, not stored as a property.
 */
abstract class AdPositionBase(
  oid: String
) : AdInstance
