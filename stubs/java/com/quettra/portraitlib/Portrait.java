/*
 * Stand-in for the Quettra portrait library's user portrait, which isn't served here. The app only
 * keeps one on the session and on a person; it carries no data of its own.
 */
package com.quettra.portraitlib;

import java.io.Serializable;

public class Portrait implements Serializable {
}
