/*
 * Connects each view field of a DetailFragment to the view with the matching id inside a given
 * root, and clears those fields again on unbind. The constructor looks up every id in source and
 * stores the cast result on the target, so the fragment's fields can be used as soon as the
 * constructor returns. unbind first drops its own reference to the fragment and then nulls every
 * field, so the fragment no longer holds the views. One instance binds one target once; a second
 * unbind throws.
 */
package com.galmetro.beauty.music.ui.detail_12;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmetro.beauty.music.R;

public class DetailFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind and is null afterwards, which is how a repeated unbind is
   * detected.
   */
  private DetailFragment target;

  public DetailFragment_ViewBinding(DetailFragment target, View source) {
    this.target = target;

    // Each lookup is required: an id absent from source, or a view of another class, fails at this
    // line instead of leaving a null field. The quoted text names the field in that failure
    // message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_detail_album_artist, "field 'recyclerView'", RecyclerView.class);
    target.linearBackLibrary = Utils.findRequiredViewAsType(source, R.id.linear_back_library, "field 'linearBackLibrary'", RelativeLayout.class);
    target.imgAlbum = Utils.findRequiredViewAsType(source, R.id.img_song_play, "field 'imgAlbum'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name_play, "field 'txtName'", TextView.class);
    target.txtArtists = Utils.findRequiredViewAsType(source, R.id.txt_artist_play, "field 'txtArtists'", TextView.class);
    target.txtAlbum = Utils.findRequiredViewAsType(source, R.id.txt_album_play, "field 'txtAlbum'", TextView.class);
    target.linearPlay = Utils.findRequiredViewAsType(source, R.id.linear_play, "field 'linearPlay'", LinearLayout.class);
    target.linearShuffle = Utils.findRequiredViewAsType(source, R.id.linear_shuffle, "field 'linearShuffle'", LinearLayout.class);
    target.txtEdit = Utils.findRequiredViewAsType(source, R.id.txt_edit, "field 'txtEdit'", TextView.class);
    target.txtBackName = Utils.findRequiredViewAsType(source, R.id.txt_back_library, "field 'txtBackName'", TextView.class);
    target.linearShuffleBackground = Utils.findRequiredViewAsType(source, R.id.linear_shuffle_background, "field 'linearShuffleBackground'", LinearLayout.class);
    target.linearPlayBackground = Utils.findRequiredViewAsType(source, R.id.linear_play_background, "field 'linearPlayBackground'", LinearLayout.class);
    target.relativeBackground = Utils.findRequiredViewAsType(source, R.id.relative_background_detail, "field 'relativeBackground'", RelativeLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.im_back1, "field 'imgBack'", ImageView.class);
    target.txtPlay = Utils.findRequiredViewAsType(source, R.id.txt_play, "field 'txtPlay'", TextView.class);
    target.txtShuffle = Utils.findRequiredViewAsType(source, R.id.txt_shuffle, "field 'txtShuffle'", TextView.class);
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imgPlay'", ImageView.class);
    target.imgShuffle = Utils.findRequiredViewAsType(source, R.id.img_shuffle, "field 'imgShuffle'", ImageView.class);
    // view1 and view2 are stored as plain View, so no class check is made for them, only presence.
    target.view1 = Utils.findRequiredView(source, R.id.view, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_background, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    DetailFragment target = this.target;
    // A second call fails loudly instead of quietly clearing fields that may belong to a newer
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields marks this binding as spent, which the check above
    // relies on for any later call.
    this.target = null;

    // Nulling each field lets the views be released with their layout even while the fragment
    // object itself stays alive.
    target.recyclerView = null;
    target.linearBackLibrary = null;
    target.imgAlbum = null;
    target.txtName = null;
    target.txtArtists = null;
    target.txtAlbum = null;
    target.linearPlay = null;
    target.linearShuffle = null;
    target.txtEdit = null;
    target.txtBackName = null;
    target.linearShuffleBackground = null;
    target.linearPlayBackground = null;
    target.relativeBackground = null;
    target.imgBack = null;
    target.txtPlay = null;
    target.txtShuffle = null;
    target.imgPlay = null;
    target.imgShuffle = null;
    target.view1 = null;
    target.view2 = null;
    target.imageView = null;
  }
}
