/*
 * Builds the skin selection screen on top of a parent screen. enter shows the pause overlay at
 * 0.6, centers a panel on center, and adds a close actor whose event calls resumeParent. It then
 * stacks the player, spell, hit and shifting selector groups at points derived from the panel, and
 * finally adds the "skin_scene" texts. Every actor, including the texts, is added to fade.
 */
package com.pelnoren.pacroyal.screen;

import c.a.a.b0.a.l.j;
import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.geom.Vector2;
import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.layout.ActorAligner;
import com.pelnoren.pacroyal.loader.TextStore;
import com.pelnoren.pacroyal.selector.hit.HitSkinGroup;
import com.pelnoren.pacroyal.selector.player.PlayerSelectGroup;
import com.pelnoren.pacroyal.selector.shifting.ShiftingSkinGroup;
import com.pelnoren.pacroyal.skin.spell.SpellSkinRow;

/**
 * Screen for selecting your skins
 */
public class SkinSelectScreen extends PauseScreen {

    public SkinSelectScreen(PacRoyalGame game, StageScreen parent) {
        super(game, parent);
    }

    @Override
    public void enter() {
        super.showPauseOverlay(0.6f);
        c.a.a.b0.a.b_2 panel = new c.a.a.b0.a.k.e(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "panel_cartoon.png"));
        panel.f0(0.8f, 0.9f);
        ActorAligner.centerActor(panel,
                center.a, center.b);
        fade.n0(panel);
        c.a.a.b0.a.b_2 closeActor = new c.a.a.b0.a.k.a_2(new j(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "close_2.png")));
        closeActor.g0(100, 100);
        // The close actor is offset from center by half of G()*C() on x and half of w()*D() on y,
        // minus 40 on each axis. For example, a product of 800 puts it 360 from center.a, since
        // 400 - 40 = 360.
        ActorAligner.centerActor(closeActor, center.a + panel.G() * panel.C() / 2.0f - 40, center.b + panel.w() * panel.D() / 2.0f - 40);
        closeActor.k(new c.a.a.b0.a.l.c_2() {
            @Override
            public void l(c.a.a.b0.a.f event, float x, float y) {
                resumeParent();
            }
        });
        fade.n0(closeActor);
        // x adds half of G()*C() to H(), but y adds the full w()*D() to I(). The point is
        // therefore midway along x and at the far end of y.
        Vector2 panelCenter = new Vector2(panel.H() + panel.G() * panel.C() / 2.0f, panel.I() + panel.w() * panel.D());
        // add player skin group
        c.a.a.b0.a.b_2 playerGroup = new PlayerSelectGroup(game,this);
        // All four groups share panelCenter's x. Their y values subtract 300, 550, 800 and 1050
        // from panelCenter.b, a steady step of 250.
        playerGroup.c0(panelCenter.a, panelCenter.b - 300);
        fade.n0(playerGroup);
        c.a.a.b0.a.b_2 spellGroup = new SpellSkinRow(game,this);
        spellGroup.c0(panelCenter.a, panelCenter.b - 550);
        fade.n0(spellGroup);
        c.a.a.b0.a.b_2 hitGroup = new HitSkinGroup(game,this);
        hitGroup.c0(panelCenter.a, panelCenter.b - 800);
        fade.n0(hitGroup);
        c.a.a.b0.a.b_2 shiftingGroup = new ShiftingSkinGroup(game,this);
        shiftingGroup.c0(panelCenter.a, panelCenter.b - 1050);
        fade.n0(shiftingGroup);
        // The texts are placed relative to the same panelCenter point used for the groups.
        TextStore.getInstance().addTextsToStage(game,fade, panelCenter, "skin_scene");
    }
}
