package com.pelnoren.pacroyal.layout;

import static c.a.a.b0.a.j.a_2.b;
import static c.a.a.b0.a.j.a_2.d;
import static c.a.a.b0.a.j.a_2.e;
import static c.a.a.b0.a.j.a_2.g;
import static c.a.a.b0.a.j.a_2.m;

import c.a.a.b0.a.a_2;

import com.pelnoren.pacroyal.geom.Vector2;

/**
 * Classe statique qui permet de créer des actions
 * Sert notamment à créer des animations d'entrer ou sortir d'un acteur
 */
public class MoveActions {

    // Direction d'une action
    public enum Direction {
        LEFT, RIGHT, UP, DOWN
    }

    /**
     * Permet de créer une action pour faire un effet de rebond
     *
     * @param amount Nombre de pixel pour le rebond
     * @return Action
     */
    public static a_2 createBounceAction(float amount) {

        a_2 actionEnd = b(0f);
        a_2 actionStart = d(0.2f);
        a_2 actionBounce = g(actionStart,
                e(0f, -amount, 0.2f));

        return m(actionEnd, actionBounce);
    }

    /**
     * Réccupère un offset dans une direction précise pour sortir un acteur de son emplacement actuel
     *
     * @param direction Direction de la sortie
     * @param size      Bounding box ou il doit être hors écran
     * @return Position
     */
    public static Vector2 offsetToEdge(Direction direction, com.badlogic.gdx.utils.y0.b_2 size) {

        // The result starts from the rectangle's centre, not from the actor's position. With a
        // width of 800, LEFT gives x = 400 + 800 = 1200.
        Vector2 position = centerOf(size);

        switch (direction) {
            case LEFT:
                position.a = position.a + size.i();
                break;
            case RIGHT:
                position.a = position.a - size.i();
                break;
            case UP:
                position.b = position.b - size.h();
                break;
            case DOWN:
                position.b = position.b + size.h();
                break;
        }

        return position;
    }

    /**
     * Retourne le centre d'un rectangle
     *
     * @param rect Boudning box
     * @return Position du centre
     */
    public static Vector2 centerOf(com.badlogic.gdx.utils.y0.b_2 rect) {
        // Only the two extents are halved. The rectangle's own position is not added, so the
        // centre is relative to its origin.
        float centerX = rect.i() / 2;
        float centerY = rect.h() / 2;

        return new Vector2(centerX, centerY);
    }

    /**
     * Slide un acteur a partir d'une direction et avec un décalage fixe
     *
     * @param direction Direction
     * @param range     Range du contain
     * @return Action
     */
    public static a_2 createSlideAction(Direction direction, com.badlogic.gdx.utils.y0.b_2 range) {

        // This is a relative offset of one full extent. Its signs are the opposite of
        // offsetToEdge: LEFT subtracts the width here and adds it there, and UP adds the height
        // here and subtracts it there.
        Vector2 offset = new Vector2(0f, 0f);

        switch (direction) {
            case UP:
                offset.b = offset.b + range.h();
                break;
            case DOWN:
                offset.b = offset.b - range.h();
                break;
            case LEFT:
                offset.a = offset.a - range.i();
                break;
            case RIGHT:
                offset.a = offset.a + range.i();
                break;
        }

        return e(offset.a, offset.b, 0.15f);
    }
}
