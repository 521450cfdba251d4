/*
 * Builds one tappable dot per page and lays them out in a horizontal row. Tapping a dot calls
 * setPage on the given PagedPanelScreen with that dot's page number.
 */
package com.pelnoren.pacroyal.ui.widgets;

import c.a.a.b0.a.b_2;
import c.a.a.b0.a.e;
import c.a.a.b0.a.l.c_2;

import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.geom.Vector2;
import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.layout.ActorAligner;
import com.pelnoren.pacroyal.screen.PagedPanelScreen;

public class PageDots extends e {

    public PageDots(PacRoyalGame game, final PagedPanelScreen screen, int pageCount, int currentPage) {

        // Pages run from 1 to pageCount. The dot equal to currentPage gets the 80 by 80
        // "dot_a.png", and the rest get the 40 by 40 "dot_d.png". A currentPage outside that range
        // leaves every dot small.
        for (int i = 1; i <= pageCount; i++) {
            Vector2 dimensions = new Vector2(40f, 40f);
            String key;
            if (currentPage == i) {
                dimensions = new Vector2(80f, 80f);
                key = "dot_a.png";
            } else {
                key = "dot_d.png";
            }
            b_2 dot = new c.a.a.b0.a.k.e(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, key));
            dot.g0(dimensions.a, dimensions.b);
            // The anonymous listener needs a final copy of the loop counter to capture.
            final int page = i;
            dot.k(new c_2() {
                @Override
                public void l(c.a.a.b0.a.f event, float x, float y) {
                    screen.setPage(page);
                }
            });
            n0(dot);
        }
    }

    @Override
    public void c0(float x, float y) {
        // Centres are 70 apart and the row is centred on x: with 3 dots the offset is 140, giving
        // x - 70, x and x + 70.
        float offset = (w0().c - 1) * 70;
        for (int i = 0; i < w0().c; i++) {
            b_2 dot = w0().get(i);
            ActorAligner.centerActor(dot, x + i * 70 - offset / 2f, y);
        }
    }

}
