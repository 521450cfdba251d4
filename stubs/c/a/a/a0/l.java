/* Stand-in for gdx-pay's PurchaseObserver (obfuscated name l). */
package c.a.a.a0;

public interface l {
    /** installed */
    void a();

    /** purchase error */
    void b(Throwable error);

    /** restore result */
    void c(m[] transactions);

    /** purchase cancelled */
    void d();

    /** purchase done */
    void e(m transaction);

    /** install error */
    void f(Throwable error);
}
