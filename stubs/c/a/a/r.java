/* Stand-in for libGDX's Screen (obfuscated name c.a.a.r): what a Game shows. */
package c.a.a;

public interface r {
    /** show */
    void n();

    /** hide */
    void W();

    /** resize */
    void e(int width, int height);

    /** pause */
    void b();

    /** resume */
    void c();

    /** render, delta in seconds */
    void s(float delta);
}
