/* Stand-in for libGDX's Matrix4 (not named in the code): the camera's combined matrix, which no renderer reads here. */
package com.badlogic.gdx.math;

/**
 * Holds no values, unlike libGDX's sixteen-float Matrix4.
 */
public class Matrix4 {
}
