/*
 * Runs one of three deferred jobs picked by kind, using four untyped slots set by the
 * constructors. Kind 0 passes the slots unchanged to a library call, kind 1 classifies a tapped
 * view with an on-device model and saves the label, and any other kind hands a request to a
 * Dispatcher. The four-argument constructor always sets kind 1 and puts the predictor in second
 * and the button text in third, the order the kind 1 branch reads them back in.
 */
package app.runnable

import app.hooks.SettingsProvider
import com.chartboost.sdk.ads.Ad
import com.chartboost.sdk.callbacks.AdCallback
import com.facebook.internal.u_2
import fensatix.CrashReporter
import dispatch.Callback
import dispatch.Dispatcher
import dispatch.Options
import inference.Inference
import org.json.JSONObject
import prediction.PredictionStore
import prediction.PredictionUtils
import prediction.Predictor
import java.util.Locale

class DispatchRunnable : Runnable {
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val kind: Int

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Slots map as: view JSON to first, predictor to second, button text to third, path id to
     * fourth.
     */
    constructor(jSONObject: JSONObject?, str: String?, predictor: Predictor?, str2: String?) {
        this.kind = 1
        this.first = jSONObject
        this.third = str
        this.second = predictor
        this.fourth = str2
    }

    override fun run() {
        when (this.kind) {
            0 -> com.chartboost.sdk.impl.b_2.b(
                first as Ad?,
                second as AdCallback?,
                third as String?,
                fourth as com.chartboost.sdk.impl.b_2?
            )

            1 -> {
                val companion = Predictor.Companion
                // The whole prediction is skipped once the crash reporter has shielded Predictor.
                if (!CrashReporter.isShielded(Predictor::class.java)) {
                    try {
                        val viewData = first as JSONObject
                        val buttonText = third as String
                        val predictor = second as Predictor
                        val pathID = fourth as String
                        try {
                            // The result is cast to String and lowercased with the default locale,
                            // and the same lowercased value is used for both feature extraction
                            // and input building.
                            val language = u_2.l(SettingsProvider.getApplicationContext()) as String
                            val lowerCase = language.lowercase(Locale.getDefault())
                            val extractFeatures = PredictionUtils.extractFeatures(viewData, lowerCase)
                            val buildInput = PredictionUtils.buildInput(buttonText, predictor.sessionId, lowerCase)
                            // With no features extracted, no prediction is run and nothing is
                            // saved.
                            if (extractFeatures != null) {
                                val predict = Inference.predict(Inference.Task.MTML_APP_EVENT_PREDICTION, arrayOf(extractFeatures), arrayOf(buildInput))
                                if (predict != null) {
                                    // Only the first label of the result is used; it is saved
                                    // under the path id even when it is "other".
                                    val str = predict[0]
                                    PredictionStore.save(pathID, str)
                                    // "other" labels are saved but not recorded.
                                    if (str != "other") {
                                        companion.record(str, buttonText, extractFeatures)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // a failed prediction is skipped
                        }
                    } catch (th: Throwable) {
                        // Exceptions are swallowed inside, so this handler only sees throwables
                        // that are not Exceptions or that come from the casts above.
                        CrashReporter.protect(th, Predictor::class.java)
                    }
                }
            }

            else -> {
                // Callback and options may be null; the request's key and payload are passed
                // separately.
                val request = first as Dispatcher.Request
                val dispatcher = second as Dispatcher
                val callback = third as Callback?
                dispatcher.dispatch(request.key, request.payload, callback, fourth as Options?)
            }
        }
    }
}
