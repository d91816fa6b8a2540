/*
 * Suspending extension that returns the repository's liked wallpapers, untyped.
 */
package app.feed

suspend fun FeedViewModel.fetchLiked(): Any? {
    return repository.getLikedWallpapers()
}
