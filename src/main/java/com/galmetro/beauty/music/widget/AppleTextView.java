/*
 * TextView that replaces its typeface with one of four font files from TypefaceCache, chosen by
 * the android:textStyle value in its XML attributes. Only the XML constructors exist, and both
 * read from attrs, so the view is meant to be inflated from a layout.
 */
package com.galmetro.beauty.music.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.galmetro.beauty.music.fonts.TypefaceCache;

public class AppleTextView extends AppCompatTextView {

    public AppleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context, attrs);
    }

    public AppleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont(context, attrs);
    }

    private Typeface createTypeface(Context context, int style) {
        String fontFileName;

        // textStyle flags are bold = 1, italic = 2 and bold|italic = 3. Each maps to its own file,
        // and any other value falls back to the medium font.
        switch (style) {
            case Typeface.BOLD:
                fontFileName = "ios_bold.otf";
                break;
            case Typeface.ITALIC:
                fontFileName = "ios_11_light.ttf";
                break;
            case Typeface.BOLD_ITALIC:
                fontFileName = "ios_semi_bold.otf";
                break;
            case Typeface.NORMAL:
            default:
                fontFileName = "ios_11_medium.ttf";
        }

        return TypefaceCache.getTypeface(context, fontFileName);
    }

    private void applyFont(Context context, AttributeSet attrs) {
        // The raw integer is read from the android namespace and defaults to NORMAL when the
        // attribute is absent.
        int textStyle = attrs
                .getAttributeIntValue("http://schemas.android.com/apk/res/android",
                        "textStyle", Typeface.NORMAL);

        // The chosen file supplies the weight, so the style is not applied a second time by
        // synthetic bolding or skewing.
        setTypeface(createTypeface(context, textStyle));
    }
}
