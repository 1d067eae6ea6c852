/*
 * Links the fragment's annotated view fields to the views of its inflated layout and clears them
 * again. The constructor looks each id up with ButterKnife's required-view helpers, which fail at
 * bind time when a view is missing or has the wrong type; unbind then nulls every field and can
 * run only once per binding.
 */
package com.galmetro.beauty.music.ui.playlist_12.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmetro.beauty.music.R;

public class PlayListFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks the binding as cleared.
     */
    private PlayListFragment target;

    /**
     * Every lookup must succeed, so the layout must contain all twelve ids; the quoted field names
     * only appear in the failure message.
     */
    public PlayListFragment_ViewBinding(PlayListFragment playListFragment, View view) {
        this.target = playListFragment;
        playListFragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view_play_list, "field 'recyclerView'", RecyclerView.class);
        playListFragment.linearBackLibrary = Utils.findRequiredViewAsType(view, R.id.linear_back_library, "field 'linearBackLibrary'", LinearLayout.class);
        playListFragment.linearAddList = Utils.findRequiredViewAsType(view, R.id.add_play_list, "field 'linearAddList'", RelativeLayout.class);
        playListFragment.txtSortPlaylist = Utils.findRequiredViewAsType(view, R.id.txt_sort_playlist, "field 'txtSortPlaylist'", TextView.class);
        playListFragment.relativeBackground = Utils.findRequiredViewAsType(view, R.id.relative_background, "field 'relativeBackground'", RelativeLayout.class);
        playListFragment.imgBack = Utils.findRequiredViewAsType(view, R.id.im_back1, "field 'imgBack'", ImageView.class);
        playListFragment.txtBackLibrary = Utils.findRequiredViewAsType(view, R.id.txt_back_library, "field 'txtBackLibrary'", TextView.class);
        playListFragment.txtTitle = Utils.findRequiredViewAsType(view, R.id.txt_title, "field 'txtTitle'", TextView.class);
        playListFragment.txtName = Utils.findRequiredViewAsType(view, R.id.txt_name, "field 'txtName'", TextView.class);
        // view1 and view2 are plain View fields, so no type cast is needed for them.
        playListFragment.view1 = Utils.findRequiredView(view, R.id.view1, "field 'view1'");
        playListFragment.view2 = Utils.findRequiredView(view, R.id.view2, "field 'view2'");
        playListFragment.imageView = Utils.findRequiredViewAsType(view, R.id.image_background, "field 'imageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        PlayListFragment playListFragment = this.target;
        // A second unbind finds target already null and throws instead of running again.
        if (playListFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first is what makes the check above reject any later call.
        this.target = null;
        playListFragment.recyclerView = null;
        playListFragment.linearBackLibrary = null;
        playListFragment.linearAddList = null;
        playListFragment.txtSortPlaylist = null;
        playListFragment.relativeBackground = null;
        playListFragment.imgBack = null;
        playListFragment.txtBackLibrary = null;
        playListFragment.txtTitle = null;
        playListFragment.txtName = null;
        playListFragment.view1 = null;
        playListFragment.view2 = null;
        playListFragment.imageView = null;
    }
}
