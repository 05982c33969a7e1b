/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package co.calbezo.main;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "co.calbezo.main.permission.C2D_MESSAGE";
  }
}
