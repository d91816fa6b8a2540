/*
 * Keeps a cache of loaded ads for one position, fills it from ordered groups of ad ids, and hands
 * ads out by priority. load takes the group at groupIndex and starts requests through AdLoader2
 * objects for Google Mobile Ads or AppLovin MAX, recording each pending id in loadingAds. Every
 * outcome comes back through internalListener, which moves finished ads into readyAds, moves
 * groupIndex forward or resets it, may call load again, and forwards events to the registered
 * AdEventReporter listeners. show, renderAd and popAd take the highest-priority fresh ad out of
 * readyAds. activityRef keeps the activity last passed to load, so callbacks can reload without
 * being given one.
 */
package ad.position

import android.app.Activity
import android.os.SystemClock
import android.util.Log
import android.view.ViewGroup
import app.ads.events.AdEventListener
import app.ads.events.AdEventReporter
import app.ads.events.NativeAdBinder
import app.hooks.CallbackDispatcher
import app.reflection.ReflectionHelper
import ads.AdId2
import ads.DestroyableAd
import appflow.AppFlowUtils
import adlib.AdLibConfig
import ads3.AdPositionBase
import ads3.AdRegistry
import app.util2.IntentUtils
import util.ScopeUtils
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

/**
 * adIdGroups is tried one group at a time; refill decides whether showing or closing an ad starts
 * another load.
 */
