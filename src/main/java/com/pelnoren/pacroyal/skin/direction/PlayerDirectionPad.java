/*
 * Groups four arrow images from GAME_1 and a red player image from GAME_4 into one e, all built in
 * the constructor. c0 is overridden so that placing the pad centres the player on the given point
 * and each arrow 130 units away in its own direction.
 */
package com.pelnoren.pacroyal.skin.direction;

import c.a.a.b0.a.b_2;
import c.a.a.b0.a.e;
import c.a.a.b0.a.i;

import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.asset.GameAssets.TextureGroup;
import com.pelnoren.pacroyal.layout.ActorAligner;

import java.util.Iterator;

public class PlayerDirectionPad extends e {

    private final c.a.a.b0.a.k.e leftArrow;
    private final c.a.a.b0.a.k.e rightArrow;
    private final c.a.a.b0.a.k.e upArrow;
    private final c.a.a.b0.a.k.e downArrow;
    private final c.a.a.b0.a.k.e playerImage;

    public PlayerDirectionPad(PacRoyalGame game) {
        upArrow = new c.a.a.b0.a.k.e(game.resources.getRegion(TextureGroup.GAME_1, "direction_arrow.png"));
        downArrow = new c.a.a.b0.a.k.e(game.resources.getRegion(TextureGroup.GAME_1, "direction_arrow.png"));
        leftArrow = new c.a.a.b0.a.k.e(game.resources.getRegion(TextureGroup.GAME_1, "direction_arrow.png"));
        rightArrow = new c.a.a.b0.a.k.e(game.resources.getRegion(TextureGroup.GAME_1, "direction_arrow.png"));

        n0(upArrow);
        n0(downArrow);
        n0(leftArrow);
        n0(rightArrow);

        // Centre the origin of each arrow, tint it and make it ignore touches
        Iterator<b_2> iterator = w0().iterator();
        while(iterator.hasNext()) {
            b_2 arrow = iterator.next();
            arrow.e0(1);
            arrow.a0(arrow.G() * arrow.C() / 2, arrow.w() * arrow.D() / 2);
            arrow.W(1, 0.49019608f, 0.3529412f, 0.78431374f);
            arrow.i0(i.disabled);
        }

        // All four arrows share the same direction_arrow.png region, so these d0 values are the
        // only thing that sets each arrow apart.
        upArrow.d0(180);
        downArrow.d0(0);
        leftArrow.d0(270);
        rightArrow.d0(90);

        playerImage = new c.a.a.b0.a.k.e(game.resources.getRegion(TextureGroup.GAME_4, "red_player (1).png"));
        playerImage.e0(0.5f);
        n0(playerImage);
    }

    @Override
    public void c0(float x, float y) {
        ActorAligner.centerActor(playerImage, x, y);

        ActorAligner.centerActor(upArrow, x, y + 130);
        ActorAligner.centerActor(downArrow, x, y - 130);
        ActorAligner.centerActor(leftArrow, x - 130, y);
        ActorAligner.centerActor(rightArrow, x + 130, y);
    }
}
