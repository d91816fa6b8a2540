package com.xm.play.billing

import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import kotlinx.coroutines.CoroutineScope

import logging.LogConfig

import billing2.BillingDataSource

/**
 * Repository class to work with the Google Play Billing library. This forwards SKU registrations
 * and lifecycle events to BillingDataSource.
 */
class BillingRepository(
    private val billingDataSource: BillingDataSource,
    private val scope: CoroutineScope?
) : LifecycleEventObserver {

    val dataSource: BillingDataSource
        get() = billingDataSource

    /**
     * Registers the SKUs known at application start; they are added like any other subscription SKUs.
     */
    fun registerSkus(skus: List<String>) {
        addSkus(skus)
    }

    /**
     * Add SKUs to query for SKU details and purchases. The SKUs are registered as subscriptions.
     */
    fun addSkus(skus: List<String>) {
        // Every SKU passed here is registered under the "subs" type, so one-time products added
        // through this method are queried as subscriptions.
        billingDataSource.addSkuForUpdates("subs", skus)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (LogConfig.debug) {
            Log.i("Billing/Repository", "onStateChanged: source = $source , event = $event")
        }

        // Only create, resume, stop and destroy are forwarded; start and pause events fall through
        // and are ignored.
        when (event) {
            Lifecycle.Event.ON_CREATE -> billingDataSource.onCreate()
            Lifecycle.Event.ON_RESUME -> billingDataSource.onResume()
            Lifecycle.Event.ON_STOP -> billingDataSource.onStop()
            Lifecycle.Event.ON_DESTROY -> billingDataSource.onDestroy()
            else -> Unit
        }
    }
}
