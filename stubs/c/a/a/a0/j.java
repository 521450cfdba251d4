/* Stand-in for gdx-pay's PurchaseManager (obfuscated name j). */
package c.a.a.a0;

public interface j {
    /** install: registers the config's offers, then tells the observer whether it worked */
    void e(l observer, k config, boolean autoFetch);

    /** @return the offer's information, or {@link d#d_3} when the SKU is unknown */
    d c(String sku);

    /** purchase: the observer hears the outcome later */
    void d(String sku);

    /** dispose */
    void a();
}
