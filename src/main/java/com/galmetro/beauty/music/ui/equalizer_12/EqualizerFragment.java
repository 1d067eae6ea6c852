/*
 * Runs the equalizer screen: five vertical band sliders, a preset spinner, an on/off switch image
 * and two dials for bass and 3D. The fragment draws the controls and reacts to them, while
 * EqualizerPresenter holds the settings, with its preset object as the shared state. Slider moves
 * go both to NotificationController.equalizer and to the presenter; spinner choices go to the
 * equalizer and to the preset. seekBars is filled in initFragment and must exist before
 * showBandRange or syncSeekBars runs. The switch decides which controls can be used: when off the
 * spinner is active, when on the sliders are.
 */
package com.galmetro.beauty.music.ui.equalizer_12;

import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galmetro.beauty.music.App;
import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.service.NotificationController;
import com.galmetro.beauty.music.theme.ThemeHelper;
import com.galmetro.beauty.music.ui.BaseFragment;
import com.galmetro.beauty.music.widget.AnalogController;
import com.galmetro.beauty.music.widget.VerticalSeekBar;

import java.util.ArrayList;

public class EqualizerFragment extends BaseFragment implements View.OnClickListener, EqualizerView {

  @BindView(R.id.sb_230hz) VerticalSeekBar sb230hz;
  @BindView(R.id.sb_60hz) VerticalSeekBar sb60hz;
  @BindView(R.id.txt_15db_add) TextView txt15Add;
  @BindView(R.id.txt_15db_sub) TextView txt15Sub;
  @BindView(R.id.txt_hz_1) TextView txtHZ1;
  @BindView(R.id.txt_hz_2) TextView txtHZ2;
  @BindView(R.id.txt_hz_3) TextView txtHZ3;
  @BindView(R.id.txt_hz_4) TextView txtHZ4;
  @BindView(R.id.txt_hz_5) TextView txtHZ5;
  @BindView(R.id.tvSwipeEnableOrNot) ImageView imgSwipeEnableOrNot;
  @BindView(R.id.scroll_view) ScrollView scrollView;
  @BindView(R.id.spinnerPreset) Spinner spinnerPreset;
  @BindView(R.id.linear_layout) LinearLayout linearLayout;
  @BindView(R.id.tv_pos) TextView txtTitle;
  @BindView(R.id.view) View view;
  @BindView(R.id.view1) View view1;
  @BindView(R.id.sb_3600hz) VerticalSeekBar sb3600hz;
  @BindView(R.id.sb_910hz) VerticalSeekBar sb910hz;
  @BindView(R.id.sb_14000hz) VerticalSeekBar sb14000hz;
  @BindView(R.id.controllerBass) AnalogController bassController;
  @BindView(R.id.controller3D) AnalogController controller3D;
  private FragmentActivity activity;
  /**
   * The five sliders in band order; index i here is band i in showBandRange and syncSeekBars.
   */
  private ArrayList<VerticalSeekBar> seekBars;
  private EqualizerPresenter presenter;
  /**
   * Switch state used only while presenter.preset is null; with a preset, its enabled flag is the
   * state instead.
   */
  private boolean switchOff;

  public static EqualizerFragment newInstance() {
    return new EqualizerFragment();
  }

  @Override public Unbinder bindViews(View view) {
    return ButterKnife.bind(this, view);
  }

  @Override public void updateLevels(int currentBassValue, int current3DValue) {

      // A level of 0 is shown as 1 on the dial and any other value as it is. For example, bass 0
      // puts the dial at 1 and bass 40 puts it at 40.
      if (currentBassValue == 0)
          bassController.setProgress(1);
      else
          bassController.setProgress(currentBassValue);

      if (current3DValue == 0)
          controller3D.setProgress(1);
      else
          controller3D.setProgress(current3DValue);
  }

