/*
 * A fixed set of values, usable as an AdError2 error category.
 */
package ads2;

/**
 * Categories of SCAR ad errors.
 */
public enum ScarErrorCode {
   SCAR_NOT_PRESENT,
   AD_NOT_LOADED_ERROR,
   QUERY_NOT_FOUND_ERROR
}
