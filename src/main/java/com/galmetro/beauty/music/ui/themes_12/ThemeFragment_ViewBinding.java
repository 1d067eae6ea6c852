/*
 * Binds ThemeFragment's seven views from a root view and clears them again. The constructor finds
 * each view by id, checks its type, and stores it in the fragment's field. unbind nulls those
 * fields and forgets the fragment. A second unbind throws IllegalStateException. The ids must
 * match those in the fragment's @BindView annotations and its layout.
 */
package com.galmetro.beauty.music.ui.themes_12;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmetro.beauty.music.R;

public class ThemeFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null means the binding was already cleared.
     */
    private ThemeFragment target;

    public ThemeFragment_ViewBinding(ThemeFragment target, View source) {
        this.target = target;

        // This lookup throws if the layout lacks the id or the view is not a RecyclerView; the
        // quoted text names the field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
        target.linearBackLibrary = Utils.findRequiredViewAsType(source, R.id.linear_back_library, "field 'linearBackLibrary'", LinearLayout.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image_background, "field 'imageView'", ImageView.class);
        target.relativeBackGround = Utils.findRequiredViewAsType(source, R.id.relative_background, "field 'relativeBackGround'", RelativeLayout.class);
        target.txtBackLibrary = Utils.findRequiredViewAsType(source, R.id.txt_back_library, "field 'txtBackLibrary'", TextView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.im_back1, "field 'imgBack'", ImageView.class);
    }

    @Override
    public void unbind() {
        ThemeFragment target = this.target;
        // Stops a second unbind from running.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These must mirror the seven assignments in the constructor.
        target.recyclerView = null;
        target.linearBackLibrary = null;
        target.imageView = null;
        target.relativeBackGround = null;
        target.txtBackLibrary = null;
        target.txtTitle = null;
        target.imgBack = null;
    }
}