  @Override public void showPresetNames(ArrayList<String> names) {
    // The spinner lists the names in the order given, and position i is later passed to the
    // equalizer as preset i, so that order must match the equalizer's presets.
    ArrayAdapter<String> dataAdapter =
        new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, names);
    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinnerPreset.setAdapter(dataAdapter);
    spinnerPreset.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        try {
          // Colours the shown item to suit the theme: black text on the default theme, white on
          // any other.
          if (ThemeHelper.getInstance().getThemeName().equals("theme_default_12"))
            ((TextView) spinnerPreset.getSelectedView()).setTextColor(Color.BLACK);
          else
            ((TextView) spinnerPreset.getSelectedView()).setTextColor(Color.WHITE);
            // A chosen position is applied to the equalizer and stored in the preset only while
            // preset.isEnabled() is false, the state in which the spinner is the active control.
            // The setSelection calls in this class can also reach this listener.
            if (!presenter.preset.isEnabled()){
                NotificationController.equalizer.usePreset((short) position);
                presenter.preset.setPreset(position);
            }
        } catch (Exception e) {
          // Any exception here, including one from a null presenter.preset, is only printed. The
          // spinner keeps the new selection either way.
          e.printStackTrace();
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }

    });

    // With a preset, the spinner starts on the stored preset when the equalizer is off and on item
    // 0 when it is on. Without a preset, the spinner keeps its first item.
    if (presenter.preset != null){
      if (!presenter.preset.isEnabled())
        spinnerPreset.setSelection(presenter.preset.getPreset());
      else
        spinnerPreset.setSelection(0);
    }
    else
      return;
  }

  @Override public void showBandRange(final short bandMax, final short bandMin, final short band) {
    // Gives each slider the range 0 to bandMax minus bandMin and maps progress p to band level
    // bandMin plus p. For example, bandMin -1500 and bandMax 1500 give a max of 3000, and progress
    // 1500 sets level 0. The loop drives band indexes 0 to 4 only.
    for (int i = 0; i < 5; i++) {
      // The loop variable is not effectively final, so a copy is needed for the anonymous listener
      // to capture the index.
      final int finalI = i;
      seekBars.get(i).setMax(bandMax - bandMin);
      seekBars.get(i).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
          // Written to the equalizer and to the presenter alike. fromUser is not checked, so
          // setProgress from syncSeekBars also writes the same levels back.
          NotificationController.equalizer.setBandLevel((short) finalI,
              (short) (bandMin + progress));
          presenter.setBandLevel((short) finalI, (short) (progress + bandMin));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
      });
    }

    // Runs after setMax, so the restored progress is not clamped to an older range, and after the
    // listeners are set, so it passes through them.
    syncSeekBars();
  }

  @Override public int getLayoutId() {
    return R.layout.fragment_equalizer_12;
  }

  @Override public void initFragment() {
    activity = getActivity();
    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
    int width = displayMetrics.widthPixels;
    // Sets the height of the row holding the sliders to the screen width in pixels. For example, a
    // screen 1080 pixels wide makes it 1080 tall.
    LinearLayout.LayoutParams layoutParams =
        (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
    layoutParams.height = width;
    seekBars = new ArrayList<>();
    seekBars = new ArrayList<>();
    // Order matters: sb60hz becomes band 0 and sb14000hz band 4.
    seekBars.add(sb60hz);
    seekBars.add(sb230hz);
    seekBars.add(sb910hz);
    seekBars.add(sb3600hz);
    seekBars.add(sb14000hz);

    bassController.setLabel(getString(R.string.bass));
    controller3D.setLabel(getString(R.string._3d));
  }

  @Override public void initPresenter() {
    // The presenter is created only once and then reattached whenever the view is set up again.
    if (presenter==null)
      presenter = new EqualizerPresenter(App.getInstance().getAppComponent());
    presenter.attachView(this);
  }

  @Override public void initTitle() {

      // Dials take their label colour from the theme text colour and their arc from the stroke
      // colour.
      bassController.setColorLabel(ThemeHelper.getInstance().getTextColor());
      controller3D.setColorLabel(ThemeHelper.getInstance().getTextColor());

      bassController.setProgressColor(ThemeHelper.getInstance().getStrokeColor());
      controller3D.setProgressColor(ThemeHelper.getInstance().getStrokeColor());

    // Slider tracks use the red drawable on the default theme and the blue one on any other theme.
    if (ThemeHelper.getInstance().getThemeName().equals("theme_default_12")) {
      sb60hz.setProgressDrawable(
          getResources().getDrawable(R.drawable.layer_list_seekbar_eq_red_12));
      sb230hz.setProgressDrawable(
          getResources().getDrawable(R.drawable.layer_list_seekbar_eq_red_12));
      sb910hz.setProgressDrawable(
          getResources().getDrawable(R.drawable.layer_list_seekbar_eq_red_12));
      sb3600hz.setProgressDrawable(
          getResources().getDrawable(R.drawable.layer_list_seekbar_eq_red_12));
      sb14000hz.setProgressDrawable(
          getResources().getDrawable(R.drawable.layer_list_seekbar_eq_red_12));
    } else {
      sb60hz.setProgressDrawable(
          getResources().getDrawable(R.drawable.layer_list_seekbar_eq_blue_12));
      sb230hz.setProgressDrawable(
          getResources().getDrawable(R.drawable.layer_list_seekbar_eq_blue_12));
      sb910hz.setProgressDrawable(
          getResources().getDrawable(R.drawable.layer_list_seekbar_eq_blue_12));
      sb3600hz.setProgressDrawable(
          getResources().getDrawable(R.drawable.layer_list_seekbar_eq_blue_12));
      sb14000hz.setProgressDrawable(
          getResources().getDrawable(R.drawable.layer_list_seekbar_eq_blue_12));
    }
    // The other thumb drawable is used only on API level M exactly; every level above or below it
    // takes the else branch. Both are tinted with the stroke colour.
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
      sb60hz.setThumb(ThemeHelper.getInstance()
          .createTintedDrawable(R.drawable.thumb_six_12, ThemeHelper.getInstance().getStrokeColor()));
      sb230hz.setThumb(ThemeHelper.getInstance()
          .createTintedDrawable(R.drawable.thumb_six_12, ThemeHelper.getInstance().getStrokeColor()));
      sb910hz.setThumb(ThemeHelper.getInstance()
          .createTintedDrawable(R.drawable.thumb_six_12, ThemeHelper.getInstance().getStrokeColor()));
      sb3600hz.setThumb(ThemeHelper.getInstance()
          .createTintedDrawable(R.drawable.thumb_six_12, ThemeHelper.getInstance().getStrokeColor()));
      sb14000hz.setThumb(ThemeHelper.getInstance()
          .createTintedDrawable(R.drawable.thumb_six_12, ThemeHelper.getInstance().getStrokeColor()));
    } else {
      sb60hz.setThumb(ThemeHelper.getInstance()
          .createTintedDrawable(R.drawable.thumb_seek_bar_12, ThemeHelper.getInstance().getStrokeColor()));
      sb230hz.setThumb(ThemeHelper.getInstance()
          .createTintedDrawable(R.drawable.thumb_seek_bar_12, ThemeHelper.getInstance().getStrokeColor()));
      sb910hz.setThumb(ThemeHelper.getInstance()
          .createTintedDrawable(R.drawable.thumb_seek_bar_12, ThemeHelper.getInstance().getStrokeColor()));
      sb3600hz.setThumb(ThemeHelper.getInstance()
          .createTintedDrawable(R.drawable.thumb_seek_bar_12, ThemeHelper.getInstance().getStrokeColor()));
      sb14000hz.setThumb(ThemeHelper.getInstance()
          .createTintedDrawable(R.drawable.thumb_seek_bar_12, ThemeHelper.getInstance().getStrokeColor()));
    }
    ThemeHelper.getInstance().applyTextColor(txtTitle);
    ThemeHelper.getInstance().applyPrimaryBackground(scrollView);
    ThemeHelper.getInstance().setTextViewsColor(ThemeHelper.getInstance().getStrokeColor(), txt15Add,
        txt15Sub);
    ThemeHelper.getInstance().setViewsBackgroundColor(ThemeHelper.getInstance().getSurfaceColor(), view,
        view1);
  }

  @Override public void loadData() {
    // The saved state comes first, so showPresetNames finds the preset to select.
    presenter.restoreState();
    presenter.loadPresetNames();
  }

  @Override public void bindAdapter() {
    imgSwipeEnableOrNot.setOnClickListener(this);
    // Dial changes go only to the presenter; unlike the sliders, this fragment does not write them
    // to NotificationController.equalizer.
    bassController.setOnProgressChangedListener(new AnalogController.OnProgressChangedListener() {
        @Override public void onProgressChanged(int progress) {
            presenter.setBassStrength(progress);
        }
    });
    // The 3D dial's progress goes to setReverbPreset, not to a band setter.
    controller3D.setOnProgressChangedListener(new AnalogController.OnProgressChangedListener() {
        @Override public void onProgressChanged(int progress) {
            presenter.setReverbPreset(progress);
        }
    });
  }

  @Override public void releasePresenter() {
      // Saving on release pairs with restoreState in loadData, so a rebuilt screen starts from
      // what was saved here.
      presenter.saveState();
    if (presenter != null) {
      presenter.detachView();
    }
  }

  /**
   * Sets the switch image and control state without changing presenter.preset, unlike
   * toggleSwitch.
   */
  @Override public void disableControls() {
    imgSwipeEnableOrNot.setImageResource(R.drawable.switch_off_12);
    disableEqualizerControls();
  }

  @Override public void enableControls() {
    imgSwipeEnableOrNot.setImageResource(R.drawable.switch_on_12);
    enableEqualizerControls();
  }

  /**
   * When the equalizer is off, the sliders are dimmed to half opacity and locked, and the preset
   * spinner becomes the usable control.
   */
  public void disableEqualizerControls() {
    for (VerticalSeekBar sb : seekBars) {
      sb.setAlpha(0.5f);
      sb.setEnabled(false);
    }

    spinnerPreset.setAlpha(1f);
    spinnerPreset.setEnabled(true);
  }

  /**
   * The reverse of disableEqualizerControls: the sliders become usable and the spinner is dimmed
   * and locked.
   */
  public void enableEqualizerControls() {

    // Enable seekbars
    for (VerticalSeekBar sb : seekBars) {
      sb.setAlpha(1f);
      sb.setEnabled(true);
    }

    // Disable spinner
    spinnerPreset.setAlpha(0.5f);
    spinnerPreset.setEnabled(false);
  }

  /**
   * Undoes the showBandRange mapping: progress is level minus the minimum. For example, a stored
   * band1 of 300 with a minimum of -1500 puts the first slider at 1800. It needs presenter.preset
   * to be set.
   */
  public void syncSeekBars() {

    // The minimum comes from the live equalizer, not from the bandMin passed to showBandRange.
    final short minEQ = NotificationController.equalizer.getBandLevelRange()[0];

    sb60hz.setProgress(presenter.preset.getBand1() - minEQ);
    sb230hz.setProgress(presenter.preset.getBand2() - minEQ);
    sb910hz.setProgress(presenter.preset.getBand3() - minEQ);
    sb3600hz.setProgress(presenter.preset.getBand4() - minEQ);
    sb14000hz.setProgress(presenter.preset.getBand5() - minEQ);
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tvSwipeEnableOrNot:
        toggleSwitch();
        break;
    }
  }

  public void toggleSwitch() {
    try {
        // With a preset, its enabled flag is flipped and the image and controls follow. Turning
        // off reselects the stored preset; turning on moves the spinner to item 0.
        if (presenter.preset != null) {
            if (presenter.preset.isEnabled()) {
                presenter.preset.setEnabled(false);
                imgSwipeEnableOrNot.setImageResource(R.drawable.switch_off_12);
                disableEqualizerControls();
                spinnerPreset.setSelection(presenter.preset.getPreset());
            } else {
                presenter.preset.setEnabled(true);
                imgSwipeEnableOrNot.setImageResource(R.drawable.switch_on_12);
                enableEqualizerControls();
                spinnerPreset.setSelection(0);
            }
        } else {
            // Without a preset, only the local switchOff flag changes, and the image and controls
            // follow it.
            if (!switchOff) {
                imgSwipeEnableOrNot.setImageResource(R.drawable.switch_off_12);
                disableEqualizerControls();
                switchOff = true;
            } else {
                imgSwipeEnableOrNot.setImageResource(R.drawable.switch_on_12);
                enableEqualizerControls();
                spinnerPreset.setSelection(0);
                switchOff = false;
            } }
    } catch (Exception e) {
      // An exception is only printed, so the switch stays in whatever part-changed state it
      // reached.
      e.printStackTrace();
    }
  }

}
