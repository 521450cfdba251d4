/* Stand-in for gdx-pay's Offer (obfuscated name h): a product the store sells. */
package c.a.a.a0;

public class h {
    i type;
    String identifier;

    public h() {
    }

    /** setType */
    public void e(i type) {
        this.type = type;
    }

    /** setIdentifier */
    public void d(String identifier) {
        this.identifier = identifier;
    }
}
