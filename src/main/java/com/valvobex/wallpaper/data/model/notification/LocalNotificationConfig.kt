/*
 * Pairs a version string with the list of local notification tasks it carries.
 */
package com.valvobex.wallpaper.data.model.notification

data class LocalNotificationConfig(val version: String, val tasks: List<LocalNotificationTask>)
