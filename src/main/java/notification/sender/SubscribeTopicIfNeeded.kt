/*
 * Lambda that calls subscribeTopic only while the stored has_subscribe_topic flag reads false.
 */
package notification.sender

import app.topic.subscribeTopic
import app.util.BooleanPrefProvider

val SubscribeTopicIfNeeded = {
    val hasSubscribeTopic by BooleanPrefProvider("has_subscribe_topic", false)
    if (!hasSubscribeTopic) subscribeTopic()
}
