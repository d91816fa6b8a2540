/*
 * Runs a drag-and-drop jigsaw puzzle built from a wallpaper image. initViews reads the wallpaper,
 * source and play mode from ExtraStore. initListeners depends on the mPuzzleResult and imageUrl
 * that initViews sets, so it must run after it. initListeners starts cutting the image, builds the
 * PuzzleControl that holds health, hints, lives, score and progress, and wires the drag listeners,
 * ad callbacks and LiveData observers. Rewarded ads for lives and hints follow the same steps:
 * mark the request active in PuzzleViewModel, then show the ad or start loading it, and on failure
 * report by source code and clear the request. Leaving through back or the stop button writes a
 * result intent, and goes through the pause dialog unless the puzzle is complete.
 */
package com.valvobex.wallpaper.ui.puzzle

import app.coins.ActionLayoutClickListener as ActionClickListener
import app.coins.FragmentResultHandler as FragmentResultDispatcher
import app.ads.PuzzleExitInterstitial
import app.ads.PuzzleHint
import app.ads.PuzzleLive
import app.ads.PuzzleMoreReward
import app.ads.PuzzleNativeBanner
import reporting.Analytics
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import app.arch.EventObserver
import app.ui.BaseViewBindingActivity
import com.facebook.appevents.i_2
import com.google.android.gms.ads.nativead.NativeAdView
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.puzzle.CoordItem
import com.valvobex.wallpaper.data.model.puzzle.PuzzlePiece
import com.valvobex.wallpaper.data.model.puzzle.PuzzleResult
import com.valvobex.wallpaper.data.model.puzzle.StoreRewardState
import com.valvobex.wallpaper.data.model.puzzle.emptyPuzzleResult
import com.valvobex.wallpaper.ui.views.ComerMarkLayout
import app.events.hide
import app.events.logPuzzlePause as reportPuzzleBackPressed
import app.events.logEvent as reportPuzzleEvent
import ui.puzzle.cuter.PuzzleImageCuter
import ui.puzzle.cuter.startCuter
import databinding.ActivityPuzzleBinding
import ui.ads.AdStateViewModel
import ui.ads.ClickHandlers
import ui.ads.GeneralAdDialogFragment
import ui.ads.LoadingDialogFragment as LoadingDialog
import lucky.ClickDispatcher
import app.wallpaper.ui.ObserverDispatcher
import extras.ExtraStore
import app.wallpaper.util.PageObserver as RewardObserver
import app.wallpaper.util.vibrateShort
import lucky.WallpaperObserver
import ads3.AdRegistry
import app.ads.AdSlot
import app.puzzle.AdErrorToastAction
import app.puzzle.AdLayoutStyler
import app.puzzle.AdResultAction
import app.puzzle.AdRewardResetAction
import app.puzzle.CounterTextUpdater
import app.puzzle.DefaultTagDragListener
import app.puzzle.DropCancelDragListener
import app.puzzle.GameErrorHandler
import app.puzzle.HealthDialogLauncher
import app.puzzle.HintHandler
import app.puzzle.LiveControlAction
import app.puzzle.LoadFailedHandler
import app.puzzle.OriginImageToggler
import app.puzzle.PieceDragStateListener
import app.puzzle.PieceTouchCallback
import app.puzzle.PiecesLoadedHandler
import app.puzzle.ProgressUpdater
import app.puzzle.PropSelectAction
import app.puzzle.PropsSelectAction
import app.puzzle.PuzzleAdapter
import app.puzzle.PuzzleCompleteHandler
import app.puzzle.PuzzleHasPropsCheck
import app.puzzle.PuzzlePropUseClick
import app.puzzle.PuzzleStoreViewModel
import app.puzzle.PuzzleViewModel
import app.puzzle.ResurrectSelectAction
import app.puzzle.RewardCoinsAction
import app.puzzle.SceneHintAdResult
import app.puzzle.SceneHintBoxUpdater
import app.puzzle.SceneHintSelect
import app.puzzle.SceneLiveBoxUpdater
import puzzle.complete.PuzzleCompleteDialog
import app.detail.MultiCallbackListener as ResultListenerDispatcher
import puzzle.store.PuzzleStoreDialog
import app.util.makeStatusBarTransparent as transparentStatusBar
import app.ui.detail.ChangeObserver as StoreObserver
import util.showToast
import app.support.showDialogSafely
import app.support.getViewModelFactory as viewModelFactory

