/*
 * Binds the views of GenresFragment's layout to its annotated fields and later clears them. The
 * constructor finds each view by id under the given root and assigns it. unbind drops the fragment
 * reference first and then sets every field to null.
 */
package com.galmetro.beauty.music.ui.browser_12.genres;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmetro.beauty.music.R;

public class GenresFragment_ViewBinding implements Unbinder {
    private GenresFragment target;

    public GenresFragment_ViewBinding(GenresFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from source or the view has another
        // type; the quoted name is used in that error message.
        target.txtBackLibrary = Utils.findRequiredViewAsType(source, R.id.txt_back_library, "field 'txtBackLibrary'", TextView.class);
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.im_back1, "field 'imgBack'", ImageView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image_background, "field 'imageView'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.linearBackLibrary = Utils.findRequiredViewAsType(source, R.id.linear_back_library, "field 'linearBackLibrary'", LinearLayout.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtTitle1 = Utils.findRequiredViewAsType(source, R.id.title_search, "field 'txtTitle1'", TextView.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.relativeBackground = Utils.findRequiredViewAsType(source, R.id.relative_background, "field 'relativeBackground'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        GenresFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so this object stops referring to the fragment.
        this.target = null;

        // Setting the fields to null leaves the fragment with no references to the released view
        // tree.
        target.txtBackLibrary = null;
        target.imgBack = null;
        target.imageView = null;
        target.recyclerView = null;
        target.linearBackLibrary = null;
        target.txtTitle = null;
        target.txtTitle1 = null;
        target.appBarLayout = null;
        target.relativeBackground = null;
    }
}
