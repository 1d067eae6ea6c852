package com.galmetro.beauty.music.ui.browser_12;

import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galmetro.beauty.music.App;
import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.soundcloud.model.Song12;
import com.galmetro.beauty.music.ui.BaseFragment;
import com.galmetro.beauty.music.ui.ItemClickListener;
import com.galmetro.beauty.music.ui.browser_12.adapter.CardPagerAdapter;
import com.galmetro.beauty.music.ui.browser_12.adapter.CardScaleListener;
import com.galmetro.beauty.music.ui.browser_12.adapter.LibraryAdapter;
import com.galmetro.beauty.music.ui.browser_12.fragment.SongListFragment;
import com.galmetro.beauty.music.ui.browser_12.genres.GenresFragment;
import com.galmetro.beauty.music.ui.main_12.MainActivity;
import com.galmetro.beauty.music.theme.ThemeHelper;

import java.util.ArrayList;

/**
 * The main fragment of home page
 */
public class BrowseFragment extends BaseFragment implements BrowseView, ItemClickListener {

  /**
   * Fields stay package-visible so that BrowseFragment_ViewBinding can assign them. They are set
   * only between bindViews and unbind.
   */
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.app_bar_layout)
  AppBarLayout appBarLayout;
  @BindView(R.id.viewPager)
  ViewPager viewPager;
  @BindView(R.id.txt_message)
  TextView txtTitle;
  @BindView(R.id.img_progress)
  ProgressBar progressBar;
  @BindView(R.id.linear_show_pager)
  RelativeLayout linearShowPager;
  /**
   * This is set in initFragment and is null until onViewCreated runs.
   */
  private FragmentActivity activity;
  private LibraryAdapter browseAdapter;
  private CardPagerAdapter pagerAdapter;
  private BrowsePresenter presenter;

  /**
   * @return new instance
   */
  public static BrowseFragment newInstance() {
    return new BrowseFragment();
  }
  /**
   * presenter must already exist here. initFragment runs after initPresenter in onViewCreated.
   */
  private void initRecyclerView() {
    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    browseAdapter = new LibraryAdapter();
    recyclerView.setAdapter(browseAdapter);
    browseAdapter.setItems(presenter.getTabs());

  }
  @Override
  public Unbinder bindViews(View mainView) {
    return ButterKnife.bind(this, mainView);
  }

  /**
   * Callback while item has been selected.
   *
   * @param position the selected item, used for identify if which item being selected.
   */
  @Override
  public void onItemClick(int position) {
    BaseFragment fragment = null;
    String tag = null;
    String title = "";
    // The labels come from BrowsePresenter.getTabs. Any unmatched label falls to default and does
    // nothing.
    switch (browseAdapter.items.get(position).getLabel()) {
      case "Genres":
        // The host is cast to MainActivity in each branch, so this fragment only navigates under
        // that activity.
        fragment = GenresFragment.newInstance();
        tag = "TAG_FRAGMENT_GENRES";
        ((MainActivity) activity).addFragmentWithAnimation(fragment,tag);
        break;
      case "Top Charts":
        title = "Top Charts";
        fragment = SongListFragment.newInstance(title);
        // Both chart tabs share this tag and differ only by the title passed to SongListFragment.
        tag = "TAG_FRAGMENT_DETAIL_SONG_ONLINE";
        ((MainActivity) activity).addFragmentWithAnimation(fragment,tag);
        break;
      case "New & Hot":
        title = "New & Hot";
        fragment = SongListFragment.newInstance(title);
        tag = "TAG_FRAGMENT_DETAIL_SONG_ONLINE";
        ((MainActivity) activity).addFragmentWithAnimation(fragment,tag);
        break;
      default:
        break;
    }
  }

  /**
   * Long click event
   *
   * @param position associated view position.
   */
  @Override
  public void onItemLongClick(int position) {
    // Empty callback while item on long click event listener has been populated.
  }

  @Override
  public void showSongs(ArrayList<Song12> songs) {
    if (songs != null) {
      linearShowPager.setVisibility(View.VISIBLE);
      pagerAdapter = new CardPagerAdapter();
      // Ten placeholders go in before addSongs. BrowsePresenter also requests 10 tracks.
      for (int i = 0; i < 10; i++) {
        pagerAdapter.addPlaceholder();
      }

      CardScaleListener transformer = new CardScaleListener(viewPager, pagerAdapter);
      transformer.setScaled(true);

      pagerAdapter.addSongs(songs);
      viewPager.setAdapter(pagerAdapter);
      // playbackListener was cast from the host in onCreateView.
      pagerAdapter.setListener(playbackListener);
      // false keeps the normal page drawing order.
      viewPager.setPageTransformer(false, transformer);
      // Three pages on each side stay alive, so scaled neighbours are already laid out during
      // swipes.
      viewPager.setOffscreenPageLimit(3);
    } else {
      linearShowPager.setVisibility(View.GONE);
    }
  }
  /**
   * initialing the fragment abstraction mapper to the data.
   */
  @Override
  public void initFragment() {
    // getActivity is read only here, so activity tracks the host from the latest onViewCreated.
    activity = getActivity();
    // Construct recyclerView.
    initRecyclerView();
  }

  @Override
  public void initPresenter() {
    // Create the presenter and attach to the base library of all necessary data.
    if (presenter == null) {
      // The presenter is reused if the view is recreated. attachView below rebinds it to this
      // fragment each time.
      presenter = new BrowsePresenter(App.getInstance().getAppComponent());
    }
    presenter.attachView(this);
  }

  @Override
  public void releasePresenter() {
    // Detach the presenter for abstraction.
    if (presenter != null) {
      // Once detached, a pending top-charts response no longer reaches showSongs.
      presenter.detachView();
    }
  }
  /**
   * Initialing the data associated with libraries.
   */
  @Override
  public void initTitle() {

    ThemeHelper.getInstance()
        .setTextViewsColor(ThemeHelper.getInstance().getTextColor(), txtTitle);
  }

  @Override
  public void loadData() {
    // This needs activity from initFragment and presenter from initPresenter, both called earlier
    // in onViewCreated.
    presenter.loadTopCharts(activity, progressBar);
  }

  /**
   * The click listener is set last, after initRecyclerView has filled the tabs.
   */
  @Override
  public void bindAdapter() {
    // Set listener to the adapter
    browseAdapter.setListener(this);
  }
  /**
   * @return layout res id
   */
  @Override
  public int getLayoutId() {
    return R.layout.fragment_browser_12;
  }
}
