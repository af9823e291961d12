// Stand-in for the Fragmentation library (me.yokeyword.fragmentation 1.x): a support-v4
// FragmentActivity with the fragment helpers the app calls, done with plain FragmentTransactions.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class SupportActivity extends FragmentActivity {
    private int containerId;

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        loadMultipleRootFragment(containerId, 0, toFragment);
    }

    /** Adds all fragments to the container, tagged by class name, and shows only showPosition. */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        this.containerId = containerId;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            Fragment f = (Fragment) toFragments[i];
            ft.add(containerId, f, f.getClass().getName());
            if (i != showPosition) {
                ft.hide(f);
            }
        }
        ft.commitNowAllowingStateLoss();
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        if (showFragment == hideFragment) {
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .show((Fragment) showFragment).hide((Fragment) hideFragment).commitNowAllowingStateLoss();
    }

    /** Replaces what the last loaded container holds; addToBackStack puts the change on the back stack. */
    public void replaceFragment(ISupportFragment toFragment, boolean addToBackStack) {
        Fragment f = (Fragment) toFragment;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction()
                .replace(containerId, f, f.getClass().getName());
        if (addToBackStack) {
            ft.addToBackStack(f.getClass().getName());
        }
        ft.commitAllowingStateLoss();
    }

    @SuppressWarnings("unchecked")
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        FragmentManager fm = getSupportFragmentManager();
        return (T) fm.findFragmentByTag(fragmentClass.getName());
    }
}