/**
 * Game state lives in control, which is lateinit and created in initListeners, so the drag
 * listener, back handling and stats bundle throw if they are reached before that method has run.
 */
class PuzzleActivity : BaseViewBindingActivity<ActivityPuzzleBinding>() {
    var wallpaper: Wallpaper? = null
    /**
     * Set in initViews to the wallpaper's puzzle, or to emptyPuzzleResult() when there is no
     * wallpaper or it has no puzzle; it supplies the rows, columns and starting props.
     */
    lateinit var mPuzzleResult: PuzzleResult
    lateinit var puzzleImageCuter: PuzzleImageCuter
    lateinit var loadingDialog: LoadingDialog
    var exitDialog: GeneralAdDialogFragment? = null
    var pauseDialog: GeneralAdDialogFragment? = null
    var storeDialog: PuzzleStoreDialog? = null
    var completeDialog: PuzzleCompleteDialog? = null
    // The resurrect dialog shown when health runs out.
    var adDialog: GeneralAdDialogFragment? = null
    lateinit var control: PuzzleControl
    val puzzleViewModel by viewModels<PuzzleViewModel> { viewModelFactory(this) }
    val adViewModel by viewModels<AdStateViewModel>()
    val storeViewModel by viewModels<PuzzleStoreViewModel>()
    var source = ""
    var imageUrl = ""
    /**
     * Read from the extras with a default of 1 and passed back unchanged in the result intent.
     */
    var playMode = 1
    /**
     * Tag of the piece being dragged, set when a drag starts; setPieceVisibility treats the
     * literal "default_tag" as a request for this piece.
     */
    var currentPieceTag = "default_tag"
    /**
     * Starting a drag hides the piece's list item so the piece appears lifted out of the list; a
     * press hides the reference image.
     */
    val pieceAdapter: PuzzleAdapter =
        PuzzleAdapter(
            object : PieceTouchCallback {
                override fun onDragStarted(pieceTag: String) {
                    currentPieceTag = pieceTag
                    setPieceVisibility(pieceTag, View.INVISIBLE)
                }

                override fun onPressed() {
                    hideOriginImage()
                }
            }
        )
    val nativeAdControl = UpdateNativeAdControl<PuzzleNativeBanner>()
    val pieces = ArrayList<PuzzlePiece>()

    /**
     * Receives the outcomes of drags from the drop targets set up in initListeners. A cancelled
     * drop does not know which piece it carried, so it passes "default_tag" and the piece is
     * resolved from currentPieceTag.
     */
    val dragListener = object : PieceDragStateListener {
        override fun onDropCancelled() {
            setPieceVisibility("default_tag", View.VISIBLE)
        }

        override fun onPieceDroppedOnCoord(coordItem: CoordItem) {
            this@PuzzleActivity.onPieceDropped(coordItem)
        }

        // A piece dropped on a non-grid view counts as a failed placement: it logs "Failed", costs
        // one health, raises errorCount and updates the hints. For example, health 2 becomes 1 and
        // plays sound 12, while health 1 becomes 0 and plays sound 16.
        override fun onPieceDroppedOnTag(tag: String) {
            control.pieceResults.add("Failed")
            control.updateScore()
            control.health -= 1
            // Clamps health so that further wrong drops at zero health do not make it negative.
            if (control.health < 0) control.health = 0
            control.updateHealth()
            control.updateLives()
            control.errorCount += 1
            control.updateHints(true)
            control.playSound(if (control.health >= 1) 12 else 16)
            setPieceVisibility(tag, View.VISIBLE)
        }
    }

    // Forwards touches on the dialog's ad area to the native ad shown in the bottom ad layout.
    val pauseAdLayoutListener: (MotionEvent) -> Unit = { ev ->
        if (binding.adLayout.childCount != 0) {
            // Only the first child is checked, and touches are forwarded only when that child is a
            // NativeAdView.
            val adView = binding.adLayout.getChildAt(0)
            (adView as? NativeAdView)?.dispatchTouchEvent(ev)
        }
    }

