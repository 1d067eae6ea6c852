/*
 * Looks up every view the equalizer fragment uses in an inflated layout, stores each in the
 * fragment's package-visible fields, and clears them again on unbind. The constructor does all
 * lookups at once, so the layout behind source must contain every id listed. Each lookup is given
 * the field name so that a failure can say which binding broke. unbind is meant to run exactly
 * once after construction, and a second call throws.
 */
package com.galmetro.beauty.music.ui.equalizer_12;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.widget.AnalogController;
import com.galmetro.beauty.music.widget.VerticalSeekBar;

public class EqualizerFragment_ViewBinding implements Unbinder {
  /**
   * Held only while the bindings are live; null afterwards is how unbind knows it already ran.
   */
  private EqualizerFragment target;

  public EqualizerFragment_ViewBinding(EqualizerFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or its view is not the given
    // class, so each id and type must stay in step with the layout and the field.
    target.txtHZ1 = Utils.findRequiredViewAsType(source, R.id.txt_hz_1, "field 'txtHZ1'", TextView.class);
    target.txtHZ2 = Utils.findRequiredViewAsType(source, R.id.txt_hz_2, "field 'txtHZ2'", TextView.class);
    target.txtHZ3 = Utils.findRequiredViewAsType(source, R.id.txt_hz_3, "field 'txtHZ3'", TextView.class);
    target.txtHZ4 = Utils.findRequiredViewAsType(source, R.id.txt_hz_4, "field 'txtHZ4'", TextView.class);
    target.txtHZ5 = Utils.findRequiredViewAsType(source, R.id.txt_hz_5, "field 'txtHZ5'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.tv_pos, "field 'txtTitle'", TextView.class);
    target.txt15Add = Utils.findRequiredViewAsType(source, R.id.txt_15db_add, "field 'txt15Add'", TextView.class);
    target.txt15Sub = Utils.findRequiredViewAsType(source, R.id.txt_15db_sub, "field 'txt15Sub'", TextView.class);
    // Both rotary controls share one class; only their ids tell bass and 3D apart.
    target.bassController = Utils.findRequiredViewAsType(source, R.id.controllerBass, "field 'bassController'", AnalogController.class);
    target.controller3D = Utils.findRequiredViewAsType(source, R.id.controller3D, "field 'controller3D'", AnalogController.class);
    target.imgSwipeEnableOrNot = Utils.findRequiredViewAsType(source, R.id.tvSwipeEnableOrNot, "field 'imgSwipeEnableOrNot'", ImageView.class);
    target.spinnerPreset = Utils.findRequiredViewAsType(source, R.id.spinnerPreset, "field 'spinnerPreset'", Spinner.class);
    // The five seek bars line up with band indexes 0..4 in the presenter's setBandLevel, lowest
    // frequency first.
    target.sb60hz = Utils.findRequiredViewAsType(source, R.id.sb_60hz, "field 'sb60hz'", VerticalSeekBar.class);
    target.sb230hz = Utils.findRequiredViewAsType(source, R.id.sb_230hz, "field 'sb230hz'", VerticalSeekBar.class);
    target.sb910hz = Utils.findRequiredViewAsType(source, R.id.sb_910hz, "field 'sb910hz'", VerticalSeekBar.class);
    target.sb3600hz = Utils.findRequiredViewAsType(source, R.id.sb_3600hz, "field 'sb3600hz'", VerticalSeekBar.class);
    target.sb14000hz = Utils.findRequiredViewAsType(source, R.id.sb_14000hz, "field 'sb14000hz'", VerticalSeekBar.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'linearLayout'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    // These two are bound as plain View, so only presence is checked, not type.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
  }

  @Override
  public void unbind() {
    EqualizerFragment target = this.target;
    // Failing loudly makes a double unbind visible instead of silently nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields so that any later call trips the check above.
    this.target = null;

    // Nulling every field lets the fragment outlive its view hierarchy without keeping the old
    // views reachable.
    target.txtHZ1 = null;
    target.txtHZ2 = null;
    target.txtHZ3 = null;
    target.txtHZ4 = null;
    target.txtHZ5 = null;
    target.txtTitle = null;
    target.txt15Add = null;
    target.txt15Sub = null;
    target.bassController = null;
    target.controller3D = null;
    target.imgSwipeEnableOrNot = null;
    target.spinnerPreset = null;
    target.sb60hz = null;
    target.sb230hz = null;
    target.sb910hz = null;
    target.sb3600hz = null;
    target.sb14000hz = null;
    target.linearLayout = null;
    target.scrollView = null;
    target.view = null;
    target.view1 = null;
  }
}
