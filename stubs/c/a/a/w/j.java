/* Stand-in for libGDX's OrthographicCamera (obfuscated name c.a.a.w.j), also used as the Camera type: position, size and combined matrix. */
package c.a.a.w;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public class j {
    /** position */
    public final Vector3 a = new Vector3();
    /** combined projection and view matrix, computed by c() */
    public final Matrix4 f = new Matrix4();
    /** size of the world shown, set by the viewport */
    public float viewportWidth, viewportHeight;

    public j() {
    }

    /** update: recomputes the combined matrix, which maps the shown world to -1..1 around the position */
    public void c() {
        float[] m = f.val;
        java.util.Arrays.fill(m, 0);
        m[Matrix4.M00] = 2 / viewportWidth;
        m[Matrix4.M11] = 2 / viewportHeight;
        m[Matrix4.M22] = 1;
        m[Matrix4.M33] = 1;
        m[Matrix4.M03] = -a.x * 2 / viewportWidth;
        m[Matrix4.M13] = -a.y * 2 / viewportHeight;
    }
}
