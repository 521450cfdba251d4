/* Stand-in for libGDX's scene2d TextureRegionDrawable (obfuscated name l.j): a texture region to draw, its size being the region's. */
package c.a.a.b0.a.l;

import com.badlogic.gdx.graphics.g2d.n;

public class j {
    private final n region;

    public j(n region) {
        this.region = region;
    }

    public n getRegion() {
        return region;
    }
}
