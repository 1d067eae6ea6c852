/*
 * Loads fonts by file name from the assets folder fonts/ and keeps each Typeface in a static map.
 * Every later request for that name reuses the same object without reading the asset again.
 */
package com.galmetro.beauty.music.fonts;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class TypefaceCache {

  private static HashMap<String, Typeface> typefaceCache =
      new HashMap<String, Typeface>();

  public static Typeface getTypeface(Context context, String font) {
    Typeface tf = typefaceCache.get(font);
    if (tf == null) {
      tf = Typeface.createFromAsset(context.getAssets(),
          "fonts/" + font);

      typefaceCache.put(font, tf);
    }
    return tf;
  }

}
