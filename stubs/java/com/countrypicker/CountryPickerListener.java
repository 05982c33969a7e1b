/*
 * Stand-in for the com.countrypicker library, which isn't served here (see CountryPicker).
 */
package com.countrypicker;

public interface CountryPickerListener {
    void onSelectCountry(String name, String code);
}
