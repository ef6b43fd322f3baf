/*
 * Declares the binding for the POI result screen: public fields for the title bar, back button,
 * result RecyclerView and title text, plus a bindable PoiResultViewModel that subclasses set
 * through setVm. The static inflate and bind methods all lead to the data binding library, which
 * builds the subclass for R.layout.activity_poi_result. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.record.poi.result.PoiResultViewModel;

public abstract class ActivityPoiResultBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout constraintLayoutPoiResultTitleBar;

    @NonNull
    public final ImageView imageViewPoiResultBack;

    @NonNull
    public final RecyclerView recyclerViewPoiResult;

    @NonNull
    public final TextView textViewPoiResultTitle;

    @Bindable
    public PoiResultViewModel mVm;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks. The view arguments
     * are stored as given, in the order the subclass passes them.
     */
    public ActivityPoiResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout constraintLayoutPoiResultTitleBar, ImageView imageViewPoiResultBack,
            RecyclerView recyclerViewPoiResult, TextView textViewPoiResultTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintLayoutPoiResultTitleBar = constraintLayoutPoiResultTitleBar;
        this.imageViewPoiResultBack = imageViewPoiResultBack;
        this.recyclerViewPoiResult = recyclerViewPoiResult;
        this.textViewPoiResultTitle = textViewPoiResultTitle;
    }

    public abstract void setVm(@Nullable PoiResultViewModel vm);

    /**
     * Returns the last value stored in mVm, or null before any was set.
     */
    @Nullable
    public PoiResultViewModel getVm() {
        return mVm;
    }

    /**
     * attachToRoot decides whether the inflated layout is added to root, and root may be null.
     */
    @NonNull
    public static ActivityPoiResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPoiResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPoiResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_poi_result, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityPoiResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_poi_result, null, false, component);
    }

    public static ActivityPoiResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPoiResultBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the library pick the matching binding class. The cast relies on view
        // having been inflated from activity_poi_result.
        return (ActivityPoiResultBinding)bind(component, view, R.layout.activity_poi_result);
    }
}
