/*
 * Holds the lucky-spin screen's state as LiveData and loads it as soon as the ViewModel is
 * created. loadLuckyConfig checks connectivity, then fetches coin tasks, server time and the
 * cached config in parallel and hands all three to HandleLuckyConfig on a background dispatcher.
 * The mutable fields (luckyConfig, serverTimeMillis, timeSynced and the spin flags) are shared
 * with extension functions in the sibling files, which read and write them directly.
 */
package lucky

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.arch.Event
import com.google.gson.Gson
import com.facebook.internal.v_2
import com.valvobex.wallpaper.data.model.Result
import com.valvobex.wallpaper.data.model.coin.Lucky
import com.valvobex.wallpaper.data.model.coin.LuckyConfig
import com.valvobex.wallpaper.data.model.coin.LuckyResult
import com.valvobex.wallpaper.data.source.WallpapersRepository
import app.wallpaper.util.CoroutineErrorLogger
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class LuckyViewModel(
    application: Application,
    val repository: WallpapersRepository
) : AndroidViewModel(application) {

    /**
     * Set true at the start of each load and back to false when no connected network is found.
     */
    val _loadingLive = MutableLiveData<Boolean>()    // 加载状态

    val loadingLive: LiveData<Boolean>                       // 加载状态
        get() = _loadingLive

    /**
     * Gets a new Event each time loadLuckyConfig finds no connected network.
     */
    val _events = MutableLiveData<Event<Unit>>()     // 事件

    val events: LiveData<Event<Unit>> get() = _events

    /**
     * reStartLuckySpin reads the last value here and replaces it with a reset one.
     */
    val _luckyResult = MutableLiveData<LuckyResult>()        // 幸运转盘信息

    val luckyResult: LiveData<LuckyResult>
        get() = _luckyResult

    val coinsBalance = repository.observerCoinsBalance()     //金币余额

    var currentLucky: Lucky? = null

    var spinActive: Boolean = false                          // 当前是否正在转盘中
    /**
     * Checked and set by reStartLuckySpin.
     */
    var isRestarting = false                                 // 当前是否正在重置转盘

    /**
     * Serialized to lucky_config.json by saveLuckyConfigToCache, and supplies luckNumber and the
     * ad-exemption fields to a reset result.
     */
    val luckyConfig = LuckyConfig()
    val serializer = Gson()
    /**
     * When true, saveLuckyConfigToCache also stores serverTimeMillis under last_lucky_time.
     */
    var timeSynced = false
    var serverTimeMillis = 0L

    init {
        v_2.e = false

        // CoroutineErrorLogger is the exception handler for anything loadLuckyConfig throws.
        viewModelScope.launch(CoroutineErrorLogger) { loadLuckyConfig() }
    }

    /**
     * The screen's load, run at start and again by the error view's retry.
     */
    suspend fun loadLuckyConfig(): Unit = coroutineScope {
        // LiveData.value must be set on the main thread, which is what viewModelScope uses by
        // default.
        _loadingLive.value = true

        val context = getApplication<Application>()

        // 检查网络连接
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Any exception from the network query is treated the same as having no network.
        val activeNetworkInfo: NetworkInfo? = try {
            connectivityManager.activeNetworkInfo
        } catch (e: Exception) {
            null
        }

        // When offline, loading stops and one event is emitted before any fetch starts.
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
            _loadingLive.value = false
            _events.value = Event(Unit)
            return@coroutineScope
        }

        // 创建并发任务
        val coinTasksDeferred = async { repository.getCoinAcquisitionTasks() }
        val timeResultDeferred = async { repository.getServerTime() }
        val configDeferred = async { withContext(Dispatchers.IO) { LoadLuckyConfigCache(this@LuckyViewModel)() } }

        // 等待所有任务完成
        val coinTasks = coinTasksDeferred.await()
        val timeResult = timeResultDeferred.await()
        val config = configDeferred.await()

        // 处理结果
        withContext(Dispatchers.Default) {
            HandleLuckyConfig(coinTasks, timeResult, config, this@LuckyViewModel)()
        }
    }

    // 返回服务器时间(秒)，获取失败时使用本地时间，同时记录毫秒值
    fun syncServerTime(serverTime: Result<*>): Long {
        // A Success result's data must be a Number of seconds; otherwise the local clock's seconds
        // are used. For example, 1700000000 sets serverTimeMillis to 1700000000000 and returns
        // 1700000000.
        val response = if (serverTime is Result.Success) {
            (serverTime.data as Number).toLong()
        } else {
            System.currentTimeMillis() / 1000
        }
        val time = response * 1000
        serverTimeMillis = time
        return response
    }

    override fun onCleared() {
        super.onCleared()
        currentLucky = null
        spinActive = false
    }
}