class AdPosition2(
    override val positionId: String,
    private val adIdGroups: List<List<AdId2>>,
    maxFillCount: Int,
    private val refill: Boolean
) : AdPositionBase(positionId) {

    /**
     * 最大缓存数量
     */
    private val maxFillCount: Int = maxFillCount.coerceIn(1..MAX_FILL_COUNT)

    /**
     * 广告id组索引，依次遍历广告id组
     */
    var groupIndex: Int = 0

    /**
     * 在后台重新加载的时候，使用旧的 context（activity）
     */
    var activityRef: WeakReference<Activity>? = null

    /**
     * 正在加载的广告
     */
    private var loadingAds = arrayListOf<AdId2>()

    /**
     * Reporters that get loaded, failed, shown, clicked and closed events for this position;
     * addAdLoadListener ignores duplicates and clear drops them all.
     */
    private val adLoadListeners = arrayListOf<AdEventReporter>()

    /**
     * Loaded ads waiting to be used. Entries can go stale, so every reader either filters with
     * isFresh or prunes first. show, renderAd and popAd remove the ad they pick, so each cached ad
     * is handed out at most once.
     */
    private val readyAds = arrayListOf<AdModel>()

    /**
     * Shows the best fresh cached ad full screen and returns what showFullScreen returned; returns
     * false when no fresh ad is cached.
     */
    override fun show(activity: Activity): Boolean {
        // hasReadyAd also drops entries that are stale at this moment, so the sort below mostly
        // orders fresh ads.
        val hasReadyAd = this.hasReadyAd()
        var shown = false
        if (hasReadyAd) {
            if (readyAds.size > 1) {
                // 按照优先级从高到低排列（正常顺序的反序）
                readyAds.sortByDescending { it.info.priority }
            }
            // After the descending sort, the first fresh entry has the highest priority value;
            // with cached priorities 1, 3 and 2, the priority-3 ad is picked.
            val readyAd = readyAds.firstOrNull { it.isFresh() }
            if (readyAd != null) {
                // The ad is removed before it is shown, so a failed show still uses up the cached
                // ad.
                readyAds.remove(readyAd)
                val isOk = readyAd.showFullScreen(activity, internalListener)
                shown = isOk
                val info = readyAd.info
                // Runs when the shown ad came from a non-MAX id (format below 10), the same split
                // that load uses; format 0 also calls IntentUtils.reportNoCache, and debug builds
                // log it.
                if (info.format < 10) {
                    if (info.format == 0 ||
                        info.format == 10
                    ) {
                        IntentUtils.reportNoCache(positionId)
                    }
                    if (AdLibConfig.debug) {
                        Log.e(TAG, "$positionId no MAX cache")
                    }
                }
                if (isOk) {
                    // Storing the shown id's value makes load skip any MAX id (format 10 or more)
                    // with the same value until onAdClosed resets it to null.
                    ReflectionHelper.defaultName = info.value
                    if (AdLibConfig.debug) {
                        Log.d(TAG, "$positionId show priority ${info.priority}")
                    }
                }
            }
        } else {
            // With nothing cached, the first id of the first group decides whether a
            // failed-to-show report is sent; an empty adIdGroups or an empty first group sends
            // nothing.
            val info = adIdGroups.firstOrNull()?.firstOrNull()
            if (info != null) {
                if (info.format == 0 ||
                    info.format == 10
                ) {
                    IntentUtils.reportFailedToShow(positionId)
                }
                if (AdLibConfig.debug) {
                    Log.e(TAG, "$positionId failed to show: no cache")
                }
            }
        }
        // This returns whether showFullScreen succeeded.
        return shown
    }

    /**
     * Gives the best fresh ad to the caller without showing it. Stale entries are dropped for good
     * first, as in hasReadyAd; returns null when nothing fresh is left.
     */
    override fun popAd(): AdModel? {
        // 移除未准备好的
        readyAds.removeAll { !it.isFresh() }
        if (readyAds.size > 1) {
            readyAds.sortByDescending { it.info.priority }
        }
        val readyAd = readyAds.firstOrNull { it.isFresh() }
        if (readyAd != null) {
            readyAds.remove(readyAd)
            if (AdLibConfig.debug) {
                Log.d(TAG, "popAd $positionId")
            }
        }
        return readyAd
    }

    /**
     * 开启一个新的加载任务
     */
    override fun load(activity: Activity): Boolean {
        // Loading works on one group at a time; onAdFailed moves groupIndex forward and onAdResult
        // resets it to 0.
        val groupIndex = this@AdPosition2.groupIndex
        val adIds = adIdGroups.getOrNull(groupIndex)
        // An index past the end or an empty group fails the request for every listener at once and
        // starts nothing.
        if (adIds.isNullOrEmpty()) {
            if (AdLibConfig.debug) {
                Log.w(TAG, "$positionId has no adIds")
            }
            adLoadListeners.forEach { it.reportFailed(positionId, "$positionId has no adIds") }
            return false
        }
        // 如果正在加载中，则不重复加载
        if (loadingAds.isNotEmpty()) {
            if (AdLibConfig.debug) {
                Log.w(TAG, "$positionId already loading")
            }
            return false
        }
        // 如果已经没必要再加载了，则不重复加载
        val fullNum = this.maxFillCount - this.readyCountForPriority(adIds[0].priority)
        // fullNum is the room left for ads of the group's first priority. With maxFillCount 3 and
        // one fresh ready ad at that priority, fullNum is 2; ready ads of other priorities do not
        // use up this room.
        if (fullNum <= 0) {
            if (AdLibConfig.debug) {
                Log.w(TAG, "$positionId already filled ${this.readyCount()}/${this.maxFillCount}")
            }
            return false
        }
        // 同样优先级的广告位，记录已缓存的数量
        // 同一组广告，在缓存足够的情况下，不再重复加载
        val loaders = mutableListOf<AdLoader2>()
        // Each id is checked against its own priority, so a group can mix priorities and still
        // load those whose slots are free.
        adIds.forEachIndexed { index, adId ->
            if (adId.value == ReflectionHelper.defaultName &&
                adId.format >= 10
            ) {
                if (AdLibConfig.debug) {
                    Log.i(TAG, "${adId.value} showing, skipping load ad from it")
                }
            } else if (maxFillCount - this.readyCountForPriority(adId.priority) > 0) {
                // 第一个非 MAX 广告id一次补满缓存，其余每次只请求一个
                val isGoogleAd = adId.format < 10
                // Example: with fullNum 2 and a Google first id, that id gets two requests; every
                // later id, or a MAX first id, gets one.
                val n = if (index == 0 && isGoogleAd) fullNum else 1
                // 开启加载任务
                repeat(n) {
                    // One entry is added per request, so the same id can appear in loadingAds
                    // several times. Each success or failure callback removes one entry, and load
                    // will not start again until all entries are gone.
                    loadingAds.add(adId)
                    val adParam = AdLoader2.AdParam(
                        this.positionId,
                        adId,
                        adId.format,
                        this.internalListener
                    )

                    // Searches the loaders of every registered activity for one with an equal
                    // AdParam. The first match is taken out of the registry and marked not loading
                    // so the loop below starts it, and return@reuse ends the search.
                    var loader: AdLoader2? = null
                    // 尝试从缓存中获取一个loader并复用
                    run reuse@{
                        AdLoader2.AdLoaderRegistry.activityLoaders.values.forEach { adLoaders ->
                            adLoaders.firstOrNull { it.adParam == adParam }?.let {
                                if (AdLibConfig.debug) {
                                    Log.v(TAG, "reuse AdLoader: $it")
                                }
                                adLoaders.remove(it)
                                it.loading = false
                                loader = it
                                return@reuse
                            }
                        }
                    }
                    // When no loader can be reused, a new AdLoader2 is built from the same
                    // parameters.
                    val theLoader = loader ?: AdLoader2(adParam)
                    loaders.add(theLoader)
                }
            }
        }
        // Requests are sent only after all loaders are collected, so loadingAds already holds
        // every pending id before any request goes out.
        loaders.forEach {
            // A loader already marked as loading is left alone, so its request is not sent twice.
            if (it.loading) {
                if (AdLibConfig.debug) {
                    Log.e(TAG, "load can only be called once")
                }
            } else {
                it.loading = true
                val startTime = if (AdLibConfig.debug) {
                    SystemClock.uptimeMillis()
                } else {
                    // 这个值不会被使用
                    0L
                }
                // The branch follows the loader's priority. Values 0 to 4 use Google Mobile Ads
                // (interstitial, rewarded, app open, rewarded interstitial, native); 10, 11 and 14
                // use AppLovin MAX (interstitial, rewarded, native); any other value fails.
                when (it.priority) {
                    0 -> {
                        val adRequest = AdRequest.Builder().build()
                        InterstitialAd.load(
                            activity,
                            it.adInfo.value,
                            adRequest,
                            InterstitialLoadCallback(it)
                        )
                        if (AdLibConfig.debug) {
                            Log.d(
                                TAG, "${it.adId} ${it.adInfo.value} priority " +
                                        "${it.adInfo.priority} start loading interstitial Ad"
                            )
                        }
                    }

                    1 -> {
                        val adRequest = AdRequest.Builder().build()
                        RewardedAd.load(
                            activity,
                            it.adInfo.value,
                            adRequest,
                            RewardedLoadCallback(it)
                        )
                        if (AdLibConfig.debug) {
                            Log.d(
                                TAG, "${it.adId} ${it.adInfo.value} priority " +
                                        "${it.adInfo.priority} start loading rewarded Ad"
                            )
                        }
                    }

                    2 -> {
                        val adRequest = AdRequest.Builder().build()
                        // The context from AppFlowUtils.newContext is taken now, on the calling
                        // thread, and passed to the callback.
                        val context = AppFlowUtils.newContext()
                        if (AdLibConfig.debug) {
                            Log.d(
                                TAG, "${it.adId} ${it.adInfo.value} priority " +
                                        "${it.adInfo.priority} start loading app open Ad"
                            )
                        }

                        // Only this request is sent from a coroutine in ScopeUtils.appScope, so it
                        // may start after load has already returned.
                        ScopeUtils.appScope().launch {
                            AppOpenAd.load(
                                activity,
                                it.adInfo.value,
                                adRequest,
                                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                                AppOpenLoadCallback(it, context)
                            )
                        }
                    }

                    3 -> {
                        val adRequest = AdRequest.Builder().build()
                        RewardedInterstitialAd.load(
                            activity,
                            it.adInfo.value,
                            adRequest,
                            RewardedInterstitialLoadCallback(it)
                        )
                        if (AdLibConfig.debug) {
                            Log.d(
                                TAG, "${it.adId} ${it.adInfo.value} priority " +
                                        "${it.adInfo.priority} start loading rewarded Ad"
                            )
                        }
                    }

                    4 -> {
                        // The binder registered for this id, if there is one, supplies the native
                        // options; each option falls back to a default without it.
                        val nativeAdHolder: NativeAdBinder? = AdRegistry.getBinder(it.adId)
                        val elapsedRealtime = if (AdLibConfig.debug) {
                            SystemClock.elapsedRealtime()
                        } else {
                            // 这个值不会被使用
                            0L
                        }
                        // The built Google AdLoader is kept on the AdLoader2, so a reused loader
                        // sends a new request without rebuilding its options and listeners.
                        var theAdLoader: AdLoader? = it.adLoader
                        if (theAdLoader == null) {
                            val loaderBuilder = AdLoader.Builder(
                                activity,
                                it.adInfo.value
                            )
                            // Defaults without a binder: video starts muted, image URLs are not
                            // returned, aspect-ratio option 0, a single image, and AdChoices in
                            // the top-right corner.
                            val videoOptions = VideoOptions
                                .Builder()
                                .setStartMuted(nativeAdHolder?.startMuted ?: true)
                                .build()
                            if (AdLibConfig.debug) {
                                Log.d(TAG, "${it.adId} setStartMuted ${videoOptions.startMuted}")
                            }
                            loaderBuilder.withNativeAdOptions(
                                NativeAdOptions.Builder()
                                    .setVideoOptions(videoOptions)
                                    .setReturnUrlsForImageAssets(nativeAdHolder?.returnUrlsForImageAssets ?: false)
                                    .setMediaAspectRatio(nativeAdHolder?.mediaAspectRatio ?: 0)
                                    .setRequestMultipleImages(nativeAdHolder?.requestMultipleImages ?: false)
                                    .setAdChoicesPlacement(
                                        nativeAdHolder?.getAdType()
                                            ?: NativeAdOptions.ADCHOICES_TOP_RIGHT
                                    )
                                    .build()
                            )
                            // Load failures and other ad events come through LoaderAdListener,
                            // while the loaded NativeAd is handed to CallbackDispatcher.
                            loaderBuilder.withAdListener(LoaderAdListener(activity, it))
                            loaderBuilder.forNativeAd(CallbackDispatcher(it, 8))
                            theAdLoader = loaderBuilder.build()
                            it.adLoader = theAdLoader
                        }

                        theAdLoader.loadAd(AdRequest.Builder().build())
                        if (AdLibConfig.debug) {
                            Log.d(
                                TAG, "${it.adId} ${it.adInfo.value} priority " +
                                        "${it.adInfo.priority} start loading native Ad with $theAdLoader"
                            )
                            Log.v(
                                TAG,
                                "loadNative: ${it.adId} ${it.adInfo} elapsed ${SystemClock.elapsedRealtime() - elapsedRealtime}"
                            )
                        }
                    }

                    10 -> {
                        // Each MAX branch checks SDK initialization first. This failure is
                        // reported at once on the calling thread, while the missing-holder and
                        // unsupported cases post their report to the main handler.
                        if (!AppLovinSdk.getInstance(activity.applicationContext).isInitialized) {
                            it.reportFailure("Attempted to load ad before AppLovinSdk initialization.")
                        } else {
                            val interstitialAd = MaxInterstitialAd(it.adInfo.value, activity)
                            interstitialAd.setListener(InterstitialAdListener(interstitialAd, it))
                            interstitialAd.loadAd()
                            if (AdLibConfig.debug) {
                                Log.d(
                                    TAG, "${it.adId} ${it.adInfo.value} priority " +
                                            "${it.adInfo.priority} start loading MAX interstitial Ad"
                                )
                            }
                        }
                    }

                    11 -> {
                        if (!AppLovinSdk.getInstance(activity.applicationContext).isInitialized) {
                            it.reportFailure("Attempted to load ad before AppLovinSdk initialization.")
                        } else {
                            val rewardedAd = MaxRewardedAd.getInstance(it.adInfo.value, activity)
                            rewardedAd.setListener(RewardedAdListener(rewardedAd, it))
                            rewardedAd.loadAd()
                            if (AdLibConfig.debug) {
                                Log.d(
                                    TAG, "${it.adId} ${it.adInfo.value} priority " +
                                            "${it.adInfo.priority} start loading MAX rewarded Ad"
                                )
                            }
                        }
                    }

                    14 -> {
                        val nativeAdHolder: NativeAdBinder? = AdRegistry.getBinder(it.adId)
                        // The holder gives the layout and view ids for the MAX native template;
                        // without it, no request is made.
                        val maxNativeAdViews = nativeAdHolder?.getAdHolder()
                        if (maxNativeAdViews == null) {
                            if (AdLibConfig.debug) {
                                Log.e(TAG, "${it.adId} maxNativeAdViews not configured")
                            }
                            AdLoader2.mainHandler.post {
                                it.reportFailure("${it.adId} maxNativeAdViews not configured")
                            }
                            // return@forEach ends only this loader's iteration and skips its
                            // timing log; the posted report is the only outcome for this request.
                            return@forEach
                        } else if (!AppLovinSdk.getInstance(
                                activity.applicationContext
                            ).isInitialized
                        ) {
                            it.reportFailure("Attempted to load ad before AppLovinSdk initialization.")
                        } else {
                            // Each view id of the MAX binder comes from the holder method named
                            // beside it, in the order title, body, icon, media, call to action,
                            // advertiser and options.
                            val binder = MaxNativeAdViewBinder.Builder(maxNativeAdViews.getLayoutId())
                                .setTitleTextViewId(maxNativeAdViews.showContent())
                                .setBodyTextViewId(maxNativeAdViews.showRetry())
                                .setIconImageViewId(maxNativeAdViews.showEmpty())
                                .setMediaContentViewGroupId(maxNativeAdViews.getMenuId())
                                .setCallToActionButtonId(maxNativeAdViews.showLoading())
                                .setAdvertiserTextViewId(maxNativeAdViews.hideLoading())
                                .setOptionsContentViewGroupId(maxNativeAdViews.showError())
                                .build()
                            val view = MaxNativeAdView(binder, activity)
                            val nativeAdLoader =
                                MaxNativeAdLoader(it.adInfo.value, activity)
                            nativeAdLoader.setNativeAdListener(
                                NativeAdLoadListener(nativeAdLoader, it)
                            )
                            // The request is made with the prepared MaxNativeAdView, so the loaded
                            // ad can be rendered into that view.
                            nativeAdLoader.loadAd(view)
                            if (AdLibConfig.debug) {
                                Log.d(
                                    TAG, "${it.adId} ${it.adInfo.value} priority " +
                                            "${it.adInfo.priority} start loading MAX native Ad"
                                )
                            }
                        }
                    }

                    else -> {
                        // The failure runs later through the main handler instead of inside this
                        // loop.
                        AdLoader2.mainHandler.post {
                            it.reportFailure("Unsupported ad priority ${it.priority}")
                        }
                    }
                }

                if (AdLibConfig.debug) {
                    Log.v(
                        TAG,
                        "load: ${it.adId} ${it.adInfo} elapsed ${SystemClock.uptimeMillis() - startTime}"
                    )
                }
            }
        }
        // Set only after the early returns above; onAdFailed, onAdResult, onAdShown and onAdClosed
        // reload through this reference.
        this@AdPosition2.activityRef = WeakReference(activity)
        // True when at least one request was prepared; a group where every id was skipped or
        // already full gives false.
        return loaders.isNotEmpty()
    }

    /**
     * Forgets the activity and listeners, destroys fresh Google NativeAd entries, and empties the
     * cache and trims its storage. loadingAds and groupIndex keep their values.
     */
    override fun clear() {
        activityRef = null
        this.removeAdLoadListeners()
        this.readyAds.forEach {
            val theAd = if (it.isFresh()) it.ad else null
            if (theAd is NativeAd) {
                theAd.destroy()
            }
        }
        this.readyAds.clear()
        this.readyAds.trimToSize()
    }

    override fun addAdLoadListener(listener: AdEventReporter) {
        if (!this.adLoadListeners.contains(listener)) {
            if (AdLibConfig.debug) {
                Log.v(TAG, "$positionId addAdLoadListener $listener")
            }
            this.adLoadListeners.add(listener)
        }
    }

    override fun removeAdLoadListeners() {
        if (AdLibConfig.debug) {
            Log.v(TAG, "$positionId removeAdLoadListeners")
        }
        this.adLoadListeners.clear()
    }

    /**
     * Works like show, but binds the best fresh ad into adContainer through renderInto and returns
     * its DestroyableAd, or null when nothing fresh is cached. It neither sets
     * ReflectionHelper.defaultName nor sends a no-cache report.
     */
    override fun renderAd(adContainer: ViewGroup, nativeAdBinder: NativeAdBinder?): DestroyableAd? {
        return if (this.hasReadyAd()) {
            if (readyAds.size > 1) {
                // 按照优先级从高到低排列（正常顺序的反序）
                readyAds.sortByDescending { it.info.priority }
            }
            val readyAd = readyAds.firstOrNull { it.isFresh() }
            if (readyAd == null) {
                null
            } else {
                if (AdLibConfig.debug) {
                    Log.d(TAG, "$positionId show priority ${readyAd.info.priority}")
                }
                readyAds.remove(readyAd)
                readyAd.renderInto(adContainer, nativeAdBinder, internalListener)
            }
        } else {
            null
        }
    }

    /**
     * Has a side effect: stale entries are dropped from readyAds, so later counts and sorts see
     * only ads that were fresh at this call.
     */
    override fun hasReadyAd(): Boolean {
        readyAds.removeAll { !it.isFresh() }
        return readyAds.any { it.isFresh() }
    }

    override fun removeAdLoadListener(listener: AdEventReporter) {
        if (this.adLoadListeners.contains(listener)) {
            if (AdLibConfig.debug) {
                Log.v(TAG, "$positionId removeAdLoadListener $listener")
            }
            this.adLoadListeners.remove(listener)
        }
    }

    fun readyCount(): Int {
        return readyAds.count { it.isFresh() }
    }

    /**
     * load counts per priority so that ads of one priority do not block filling another.
     */
    fun readyCountForPriority(priority: Int): Int {
        return readyAds.count {
            it.isFresh() && it.info.priority == priority
        }
    }

    /**
     * Counts every fresh ad whatever its priority, unlike the per-priority room in load; the
     * callbacks use it to decide when to stop.
     */
    fun isFull(): Boolean {
        return readyCount() >= maxFillCount
    }

    /**
     * Passed to every loader through AdParam and to showFullScreen and renderInto, so all load and
     * display outcomes for this position return here.
     */
    private val internalListener = object : AdEventListener {
        override fun onAdFailed(oid: String, adId: AdId2, errorMsg: String) {
            // Removes one occurrence, matching the one entry that was added per request.
            loadingAds.remove(adId)
            if (loadingAds.isNotEmpty()) {
                // 有些广告位会同时加载多个，处理掉第一个广告之后，再等待其他的加载回调
                return
            }
            // When the cache is full even though this request failed, no failure is reported.
            // Listeners get a loaded event instead, but only when the failed id's priority equals
            // the first priority of the current group.
            if (this@AdPosition2.isFull()) {
                val group = this@AdPosition2.adIdGroups.getOrNull(this@AdPosition2.groupIndex)
                if (group?.getOrNull(0)?.priority == adId.priority) {
                    this@AdPosition2.adLoadListeners.forEach {
                        it.reportLoaded(oid)
                    }
                }
                return
            }
            // 尝试下一组广告id，已是最后一组时回到第一组
            this@AdPosition2.groupIndex++
            val hasNext = this@AdPosition2.adIdGroups.size > this@AdPosition2.groupIndex
            if (!hasNext) {
                this@AdPosition2.groupIndex = 0
            }
            if (AdLibConfig.debug) {
                Log.w(TAG, "$oid adIdGroupIndex ${this@AdPosition2.groupIndex} hasNext $hasNext")
            }
            val activity = this@AdPosition2.activityRef?.get()
            // When the activity is gone the failure is reported too, but groupIndex has already
            // moved on for the next load.
            if (activity == null || !hasNext) {
                this@AdPosition2.adLoadListeners.forEach {
                    it.reportFailed(oid, errorMsg)
                }
            } else {
                // loadingAds is empty at this point, so this load is not refused as already
                // loading.
                this@AdPosition2.load(activity)
            }
        }

        override fun onAdResult(oid: String, adModel: AdModel) {
            // The ad is cached before the checks, so isFull below already counts it.
            readyAds.add(adModel)
            loadingAds.remove(adModel.info)
            if (loadingAds.isNotEmpty()) {
                // 有些广告位会同时加载多个，处理掉第一个广告之后，再等待其他的加载回调
                if (!this@AdPosition2.isFull()) {
                    // 缓存未满，继续等待其他广告加载回调
                    return
                } else if (this@AdPosition2.loadingAds.any {
                        // 跟可能的更高优先级的广告比较
                        it.priority > adModel.info.priority
                    }) {
                    // Example: maxFillCount 2, one ad cached, and requests of priority 1 and 2
                    // pending. When the priority-1 ad arrives, the cache is full but priority 2 is
                    // still loading, so listeners wait for that result.
                    return
                }
            }
            // 加载结束，或缓存已满且没有更高优先级的广告在加载：回到第一组
            this@AdPosition2.groupIndex = 0
            // This point is reached with pending requests only when the cache is full, so a reload
            // here always starts from group 0 with nothing else loading.
            val activity = this@AdPosition2.activityRef?.get()
            if (activity != null && !isFull()) {
                this@AdPosition2.load(activity)
            }
            // Reported after any reload has started, so listeners can get a loaded event while
            // another load is already running.
            this@AdPosition2.adLoadListeners.forEach {
                it.reportLoaded(oid)
            }
        }

        override fun onAdClosed(oid: String) {
            // Clearing the shown value lets load request that MAX id again.
            ReflectionHelper.defaultName = null
            this@AdPosition2.adLoadListeners.forEach {
                it.reportClosed(oid)
            }
            // 广告被关闭后，重新加载广告（如果有必要）
            val activity = this@AdPosition2.activityRef?.get()
            // With refill set, closing an ad starts a load for the slot it freed, from the current
            // groupIndex.
            if (activity != null && this@AdPosition2.refill) {
                this@AdPosition2.load(activity)
            }
        }

        override fun onAdShown(oid: String, adId: AdId2) {
            this@AdPosition2.adLoadListeners.forEach {
                it.reportShown(oid, adId)
            }
            val activity = this@AdPosition2.activityRef?.get()
            // Refill also loads as soon as an ad is shown, so a replacement can be ready before
            // this one closes. The later call from onAdClosed then returns false while that load
            // runs or when the cache is full.
            if (activity != null && this@AdPosition2.refill) {
                this@AdPosition2.load(activity)
            }
        }

        override fun onAdClicked(oid: String, adId: AdId2) {
            this@AdPosition2.adLoadListeners.forEach {
                it.reportClicked(oid, adId)
            }
        }
    }

    /**
     * Labels itself AdPosition and prints positionId as oid and the clamped maxFillCount as
     * fillCount.
     */
    override fun toString(): String {
        return "AdPosition(" +
                "oid='$positionId', " +
                "adIdGroups=$adIdGroups, " +
                "refill=$refill, " +
                "fillCount=$maxFillCount)"
    }

    /**
     * MAX_FILL_COUNT is the upper bound for the constructor's maxFillCount: 0 becomes 1 and 8
     * becomes 5.
     */
    private companion object {
        const val TAG = "AdLib"

        /**
         * 最大缓存数
         */
        const val MAX_FILL_COUNT = 5
    }
}
