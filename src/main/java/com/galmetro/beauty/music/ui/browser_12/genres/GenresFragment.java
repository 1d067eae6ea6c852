/*
 * Shows the genres supplied by BrowsePresenter and opens a SongListFragment for the genre the user
 * taps. initPresenter creates or reuses the presenter and attaches this view. initFragment then
 * fills a LibraryAdapter from presenter.getGenres(), and bindAdapter wires the app bar, row clicks
 * and back control onto those views and that adapter. initTitle applies theme colors, and
 * releasePresenter detaches the presenter. loadData and showSongs have empty bodies, so all data
 * here comes from getGenres.
 */
package com.galmetro.beauty.music.ui.browser_12.genres;

import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galmetro.beauty.music.App;
import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.soundcloud.model.Song12;
import com.galmetro.beauty.music.theme.ThemeHelper;
import com.galmetro.beauty.music.ui.BaseFragment;
import com.galmetro.beauty.music.ui.ItemClickListener;
import com.galmetro.beauty.music.ui.browser_12.BrowseView;
import com.galmetro.beauty.music.ui.browser_12.BrowsePresenter;
import com.galmetro.beauty.music.ui.browser_12.adapter.LibraryAdapter;
import com.galmetro.beauty.music.ui.browser_12.fragment.SongListFragment;
import com.galmetro.beauty.music.ui.main_12.MainActivity;

import java.util.ArrayList;

public class GenresFragment extends BaseFragment implements View.OnClickListener, BrowseView, ItemClickListener {

    /**
     * Null until the first initPresenter, then kept and reused by later calls.
     */
    private BrowsePresenter presenter;
    private LibraryAdapter genresAdapter;

    /**
     * Cached in initFragment; onItemClick casts it to MainActivity, so the fragment must be hosted
     * there.
     */
    private FragmentActivity activity;

    @BindView(R.id.txt_back_library)
    TextView txtBackLibrary;

    @BindView(R.id.im_back1)
    ImageView imgBack;
    @BindView(R.id.image_background)
    ImageView imageView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.linear_back_library)
    LinearLayout linearBackLibrary;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.title_search)
    TextView txtTitle1;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.relative_background)
    RelativeLayout relativeBackground;

    public static GenresFragment newInstance(){
        return new GenresFragment();
    }

    /**
     * Reads genres from presenter, so initPresenter must have run and presenter must be
     * non-null.
     */
    private void setupRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        genresAdapter = new LibraryAdapter();
        recyclerView.setAdapter(genresAdapter);
        genresAdapter.setItems(presenter.getGenres());
    }

    @Override
    public Unbinder bindViews(View view) {
        // ButterKnife.bind uses GenresFragment_ViewBinding to fill the annotated fields, and the
        // returned Unbinder clears them.
        return ButterKnife.bind(this,view);
    }

    @Override
    public void onItemClick(int position) {
        ((MainActivity)activity).addFragmentWithAnimation(SongListFragment.newInstance(genresAdapter.items.get(position).getLabel())
                , "TAG_FRAGMENT_DETAIL_SONG_ONLINE");
    }

    @Override
    public void showSongs(ArrayList<Song12> songs) {

    }

    @Override
    public void onItemLongClick(int position) {}

    @Override
    public void initFragment() {
        activity = getActivity();
        // activity is read first because setupRecycler passes it to the layout manager.
        setupRecycler();
    }

    @Override
    public void releasePresenter() {
        // The null check covers the case where initPresenter never ran.
        if (presenter!=null)
            presenter.detachView();
    }

    @Override
    public void initTitle() {
        ThemeHelper.getInstance().setImageTint(imgBack, R.drawable.ic_back_red_12);
        ThemeHelper.getInstance().applyPrimaryBackground(relativeBackground);

        // Both titles use the main text color, while the back label uses the stroke color, as
        // CardPagerAdapter does for artist names.
        ThemeHelper.getInstance().setTextViewsColor(ThemeHelper.getInstance().getTextColor(), txtTitle1, txtTitle);
        ThemeHelper.getInstance().setTextViewsColor(ThemeHelper.getInstance().getStrokeColor(), txtBackLibrary);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void bindAdapter() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The title shows only when the bar is fully collapsed: with a scroll range of
                // 300, an offset of -300 shows it and -299 hides it.
                if (verticalOffset == -appBarLayout.getTotalScrollRange()) {
                    txtTitle.setVisibility(View.VISIBLE);
                } else
                    txtTitle.setVisibility(View.INVISIBLE);
            }
        });
        // genresAdapter comes from setupRecycler, so initFragment must have run before this.
        genresAdapter.setListener(this);
        linearBackLibrary.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_genres_12;
    }

    @Override
    public void initPresenter() {
        if ( presenter == null)
            presenter = new BrowsePresenter(App.getInstance().getAppComponent());
        // The view is attached on every call, including when an existing presenter is reused.
        presenter.attachView(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.linear_back_library:
                activity.onBackPressed();
                break;
        }
    }

}
