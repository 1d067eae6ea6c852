/*
 * Settings screen that keeps four on/off choices in fields, as switch icons and in PlaylistStore's
 * shared preferences, and sends row taps to theme selection, a policy page, a store rating page
 * and a feedback mail. initFragment loads each flag with its default, initTitle colours the views
 * from ThemeHelper, and bindAdapter makes this fragment the click listener for every row, so
 * onClick is where every change starts. Three switches flip, redraw and save at once. Turning the
 * lock screen on goes through checkOverlayPermission and, when the system settings screen is
 * opened, onActivityResult; it is saved only once overlay drawing is allowed.
 */
package com.galmetro.beauty.music.ui.settings_12;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.cache.PlaylistStore;
import com.galmetro.beauty.music.theme.ThemeHelper;
import com.galmetro.beauty.music.ui.BaseFragment;
import com.galmetro.beauty.music.ui.main_12.MainActivity;
import com.galmetro.beauty.music.ui.themes_12.ThemeFragment;

public class SettingFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.relative_lock_screen)
    RelativeLayout relativeLockScreen;
    @BindView(R.id.relative_rate_us)
    RelativeLayout relativeRate;
    @BindView(R.id.relative_policy)
    RelativeLayout relativePolicy;
    @BindView(R.id.relative_select_theme)
    RelativeLayout relativeSelectTheme;
    @BindView(R.id.relative_feed_back)
    RelativeLayout relativeFeedBack;
    @BindView(R.id.img_lock_enable)
    ImageView imageLockEnable;
    @BindView(R.id.img_dis_enable)
    ImageView imageDis;
    @BindView(R.id.img_con_enable)
    ImageView imageCon;
    @BindView(R.id.relative_background)
    RelativeLayout relativeBackground;
    @BindView(R.id.relative_con)
    RelativeLayout relativeConnect;
    @BindView(R.id.txt_lock)
    TextView txtLock;
    @BindView(R.id.txt_rate)
    TextView txtRate;
    @BindView(R.id.txt_policy)
    TextView txtPolicy;
    @BindView(R.id.txt_feed_back)
    TextView txtFeedBack;
    @BindView(R.id.txt_select_theme)
    TextView txtSelect;
    @BindView(R.id.txt_dis)
    TextView txtDisconnect;
    @BindView(R.id.txt_con)
    TextView txtConnect;
    @BindView(R.id.space_1)
    RelativeLayout space1;
    @BindView(R.id.space_2)
    RelativeLayout space2;
    @BindView(R.id.space_3)
    RelativeLayout space3;
    @BindView(R.id.view_1)
    View view1;
    @BindView(R.id.view_2)
    View view2;
    @BindView(R.id.view_3)
    View view3;
    @BindView(R.id.view_4)

    View view4;
    @BindView(R.id.view_5)

    View view5;
    @BindView(R.id.view_6)

    View view6;
    @BindView(R.id.view_7)

    View view7;
    @BindView(R.id.txt_title_settings)
    TextView txtTitleSettings;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.relative_dis)
    RelativeLayout relativeDisConnect;
    @BindView(R.id.relative_head)
    RelativeLayout relativeHead;
    @BindView(R.id.img_head_enable)
    ImageView imgHeadEnable;
    @BindView(R.id.txt_head)
    TextView txtHead;

    /**
     * Working copies of the four saved switches. onClick flips each one before writing it back, so
     * it matches its icon and stored value except while the lock-screen permission prompt is
     * pending.
     */
    private boolean lockScreenEnabled;
    private boolean disconnectEnabled;
    private boolean connectEnabled;
    private boolean headsetEnabled;
    /**
     * Host captured in initFragment and used for preference access, the permission check and
     * starting intents; onClick also casts it to MainActivity to open the theme screen.
     */
    private FragmentActivity activity;
    /**
     * Built the first time the permission is found missing and kept, so later taps show the same
     * dialog with the same listeners.
     */
    private AlertDialog dialog;

    /**
     * Every switch icon is drawn here, so an icon agrees with its flag only when the caller passes
     * the current value.
     */
    private void setSwitchIcon(ImageView image, boolean isOn) {
        image.setImageResource(isOn ?
                R.drawable.switch_on_12
                : R.drawable.switch_off_12);
    }

    /**
     * Hands the URL to whatever app handles ACTION_VIEW; if starting it throws, the trace is
     * printed and the screen stays as it was.
     */
    private void openUrl(String url) {
        try {
            Uri webpage = Uri.parse(url);
            Intent myIntent = new Intent(Intent.ACTION_VIEW, webpage);
            startActivity(myIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @Override
    public Unbinder bindViews(View view) {
        // The returned Unbinder is SettingFragment_ViewBinding, which fills every @BindView field
        // from the inflated layout.
        return ButterKnife.bind(this, view);
    }

    @Override
    public void initFragment() {
        activity = getActivity();
        // Defaults apply when nothing was saved yet: lock screen off; disconnect, connect and
        // headset on. The icons are drawn from these values, so the views must already be bound or
        // setSwitchIcon meets null fields.
        lockScreenEnabled = PlaylistStore.getInstance(getContext()).preferences.getBoolean("KEY_VALUE_LOCK_SCREEN", false);
        disconnectEnabled = PlaylistStore.getInstance(getContext()).preferences.getBoolean("KEY_VALUE_DISCONNECT", true);
        connectEnabled = PlaylistStore.getInstance(getContext()).preferences.getBoolean("KEY_VALUE_CONNECT", true);
        headsetEnabled = PlaylistStore.getInstance(getContext()).preferences.getBoolean("KEY_VALUE_HEADSET", true);
        setSwitchIcon(imageLockEnable, lockScreenEnabled);
        setSwitchIcon(imageDis, disconnectEnabled);
        setSwitchIcon(imageCon, connectEnabled);
        setSwitchIcon(imgHeadEnable, headsetEnabled);
    }

    @Override
    public void releasePresenter() {
    }

    @Override
    public void initTitle() {
        // All colours are read from the ThemeHelper singleton when this runs: primary for the
        // background, text colour for every label, accent for the three space rows and surface
        // colour for the seven plain views.
        ThemeHelper.getInstance().applyPrimaryBackground(relativeBackground);
        ThemeHelper.getInstance().setTextViewsColor(ThemeHelper.getInstance().getTextColor()
                , txtConnect, txtDisconnect, txtFeedBack
                , txtHead, txtLock, txtPolicy, txtRate, txtSelect, txtTitleSettings);
        ThemeHelper.getInstance().setViewsBackgroundColor(ThemeHelper.getInstance().getAccentColor(), space1, space2, space3);
        ThemeHelper.getInstance().setViewsBackgroundColor(ThemeHelper.getInstance().getSurfaceColor(),
                view1, view2, view3, view4, view5, view6, view7);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void bindAdapter() {
        // onClick tells the rows apart by view id, so a row wired here needs a matching case there
        // or its taps do nothing.
        relativeSelectTheme.setOnClickListener(this);
        relativePolicy.setOnClickListener(this);
        relativeRate.setOnClickListener(this);
        relativeFeedBack.setOnClickListener(this);
        relativeLockScreen.setOnClickListener(this);
        relativeDisConnect.setOnClickListener(this);
        relativeConnect.setOnClickListener(this);
        relativeHead.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_settings_12;
    }

    @Override
    public void initPresenter() {

    }

    public void checkOverlayPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // With no permission nothing is stored yet: onClick has already set lockScreenEnabled
            // to true, but the icon and the saved value still show off until a grant is seen.
            if (!Settings.canDrawOverlays(activity)) {
                if (dialog == null)
                    dialog = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.myDialog))
                            .setTitle(R.string.notification)
                            .setMessage(R.string.permision_draw)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    try {
                                        // Opens the system overlay page for this package; the
                                        // outcome comes back through onActivityResult under
                                        // requestCode 321.
                                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                                Uri.parse("package:" + activity.getPackageName()));
                                        startActivityForResult(intent, requestCode);
                                    } catch (Exception exception) {
                                    }
                                }
                            }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // refused: the switch stays off, as its icon shows
                                    lockScreenEnabled = false;
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                        }
                                    }, 1000);

                                }
                            }).create();

                dialog.show();
            } else {
                // Permission is already held, so the true flag is drawn and saved at once.
                setSwitchIcon(imageLockEnable, lockScreenEnabled);
                PlaylistStore.getInstance(activity).preferences.edit().putBoolean("KEY_VALUE_LOCK_SCREEN", lockScreenEnabled).apply();
            }
        } else {
            // overlays need no runtime permission before API 23
            setSwitchIcon(imageLockEnable, lockScreenEnabled);
            PlaylistStore.getInstance(activity).preferences.edit().putBoolean("KEY_VALUE_LOCK_SCREEN", lockScreenEnabled).apply();
        }

    }

    // request code for the overlay permission settings screen
    private int requestCode = 321;

    /**
     * Second half of the overlay prompt: after the system settings screen closes, the on state is
     * saved only if the permission was actually granted; otherwise the flag goes back to off.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes get only the superclass handling.
        if (requestCode == this.requestCode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The grant is read from Settings.canDrawOverlays rather than from resultCode, so
                // only the real permission state decides.
                if (Settings.canDrawOverlays(activity)) {
                    setSwitchIcon(imageLockEnable, lockScreenEnabled);
                    PlaylistStore.getInstance(activity).preferences.edit().putBoolean("KEY_VALUE_LOCK_SCREEN", lockScreenEnabled).apply();
                } else {
                    // The icon and the stored value never changed to on, so only the field needs
                    // resetting.
                    lockScreenEnabled = false;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // This cast requires the host to be MainActivity; any other host throws
            // ClassCastException here.
            case R.id.relative_select_theme:
                ((MainActivity) activity).addFragmentWithAnimation(ThemeFragment.newInstance(), "TAG_FRAGMENT_THEMES");
                break;
            case R.id.relative_policy:
                openUrl(getString(R.string.policy));
                break;
            case R.id.relative_rate_us:
                rateApp();
                break;
            case R.id.relative_lock_screen:
                // The flag flips first and the branch tests the new value. Example: saved false, a
                // tap gives true and goes to checkOverlayPermission; a second tap gives false,
                // which needs no permission and is drawn and saved at once.
                lockScreenEnabled = !lockScreenEnabled;
                if (lockScreenEnabled) {
                    checkOverlayPermission();
                } else {
                    setSwitchIcon(imageLockEnable, lockScreenEnabled);
                    PlaylistStore.getInstance(activity).preferences.edit().putBoolean("KEY_VALUE_LOCK_SCREEN", lockScreenEnabled).apply();
                }
                break;
            case R.id.relative_dis:
                // Disconnect, connect and headset all flip, redraw, then apply. apply writes in
                // the background, so the field and icon change before the store does.
                disconnectEnabled = !disconnectEnabled;
                setSwitchIcon(imageDis, disconnectEnabled);
                PlaylistStore.getInstance(activity).preferences.edit().putBoolean("KEY_VALUE_DISCONNECT", disconnectEnabled).apply();
                break;
            case R.id.relative_con:
                connectEnabled = !connectEnabled;
                setSwitchIcon(imageCon, connectEnabled);
                PlaylistStore.getInstance(activity).preferences.edit().putBoolean("KEY_VALUE_CONNECT", connectEnabled).apply();
                break;
            case R.id.relative_feed_back:
                try {
                    String subject = "FeedBack Music";
                    String mail = "feedback@mail.example";
                    // A mailto URI with an empty address limits the chooser to mail apps;
                    // recipient, subject and body go as extras. If anything throws, the trace is
                    // printed and the tap does nothing more.
                    Intent mailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "", null));
                    mailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    String[] recipients = new String[]{mail};
                    mailIntent.putExtra(Intent.EXTRA_TEXT, "Body");
                    mailIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
                    startActivity(Intent.createChooser(mailIntent, "Send email..."));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case R.id.relative_head:
                headsetEnabled = !headsetEnabled;
                setSwitchIcon(imgHeadEnable, headsetEnabled);
                PlaylistStore.getInstance(activity).preferences.edit().putBoolean("KEY_VALUE_HEADSET", headsetEnabled).apply();
                break;
        }
    }

    /**
     * Tries the store app's market: link first. If no app handles it, ActivityNotFoundException
     * leads to the web page for the same package name.
     */
    private void rateApp() {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