    /**
     * Rebuilt on every read, so each logged event carries the stats as they stand at that moment.
     */
    val puzzleStatsBundle: Bundle
        get() = control.buildStatsBundle()

    /**
     * The callbacks are assigned on the GeneralAdDialogFragment type, not on the new instance.
     * They therefore have to be set before the dialog is shown, and they are shared with any other
     * dialog of that type that assigns them later. The caller's quit handler becomes shouldShowAd,
     * and resuming logs an event and returns true.
     */
    fun showPauseDialog(onConfirmQuit: () -> Boolean) {
        val arguments = GeneralAdDialogFragment.emptyArgs
        arguments.putInt(
            "generalHeight",
            R.dimen.puzzle_health_dialog_height,
        )
        arguments.putInt(
            "bottomAdHeight",
            R.dimen.puzzle_bottom_ad_height,
        )
        // Evaluated when the dialog is built; onShown re-checks the ad layout when the dialog
        // actually appears.
        arguments.putBoolean("hasExistBottomAd", hasExistBottomAd())
        arguments.putCharSequence(
            "content",
            getString(R.string.puzzle_stop_hint_text),
        )
        arguments.putInt("generalSrcId", 2131231211)
        arguments.putCharSequence(
            "negative",
            getString(R.string.quit),
        )
        arguments.putInt("negativeBgResId", R.drawable.bg_shape_corners_18_solid_d4d4d4)
        arguments.putCharSequence(
            "positive",
            getString(R.string.resume),
        )
        arguments.putBoolean("isShowAdState", false)
        GeneralAdDialogFragment.onShown = {
            adViewModel.setVisible(hasExistBottomAd())
            reportPuzzleEvent(
                "puzzle_pause", "show", puzzleStatsBundle,
            )
        }
        GeneralAdDialogFragment.shouldShowAd = onConfirmQuit
        GeneralAdDialogFragment.shouldDismiss = {
            reportPuzzleEvent("puzzle_pause", "resume_click", puzzleStatsBundle)
            true
        }
        GeneralAdDialogFragment.onTouchCallback = pauseAdLayoutListener
        val dialog = GeneralAdDialogFragment()
        dialog.arguments = arguments
        pauseDialog = dialog
        showDialogSafely(dialog, supportFragmentManager, simpleName)
    }

    /**
     * adSource codes from requestHintAd. Code 3 shows a toast and hides the hint box, code 5
     * disables the store reward state with a toast, and any other code does nothing. For example,
     * a failed hint load with source 5 leaves the store items disabled.
     */
    fun handleHintAdResult(successfulResult: Int) {
        when (successfulResult) {
            3 -> showToastAndHide(binding.sceneHint, R.string.network_error)
            5 -> updateStoreRewardState(false, R.string.network_error)
        }
    }

    /**
     * Same as the hint version, except that code 1 also shows the live-ad error toast.
     */
    fun handleLiveAdResult(successfulResult: Int) {
        when (successfulResult) {
            1 -> showToast(
                this,
                R.string.puzzle_live_ad_error_hint,
            )
            3 -> showToastAndHide(binding.sceneLiveBox, R.string.network_error)
            5 -> updateStoreRewardState(false, R.string.network_error)
        }
    }

    fun showToastAndHide(
        liveBox: ComerMarkLayout,
        @StringRes resId: Int,
    ) {
        showToast(this, resId)
        liveBox.applyState(View.INVISIBLE)
    }

    /**
     * Rebuilds the store state from the view model's current hint, live and coin reward counts,
     * and changes only the enabled flag. The error toast appears only when the state is disabled.
     */
    fun updateStoreRewardState(
        enabled: Boolean,
        @StringRes errorRes: Int,
    ) {
        val update =
            StoreRewardState(
                puzzleViewModel.hintRewardCount,
                puzzleViewModel.liveRewardCount,
                enabled,
                puzzleViewModel.coinRewardCount,
            )
        storeViewModel.setStore(update)
        if (!enabled) {
            showToast(this, errorRes)
        }
    }

