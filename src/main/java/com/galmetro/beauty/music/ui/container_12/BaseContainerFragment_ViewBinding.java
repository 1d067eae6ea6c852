/*
 * ButterKnife view binding for BaseContainerFragment. The constructor looks up each required view
 * by id in the inflated layout and assigns it straight to the matching fragment field, and unbind
 * sets those fields back to null. BaseContainerFragment.bindViews obtains it through
 * ButterKnife.bind, and the returned Unbinder may be unbound only once.
 */
package com.galmetro.beauty.music.ui.container_12;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.widget.SideBar;

/**
 * It sits in the fragment's package because it writes the fragment's package-private view fields
 * directly.
 */
public class BaseContainerFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind clears it, and that is how a second unbind is detected.
     */
    private BaseContainerFragment target;

    public BaseContainerFragment_ViewBinding(BaseContainerFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the quoted field description when the id is missing
        // from source, so a layout lacking any of these ids fails here rather than later with a
        // null view.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_album_artist, "field 'recyclerView'", RecyclerView.class);
        target.linearBackLibrary = Utils.findRequiredViewAsType(source, R.id.linear_back_library, "field 'linearBackLibrary'", LinearLayout.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        // Ids do not always echo field names: R.id.title goes to linearBackGroundAppbar, and
        // R.id.relative_2 goes to relativeLayout, which is declared as a LinearLayout. The class
        // argument must match the view actually in the layout.
        target.linearBackGroundAppbar = Utils.findRequiredViewAsType(source, R.id.title, "field 'linearBackGroundAppbar'", LinearLayout.class);
        target.txtTitle1 = Utils.findRequiredViewAsType(source, R.id.txt_title_1, "field 'txtTitle1'", TextView.class);
        target.txtSort = Utils.findRequiredViewAsType(source, R.id.txt_sort, "field 'txtSort'", TextView.class);
        target.linearPlay = Utils.findRequiredViewAsType(source, R.id.linear_play, "field 'linearPlay'", LinearLayout.class);
        target.linearShuffle = Utils.findRequiredViewAsType(source, R.id.linear_shuffle, "field 'linearShuffle'", LinearLayout.class);
        target.imgProgress = Utils.findRequiredViewAsType(source, R.id.img_progress, "field 'imgProgress'", ProgressBar.class);
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_2, "field 'relativeLayout'", LinearLayout.class);
        target.relativeBackground = Utils.findRequiredViewAsType(source, R.id.relative_background_album_artist, "field 'relativeBackground'", RelativeLayout.class);
        target.linearShuffleBackground = Utils.findRequiredViewAsType(source, R.id.linear_shuffle_background, "field 'linearShuffleBackground'", LinearLayout.class);
        target.linearPlayBackground = Utils.findRequiredViewAsType(source, R.id.linear_play_background, "field 'linearPlayBackground'", LinearLayout.class);
        // findRequiredView is used without a type argument because viewLine is declared as a plain
        // View.
        target.viewLine = Utils.findRequiredView(source, R.id.view, "field 'viewLine'");
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.imgPlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imgPlay'", ImageView.class);
        target.imgShuffle = Utils.findRequiredViewAsType(source, R.id.img_shuffle, "field 'imgShuffle'", ImageView.class);
        target.txtPlay = Utils.findRequiredViewAsType(source, R.id.txt_play, "field 'txtPlay'", TextView.class);
        target.txtShuffle = Utils.findRequiredViewAsType(source, R.id.txt_shuffle, "field 'txtShuffle'", TextView.class);
        target.txtBackLibrary = Utils.findRequiredViewAsType(source, R.id.txt_back_library, "field 'txtBackLibrary'", TextView.class);
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.im_back1, "field 'imgBack'", ImageView.class);
        target.imgNoAlbumArtist = Utils.findRequiredViewAsType(source, R.id.img_no_album_artist, "field 'imgNoAlbumArtist'", ImageView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image_background, "field 'imageView'", ImageView.class);
        target.collapsing = Utils.findRequiredViewAsType(source, R.id.collapsing, "field 'collapsing'", CollapsingToolbarLayout.class);
        target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", SideBar.class);
    }

    @Override
    public void unbind() {
        // Copies the target to a local and clears the field before nulling the views, so a second
        // unbind sees null and throws.
        BaseContainerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping each view reference stops the fragment holding a destroyed view hierarchy; any
        // of these fields read after this point is null.
        target.recyclerView = null;
        target.linearBackLibrary = null;
        target.txtTitle = null;
        target.linearBackGroundAppbar = null;
        target.txtTitle1 = null;
        target.txtSort = null;
        target.linearPlay = null;
        target.linearShuffle = null;
        target.imgProgress = null;
        target.relativeLayout = null;
        target.relativeBackground = null;
        target.linearShuffleBackground = null;
        target.linearPlayBackground = null;
        target.viewLine = null;
        target.appBarLayout = null;
        target.imgPlay = null;
        target.imgShuffle = null;
        target.txtPlay = null;
        target.txtShuffle = null;
        target.txtBackLibrary = null;
        target.imgBack = null;
        target.imgNoAlbumArtist = null;
        target.imageView = null;
        target.collapsing = null;
        target.sideBar = null;
    }
}
