/*
 * Menu button drawn from avatar.png whose listener, handed through MenuButton.k to the image,
 * looks up the screen's SkinSelectScreen child and calls enter on it; an IllegalArgumentException
 * from that lookup or entry is only printed.
 */
package com.pelnoren.pacroyal.menu.button;

import c.a.a.b0.a.f;
import c.a.a.b0.a.l.c_2;

import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.screen.SkinSelectScreen;
import com.pelnoren.pacroyal.screen.StageScreen;

public class AvatarButton extends MenuButton {

    public AvatarButton(PacRoyalGame game, final StageScreen screen) {
        super(game, "avatar.png");
        k(new c_2() {
            @Override
            public void l(f event, float x, float y) {
                try {
                    screen.getChild(SkinSelectScreen.class).enter();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
