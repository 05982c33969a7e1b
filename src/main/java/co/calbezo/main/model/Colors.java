/*
 * Serializable pair of gradients, one primary and one secondary.
 */
package co.calbezo.main.model;

import java.io.Serializable;

public class Colors implements Serializable {
	public Gradient primary;
	public Gradient secondary;
}
