/* Stand-in for libGDX's AndroidApplicationConfiguration (obfuscated name c.a.a.u.a.c_2): settings of the backend, which reads none of them. */
package c.a.a.u.a;

public class c_2 {
    public boolean s;
}
