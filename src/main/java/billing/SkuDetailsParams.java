/*
 * Mutable holder of the SKU type and SKU list that querySkuDetailsAsync reads.
 */
package billing;

import java.util.List;

@Deprecated
public class SkuDetailsParams {
    public String skuType;
    public List skus;
}
