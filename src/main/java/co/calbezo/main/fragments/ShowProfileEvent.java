/*
 * Carries one id string, fixed at construction in a public final field.
 */
package co.calbezo.main.fragments;

public class ShowProfileEvent {

  public final String id;

  public ShowProfileEvent(String id) {
    this.id = id;
  }
}
