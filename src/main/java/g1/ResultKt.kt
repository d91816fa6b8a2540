package g1

/** The failed result that carries [exception]. */
fun createFailure(exception: Throwable): Result<Nothing> = Result.failure(exception)
