/*
 * List item pairing a title with an integer progress value.
 */
package app.coins

class TaskProgressItem(val title: String, val progress: Int) : AdListItem
