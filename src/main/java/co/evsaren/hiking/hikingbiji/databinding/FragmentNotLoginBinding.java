/*
 * Wraps the view tree of the fragment_not_login layout and exposes its root plus six child views
 * as typed fields. Callers either inflate the layout through one of the two inflate overloads or
 * pass an existing view to bind. Both paths end in bind, which looks up every child by id and
 * calls the private constructor only once all six are found. If any child is missing, bind throws
 * instead of returning a partial binding, so every public field is non-null once an instance
 * exists.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

public final class FragmentNotLoginBinding implements ViewBinding {

    /**
     * Kept private so the root is reached through getRoot, which narrows the ViewBinding return
     * type to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout LinearLayoutNotloginFbLogin;

    @NonNull
    public final ConstraintLayout constraintLayoutNotloginChooseLoginFunView;

    @NonNull
    public final ImageView imageViewNotloginBackground;

    @NonNull
    public final ImageView imageViewNotloginContext;

    @NonNull
    public final ImageView imageViewNotloginSecTitle;

    @NonNull
    public final ImageView imageViewNotloginTitle;

    private FragmentNotLoginBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout LinearLayoutNotloginFbLogin,
            @NonNull ConstraintLayout constraintLayoutNotloginChooseLoginFunView,
            @NonNull ImageView imageViewNotloginBackground,
            @NonNull ImageView imageViewNotloginContext,
            @NonNull ImageView imageViewNotloginSecTitle,
            @NonNull ImageView imageViewNotloginTitle) {
        this.rootView = rootView;
        this.LinearLayoutNotloginFbLogin = LinearLayoutNotloginFbLogin;
        this.constraintLayoutNotloginChooseLoginFunView = constraintLayoutNotloginChooseLoginFunView;
        this.imageViewNotloginBackground = imageViewNotloginBackground;
        this.imageViewNotloginContext = imageViewNotloginContext;
        this.imageViewNotloginSecTitle = imageViewNotloginSecTitle;
        this.imageViewNotloginTitle = imageViewNotloginTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNotLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the inflated root is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNotLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, because LayoutInflater would
        // otherwise return the parent instead of the layout root that bind needs. The parent is
        // still passed so that its layout params are applied to the root.
        View root = inflater.inflate(R.layout.fragment_not_login, parent, false);
        // With attachToParent true the parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNotLoginBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id first, so a break out of this block leaves id set to the first
        // view not found. Lookups run in field order, so with two views absent only the earlier
        // one is reported.
        missingId: {
            id = R.id.LinearLayout_notlogin_fbLogin;
            LinearLayout LinearLayoutNotloginFbLogin = (LinearLayout) rootView.findViewById(id);
            if (LinearLayoutNotloginFbLogin == null) {
                break missingId;
            }

            id = R.id.constraintLayout_notlogin_chooseLoginFunView;
            ConstraintLayout constraintLayoutNotloginChooseLoginFunView = (ConstraintLayout) rootView.findViewById(id);
            if (constraintLayoutNotloginChooseLoginFunView == null) {
                break missingId;
            }

            id = R.id.imageView_notlogin_background;
            ImageView imageViewNotloginBackground = (ImageView) rootView.findViewById(id);
            if (imageViewNotloginBackground == null) {
                break missingId;
            }

            id = R.id.imageView_notlogin_context;
            ImageView imageViewNotloginContext = (ImageView) rootView.findViewById(id);
            if (imageViewNotloginContext == null) {
                break missingId;
            }

            id = R.id.imageView_notlogin_secTitle;
            ImageView imageViewNotloginSecTitle = (ImageView) rootView.findViewById(id);
            if (imageViewNotloginSecTitle == null) {
                break missingId;
            }

            id = R.id.imageView_notlogin_title;
            ImageView imageViewNotloginTitle = (ImageView) rootView.findViewById(id);
            if (imageViewNotloginTitle == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed; the cast throws ClassCastException if the
            // given root is not a ConstraintLayout.
            return new FragmentNotLoginBinding((ConstraintLayout) rootView, LinearLayoutNotloginFbLogin,
                    constraintLayoutNotloginChooseLoginFunView, imageViewNotloginBackground,
                    imageViewNotloginContext, imageViewNotloginSecTitle, imageViewNotloginTitle);
        }
        // Turns the numeric id into its resource name, so a missing title image yields a message
        // ending in id/imageView_notlogin_title rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
