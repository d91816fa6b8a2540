/*
 * Generic response envelope pairing an error code and message with a payload of type T.
 */
package com.valvobex.wallpaper.data.apimodel

data class ApiResult<out T>(val errorCode: Int,
                             val errorMsg: String,
                             val data: T)
