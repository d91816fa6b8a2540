/*
 * Stateless AdListItem with no members, so its type alone identifies the row.
 */
package app.coins

class CoinsDividerItem : AdListItem
