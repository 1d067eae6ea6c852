/*
 * Connects SearchFragment's annotated view fields to the views with matching ids in the inflated
 * layout and clears them again on unbind. The constructor looks up each of the 22 fields with
 * Utils.findRequiredViewAsType, which throws an exception naming the field when an id is missing
 * or the view has another type, so every listed id must be in the layout. unbind nulls the stored
 * target before clearing the fields, so it can succeed only once.
 */
package com.galmetro.beauty.music.ui.search_12;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmetro.beauty.music.R;

public class SearchFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment from construction until unbind; being null marks the binding as already
     * cleared.
     */
    private SearchFragment target;

    /**
     * ButterKnife.bind in the fragment's bindViews creates this object, and the fragment keeps it
     * as the returned Unbinder.
     */
    public SearchFragment_ViewBinding(SearchFragment target, View source) {
        this.target = target;

        // The description string names the field, so a failed lookup points to the field whose id
        // is missing.
        target.recyclerViewRecent = Utils.findRequiredViewAsType(source, R.id.recycler_view_recent, "field 'recyclerViewRecent'", RecyclerView.class);
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
        target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
        target.txtCancel = Utils.findRequiredViewAsType(source, R.id.txt_cancel, "field 'txtCancel'", TextView.class);
        target.txtTitleNotResult = Utils.findRequiredViewAsType(source, R.id.txt_title_not_result, "field 'txtTitleNotResult'", TextView.class);
        target.txtMessageNotResult = Utils.findRequiredViewAsType(source, R.id.txt_message_not_result, "field 'txtMessageNotResult'", TextView.class);
        target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'imgSearch'", ImageView.class);
        target.relativeTitleSearch = Utils.findRequiredViewAsType(source, R.id.relative_title_search, "field 'relativeTitleSearch'", RelativeLayout.class);
        target.relativeSearch = Utils.findRequiredViewAsType(source, R.id.relative_search, "field 'relativeSearch'", RelativeLayout.class);
        target.relativeContainer = Utils.findRequiredViewAsType(source, R.id.relative_container, "field 'relativeContainer'", RelativeLayout.class);
        target.relativeVisible = Utils.findRequiredViewAsType(source, R.id.relative_visible, "field 'relativeVisible'", RelativeLayout.class);
        target.txtClear = Utils.findRequiredViewAsType(source, R.id.txt_clear, "field 'txtClear'", TextView.class);
        target.relativeBackground = Utils.findRequiredViewAsType(source, R.id.relative_background, "field 'relativeBackground'", RelativeLayout.class);
        // The field txtTitleSearch is bound to the id title_search, which does not follow the
        // field name.
        target.txtTitleSearch = Utils.findRequiredViewAsType(source, R.id.title_search, "field 'txtTitleSearch'", TextView.class);
        target.txtTitleRecent = Utils.findRequiredViewAsType(source, R.id.txt_title_recent, "field 'txtTitleRecent'", TextView.class);
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", RelativeLayout.class);
        // The field recyclerView is bound to the id relative_list, so a layout change to that id
        // breaks this result list.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.relative_list, "field 'recyclerView'", RecyclerView.class);
        target.txtLibrary = Utils.findRequiredViewAsType(source, R.id.txt_library, "field 'txtLibrary'", TextView.class);
        target.txtApple = Utils.findRequiredViewAsType(source, R.id.txt_apple, "field 'txtApple'", TextView.class);
        target.linearBorderSearch = Utils.findRequiredViewAsType(source, R.id.linear_border_search, "field 'linearBorderSearch'", LinearLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.img_progress, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        SearchFragment target = this.target;
        // A second unbind finds target already null and throws, which shows a repeated unbind
        // instead of silently ignoring it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, fragment code that touches these fields gets null; for example,
        // getSearchEditText returns null.
        target.recyclerViewRecent = null;
        target.edtSearch = null;
        target.imgClose = null;
        target.txtCancel = null;
        target.txtTitleNotResult = null;
        target.txtMessageNotResult = null;
        target.imgSearch = null;
        target.relativeTitleSearch = null;
        target.relativeSearch = null;
        target.relativeContainer = null;
        target.relativeVisible = null;
        target.txtClear = null;
        target.relativeBackground = null;
        target.txtTitleSearch = null;
        target.txtTitleRecent = null;
        target.search = null;
        target.recyclerView = null;
        target.txtLibrary = null;
        target.txtApple = null;
        target.linearBorderSearch = null;
        target.appBarLayout = null;
        target.progressBar = null;
    }
}
