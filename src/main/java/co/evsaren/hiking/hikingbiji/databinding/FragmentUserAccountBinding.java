/*
 * Binds an inflated user account layout to typed fields: a title bar, back, edit and cancel-edit
 * button containers, a fragment container, a back image and an included lost-connection view.
 * inflate produces the view tree and passes it to bind, which looks up all seven views by id in
 * the order the fields are declared. The object is built only when each of those views is present.
 * A missing view raises a NullPointerException naming that view's resource, and a root that is not
 * a ConstraintLayout fails on the cast.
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

import co.evsaren.hiking.hikingbiji.R;

public final class FragmentUserAccountBinding implements ViewBinding {

    /**
     * The same view bind received, cast to ConstraintLayout and returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout constarintLayoutAccountTitleBar;

    @NonNull
    public final ConstraintLayout constraintLayoutAccountBackButton;

    @NonNull
    public final ConstraintLayout constraintLayoutAccountCancelEditButton;

    @NonNull
    public final ConstraintLayout constraintLayoutAccountEditButton;

    @NonNull
    public final ConstraintLayout constraintLayoutAccountFragmentContainer;

    @NonNull
    public final ImageView imageViewAccountBack;

    @NonNull
    public final IncludeLostConnectionBinding includeAccountLostConnectionView;

    /**
     * Private, and bind is its only caller, so each argument has already passed its null check.
     */
    private FragmentUserAccountBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull ConstraintLayout constarintLayoutAccountTitleBar,
                                       @NonNull ConstraintLayout constraintLayoutAccountBackButton,
                                       @NonNull ConstraintLayout constraintLayoutAccountCancelEditButton,
                                       @NonNull ConstraintLayout constraintLayoutAccountEditButton,
                                       @NonNull ConstraintLayout constraintLayoutAccountFragmentContainer,
                                       @NonNull ImageView imageViewAccountBack,
                                       @NonNull IncludeLostConnectionBinding includeAccountLostConnectionView) {
        this.rootView = rootView;
        this.constarintLayoutAccountTitleBar = constarintLayoutAccountTitleBar;
        this.constraintLayoutAccountBackButton = constraintLayoutAccountBackButton;
        this.constraintLayoutAccountCancelEditButton = constraintLayoutAccountCancelEditButton;
        this.constraintLayoutAccountEditButton = constraintLayoutAccountEditButton;
        this.constraintLayoutAccountFragmentContainer = constraintLayoutAccountFragmentContainer;
        this.imageViewAccountBack = imageViewAccountBack;
        this.includeAccountLostConnectionView = includeAccountLostConnectionView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root has no parent layout params and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserAccountBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the root view rather than the parent comes back from inflate;
        // when attachToParent is true the root is then added to parent, which must be non-null in
        // that case.
        View root = inflater.inflate(R.layout.fragment_user_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserAccountBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order and stop at the first null; id then still holds that view's
        // id for the error below.
        missingId: {
            id = R.id.constarintLayout_account_titleBar;
            ConstraintLayout constarintLayoutAccountTitleBar = rootView.findViewById(id);
            if (constarintLayoutAccountTitleBar == null) {
                break missingId;
            }

            id = R.id.constraintLayout_account_backButton;
            ConstraintLayout constraintLayoutAccountBackButton = rootView.findViewById(id);
            if (constraintLayoutAccountBackButton == null) {
                break missingId;
            }

            id = R.id.constraintLayout_account_cancelEditButton;
            ConstraintLayout constraintLayoutAccountCancelEditButton = rootView.findViewById(id);
            if (constraintLayoutAccountCancelEditButton == null) {
                break missingId;
            }

            id = R.id.constraintLayout_account_editButton;
            ConstraintLayout constraintLayoutAccountEditButton = rootView.findViewById(id);
            if (constraintLayoutAccountEditButton == null) {
                break missingId;
            }

            id = R.id.constraintLayout_account_fragmentContainer;
            ConstraintLayout constraintLayoutAccountFragmentContainer = rootView.findViewById(id);
            if (constraintLayoutAccountFragmentContainer == null) {
                break missingId;
            }

            id = R.id.imageView_account_back;
            ImageView imageViewAccountBack = rootView.findViewById(id);
            if (imageViewAccountBack == null) {
                break missingId;
            }

            id = R.id.include_account_lostConnectionView;
            View includeAccountLostConnectionView = rootView.findViewById(id);
            if (includeAccountLostConnectionView == null) {
                break missingId;
            }
            // The included layout's root is wrapped in its own binding, whose bind checks the
            // views inside it and may throw on its own.
            IncludeLostConnectionBinding binding_includeAccountLostConnectionView = IncludeLostConnectionBinding.bind(includeAccountLostConnectionView);

            // Every lookup succeeded, so the constructor receives only non-null views.
            return new FragmentUserAccountBinding((ConstraintLayout) rootView, constarintLayoutAccountTitleBar,
                    constraintLayoutAccountBackButton, constraintLayoutAccountCancelEditButton,
                    constraintLayoutAccountEditButton, constraintLayoutAccountFragmentContainer,
                    imageViewAccountBack, binding_includeAccountLostConnectionView);
        }
        // Only a break reaches here; getResourceName turns the id into its resource name for the
        // exception message, for example the back image's id if that is the only view missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
