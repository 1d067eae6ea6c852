/*
 * Binds LibraryFragment's one RecyclerView field to the recycler_view_library view when the
 * fragment's layout is bound, and clears it on unbind. The lookup throws, naming the field, if the
 * id is missing or the view is not a RecyclerView.
 */
package com.galmetro.beauty.music.ui.library_12;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmetro.beauty.music.R;

/**
 * View bindings for LibraryFragment.
 */
public class LibraryFragment_ViewBinding implements Unbinder {
  private LibraryFragment target;

  public LibraryFragment_ViewBinding(LibraryFragment target, View source) {
    this.target = target;

    // Writes straight into the fragment's field, so that field cannot be private.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_library, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LibraryFragment target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field stops the fragment from keeping the old view tree alive after it is
    // unbound.
    target.recyclerView = null;
  }
}
