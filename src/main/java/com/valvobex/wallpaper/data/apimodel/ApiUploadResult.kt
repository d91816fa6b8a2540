/*
 * Holds the resource key returned by an upload, which may be null.
 */
package com.valvobex.wallpaper.data.apimodel

data class ApiUploadResult(val resourceKey: String?)
