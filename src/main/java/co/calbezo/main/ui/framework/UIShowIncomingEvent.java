/*
 * An empty marker event whose only information is its type.
 */
package co.calbezo.main.ui.framework;

public class UIShowIncomingEvent {}
