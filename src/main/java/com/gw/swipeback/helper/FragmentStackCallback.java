/*
 * Tracks attached fragments in attach order so the swipe-back code can find the fragment beneath
 * the top one. The one shared instance is registered on a FragmentManager with recursive tracking,
 * so child fragments are reported too. Fragments are pushed when attached and removed when
 * destroyed.
 */
package com.gw.swipeback.helper;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.Stack;

public class FragmentStackCallback extends FragmentManager.FragmentLifecycleCallbacks {
    private static final FragmentStackCallback instance = new FragmentStackCallback();
    private Stack<Fragment> fragmentStack = new Stack();

    private FragmentStackCallback() {
    }

    public static FragmentStackCallback getInstance() {
        return instance;
    }

    public void register(FragmentManager fragmentManager) {
        fragmentManager.registerFragmentLifecycleCallbacks(this, true);
    }

    /**
     * Returns null when fewer than two fragments are tracked. With three tracked, it returns the
     * middle one.
     */
    public Fragment getPreviousFragment() {
        if (this.fragmentStack.size() >= 2) {
            return this.fragmentStack.get(this.fragmentStack.size() - 2);
        }
        return null;
    }

    @Override
    public void onFragmentCreated(FragmentManager fragmentManager, Fragment fragment, Bundle bundle) {
        super.onFragmentCreated(fragmentManager, fragment, bundle);
    }

    @Override
    public void onFragmentAttached(FragmentManager fragmentManager, Fragment fragment, Context context) {
        super.onFragmentAttached(fragmentManager, fragment, context);
        // Glide's headless request-manager fragment is not tracked
        if (!(fragment == null || fragment.getTag() == null || fragment.getTag().equals("com.bumptech.glide.manager"))) {
            this.fragmentStack.add(fragment);
        }
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fragmentManager, Fragment fragment) {
        super.onFragmentDestroyed(fragmentManager, fragment);
        this.fragmentStack.remove(fragment);
    }
}
