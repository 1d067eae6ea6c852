/*
 * Connects SearchViewHolder's title and nested list fields to views found by id in the section
 * layout, failing if either is absent or of the wrong type, and clears them on unbind.
 */
package com.galmetro.beauty.music.ui.search_12.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmetro.beauty.music.R;

public class SearchViewHolder_ViewBinding implements Unbinder {
  private SearchViewHolder target;

  public SearchViewHolder_ViewBinding(SearchViewHolder target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.title_song, "field 'txtTitle'",
        TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_song,
        "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchViewHolder target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.recyclerView = null;
  }
}
