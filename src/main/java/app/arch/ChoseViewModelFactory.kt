/*
 * Creates the app's screen ViewModels from one shared repository and Application, choosing by the
 * requested class. Each ViewModel gets only the dependencies its constructor takes, so some
 * receive the Application, some the repository, and some both. The subscription one also receives
 * a billing repository fetched when it is created. A class with no branch makes create throw
 * IllegalArgumentException naming that class.
 */
package app.arch

import sc.BillingHelper
import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.detail.WallpaperDetailViewModel
import app.diy.chose.WallpaperViewModel
import app.coins.CoinsCenterViewModel
import app.coins.ContinuousCheckInViewModel
import app.coins.NewUserRewardViewModel
import app.crop.CropViewModel
import app.diy.parallax.ParallaxEditViewModel
import app.gravity.GravityViewModel
import app.puzzle.PuzzleViewModel
import app.setas.SetAsResultViewModel
import app.setas.SetWpSuccessViewModel
import app.setas.WallpaperSetAsViewModel
import app.splash.SplashViewModel
import app.subscribe.SubscriptionViewModel
import mainui.MainViewModel
import app.wallpaper.ui.WallpaperUiViewModel
import com.valvobex.wallpaper.data.source.WallpapersRepository
import upload.DiyUploadViewModel
import app.feed2.MyWallpaperViewModel
import lucky.LuckyViewModel
import puzzle.store.CoinsViewModel
import ui.diy.action.DiyActionViewModel
import diyphoto.DiyPhotoViewModel
import ui.my.like.WallpaperLikedViewModel
import ui.saved.WallpaperSavedViewModel

/**
 * The unchecked cast is needed because each branch yields a concrete ViewModel that the compiler
 * cannot prove is the generic T.
 */
@Suppress("UNCHECKED_CAST")
class ChoseViewModelFactory(
    private val repository: WallpapersRepository,
    private val application: Application
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Branches are tried top to bottom, and the first whose check holds wins. isAssignableFrom is
     * true when the listed class is modelClass or a subclass of it. So passing a shared supertype
     * such as ViewModel itself matches the first branch and returns a SplashViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return with(modelClass) {
            when {
                isAssignableFrom(SplashViewModel::class.java) -> SplashViewModel(application, repository)
                isAssignableFrom(MainViewModel::class.java) -> MainViewModel(repository)
                isAssignableFrom(WallpaperDetailViewModel::class.java) -> WallpaperDetailViewModel(application, repository)
                isAssignableFrom(WallpaperSetAsViewModel::class.java) -> WallpaperSetAsViewModel(repository)
                isAssignableFrom(WallpaperSavedViewModel::class.java) -> WallpaperSavedViewModel(repository)
                isAssignableFrom(WallpaperLikedViewModel::class.java) -> WallpaperLikedViewModel(repository)
                isAssignableFrom(CoinsCenterViewModel::class.java) -> CoinsCenterViewModel(repository)
                isAssignableFrom(NewUserRewardViewModel::class.java) -> NewUserRewardViewModel(repository)
                isAssignableFrom(ContinuousCheckInViewModel::class.java) -> ContinuousCheckInViewModel(repository)
                isAssignableFrom(SetWpSuccessViewModel::class.java) -> SetWpSuccessViewModel(application,repository)
                // BillingHelper.getRepository() is called each time a SubscriptionViewModel is
                // created, not once per factory.
                isAssignableFrom(SubscriptionViewModel::class.java) -> SubscriptionViewModel(repository, BillingHelper.getRepository())
                isAssignableFrom(MyWallpaperViewModel::class.java) -> MyWallpaperViewModel(application)
                isAssignableFrom(LuckyViewModel::class.java) -> LuckyViewModel(application, repository)
                isAssignableFrom(DiyActionViewModel::class.java) -> DiyActionViewModel(application)
                isAssignableFrom(DiyPhotoViewModel::class.java) -> DiyPhotoViewModel(application)
                isAssignableFrom(CropViewModel::class.java) -> CropViewModel(application)
                isAssignableFrom(WallpaperViewModel::class.java) -> WallpaperViewModel(application, repository)
                isAssignableFrom(WallpaperUiViewModel::class.java) -> WallpaperUiViewModel(application, repository)
                isAssignableFrom(DiyUploadViewModel::class.java) -> DiyUploadViewModel(repository)
                isAssignableFrom(ParallaxEditViewModel::class.java) -> ParallaxEditViewModel(application)
                isAssignableFrom(GravityViewModel::class.java) -> GravityViewModel(application)
                // The argument order is repository first, then application, unlike the other
                // branches that take both.
                isAssignableFrom(PuzzleViewModel::class.java) -> PuzzleViewModel(repository, application)
                isAssignableFrom(CoinsViewModel::class.java) -> CoinsViewModel(repository)
                isAssignableFrom(SetAsResultViewModel::class.java) -> SetAsResultViewModel(repository)
                else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
            }
        } as T
    }
}
