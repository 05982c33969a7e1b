package co.calbezo.main.model;

import android.graphics.Color;

import java.io.Serializable;

/**
 * A pad's colour pair, each six hex digits without '#', e.g. "c3c3c3".
 */
public class Gradient implements Serializable {
	public String start;
	public String end;

	public int getStartColor() {
		return Color.parseColor("#" + start);
	}
}
