package app.subscribe

/**
 * Fixed sku identifiers, separate from the skus read from the subscription config.
 */
val allDataSkus = listOf(
    "app_full_sub_weekly",
    "app_full_sub_monthly",
    "app_full_sub_yearly",
    "app_sub_remove_ads_yearly"
)

/**
 * The fixed skus registered with billing at application start.
 */
object SubsSkus : List<String> by allDataSkus
