/* Stand-in for libGDX's Color (obfuscated name c.a.a.w.b_2): r, g, b, a as a, b, c, d, and the named colours. Treat the constants as read-only. */
package c.a.a.w;

public class b_2 {
    public static final b_2 e = new b_2(1, 1, 1, 1); // white
    public static final b_2 g = new b_2(0.5f, 0.5f, 0.5f, 1); // gray
    public static final b_2 i = new b_2(0, 0, 0, 1); // black
    public static final b_2 s = new b_2(0, 1, 0, 1); // green
    public static final b_2 x = new b_2(1, 1, 0, 1); // yellow
    public static final b_2 y = new b_2(1, 0.84313726f, 0, 1); // gold
    public static final b_2 B = new b_2(0.54509807f, 0.27058825f, 0.07450981f, 1); // brown
    public static final b_2 E = new b_2(1, 0, 0, 1); // red
    public static final b_2 K = new b_2(0.627451f, 0.1254902f, 0.9411765f, 1); // purple

    public float a, b, c, d;

    public b_2(float r, float g, float b, float a) {
        // Values are stored as given, while libGDX's Color clamps each of them to 0..1.
        this.a = r;
        this.b = g;
        this.c = b;
        this.d = a;
    }
}
