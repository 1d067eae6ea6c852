package com.galmetro.beauty.music.ui;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galmetro.beauty.music.R;

/**
 * A base class that implements the presenter-view mechanism in the Android framework
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView {

  /**
   * This is the fundamental property of butter knife that make binding happen to the fields and
   * methods of your class.
   */
  private Unbinder unbinder;

  /**
   * Initialing the data that are requested to be mapped to the presenter for abstraction.
   */
  public abstract void initViews();
  @Override
  public void onEmptyData() {

  }
  public abstract void initListeners();
  /**
   * when loadData is being called, this method is involved for data initialing.
   */
  public abstract void initData();

  /**
   * Order matters: the layout is set before binding, and the presenter exists before initViews,
   * initListeners and initData run, so they can use it.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // setContentView must come before ButterKnife.bind, which looks up the views in this layout.
    setContentView(getLayoutId());
    // Create Presenter, and link the presenter with the View
    initPresenter();
    // Bind ButterKnife
    unbinder = ButterKnife.bind(this);

    // This runs after binding, so bound view fields are set here. initPresenter above runs before
    // binding and must not touch them.
    initViews();

    initListeners();

    initData();

  }
  /**
   * destroy the unbinder while activity is being destroyed
   */
  @Override protected void onDestroy() {

    // The presenter is released first, while the bound views are still set.
    releasePresenter();

    // unbinder stays null if onCreate never reached the bind call.
    if (unbinder != null) {
      unbinder.unbind();
    }

    super.onDestroy();
  }
  /**
   * obtain main fragment and add to the MainActivity
   */
  public void addFragment(Fragment fragment, String tag) {
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    // This adds on top of whatever is already in R.id.container. Nothing is removed and no
    // back-stack entry is made.
    fragmentTransaction.add(R.id.container, fragment, tag);
    fragmentTransaction.commit();
  }
  public void replaceListFragment(Fragment fragment, String tag) {
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    // This swaps the fragment in R.id.view_list without a back-stack entry, so Back does not bring
    // the previous one back.
    fragmentTransaction.replace(R.id.view_list, fragment, tag);
    fragmentTransaction.commit();
  }
  /**
   * @return layout res id
   */
  public abstract int getLayoutId();
  /**
   * snack message to be showed up
   *
   * @param message message
   */
  @Override public void showMessage(int message) {
    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT);
    // This assumes the snackbar view holds a TextView with id snackbar_text. White text is
    // forced whatever the theme.
    TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
    textView.setTextColor(ContextCompat.getColor(this, android.R.color.white));
    snackbar.show();
  }
  public void addFragmentWithAnimation(Fragment newFragment, String tag) {
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    // The four animations are enter, exit, and the pop enter/exit that play when Back reverses
    // this transaction.
    transaction.setCustomAnimations(
            R.anim.right_in_12, R.anim.left_out_12, R.anim.left_in_12, R.anim.right_out_12);
    transaction.add(R.id.view_list, newFragment, tag);

    // The tag is also the back-stack entry name, so Back removes this fragment with the reverse
    // animations.
    transaction.addToBackStack(tag);
    // Commit the transaction
    transaction.commit();
  }

}
