/* Stand-in for libGDX's OrthographicCamera (obfuscated name c.a.a.w.j), also used as the Camera type: position, size and combined matrix. */
package c.a.a.w;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public class j {
    /** position */
    public final Vector3 a = new Vector3();
    /** combined projection and view matrix */
    public final Matrix4 f = new Matrix4();
    /** size of the world shown, set by the viewport */
    public float viewportWidth, viewportHeight;

    public j() {
    }

    /** update: without a renderer there is nothing to recompute */
    public void c() {
    }
}
