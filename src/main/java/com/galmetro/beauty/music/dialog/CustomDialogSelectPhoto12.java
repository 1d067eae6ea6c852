/*
 * The constructor sets up the picker in this order: no title, inflate, bind, store the listener,
 * color the three labels, then register the dialog as the click handler for the cancel label and
 * both rows. Every click goes through one onClick, which chooses the action by view id. The
 * listener is called before dismiss runs. Cancel dismisses without any callback. The window fills
 * the screen width and sizes its height to the content.
 */
package com.galmetro.beauty.music.dialog;

import android.app.Dialog;
import android.content.Context;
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
import com.galmetro.beauty.music.theme.ThemeHelper;

/**
 * Two-choice picker, take a photo or choose one from the library, that reports the pick through
 * OnPhotoSourceSelectedListener. The dialog is its own click handler.
 */
public class CustomDialogSelectPhoto12 extends Dialog implements View.OnClickListener {

    @BindView(R.id.txt_cancel_dialog)
    TextView txtCancelDialog;
    @BindView(R.id.relative_title)
    RelativeLayout relativeTakePhoto;
    @BindView(R.id.relative_artist)
    RelativeLayout relativeChooseFromLibrary;
    @BindView(R.id.relative_blur)
    RelativeLayout relativeBackground;
    @BindView(R.id.view_1)
    View view;
    @BindView(R.id.txt_sort_a)
    TextView txtTakePhoto;
    @BindView(R.id.txt_sort_b)
    TextView txtChooseFromLibrary;

    private OnPhotoSourceSelectedListener listener;

    public interface OnPhotoSourceSelectedListener {
        void onCameraSelected();
        void onGallerySelected();
    }

    /**
     * The listener is used without a null check when either row is tapped, so passing null fails
     * on the first pick.
     */
    public CustomDialogSelectPhoto12(Context context, OnPhotoSourceSelectedListener listener) {
        super(context);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_select_photo_12);
        ButterKnife.bind(this);
        this.listener = listener;

        applyFont();
        setupViews();
        setClickListeners();
    }

    private void applyFont() {
        ThemeHelper.getInstance().setTextViewsColor(
                ThemeHelper.getInstance().getStrokeColor(),
                new TextView[]{
                        txtChooseFromLibrary,
                        txtCancelDialog,
                        txtTakePhoto
                }
        );
    }

    private void setClickListeners() {
        txtCancelDialog.setOnClickListener(this);
        relativeTakePhoto.setOnClickListener(this);
        relativeChooseFromLibrary.setOnClickListener(this);
    }

    private void setupViews() {}

    @Override
    public void onClick(View view) {
        // Example: a tap on relative_artist calls onGallerySelected and then falls through to
        // dismiss. A tap on txt_cancel_dialog skips every callback but still dismisses. Any other
        // id returns early and leaves the dialog open.
        switch (view.getId()) {
            case R.id.txt_cancel_dialog:
                break;
            case R.id.relative_title:
                listener.onCameraSelected();
                break;
            case R.id.relative_artist:
                listener.onGallerySelected();
                break;
            default:
                return;
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The height uses WRAP_CONTENT, so the dialog is only as tall as its rows.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
