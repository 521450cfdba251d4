/*
 * Abstract paged dialog. buildScene lays out a background, a wooden panel with a table and header,
 * a close button, previous/next arrows and page dots around an origin shifted by offset. Paging
 * between 1 and maxPage happens through the arrows or horizontal swipes. This class only updates
 * page and calls onPreviousPage, onNextPage or onClose, leaving content changes to subclasses.
 * Going back from page 1 closes the screen instead of doing nothing.
 */
package com.pelnoren.pacroyal.screen;

import c.a.a.b0.a.l.j;
import c.a.a.i;
import c.a.a.m;
import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.gesture.SwipeDetector;
import com.pelnoren.pacroyal.layout.ActorAligner;
import com.pelnoren.pacroyal.scene.ActorScreen;
import com.pelnoren.pacroyal.ui.widgets.PageDots;
import com.pelnoren.pacroyal.geom.Vector2;

public abstract class PagedPanelScreen extends ActorScreen {

    /**
     * Added to the inherited origin in buildScene, before any panel is positioned.
     */
    private final Vector2 offset;
    protected c.a.a.b0.a.k.e panel, tablePanel, headerImage;
    private c.a.a.b0.a.k.a_2 closeButton;
    protected c.a.a.b0.a.k.a_2 prevButton, nextButton;
    /**
     * Pages are 1-based. setPage must run before buildScene for the arrows and dots to reflect it,
     * since they read page only there.
     */
    protected int page = 1;
    protected final int maxPage;

    public PagedPanelScreen(PacRoyalGame game, int maxPage) {
        this(game, maxPage, new Vector2(0f, 0f));
    }

    public PagedPanelScreen(PacRoyalGame game, int maxPage, Vector2 offset) {
        super(game);
        this.maxPage = maxPage;
        this.offset = offset;
    }

    /**
     * Going back on page 1 calls onClose instead of changing page.
     */
    private void decrementPage() {
        if (page > 1) {
            page--;
            onPreviousPage();
        } else {
            onClose();
        }
    }

    /**
     * At maxPage, a forward swipe or click is ignored.
     */
    private void incrementPage() {
        if (page < maxPage) {
            page++;
            onNextPage();
        }
    }

    @Override
    public void show() {
        // A new m replaces whatever i.d held, and this screen is added to it before the swipe
        // detector.
        i.d.a(new m());
        m input = (m) i.d.b();
        input.a(this);

        // A left swipe moves forward and a right swipe moves back; vertical swipes and taps do
        // nothing.
        input.a(new SwipeDetector(new SwipeDetector.SwipeCallbacks() {
            @Override
            public void onSwipeLeft() {
                incrementPage();
            }

            @Override
            public void onSwipeUp() {

            }

            @Override
            public void onSwipeRight() {
                decrementPage();
            }

            @Override
            public void onSwipeDown() {

            }

            @Override
            public void onTap() {
            }

            @Override
            public void onDoubleTap() {

            }
        }));
    }

    @Override
    public void buildScene() {
        c.a.a.b0.a.b_2 bg = new c.a.a.b0.a.k.e(game.resources.getRegion(GameAssets.TextureGroup.GUI_1, "bg.png"));
        bg.e0(1.2f);
        ActorAligner.centerActor(bg, r0().i() / 2f, r0().h() / 2f);
        Z(bg);

        // origin is shifted in place, so each further buildScene call adds offset again.
        origin.a = origin.a + offset.a;
        origin.b = origin.b + offset.b;

        panel = new c.a.a.b0.a.k.e(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "panel_wood.png"));
        panel.g0(850, 1250);
        ActorAligner.centerActor(panel, origin.a, origin.b);
        contentGroup.n0(panel);

        tablePanel = new c.a.a.b0.a.k.e(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "panel_table.png"));
        tablePanel.g0(750, 950);
        // The table is centered 100 above the origin.
        ActorAligner.centerActor(tablePanel, origin.a, origin.b + 100);
        contentGroup.n0(tablePanel);

        headerImage = new c.a.a.b0.a.k.e(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "panel_header_credit.png"));
        headerImage.e0(1.3f);
        ActorAligner.centerActor(headerImage,
                origin.a, origin.b + panel.w() * panel.D() / 2);
        contentGroup.n0(headerImage);

        closeButton = new c.a.a.b0.a.k.a_2(new j(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "close_2.png")));
        closeButton.g0(100, 100);
        // The close button is placed at the panel's corner, pulled in by 50 on x and 20 on y.
        ActorAligner.centerActor(closeButton,
                (origin.a + panel.G() * panel.C() / 2) - 50,
                (origin.b + panel.w() * panel.D() / 2) - 20
        );
        closeButton.k(new c.a.a.b0.a.l.c_2() {
            @Override
            public void l(c.a.a.b0.a.f event, float x, float y) {
                onClose();
            }

        });
        contentGroup.n0(closeButton);

        // The arrows and dots share one row at tablePanel.I() - 80, with the arrows 300 to either
        // side of the center.
        Vector2 arrowPosition = new Vector2(origin.a, tablePanel.I() - 80);

        prevButton = new c.a.a.b0.a.k.a_2(new j(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "prew.png")));
        prevButton.g0(150, 150);

        ActorAligner.centerActor(prevButton, arrowPosition.a - 300, arrowPosition.b);

        // The listener is chosen once here. On page 1 the previous arrow gets none and
        // X(c.a.a.w.b_2.B) is applied instead, though swipes still reach decrementPage.
        if (page > 1) {
            prevButton.k(new c.a.a.b0.a.l.c_2() {
                @Override
                public void l(c.a.a.b0.a.f event, float x, float y) {
                    decrementPage();
                }
            });
        } else {
            prevButton.X(c.a.a.w.b_2.B);
        }
        contentGroup.n0(prevButton);

        nextButton = new c.a.a.b0.a.k.a_2(new j(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "next.png")));
        nextButton.g0(150, 150);
        ActorAligner.centerActor(nextButton, arrowPosition.a + 300, arrowPosition.b);

        // The same rule applies to the next arrow at maxPage.
        if (page < maxPage) {
            nextButton.k(new c.a.a.b0.a.l.c_2() {
                @Override
                public void l(c.a.a.b0.a.f event, float x, float y) {
                    incrementPage();
                }
            });
        } else {
            nextButton.X(c.a.a.w.b_2.B);
        }
        contentGroup.n0(nextButton);

        PageDots dots = new PageDots(game, this, maxPage, page);
        dots.c0(arrowPosition.a, arrowPosition.b);
        contentGroup.n0(dots);
    }

    protected abstract void onClose();

    protected abstract void onPreviousPage();

    /**
     * No range check is made; values outside 1..maxPage are stored as given.
     */
    public void setPage(int page) {
        this.page = page;
    }

    protected abstract void onNextPage();

    /**
     * Resizes the panel and table, then re-centers the header and close button on the panel's new
     * bounds; the table, arrows and dots keep their positions.
     */
    protected void relayoutPanels(Vector2 panelSize, Vector2 tableSize) {
        panel.g0(panelSize.a, panelSize.b);
        tablePanel.g0(tableSize.a, tableSize.b);
        ActorAligner.centerActor(headerImage, panel.H() + (panel.G() * panel.C() / 2), panel.I() + panel.w() * panel.D());
        ActorAligner.centerActor(closeButton,
                (panel.H() + panel.G() * panel.C()) - 50,
                (panel.I() + panel.w() * panel.D()) - 20);
    }
}
