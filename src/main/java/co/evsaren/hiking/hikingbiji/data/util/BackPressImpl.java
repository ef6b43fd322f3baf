package co.evsaren.hiking.hikingbiji.data.util;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;

import java.util.Objects;

/**
 * This stores the parent fragment that contains a child fragment.
 * <p>
 * The parent fragment can communicate with the child fragment through this class.
 */
public class BackPressImpl implements OnBackPressListener {
    private static final String TAG = "BackPressImpl";
    private Fragment parentFragment;

    public BackPressImpl(Fragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    @Override
    public boolean onBackPressed() {
        // Any exception is reported to Crashlytics and ends in false, so the caller falls back to
        // its own back handling.
        try {
            Log.d(TAG, "onBackPressed: parentFragment is null? " + Objects.equals(parentFragment, null));
            // With no parent fragment there is nothing to delegate to, so the press goes
            // unhandled.
            if (parentFragment == null) {
                return false;
            }

            int childCount = parentFragment.getChildFragmentManager().getBackStackEntryCount();
            Log.d(TAG, "onBackPressed: childCount: " + childCount);
            int count = parentFragment.getFragmentManager().getBackStackEntryCount();
            Log.d(TAG, "onBackPressed: count: " + count);
            if (parentFragment.getParentFragment() != null) {
                int childCountOfParent = parentFragment.getParentFragment().getChildFragmentManager().getBackStackEntryCount();
                Log.d(TAG, "onBackPressed: getParentFragment().childCount: " + childCountOfParent);
            }
            int childCountOfTopActivity = parentFragment.getActivity().getSupportFragmentManager().getBackStackEntryCount();
            Log.d(TAG, "onBackPressed: getActivity().childCount: " + childCountOfTopActivity);
            if (childCount == 0) {
                // it has no child Fragment
                // can not handle the onBackPressed task by itself
                return false;

            } else {
                // get the child Fragment
                FragmentManager childFragmentManager = parentFragment.getChildFragmentManager();
                Log.d(TAG, "onBackPressed: childFragmentManager.getFragments().size(): " + childFragmentManager.getFragments().size());
                OnBackPressListener childFragment = null;
                // Only the first listed child that is an OnBackPressListener is asked; any later
                // ones are ignored.
                for (Fragment f : childFragmentManager.getFragments()) {
                    if (f instanceof OnBackPressListener) {
                        childFragment = (OnBackPressListener) f;
                        break;
                    }
                }

                // The child stack is popped only when a listener exists and declines the press.
                // A press that the listener handled itself is also reported as handled.
                if (!Objects.equals(childFragment, null) && !childFragment.onBackPressed()) {
                    childFragmentManager.popBackStackImmediate();
                    return true;
                } else {
                    return !Objects.equals(childFragment, null);
                }
            }
        }catch (Exception e){
            DeviceController.sendCrashlytics(e);

        }
        return false;
    }
}
