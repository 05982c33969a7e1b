/*
 * Gives each name a color picked from fourteen hex strings, keyed by the name's first character.
 * The first time a character is seen, a color is picked at random and cached in a static map.
 * Every later name with the same initial then gets the same color for the life of the process.
 */
package co.calbezo.main;

import android.graphics.Color;
import android.util.Log;

import java.util.HashMap;
import java.util.Random;

public class ColorFactory {
  
  static String kPPColor_Green;
  static String kPPColor_Blue;
  static String kPPColor_Magenta;
  static String kPPColor_Red;
  static String kPPColor_Purple;
  static String kPPColor_Navy_Blue;
  static String kPPColor_Light_Blue;
  static String kPPColor_Medium_Blue;
  static String kPPColor_Coral;
  static String kPPColor_Teal;
  static String kPPColor_Medium_Green;
  static String kPPColor_Orange;
  static String kPPColor_Dark_Blue;
  static String kPPColor_Dark_Yellow;
  
  /**
   * Keys are single chars compared exactly, so 'a' and 'A' get separate, independently chosen
   * colors.
   */
  static HashMap<Character, String> nameColorMap;
  static String[] primaryColors;
  
  static {
    
    kPPColor_Green = "#74bc4e";
    kPPColor_Blue = "#506ea8";
    kPPColor_Magenta = "#8f1e78";
    kPPColor_Red = "#b62546";
    kPPColor_Purple = "#3c1f49";
    kPPColor_Navy_Blue = "#1b344c";
    kPPColor_Light_Blue = "#90cdc5";
    kPPColor_Medium_Blue = "#499fcc";
    kPPColor_Coral = "#ca3a6e";
    kPPColor_Teal = "#56b689";
    kPPColor_Medium_Green = "#93c94d";
    kPPColor_Orange = "#db643c";
    kPPColor_Dark_Blue = "#2b4079";
    kPPColor_Dark_Yellow = "#dcc531";
    
    ColorFactory.nameColorMap = new HashMap<Character, String>();
    // The fourteen colors, in alphabetical order of their field names; getRandomColor picks from
    // this array by index.
    ColorFactory.primaryColors = new String[] {
        ColorFactory.kPPColor_Blue, ColorFactory.kPPColor_Coral, ColorFactory.kPPColor_Dark_Blue,
            ColorFactory.kPPColor_Dark_Yellow, ColorFactory.kPPColor_Green,
            ColorFactory.kPPColor_Light_Blue, ColorFactory.kPPColor_Magenta,
            ColorFactory.kPPColor_Medium_Blue, ColorFactory.kPPColor_Medium_Green,
            ColorFactory.kPPColor_Navy_Blue, ColorFactory.kPPColor_Orange,
            ColorFactory.kPPColor_Purple, ColorFactory.kPPColor_Red, ColorFactory.kPPColor_Teal
    };
    
  }
  
  public static int getRandomColor(String name) {
    // name must be non-null and non-empty: charAt(0) throws StringIndexOutOfBoundsException on ""
    // and a NullPointerException on null.
    String color = ColorFactory.nameColorMap.get(name.charAt(0));
    
    // if no color for this char in map, generate color to use
    
    if (color == null) {
      Random r = new Random();
      // nextInt(14) yields an index from 0 to 13. Different initials can land on the same color,
      // because nothing removes a used color from the choice.
      color = ColorFactory.primaryColors[r.nextInt(ColorFactory.primaryColors.length)];
      nameColorMap.put(name.charAt(0), color);
    }
    int parseColor;
    try {
      // Turns a string such as "#74bc4e" into a packed ARGB int; if parsing throws, white is
      // returned instead.
      parseColor = Color.parseColor(color);
    } catch (Exception e) {
      Log.d("ui", color.toString() + "cannot be parsed");
      parseColor = Color.parseColor("#FFFFFF");
    }
    return parseColor;
    
  }
  
}
