/*
 * Suspending extension that fetches 30 wallpapers for the current page and offset.
 */
package app.feed

suspend fun FeedViewModel.fetchWallpapers(): Any? {
    return repository.getWallpapers(this.page, this.offset, 30)
}
