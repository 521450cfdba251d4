package com.pelnoren.pacroyal.layout;

import c.a.a.b0.a.b_2;

/**
 * Classe qui aligne des acteurs
 */
public class ActorAligner {

    /**
     * Centre un acteur à une coordonnée X,Y
     *
     * @param actor Acteur à centrer
     * @param x     X
     * @param y     Y
     */
    public static void centerActor(b_2 actor, float x, float y) {
        // Half of each extent is subtracted, so that (x, y) ends up at the actor's centre rather
        // than its corner.
        float localX = x - actor.G() * actor.C() / 2;
        float localY = y - actor.w() * actor.D() / 2;
        actor.c0(localX, localY);
    }
}
