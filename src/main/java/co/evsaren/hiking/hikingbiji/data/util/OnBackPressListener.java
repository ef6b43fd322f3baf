package co.evsaren.hiking.hikingbiji.data.util;

/**
 * A page that handles back itself; returns true when it consumed the press.
 */
public interface OnBackPressListener {
    boolean onBackPressed();
}
