/*
 * Fills SettingFragment's view fields from an inflated layout and clears them again on unbind. The
 * constructor looks up each id in source and assigns it to the field of the same name.
 * findRequiredViewAsType also checks the view's class, while the seven plain View fields use
 * findRequiredView with no cast. The fragment is kept as target until unbind, which nulls every
 * field it set, so the fragment stops holding views it no longer shows.
 */
package com.galmetro.beauty.music.ui.settings_12;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmetro.beauty.music.R;

/**
 * Created by ButterKnife.bind in SettingFragment.bindViews and handed back to it as the Unbinder.
 */
public class SettingFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being filled. It is non-null from construction until the first unbind and also
     * marks whether the bindings are still live.
     */
    private SettingFragment target;
    public SettingFragment_ViewBinding(SettingFragment target, View source) {
        this.target = target;
        // If an id is missing from source, or a typed lookup finds a view of another class, the
        // lookup throws with the quoted field description in its message. The layout must
        // therefore hold every id listed here.
        target.txtTitleSettings = Utils.findRequiredViewAsType(source,R.id.txt_title_settings,"field 'txtTitleSettings'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view,"field 'scrollView'", ScrollView.class);
        target.txtPolicy = Utils.findRequiredViewAsType(source,R.id.txt_policy,"field 'txtPolicy'", TextView.class);
        target.txtLock = Utils.findRequiredViewAsType(source,R.id.txt_lock,"field 'txtLock'", TextView.class);
        target.txtSelect = Utils.findRequiredViewAsType(source,R.id.txt_select_theme,"field 'txtSelect'", TextView.class);
        target.txtRate = Utils.findRequiredViewAsType(source,R.id.txt_rate,"field 'txtRate'", TextView.class);
        target.txtFeedBack = Utils.findRequiredViewAsType(source,R.id.txt_feed_back,"field 'txtFeedBack'",TextView.class);
        target.relativePolicy = Utils.findRequiredViewAsType(source,R.id.relative_policy, "field 'relativePolicy'", RelativeLayout.class);
        target.relativeSelectTheme = Utils.findRequiredViewAsType(source, R.id.relative_select_theme,"field 'relativeSelectTheme'", RelativeLayout.class);
        target.relativeRate = Utils.findRequiredViewAsType(source,R.id.relative_rate_us, "field 'relativeRate'",RelativeLayout.class);
        target.relativeFeedBack = Utils.findRequiredViewAsType(source,R.id.relative_feed_back,"field 'relativeFeedBack'", RelativeLayout.class);
        target.relativeLockScreen = Utils.findRequiredViewAsType(source,R.id.relative_lock_screen,"field 'relativeLockScreen'",RelativeLayout.class);
        target.relativeDisConnect = Utils.findRequiredViewAsType(source, R.id.relative_dis, "field 'relativeDisConnect'", RelativeLayout.class);
        target.relativeHead = Utils.findRequiredViewAsType(source, R.id.relative_head,"field 'relativeHead'", RelativeLayout.class);
        target.txtHead = Utils.findRequiredViewAsType(source, R.id.txt_head,"field 'txtHead'",TextView.class);
        target.imgHeadEnable = Utils.findRequiredViewAsType(source, R.id.img_head_enable, "field 'imgHeadEnable'", ImageView.class);
        target.relativeConnect = Utils.findRequiredViewAsType(source, R.id.relative_con, "field 'relativeConnect'", RelativeLayout.class);
        target.imageLockEnable = Utils.findRequiredViewAsType(source, R.id.img_lock_enable, "field 'imageLockEnable'",ImageView.class);
        target.txtDisconnect = Utils.findRequiredViewAsType(source, R.id.txt_dis, "field 'txtDisconnect'",TextView.class);
        target.txtConnect = Utils.findRequiredViewAsType(source,R.id.txt_con, "field 'txtConnect'", TextView.class);
        target.imageDis = Utils.findRequiredViewAsType(source,R.id.img_dis_enable, "field 'imageDis'", ImageView.class);
        target.imageCon = Utils.findRequiredViewAsType(source,R.id.img_con_enable, "field 'imageCon'", ImageView.class);
        target.relativeBackground = Utils.findRequiredViewAsType(source, R.id.relative_background, "field 'relativeBackground'", RelativeLayout.class);
        target.space1 = Utils.findRequiredViewAsType(source, R.id.space_1,"field 'space1'", RelativeLayout.class);
        target.space2 = Utils.findRequiredViewAsType(source,R.id.space_2, "field 'space2'", RelativeLayout.class);
        target.space3 = Utils.findRequiredViewAsType(source,R.id.space_3, "field 'space3'", RelativeLayout.class);
        // view1 to view7 are declared as plain View, so any view with these ids fits and no class
        // check is made.
        target.view1 = Utils.findRequiredView(source,R.id.view_1, "field 'view1'");
        target.view2 = Utils.findRequiredView(source,R.id.view_2, "field 'view2'");
        target.view3 = Utils.findRequiredView(source,R.id.view_3, "field 'view3'");
        target.view4 = Utils.findRequiredView(source,R.id.view_4, "field 'view4'");
        target.view5 = Utils.findRequiredView(source,R.id.view_5, "field 'view5'");
        target.view6 = Utils.findRequiredView(source,R.id.view_6, "field 'view6'");
        target.view7 = Utils.findRequiredView(source,R.id.view_7, "field 'view7'");
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field before clearing means a second unbind
        // finds null and throws IllegalStateException instead of running again.
        SettingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Each field set in the constructor is nulled here, in the same set, so the views can be
        // collected while the fragment lives on. Fragment code that touches these fields after
        // this point gets null.
        target.txtTitleSettings = null;
        target.scrollView = null;
        target.txtPolicy = null;
        target.txtLock = null;
        target.txtSelect = null;
        target.txtRate = null;
        target.txtFeedBack = null;
        target.relativePolicy = null;
        target.relativeSelectTheme = null;
        target.relativeRate = null;
        target.relativeFeedBack = null;
        target.relativeLockScreen = null;
        target.relativeDisConnect = null;
        target.relativeHead = null;
        target.txtHead = null;
        target.imgHeadEnable = null;
        target.relativeConnect = null;
        target.imageLockEnable = null;
        target.txtDisconnect = null;
        target.txtConnect = null;
        target.imageDis = null;
        target.imageCon = null;
        target.relativeBackground = null;
        target.space1 = null;
        target.space2 = null;
        target.space3 = null;
        target.view1 = null;
        target.view2 = null;
        target.view3 = null;
        target.view4 = null;
        target.view5 = null;
        target.view6 = null;
        target.view7 = null;
    }
}
