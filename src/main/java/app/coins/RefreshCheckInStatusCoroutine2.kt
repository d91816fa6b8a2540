/*
 * Refreshes daily, then continuous, check-in status through the view model's repository,
 * suspending on each.
 */
package app.coins

internal suspend fun refreshCheckInStatus(viewModel: CoinsCenterViewModel) {
    viewModel.repository.refreshDailyCheckInStatus()
    val repository = viewModel.repository
    repository.refreshContinuousCheckInStatus()
}
