/*
 * Empty interface, used as a type by SkuDetailsListener and SkuDetailsErrorRunnable.
 */
package billing;

@Deprecated
public interface SkuDetailsResponseListener{}
