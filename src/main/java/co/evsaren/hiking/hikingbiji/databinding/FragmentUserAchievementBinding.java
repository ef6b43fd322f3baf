/*
 * Gives typed access to the views of the fragment_user_achievement layout: a title bar, a
 * container, a back image, a TabLayout with four TabItems and a ViewPager, all under a root
 * ConstraintLayout. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up each of the nine child views by ID and builds an instance only when every lookup
 * succeeds. After that, callers show getRoot and reach children through the public final fields,
 * which never change.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import co.evsaren.hiking.hikingbiji.R;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

/**
 * The constructor is private, so bind is the only way to get an instance, and every field has
 * passed its null check there.
 */
public final class FragmentUserAchievementBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout constarintLayoutAchievementTitleBar;

    @NonNull
    public final ConstraintLayout contraintLayoutAchievementFragmentContainer;

    @NonNull
    public final ImageView imageViewAchievementBack;

    @NonNull
    public final TabItem tabItemAchievement1;

    @NonNull
    public final TabItem tabItemAchievement2;

    @NonNull
    public final TabItem tabItemAchievement3;

    @NonNull
    public final TabItem tabItemAchievement4;

    @NonNull
    public final TabLayout tabLayoutAchievement;

    @NonNull
    public final ViewPager viewPagerAchievementContainer;

    /**
     * Stores views that bind has already found and checked, without checking them again.
     */
    private FragmentUserAchievementBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constarintLayoutAchievementTitleBar,
            @NonNull ConstraintLayout contraintLayoutAchievementFragmentContainer,
            @NonNull ImageView imageViewAchievementBack, @NonNull TabItem tabItemAchievement1,
            @NonNull TabItem tabItemAchievement2, @NonNull TabItem tabItemAchievement3,
            @NonNull TabItem tabItemAchievement4, @NonNull TabLayout tabLayoutAchievement,
            @NonNull ViewPager viewPagerAchievementContainer) {
        this.rootView = rootView;
        this.constarintLayoutAchievementTitleBar = constarintLayoutAchievementTitleBar;
        this.contraintLayoutAchievementFragmentContainer = contraintLayoutAchievementFragmentContainer;
        this.imageViewAchievementBack = imageViewAchievementBack;
        this.tabItemAchievement1 = tabItemAchievement1;
        this.tabItemAchievement2 = tabItemAchievement2;
        this.tabItemAchievement3 = tabItemAchievement3;
        this.tabItemAchievement4 = tabItemAchievement4;
        this.tabLayoutAchievement = tabLayoutAchievement;
        this.viewPagerAchievementContainer = viewPagerAchievementContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same object bind received as rootView, typed as ConstraintLayout by the cast
        // made there.
        return rootView;
    }

    @NonNull
    public static FragmentUserAchievementBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserAchievementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from the
        // parent without adding the view. Attaching separately below means bind always gets the
        // layout's own root, not the parent, which inflate would return if it attached.
        View root = inflater.inflate(R.layout.fragment_user_achievement, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserAchievementBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        // A failed lookup breaks out of this block with id still holding the ID that failed. Only
        // the first missing view in this order is reported, even if several are absent.
        missingId: {
            id = R.id.constarintLayout_achievement_titleBar;
            ConstraintLayout constarintLayoutAchievementTitleBar = rootView.findViewById(id);
            if (constarintLayoutAchievementTitleBar == null) {
                break missingId;
            }

            id = R.id.contraintLayout_achievement_fragmentContainer;
            ConstraintLayout contraintLayoutAchievementFragmentContainer = rootView.findViewById(id);
            if (contraintLayoutAchievementFragmentContainer == null) {
                break missingId;
            }

            id = R.id.imageView_achievement_back;
            ImageView imageViewAchievementBack = rootView.findViewById(id);
            if (imageViewAchievementBack == null) {
                break missingId;
            }

            id = R.id.tabItem_achievement_1;
            TabItem tabItemAchievement1 = rootView.findViewById(id);
            if (tabItemAchievement1 == null) {
                break missingId;
            }

            id = R.id.tabItem_achievement_2;
            TabItem tabItemAchievement2 = rootView.findViewById(id);
            if (tabItemAchievement2 == null) {
                break missingId;
            }

            id = R.id.tabItem_achievement_3;
            TabItem tabItemAchievement3 = rootView.findViewById(id);
            if (tabItemAchievement3 == null) {
                break missingId;
            }

            id = R.id.tabItem_achievement_4;
            TabItem tabItemAchievement4 = rootView.findViewById(id);
            if (tabItemAchievement4 == null) {
                break missingId;
            }

            id = R.id.tabLayout_achievement;
            TabLayout tabLayoutAchievement = rootView.findViewById(id);
            if (tabLayoutAchievement == null) {
                break missingId;
            }

            id = R.id.viewPager_achievement_container;
            ViewPager viewPagerAchievementContainer = rootView.findViewById(id);
            if (viewPagerAchievementContainer == null) {
                break missingId;
            }

            // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException;
            // unlike the children, it gets no null or type check.
            return new FragmentUserAchievementBinding((ConstraintLayout) rootView,
                    constarintLayoutAchievementTitleBar, contraintLayoutAchievementFragmentContainer,
                    imageViewAchievementBack, tabItemAchievement1, tabItemAchievement2,
                    tabItemAchievement3, tabItemAchievement4, tabLayoutAchievement,
                    viewPagerAchievementContainer);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its full
        // resource name, such as one ending in id/tabLayout_achievement, so the message names the
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        // The caller gets an exception instead of a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