    /**
     * A completed puzzle closes straight away with result code 1. Otherwise the pause dialog
     * appears, and only its quit path logs the event, sets result code 2 and finishes.
     */
    fun onStopPuzzle() {
        if (control.isCompleted) {
            setImageContainDialogResult()
            finish()
            return
        }
        showPauseDialog {
            reportPuzzleEvent(
                "puzzle_pause", "quit_click", puzzleStatsBundle,
            )
            setImageContainDialogResult()
            finish()
            true
        }
    }

    fun setPieceVisibility(
        pieceTag: String,
        visibility: Int,
    ) {
        // Example: a cancelled drop passes "default_tag", so after dragging piece "p7" the lookup
        // uses "p7".
        val tag = if (pieceTag == "default_tag") currentPieceTag else pieceTag
        // Searches the adapter's current list, so positions shift each time a placed piece is
        // filtered out.
        val index = pieceAdapter.pieces.indexOfFirst { it.tag == tag }
        if (index < 0) return
        // An item that is scrolled off-screen or not yet bound has no holder, so its visibility is
        // left unchanged.
        val holder = binding.recyclerPiece.findViewHolderForAdapterPosition(index) ?: return
        holder.itemView.visibility = visibility
    }

    override fun initListeners() {
        loadingDialog = LoadingDialog.newInstance(getString(R.string.loading))
            .also { showDialogSafely(it, supportFragmentManager, simpleName) }
        puzzleImageCuter =
            PuzzleImageCuter(this, lifecycleScope).apply {
                cols = mPuzzleResult.cols
                rows = mPuzzleResult.rows
                imgUrl = imageUrl
                originImageView = binding.ivOriginPuzzle
                onFailure = LoadFailedHandler(this@PuzzleActivity)
                onPiecesReady = PiecesLoadedHandler(this@PuzzleActivity)
            }
        // Cutting is queued with post so that it runs after the origin view has been laid out.
        binding.ivOriginPuzzle.post {
            puzzleImageCuter.startCuter()
        }
        control = PuzzleControl(this, lifecycleScope).apply {
            levelName = source
            wallpaper = this@PuzzleActivity.wallpaper
            reportBundle =
                if (this@PuzzleActivity.wallpaper != null) {
                    i_2.f(this@PuzzleActivity.wallpaper!!, levelName, null)
                } else {
                    Bundle()
                }
            endListener = LiveControlAction(this@PuzzleActivity)
            liveListener = SceneLiveBoxUpdater(this@PuzzleActivity)
            hintListener = SceneHintBoxUpdater(this@PuzzleActivity)
            healthListener = HealthDialogLauncher(this@PuzzleActivity)
            scoreListener = CounterTextUpdater(this@PuzzleActivity)
            progressListener = ProgressUpdater(this@PuzzleActivity)
            completionListener = PuzzleCompleteHandler(this@PuzzleActivity)
            errorListener = GameErrorHandler(this@PuzzleActivity)
        }
        // When props is null, the control keeps its own defaults for free hints, free lives and
        // initial health.
        mPuzzleResult.props?.let { props ->
            control.freeHintCount = props.hint
            control.freeLiveCount = props.live
            control.initialHealth = props.health
        }
        // This must follow the props block so that the running counters start from the values the
        // puzzle supplied.
        control.health = control.initialHealth
        control.hintCount = control.freeHintCount
        control.liveCount = control.freeLiveCount
        // Every view outside the grid and the piece list shares one DefaultTagDragListener built
        // on dragListener, while the piece list itself gets a DropCancelDragListener.
        val dropTargets = arrayOf<View>(
            binding.puzzleRootView,
            binding.ivStopPuzzle,
            binding.tvPuzzleGrade,
            binding.tvPuzzleHealth,
            binding.progressView,
            binding.sceneOrigin,
            binding.sceneHint,
            binding.sceneLiveBox,
            binding.adLayout,
            binding.ivPuzzleStore,
        )
        val defaultTagDragListener = DefaultTagDragListener(dragListener)
        dropTargets.forEach { it.setOnDragListener(defaultTagDragListener) }
        binding.recyclerPiece.setOnDragListener(DropCancelDragListener(dragListener))
        // Each ad type registers three callbacks with the view model. Their classes take this
        // activity, so they can call back into requestLiveAd, requestHintAd and the handlers
        // above.
        puzzleViewModel.registerLiveAd(
            PropSelectAction(this),
            ResurrectSelectAction(this),
            AdResultAction(this),
        )
        puzzleViewModel.registerHintAd(
            SceneHintSelect(this),
            PropsSelectAction(this),
            SceneHintAdResult(this),
        )
        puzzleViewModel.registerMoreRewardAd(
            AdErrorToastAction(this),
            AdRewardResetAction(this),
            RewardCoinsAction(this),
        )
        nativeAdControl.onAdLoaded =
            AdLayoutStyler(this)
        nativeAdControl.canShowAd =
            PuzzleHasPropsCheck(this)
        puzzleViewModel.coinsBalance.observe(this, WallpaperObserver(this, 7))
        puzzleViewModel.puzzleConfig.observe(this, ObserverDispatcher(this, 4))
        // Each coin-spend event from the store deducts that count through the wallpapers
        // repository.
        storeViewModel.coinsResult.observe(
            this,
            EventObserver<Int> { count ->
                puzzleViewModel.wallpapersRepository.consumeCoins(count)
            },
        )
        storeViewModel.storeItem.observe(this, StoreObserver(this, 5))
        storeViewModel.rewardItem.observe(this, RewardObserver(this, 5))
    }

