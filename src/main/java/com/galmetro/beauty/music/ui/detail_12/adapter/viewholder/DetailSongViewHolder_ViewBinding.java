/*
 * Connects the three row views of a DetailSongViewHolder by id and clears them again, following
 * the same lookup and one-time unbind rules as the fragment binding.
 */
package com.galmetro.beauty.music.ui.detail_12.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmetro.beauty.music.R;

public class DetailSongViewHolder_ViewBinding implements Unbinder {
  private DetailSongViewHolder target;

  public DetailSongViewHolder_ViewBinding(DetailSongViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class fails at this lookup instead of leaving a null
    // field.
    target.txtNumber = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'txtNumber'", TextView.class);
    target.txtNameArtist = Utils.findRequiredViewAsType(source, R.id.txt_name_artist, "field 'txtNameArtist'", TextView.class);
    // view is kept as a plain View, so only its presence is checked.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  public void unbind() {
    DetailSongViewHolder target = this.target;
    // A second unbind throws, since target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNumber = null;
    target.txtNameArtist = null;
    target.view = null;
  }
}
