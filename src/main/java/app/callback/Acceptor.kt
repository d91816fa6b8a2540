/*
 * Single-method callback interface that receives one value of type O.
 */
package app.callback

interface Acceptor<O> {
    fun accept(data: O)
}
