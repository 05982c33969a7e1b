/*
 * Stand-in for SuperSLiM's linear section layout (see LayoutManager): only its id.
 */
package com.tonicartos.superslim;

public class LinearSLM {
    public static final int ID = 1;
}