    override fun inflateBinding(): ActivityPuzzleBinding {
        return ActivityPuzzleBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        transparentStatusBar()
        source = ExtraStore.getString("source", "")
        playMode = ExtraStore.getInt("puzzle_play_mode", 1)
        wallpaper = ExtraStore.getObject("wallpaper") as Wallpaper?
        imageUrl = wallpaper?.imageUrl ?: ""
        // Without a wallpaper, imageUrl stays empty and the puzzle falls back to the empty result.
        mPuzzleResult = wallpaper?.lock?.puzzle ?: emptyPuzzleResult()
        // finish() only schedules closing the activity. The listeners and the analytics event
        // below still run for a puzzle that failed verification.
        if (!mPuzzleResult.isVerifyOk()) {
            finish()
        }
        binding.ivStopPuzzle.setOnClickListener(ClickDispatcher(this, 10))
        binding.sceneOrigin.onComerMakeClickListener = OriginImageToggler(this)
        binding.sceneHint.onComerMakeClickListener = HintHandler(this)
        binding.sceneLiveBox.onComerMakeClickListener = PuzzlePropUseClick(this)
        binding.ivPuzzleStore.setOnClickListener(ActionClickListener(this, 11))
        binding.tvPuzzleGrade.setOnClickListener(ClickHandlers)
        supportFragmentManager.setFragmentResultListener(
            "puzzle_request_code", this, FragmentResultDispatcher(this, 3),
        )
        supportFragmentManager.setFragmentResultListener(
            "request_store_code", this, ResultListenerDispatcher(this, 3),
        )
        // With no wallpaper, the event is logged with Bundle.EMPTY.
        val reportBundle = wallpaper?.let { i_2.f(it, source, null) } ?: Bundle.EMPTY
        Analytics.logEvent("puzzle", "show", reportBundle)
    }

    fun hideOriginImage() {
        if (binding.ivOriginPuzzle.isShown) {
            binding.ivOriginPuzzle.hide()
        }
    }

    /**
     * With no health left, the piece goes back to the list without scoring. Otherwise it is added
     * to the path, and rightPieces is raised before the progress and completion updates so that
     * the last piece counts. The sound reflects whether that drop completed the puzzle.
     */
    fun onPieceDropped(coordItem: CoordItem) {
        if (control.health < 1) {
            setPieceVisibility(coordItem.tag, View.VISIBLE)
            return
        }
        binding.piecePath.addPiece(coordItem)
        control.pieceResults.add("Successful")
        control.updateScore()
        control.rightPieces += 1
        control.updateProgress()
        control.updateCompletion()
        control.playSound(if (control.isCompleted) 14 else 10)
        vibrateShort(control.vibrator)
        // Visibility is restored before the piece is removed, because RecyclerView reuses item
        // views and a reused holder could otherwise stay invisible for another piece. Example: 5
        // pieces remaining become 4.
        setPieceVisibility(coordItem.tag, View.VISIBLE)
        pieceAdapter.setPieces(
            pieceAdapter.pieces.filter { piece -> piece.tag != coordItem.tag },
        )
    }

