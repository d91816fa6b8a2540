package com.valvobex.wallpaper.data.model

/**
 * Models a load as a success with data, a failure with an exception, or still in progress; out
 * variance lets Error and Loading fit any Result type.
 */
sealed class Result<out R> {

    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val exception: Exception) : Result<Nothing>()
    object Loading : Result<Nothing>()

    override fun toString(): String = when (this) {
        is Success<*> -> "Success[data=$data]"
        is Error -> "Error[exception=$exception]"
        Loading -> "Loading"
    }
}
