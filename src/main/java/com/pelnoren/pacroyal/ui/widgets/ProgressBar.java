/*
 * Draws a bar from a background region and a fill region. The fill's body is cut to the current
 * progress, and the fill's last 30 units are drawn after it as a cap.
 */
package com.pelnoren.pacroyal.ui.widgets;

import c.a.a.b0.a.b_2;

import com.badlogic.gdx.graphics.g2d.a_2;
import com.badlogic.gdx.graphics.g2d.n;

import com.pelnoren.pacroyal.geom.Vector2;

public class ProgressBar extends b_2 {

    private n background;
    private n fill;
    private n tail;

    private Vector2 size;
    private float progress;
    private int fillWidth;

    public ProgressBar(n background, n fill, Vector2 size) {
        super();
        this.progress = 0;
        this.size = size;
        this.background = background;
        // Split the fill into a stretchable body and a fixed 30px end piece
        this.fill = new n(fill, 0, 0, fill.c() - 30, fill.b());
        // With fill.c() at 230, the body gets 0 to 200 and the tail 200 to 230. fillWidth keeps
        // that 200 for every later draw.
        this.tail = new n(fill, fill.c() - 30, 0, 30, fill.b());
        fillWidth = this.fill.c();
        k0(background.c());
        Z(background.b());
    }

    public float getProgress() {
        return this.progress;
    }

    public void setProgress(float percent) {
        // Clamps into 0..1, so 1.4 becomes 1 and -0.2 becomes 0.
        if (percent > 1f) {
            percent = 1f;
        } else if (percent < 0) {
            percent = 0f;
        }
        this.progress = percent;
    }

    @Override
    public void q(a_2 batch, float parentAlpha) {
        super.q(batch, parentAlpha);
        batch.O(this.background, H(), I());
        // fillWidth, fixed at construction, is the base on every draw: a base of 200 at progress
        // 0.5 passes 100. The tail is then placed at size.a plus fill.c() past H().
        this.fill.p((int) (fillWidth * progress));
        batch.O(this.fill, H() + size.a, I() + size.b);
        batch.O(this.tail, H() + size.a + fill.c(), I() + size.b);
    }
}
