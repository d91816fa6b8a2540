/*
 * Asks Firebase Messaging to subscribe this device to the AllUsers topic, and records success
 * under the has_subscribe_topic key from the completion listener.
 */
package app.topic

import app.util.SpUtils
import com.google.firebase.messaging.FirebaseMessaging

/**
 * Subscribes to the push topic every user gets; the flag SubscribeTopicIfNeeded reads is stored
 * only once the subscription succeeded, so a failed one is tried again on the next start.
 */
fun subscribeTopic() {
    FirebaseMessaging.getInstance().subscribeToTopic("AllUsers").addOnCompleteListener { task ->
        if (task.isSuccessful) {
            SpUtils.putBoolean("has_subscribe_topic", true)
        }
    }
}
