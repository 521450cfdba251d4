/* Stand-in for gdx-pay's Information (obfuscated name d): what the store tells about an offer. */
package c.a.a.a0;

public class d {
    /** UNAVAILABLE: the store knows no such offer */
    public static final d d_3 = new d(null);

    private final String price;

    public d(String price) {
        this.price = price;
    }

    /** @return the localized price */
    public String a() {
        return price;
    }
}
