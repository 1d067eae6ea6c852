/*
 * Shows the available themes in a two-column grid and opens a dialog when one is tapped.
 * initPresenter creates the presenter once and attaches this fragment as its view. initFragment
 * builds the list and adapter, and loadData asks the presenter, which answers through showThemes.
 * The themes list is shared with the adapter, so updates change it in place and then notify. A
 * back row returns through the activity, and releasePresenter detaches the view.
 */
package com.galmetro.beauty.music.ui.themes_12;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galmetro.beauty.music.App;
import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.theme.ThemeHelper;
import com.galmetro.beauty.music.dialog.CustomDialogReload12;
import com.galmetro.beauty.music.model.MediaItem;
import com.galmetro.beauty.music.ui.BaseFragment;
import com.galmetro.beauty.music.ui.themes_12.adapter.ThemeAdapter;

import java.util.ArrayList;

public class ThemeFragment extends BaseFragment implements View.OnClickListener, ThemeAdapter.OnItemClickListener, ThemeView {

    private ThemeAdapter adapter;
    private FragmentActivity activity;
    /**
     * The same list object is handed to the adapter in initFragment; it must be changed in place,
     * never replaced.
     */
    private ArrayList<MediaItem> themes;
    /**
     * Created only once and reused on later initPresenter calls; it is reattached each time.
     */
    private ThemePresenter presenter;

    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.linear_back_library)
    LinearLayout linearBackLibrary;
    @BindView(R.id.image_background)
    ImageView imageView;
    @BindView(R.id.relative_background)
    RelativeLayout relativeBackGround;
    @BindView(R.id.txt_back_library)
    TextView txtBackLibrary;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.im_back1)
    ImageView imgBack;

    public ThemeFragment() {
        // Required empty public constructor
    }

    public static ThemeFragment newInstance() {
        return new ThemeFragment();
    }

    @Override
    public Unbinder bindViews(View rootView) {
        return ButterKnife.bind(this, rootView);
    }

    @Override
    public void onItemClick(MediaItem theme, int position) {
        // activity is set in initFragment. The dialog receives only the theme title, not the
        // position.
        CustomDialogReload12 customDialogReload = new CustomDialogReload12(activity, theme.getTitle());
        Window window = customDialogReload.getWindow();
        // Gravity and animation are set on the window before show so the dialog appears at the
        // bottom and slides up.
        window.getAttributes().gravity = Gravity.BOTTOM;
        window.getAttributes().windowAnimations = R.style.animation_up;
        customDialogReload.show();
    }

    @Override
    public void showThemes(ArrayList<MediaItem> themes) {
        // A null result is ignored and the current items stay. Clearing and refilling keeps the
        // adapter's list reference valid. For example, the presenter's two themes leave a list of
        // size 2.
        if (themes != null) {
            this.themes.clear();
            this.themes.addAll(themes);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void initFragment() {
        activity = getActivity();
        themes = new ArrayList<>();
        adapter = new ThemeAdapter(themes);
        // Two columns, so the presenter's two themes fill one row.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void releasePresenter() {
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void initTitle() {
        ThemeHelper.getInstance().setImageTint(imgBack, R.drawable.ic_back_red_12);
        ThemeHelper.getInstance().applyPrimaryBackground(relativeBackGround);
        ThemeHelper.getInstance().applyTextColor(txtTitle);
        // The back label takes ThemeHelper's stroke color rather than the text color used for the
        // title.
        ThemeHelper.getInstance().setTextViewsColor(ThemeHelper.getInstance().getStrokeColor(), txtBackLibrary);
    }

    @Override
    public void loadData() {
        // Needs initPresenter to have run. The result arrives at once through showThemes, because
        // the presenter builds the list synchronously.
        presenter.loadThemes();
    }

    @Override
    public void bindAdapter() {
        linearBackLibrary.setOnClickListener(this);
        // Relies on initFragment having created the adapter.
        adapter.setOnItemClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_theme_12;
    }

    @Override
    public void initPresenter() {
        if (presenter == null) {
            presenter = new ThemePresenter(App.getInstance().getAppComponent());
        }
        // Paired with detachView in releasePresenter.
        presenter.attachView(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back row registers this listener, but the id check keeps other views from
        // triggering back navigation.
        if (v.getId() != R.id.linear_back_library) {
            return;
        }
        activity.onBackPressed();
    }

    @Override
    public void onPause() {
        // Adds nothing to the default pause handling.
        super.onPause();
    }
}
