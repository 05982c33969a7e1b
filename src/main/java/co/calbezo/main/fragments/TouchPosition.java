/*
 * Serializable pair of public, mutable float x and y coordinates.
 */
package co.calbezo.main.fragments;

import java.io.Serializable;

public class TouchPosition implements Serializable {
    public float x;
    public float y;

    public TouchPosition(float x, float y) {
        super();
        this.x = x;
        this.y = y;
    }
}
