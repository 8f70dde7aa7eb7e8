package app.flow

/** Receives the values of a flow. */
fun interface Collector {
    suspend fun emit(value: Any?)
}

object Equality {
    @JvmStatic
    fun byEquals(old: Any?, new: Any?): Boolean = old == new
}
