/*
 * A full-screen confirmation dialog that, when confirmed, saves a theme value and restarts the
 * activity that opened it. The constructor inflates the layout, binds the views, wires the clicks
 * and then colors the two labels. The confirm row writes the theme string under "KEY_THEME_SELECT"
 * in the PlaylistStore preferences, finishes the activity, relaunches it with its own intent,
 * clears MainActivity.isActive and dismisses. The cancel label and the touch area only dismiss and
 * save nothing.
 */
package com.galmetro.beauty.music.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.cache.PlaylistStore;
import com.galmetro.beauty.music.theme.ThemeHelper;
import com.galmetro.beauty.music.ui.main_12.MainActivity;

public class CustomDialogReload12 extends Dialog {

    @BindView(R.id.relative_delete)
    RelativeLayout relativeDelete;
    @BindView(R.id.txt_cancel_dialog)
    TextView txtCancelDialog;
    @BindView(R.id.relative_blur)
    RelativeLayout relativeBackground;
    @BindView(R.id.view_1)
    View view;
    @BindView(R.id.txt_delete)
    TextView txtDelete;
    @BindView(R.id.relative_touch)
    RelativeLayout rlTouch;
    private String theme;
    private Activity activity;
    /**
     * The order matters here. requestWindowFeature must run before setContentView, and
     * ButterKnife.bind must run after it so the ids can be found. setClickListeners and applyFont
     * run last because they use the bound fields.
     */
    public CustomDialogReload12(Activity activity, String theme) {
        super(activity);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_reload_12);
        ButterKnife.bind(this);
        this.activity = activity;
        this.theme = theme;
        setClickListeners();
        applyFont();
    }

    private void applyFont() {
        ThemeHelper.getInstance().setTextViewsColor(
                ThemeHelper.getInstance().getStrokeColor(),
                new TextView[]{
                        txtDelete,
                        txtCancelDialog
                }
        );
    }

    private void setClickListeners() {
        relativeDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save the chosen theme and restart the activity so it takes effect
                PlaylistStore.getInstance(activity).preferences.edit().putString("KEY_THEME_SELECT", theme).apply();
                activity.finish();
                activity.startActivity(activity.getIntent());
                MainActivity.isActive = false;
                dismiss();
            }
        });

        txtCancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rlTouch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window background is made transparent, so only the layout's own backgrounds show.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Both dimensions use MATCH_PARENT, so the dialog covers the whole screen. Taps outside
        // the visible card therefore land on the touch area, which dismisses the dialog.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    }
}
