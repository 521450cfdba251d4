/*
 * Menu button drawn from faq.png whose listener fetches the screen's TutorialScene child and shows
 * its GOAL step, but only while that scene's visible flag is false, so a tutorial already on
 * screen is not restarted at its first step.
 */
package com.pelnoren.pacroyal.menu.button;

import c.a.a.b0.a.f;
import c.a.a.b0.a.l.c_2;

import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.scene.ActorScreen;
import com.pelnoren.pacroyal.screen.TutorialScene;

public class FaqButton extends MenuButton {
    public FaqButton(PacRoyalGame game, final ActorScreen screen) {
        super(game, "faq.png");
        k(new c_2() {
            @Override
            public void l(f event, float x, float y) {
                try {
                    TutorialScene tutorialScene = screen.getChild(TutorialScene.class);
                    if (!tutorialScene.visible) {
                        tutorialScene.showStep(TutorialScene.TutorialStep.GOAL);
                    }
                } catch (IllegalArgumentException e) {
                    // An IllegalArgumentException from getChild or showStep is printed and the
                    // listener returns with nothing shown.
                    e.printStackTrace();
                }
            }
        });
    }
}
