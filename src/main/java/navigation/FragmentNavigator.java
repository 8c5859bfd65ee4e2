package navigation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velmevex.nissancar.R;
import com.velmevex.view.activity.MainActivity;
import com.velmevex.view.fragment.FunctionFrameFragment;

/**
 * Shows the older screens' pages in MainActivity. The root page (MainPageFragment) fills R.id.main_frame.
 * A page with a title is shown inside the frame page (MainActivity.frameFragment: toolbar with the title
 * and a back button) in its container; a page without one (null) fills main_frame itself, and the frame's
 * pages leave with the frame, so Back brings them back. The title is
 * also the back-stack name, so popBackStack("MainPageFragment", 0) returns to the root. The add forms put
 * the page over the one shown instead of replacing it. The other names are the same two operations.
 */
public class FragmentNavigator {

    /** The frame page's container for the pages it shows. */
    private static final int FRAME_CONTAINER = R.id.v7f080184;

    private static void show(FragmentManager fm, boolean addToBackStack, Fragment fragment, String title, boolean add) {
        FunctionFrameFragment frame = MainActivity.frameFragment;
        FragmentTransaction transaction = fm.beginTransaction();
        int container = R.id.main_frame;
        if (title != null && frame != null && !"MainPageFragment".equals(title)) {
            if (frame.isAdded()) {
                frame.setPageTitle(title);
            } else {
                // The frame goes in first in the same transaction, so its container exists when the
                // page's view is placed, and one Back takes both away.
                frame.applyTitle(title);
                transaction.replace(R.id.main_frame, frame, "FunctionFrameFragment");
            }
            container = FRAME_CONTAINER;
        } else if (!add && frame != null && frame.isAdded()) {
            // A page that replaces the frame page takes the frame's pages out in the same transaction,
            // so Back brings them back into its container with it.
            for (Fragment page : fm.getFragments()) {
                if (page.getId() == FRAME_CONTAINER) {
                    transaction.remove(page);
                }
            }
        }
        if (add) {
            transaction.add(container, fragment, title);
        } else {
            transaction.replace(container, fragment, title);
        }
        if (addToBackStack) {
            transaction.addToBackStack(title);
        }
        transaction.commitAllowingStateLoss();
    }

    public static void replaceFragment(FragmentManager fm, boolean addToBackStack, Fragment fragment, String title) {
        show(fm, addToBackStack, fragment, title, false);
    }

    /** Replaces the given container's page, with a transition (0 for none) and no title. */
    public static void replaceFragment(FragmentManager fm, boolean addToBackStack, int containerId, Fragment fragment, int transition) {
        FragmentTransaction transaction = fm.beginTransaction().replace(containerId, fragment);
        if (transition != 0) {
            transaction.setTransition(transition);
        }
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

    public static void addFragment(FragmentManager fm, boolean addToBackStack, Fragment fragment, String title) {
        show(fm, addToBackStack, fragment, title, true);
    }

    /** The root page, with its back-stack entry named by the tag ("MainPageFragment"). */
    public static void initFragment(FragmentManager fm, boolean addToBackStack, Fragment fragment, String tag) {
        FragmentTransaction transaction = fm.beginTransaction().replace(R.id.main_frame, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }

    /** Back to the root page first, then the page. */
    public static void navigateClear(FragmentManager fm, boolean addToBackStack, Fragment fragment, String title) {
        fm.popBackStackImmediate("MainPageFragment", 0);
        replaceFragment(fm, addToBackStack, fragment, title);
    }

    public static void navigate(FragmentManager fm, boolean addToBackStack, Fragment fragment, String title) {
        replaceFragment(fm, addToBackStack, fragment, title);
    }

    public static void navigateWithBack(FragmentManager fm, boolean addToBackStack, Fragment fragment, String title) {
        replaceFragment(fm, addToBackStack, fragment, title);
    }

    public static void navigateWithHistory(FragmentManager fm, boolean addToBackStack, Fragment fragment, String title) {
        replaceFragment(fm, addToBackStack, fragment, title);
    }

    public static void navigateReplace(FragmentManager fm, boolean addToBackStack, Fragment fragment, String title) {
        replaceFragment(fm, addToBackStack, fragment, title);
    }

    public static void showFragment(FragmentManager fm, boolean addToBackStack, Fragment fragment, String title) {
        replaceFragment(fm, addToBackStack, fragment, title);
    }

    public static void showFragmentWithTitle(FragmentManager fm, boolean addToBackStack, Fragment fragment, String title) {
        replaceFragment(fm, addToBackStack, fragment, title);
    }

    public static void openWebFragment(FragmentManager fm, boolean addToBackStack, Fragment fragment, String title) {
        replaceFragment(fm, addToBackStack, fragment, title);
    }

    public static void switchFragment(FragmentManager fm, boolean addToBackStack, Fragment fragment, String title) {
        replaceFragment(fm, addToBackStack, fragment, title);
    }

    public static void show(FragmentManager fm, boolean addToBackStack, Fragment fragment, String title) {
        replaceFragment(fm, addToBackStack, fragment, title);
    }

    public static void open(FragmentManager fm, boolean addToBackStack, Fragment fragment, String title) {
        replaceFragment(fm, addToBackStack, fragment, title);
    }

    public static void pushFragment(FragmentManager fm, boolean addToBackStack, Fragment fragment, String title) {
        addFragment(fm, addToBackStack, fragment, title);
    }

    public static void addFragmentWithTitle(FragmentManager fm, boolean addToBackStack, Fragment fragment, String title) {
        addFragment(fm, addToBackStack, fragment, title);
    }

    public static void navigateAdd(FragmentManager fm, boolean addToBackStack, Fragment fragment, String title) {
        addFragment(fm, addToBackStack, fragment, title);
    }

    /** Shows the title on the frame page's toolbar. */
    public static void setTitle(String title) {
        if (MainActivity.frameFragment != null) {
            MainActivity.frameFragment.setPageTitle(title);
        }
    }

    public static void setPageTitle(String title) {
        setTitle(title);
    }

    public static void setScreenName(String title) {
        setTitle(title);
    }

    public static void trackScreen(String title) {
        setTitle(title);
    }

    public static void navigateTo(String title) {
        setTitle(title);
    }

    public static void setCurrentPage(String title) {
        setTitle(title);
    }
}
