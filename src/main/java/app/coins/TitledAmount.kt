package app.coins

/**
 * [AdListItem] that carries a title and a count.
 */
class TitledAmount(
    val title: String,
    val amount: Int,
) : AdListItem
