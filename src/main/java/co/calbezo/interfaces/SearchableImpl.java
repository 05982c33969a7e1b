/*
 * Declares what an item supplies for display: a display name, a full name, an avatar URL and a
 * colored drawable.
 */
package co.calbezo.interfaces;

import android.graphics.drawable.Drawable;

public interface SearchableImpl {
  public String getDisplayName();
  public String getFullName();
  public String getAvatarUrl();
  public Drawable getColoredDrawable();
}
