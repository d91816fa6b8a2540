/*
 * Singleton AdListItem with no properties, so every use shares the same instance.
 */
package app.coins

object NoOpItem : AdListItem
