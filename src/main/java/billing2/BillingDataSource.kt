/*
 * Connects to Play Billing and keeps, for each registered SKU, a state flow of its purchase state
 * and a flow of its store details. The connection starts in init. Once setup reports OK, SKU work
 * is launched in scope, and a lost connection is retried from the main-thread handler with a
 * doubling delay. refreshSkuDetails and refreshPurchases query each registered SKU type, and
 * processPurchaseList checks signatures and sets the states. onPurchasesUpdated does the same for
 * purchase-flow results and also moves skusNeedToBuyFlow. The maps and the purchases list are
 * plain collections shared by these callbacks and coroutines, and SKUs must be registered with
 * addSkuForUpdates before the queries cover them.
 */
package billing2

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import app.billing.LuckyProbabilityHolder
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryPurchasesAsync
import com.android.billingclient.api.querySkuDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.LogConfig

/**
 * Holds the billing client, the SKU details and the purchase state of each registered SKU.
 * Nothing counts as purchased unless the store returns a purchase whose signature checks out
 * against publicKey.
 */
class BillingDataSource(
    private val application: Application,
    val scope: CoroutineScope,
    private val publicKey: String
) : PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Built with this object as its listener, so purchase-flow results arrive in
     * onPurchasesUpdated; enablePendingPurchases lets pending purchases through, and
     * setSkuStateFromPurchase maps them to SKU_STATE_PENDING.
     */
    val billingClient: BillingClient = BillingClient.newBuilder(application)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    // SKU type ("subs" or "inapp") to the SKUs registered under it
    private val knownSkus = HashMap<String, MutableList<String>>()

    val consumableSkus = HashSet<String>()

    /**
     * One state flow per SKU. setSkuState ignores SKUs missing here, so an SKU's state can change
     * only after addSkuForUpdates or skuStatusFlow has created its flow.
     */
    private val skuStateMap = HashMap<String, MutableStateFlow<SkuState>>()

    /**
     * Each flow holds null until refreshSkuDetails emits the store's details; the refresh also
     * adds entries for returned SKUs that nobody asked for.
     */
    val skuDetailsMap = HashMap<String, MutableStateFlow<SkuDetails?>>()

    /**
     * The purchases of the last query or update whose signatures are valid.
     */
    val purchases = ArrayList<Purchase>()

    /**
     * Has no replay and no buffer, so a collector only sees values emitted after it subscribes.
     */
    val purchaseConsumedFlow = MutableSharedFlow<List<String>>()

    val purchaseTracker = PurchaseTracker(this)

    /**
     * State of the purchase flow the user started last.
     */
    val skusNeedToBuyFlow = MutableStateFlow(LuckyProbabilityHolder.None)

    /**
     * Delay before the next reconnect. It starts at 1 s and doubles after each retry up to the 15
     * min cap: 1, 2, 4 … 512 s, then 900 s, because 1024 s is over the cap. It goes back to 1 s
     * when setup succeeds.
     */
    private var reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS

    /**
     * Starts four hours in the past, so the staleness test in onResume passes on the first resume.
     */
    private var skuDetailsResponseTime = -SKU_DETAILS_REQUERY_TIME

    /**
     * Reconnect attempts are posted here, so they run on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Runs after every property above is initialized, since Kotlin runs initializers in
     * declaration order; the setup callback may touch those maps, so the connection must not start
     * earlier.
     */
    init {
        billingClient.startConnection(this)
    }

    /**
     * Registers SKUs under their type, skipping duplicates; an SKU registered twice keeps its
     * existing state and details flows. While the client is not ready, nothing is launched here
     * and the launch in onBillingSetupFinished runs instead.
     */
    fun addSkuForUpdates(type: String, skus: List<String>) {
        val list = knownSkus.getOrPut(type) { ArrayList() }
        for (sku in skus) {
            if (!list.contains(sku)) {
                list.add(sku)
            }
            skuStateMap.getOrPut(sku) { MutableStateFlow(SkuState.SKU_STATE_UNPURCHASED) }
            skuDetailsMap.getOrPut(sku) { MutableStateFlow(null) }
        }
        if (billingClient.isReady) {
            scope.launch { addSkusBlock() }
        }
    }

    /**
     * Creates the flow on first request, so callers may collect before registration;
     * refreshSkuDetails only queries SKUs in knownSkus, so an SKU that is never registered stays
     * null.
     */
    fun skuDetailsFlow(sku: String): Flow<SkuDetails?> =
        skuDetailsMap.getOrPut(sku) { MutableStateFlow(null) }

    fun skuStatusFlow(sku: String): Flow<SkuState> =
        skuStateMap.getOrPut(sku) { MutableStateFlow(SkuState.SKU_STATE_UNPURCHASED) }

    /**
     * tryEmit on a StateFlow always succeeds, and emitting the state it already holds notifies no
     * collector.
     */
    fun setSkuState(sku: String, state: SkuState) {
        val flow = skuStateMap[sku]
        if (flow == null) {
            if (LogConfig.isEnabled) {
                Log.e(TAG, "Unknown SKU $sku. Check to make sure SKU matches SKUS in the Play developer console.")
            }
            return
        }
        flow.tryEmit(state)
    }

    /**
     * Setting the state the flow already holds does not reach collectors again, so the same result
     * twice in a row is seen once.
     */
    fun setBillingState(state: LuckyProbabilityHolder) {
        skusNeedToBuyFlow.value = state
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        if (LogConfig.isEnabled) {
            Log.d(TAG, "onBillingSetupFinished: $responseCode ${billingResult.debugMessage}")
        }
        // Without a connected store nothing is queried: every SKU stays unpurchased.
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            // Resets the backoff so the next disconnect retries after 1 s again.
            reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS
            scope.launch { addSkusBlock() }
        }
    }

    override fun onBillingServiceDisconnected() {
        retryBillingServiceConnectionWithExponentialBackoff()
    }

    private fun retryBillingServiceConnectionWithExponentialBackoff() {
        // The post uses the current delay and the doubling comes after it, so the first retry
        // waits 1 s and the second 2 s.
        handler.postDelayed({ billingClient.startConnection(this) }, reconnectMilliseconds)
        reconnectMilliseconds = (reconnectMilliseconds * 2).coerceAtMost(RECONNECT_TIMER_MAX_TIME_MILLISECONDS)
    }

    suspend fun refreshSkuDetails() {
        // Each type is one query; a failing type is logged and skipped while the other types still
        // run.
        for ((type, skus) in knownSkus) {
            if (skus.isEmpty()) continue
            // The SKU list is copied into the params, so later registrations don't change a
            // request already built.
            val result = billingClient.querySkuDetails(
                SkuDetailsParams.newBuilder().setType(type).setSkusList(ArrayList(skus)).build()
            )
            val billingResult = result.billingResult
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                if (LogConfig.isEnabled) {
                    Log.e(TAG, "querySkuDetails: ${billingResult.responseCode} ${billingResult.debugMessage}")
                }
                continue
            }
            // SKUs the store leaves out of its answer keep the details they had.
            for (skuDetails in result.skuDetailsList.orEmpty()) {
                skuDetailsMap.getOrPut(skuDetails.sku) { MutableStateFlow(null) }.tryEmit(skuDetails)
            }
            // Set after each successful type, so one type answering is enough to count the details
            // fresh for four hours even if another type failed.
            skuDetailsResponseTime = SystemClock.elapsedRealtime()
        }
    }

    suspend fun refreshPurchases() {
        // Valid purchases of all types are collected here; purchases is replaced only at the end,
        // so it stays untouched while the queries suspend.
        val valid = ArrayList<Purchase>()
        for ((type, skus) in knownSkus) {
            if (skus.isEmpty()) continue
            val result = billingClient.queryPurchasesAsync(type)
            // A failed type adds nothing and its SKU states are not reset, so its earlier
            // purchases drop out of purchases while their SKU states stay as they were.
            if (result.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                if (LogConfig.isEnabled) {
                    Log.e(TAG, "queryPurchases: ${result.billingResult.debugMessage}")
                }
                continue
            }
            // Passing the type's SKUs lets processPurchaseList set those with no valid purchase
            // back to unpurchased.
            valid.addAll(processPurchaseList(result.purchasesList, skus))
        }
        purchases.clear()
        purchases.addAll(valid)
    }

    /**
     * Sets the state of each SKU from the purchases; SKUs in skusToUpdate with no valid purchase
     * go back to unpurchased. Returns the purchases whose signatures are valid.
     */
    private suspend fun processPurchaseList(purchases: List<Purchase>?, skusToUpdate: List<String>?): List<Purchase> {
        // Collects the registered SKUs of valid purchases, pending ones included, so the reset
        // below does not overwrite SKU_STATE_PENDING.
        val updatedSkus = HashSet<String>()
        val valid = ArrayList<Purchase>()
        if (purchases != null) {
            for (purchase in purchases) {
                if (!isSignatureValid(purchase)) {
                    if (LogConfig.isEnabled) {
                        Log.e(TAG, "Invalid signature. Check to make sure your public key is correct.")
                    }
                    continue
                }
                valid.add(purchase)
                for (sku in purchase.skus) {
                    // Unregistered SKUs are left out here; setSkuStateFromPurchase still reaches
                    // setSkuState for them, which only logs.
                    if (skuStateMap[sku] == null) continue
                    updatedSkus.add(sku)
                }
                setSkuStateFromPurchase(purchase)
                // Only completed purchases go on to processChildPurchase; pending ones just get
                // their state.
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    processChildPurchase(purchase)
                }
            }
        }
        // Example: inapp registers [a, b] and the query returns one valid purchase of a. Then a
        // takes its state from the purchase and b goes to unpurchased. A null list, as
        // onPurchasesUpdated passes, resets nothing.
        if (skusToUpdate != null) {
            for (sku in skusToUpdate) {
                if (!updatedSkus.contains(sku)) {
                    setSkuState(sku, SkuState.SKU_STATE_UNPURCHASED)
                }
            }
        }
        return valid
    }

    /**
     * Every SKU of a multi-SKU purchase gets the same state. PENDING becomes pending. PURCHASED
     * becomes purchased, or purchased and acknowledged once the store reports it acknowledged.
     * Anything else becomes unpurchased.
     */
    private fun setSkuStateFromPurchase(purchase: Purchase) {
        for (sku in purchase.skus) {
            val state = when (purchase.purchaseState) {
                Purchase.PurchaseState.PENDING -> SkuState.SKU_STATE_PENDING
                Purchase.PurchaseState.PURCHASED -> if (purchase.isAcknowledged) {
                    SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED
                } else {
                    SkuState.SKU_STATE_PURCHASED
                }
                else -> SkuState.SKU_STATE_UNPURCHASED
            }
            setSkuState(sku, state)
        }
    }

    // The key is the one the application's billing config holds when the purchase comes in.
    private fun isSignatureValid(purchase: Purchase): Boolean =
        Security.verifyPurchase(BillingProvider.config.publicKey, purchase.originalJson, purchase.signature)

    /**
     * Consumes by purchase token. On OK it runs consumePurchaseCoroutine, then sets every SKU of
     * the purchase back to unpurchased. On any other code it only logs and the states stay.
     */
    suspend fun consumePurchase(purchase: Purchase) {
        val result = billingClient.consumePurchase(
            ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        )
        if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            consumePurchaseCoroutine(purchase)
            for (sku in purchase.skus) {
                setSkuState(sku, SkuState.SKU_STATE_UNPURCHASED)
            }
        } else if (LogConfig.isEnabled) {
            Log.e(TAG, "Error while consuming: ${result.billingResult.debugMessage}")
        }
    }

    /**
     * OK with a list is processed in scope and merged by token. OK without a list, and every code
     * other than USER_CANCELED, ends the flow as failed; USER_CANCELED ends it as cancelled.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, list: MutableList<Purchase>?) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> if (list != null) {
                scope.launch {
                    val valid = processPurchaseList(list, null)
                    // Merge by purchase token: [t1, t2] with valid [t2'] becomes [t1, t2'];
                    // earlier purchases with other tokens stay.
                    purchases.removeAll { old -> valid.any { it.purchaseToken == old.purchaseToken } }
                    purchases.addAll(valid)
                    // A purchase that fails the signature check ends the flow as failed.
                    if (valid.isEmpty()) {
                        setBillingState(LuckyProbabilityHolder.PurchaseFailed)
                    }
                }
            } else {
                setBillingState(LuckyProbabilityHolder.PurchaseFailed)
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> setBillingState(LuckyProbabilityHolder.PurchaseCancel)
            else -> {
                if (LogConfig.isEnabled) {
                    Log.d(TAG, "onPurchasesUpdated: ${billingResult.responseCode} ${billingResult.debugMessage}")
                }
                setBillingState(LuckyProbabilityHolder.PurchaseFailed)
            }
        }
    }

    fun onCreate() {
    }

    /**
     * Queries again when the details are stale, and refreshes purchases, once connected.
     */
    fun onResume() {
        // Before the client is ready nothing runs here; the launch after a successful setup covers
        // that case.
        if (!billingClient.isReady) return
        scope.launch {
            // Example: details answered five hours ago give 5 h > 4 h, so they are queried again;
            // if answered one hour ago, only purchases are refreshed.
            if (SystemClock.elapsedRealtime() - skuDetailsResponseTime > SKU_DETAILS_REQUERY_TIME) {
                refreshSkuDetails()
            }
            refreshPurchases()
        }
    }

    fun onStop() {
    }

    fun onDestroy() {
    }

    companion object {
        private const val TAG = "Billing/DataSource"
        private const val RECONNECT_TIMER_START_MILLISECONDS = 1000L
        /**
         * 15 minutes, 900 000 ms: the longest reconnect delay.
         */
        private const val RECONNECT_TIMER_MAX_TIME_MILLISECONDS = 1000L * 60L * 15L
        /**
         * 4 hours, 14 400 000 ms: how old SKU details may get before onResume queries them again.
         */
        private const val SKU_DETAILS_REQUERY_TIME = 1000L * 60L * 60L * 4L
    }
}
