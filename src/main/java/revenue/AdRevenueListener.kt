/*
 * A generic callback whose type parameters fix the value, unit, adapter and result types.
 */
package revenue

/** Hears the paid event of an ad: its value, ad unit and the mediation adapter that served it. */
interface AdRevenueListener<V, U, M, R> {
    fun onPaidEvent(adValue: V, adUnitId: U, mediationAdapterClassName: M): R
}
