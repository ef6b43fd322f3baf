/*
 * Gives typed access to the loading view's progress bar and message text. The view is inflated
 * from include_loadingview, and its two children are then bound by id. bind throws a
 * NullPointerException naming the first child it cannot find.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

public final class IncludeLoadingviewBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar progressBarLoadingview;

    @NonNull
    public final TextView textViewLoadingviewMessage;

    /**
     * Private, so bind is the only way to build one, and only after both children are found.
     */
    private IncludeLoadingviewBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBarLoadingview,
            @NonNull TextView textViewLoadingviewMessage) {
        this.rootView = rootView;
        this.progressBarLoadingview = progressBarLoadingview;
        this.textViewLoadingviewMessage = textViewLoadingviewMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeLoadingviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeLoadingviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates unattached so parent only supplies layout params, then adds the root itself
        // when asked.
        View root = inflater.inflate(R.layout.include_loadingview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout; any other type fails the cast even when both children
     * exist.
     */
    @NonNull
    public static IncludeLoadingviewBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id for the error message.
        int id;
        missingId: {
            // The progress bar is checked before the message text, so when both are missing the
            // error names the progress bar.
            id = R.id.progressBar_loadingview;
            ProgressBar progressBarLoadingview = rootView.findViewById(id);
            if (progressBarLoadingview == null) {
                break missingId;
            }

            id = R.id.textView_loadingview_message;
            TextView textViewLoadingviewMessage = rootView.findViewById(id);
            if (textViewLoadingviewMessage == null) {
                break missingId;
            }

            return new IncludeLoadingviewBinding((ConstraintLayout) rootView, progressBarLoadingview,
                    textViewLoadingviewMessage);
        }
        // Reached only through a break; id still holds the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
