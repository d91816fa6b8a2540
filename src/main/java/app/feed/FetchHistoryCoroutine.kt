/*
 * Suspending extension that returns the repository's wallpaper history, untyped.
 */
package app.feed

suspend fun FeedViewModel.fetchHistory(): Any? {
    return repository.getWallpapersHistory()
}