    /**
     * result_code is 1 for a completed puzzle and 2 otherwise. RESULT_OK is returned in both
     * cases, together with the image URL and play mode.
     */
    fun setImageContainDialogResult() {
        val intent = Intent()
        intent.putExtra("result_code", if (control.isCompleted) 1 else 2)
        intent.putExtra("input_uri", imageUrl)
        intent.putExtra("puzzle_play_mode", playMode)
        setResult(RESULT_OK, intent)
    }

    /**
     * A ready ad is shown at once. Otherwise a load is started, and while that load runs nothing
     * else happens here. If showing fails, or the slot is unregistered or cannot load, the error
     * is reported for adSource and the live request is cleared.
     */
    fun requestLiveAd(adSource: Int) {
        puzzleViewModel.liveAdActive = true
        puzzleViewModel.liveAdCoins = adSource
        if (adSource == 3) {
            binding.sceneLiveBox.applyState(8)
        }
        val ad = PuzzleLive
        if (ad.isReady()) {
            if (!ad.showIfReady(this)) {
                handleLiveAdResult(adSource)
                puzzleViewModel.consumeLiveAdRequest()
            }
        } else if (!loadAd(ad)) {
            handleLiveAdResult(adSource)
            puzzleViewModel.consumeLiveAdRequest()
        }
    }

    /**
     * Follows the same steps as requestLiveAd, using the hint slot and the hint request fields.
     * Failures with source 1 produce no toast here.
     */
    fun requestHintAd(adSource: Int) {
        puzzleViewModel.hintAdActive = true
        puzzleViewModel.hintAdCoins = adSource
        if (adSource == 3) {
            binding.sceneHint.applyState(8)
        }
        val ad = PuzzleHint
        if (ad.isReady()) {
            if (!ad.showIfReady(this)) {
                handleHintAdResult(adSource)
                puzzleViewModel.consumeHintAdRequest()
            }
        } else if (!loadAd(ad)) {
            handleHintAdResult(adSource)
            puzzleViewModel.consumeHintAdRequest()
        }
    }

    /**
     * Unfinished puzzles log the pause first and then open the pause dialog. Its quit path sets
     * the result before calling the default back handling, so the caller always receives the
     * result intent.
     */
    override fun onBackPressed() {
        if (control.isCompleted) {
            setImageContainDialogResult()
            super.onBackPressed()
            return
        }
        reportPuzzleBackPressed(source, wallpaper, control.buildReportBundle())
        showPauseDialog(
            onConfirmQuit = {
                setImageContainDialogResult()
                reportPuzzleEvent(
                    "puzzle_pause",
                    "quit_click", puzzleStatsBundle,
                )
                super.onBackPressed()
                true
            },
        )
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Attaches the native banner to the bottom ad layout once creation has finished.
        // AdLayoutStyler and PuzzleHasPropsCheck, set in initListeners, control its styling and
        // whether it may show.
        nativeAdControl.attach(
            this,
            binding.adLayout,
            PuzzleNativeBanner,
        )
    }

    /**
     * Requests all four ad slots on every resume so they are ready when needed; failed loads are
     * ignored here.
     */
    override fun onResume() {
        super.onResume()
        loadAd(PuzzleExitInterstitial)
        loadAd(PuzzleLive)
        loadAd(PuzzleHint)
        loadAd(PuzzleMoreReward)
    }

    /**
     * The bottom ad counts as present whenever the ad layout has any child view.
     */
    fun hasExistBottomAd(): Boolean = binding.adLayout.childCount > 0

    /** Starts loading an ad position; false when it is not registered or cannot load. */
    fun loadAd(ad: AdSlot): Boolean = AdRegistry.getByAlias(ad.oid)?.load(this) ?: false
}
