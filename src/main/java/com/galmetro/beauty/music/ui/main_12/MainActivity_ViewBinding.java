/*
 * A ButterKnife-style binder for MainActivity. The constructor finds root, container and view_list
 * in the given view, which defaults to the window's decor view, and assigns them to the activity's
 * fields. Utils.findRequiredViewAsType throws if a view is missing or has the wrong type. unbind
 * clears the fields again.
 */
package com.galmetro.beauty.music.ui.main_12;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmetro.beauty.music.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.relativeContainer = Utils.findRequiredViewAsType(source, R.id.view_list, "field 'relativeContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // unbind works only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.container = null;
    target.relativeContainer = null;
  }
}
