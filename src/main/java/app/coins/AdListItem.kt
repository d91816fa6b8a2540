package app.coins

/**
 * A row of the coins center list; each kind of row is its own class.
 */
interface AdListItem
