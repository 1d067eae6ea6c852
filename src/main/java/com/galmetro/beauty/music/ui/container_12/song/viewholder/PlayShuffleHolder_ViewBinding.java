/*
 * Fills all ten view fields of the play-and-shuffle holder from a source view when built and sets
 * them back to null on unbind. Each lookup is required and checked against its expected widget
 * class, so a missing id or wrong type stops construction with an error naming the field.
 */
package com.galmetro.beauty.music.ui.container_12.song.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmetro.beauty.music.R;

public class PlayShuffleHolder_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null marks the binding as cleared.
   */
  private PlayShuffleHolder target;

  public PlayShuffleHolder_ViewBinding(PlayShuffleHolder target, View source) {
    this.target = target;

    target.linearPlay = Utils.findRequiredViewAsType(source, R.id.linear_play, "field 'linearPlay'", LinearLayout.class);
    target.linearShuffle = Utils.findRequiredViewAsType(source, R.id.linear_shuffle, "field 'linearShuffle'", LinearLayout.class);
    target.linearPlayBackground = Utils.findRequiredViewAsType(source, R.id.linear_play_back_ground, "field 'linearPlayBackground'", LinearLayout.class);
    target.linearShuffleBackground = Utils.findRequiredViewAsType(source, R.id.linear_shuffle_background, "field 'linearShuffleBackground'", LinearLayout.class);
    target.txtTitleSong = Utils.findRequiredViewAsType(source, R.id.txt_title_1, "field 'txtTitleSong'", TextView.class);
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imgPlay'", ImageView.class);
    target.imgShuffle = Utils.findRequiredViewAsType(source, R.id.img_shuffle, "field 'imgShuffle'", ImageView.class);
    target.txtPlay = Utils.findRequiredViewAsType(source, R.id.txt_play, "field 'txtPlay'", TextView.class);
    target.txtShuffle = Utils.findRequiredViewAsType(source, R.id.txt_shuffle, "field 'txtShuffle'", TextView.class);
    // The divider is kept as a plain View, so it is looked up without a type check.
    target.viewLine = Utils.findRequiredView(source, R.id.view, "field 'viewLine'");
  }

  @Override
  public void unbind() {
    PlayShuffleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call throws instead of clearing
    // twice.
    this.target = null;

    // Dropping every view reference lets the holder stop pointing at the old layout.
    target.linearPlay = null;
    target.linearShuffle = null;
    target.linearPlayBackground = null;
    target.linearShuffleBackground = null;
    target.txtTitleSong = null;
    target.imgPlay = null;
    target.imgShuffle = null;
    target.txtPlay = null;
    target.txtShuffle = null;
    target.viewLine = null;
  }
}
