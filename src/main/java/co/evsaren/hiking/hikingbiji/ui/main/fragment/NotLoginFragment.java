/*
 * Shows the screen for a user who is not signed in. It inflates the layout, lets ButterKnife fill
 * the view fields, loads four drawable images into them through Glide, and sends a tap on the
 * login row to SsoLoginActivity while closing the hosting activity. The view fields are valid only
 * between ButterKnife.bind in onCreateView and unbinder.unbind in onDestroyView, so any code that
 * touches them must run inside that window.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.util.LogUtil;
import co.evsaren.hiking.hikingbiji.ui.sso.SsoLoginActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 沒有登入
 */
public class NotLoginFragment extends Fragment {

    @BindView(R.id.imageView_notlogin_background)
    public ImageView imageViewNotloginBackground;
    @BindView(R.id.imageView_notlogin_title)
    public ImageView imageViewNotloginTitle;
    @BindView(R.id.imageView_notlogin_secTitle)
    public ImageView imageViewNotloginSecTitle;
    @BindView(R.id.imageView_notlogin_context)
    public ImageView imageViewNotloginContext;
    @BindView(R.id.LinearLayout_notlogin_fbLogin)
    public LinearLayout LinearLayoutNotloginFbLogin;
    @BindView(R.id.constraintLayout_notlogin_chooseLoginFunView)
    public ConstraintLayout constraintLayoutNotloginChooseLoginFunView;
    /**
     * Handle returned by ButterKnife.bind. onDestroyView calls unbind on it, which nulls the view
     * fields and drops the click listener, so onCreateView must have set it first.
     */
    public Unbinder unbinder;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtil.dd("NotLoginFragment onCreateView");
        View v = inflater.inflate(R.layout.fragment_not_login, container, false);
        // Binding must come before the Glide calls, because until then the ImageView fields are
        // null and into() would have no target.
        unbinder = ButterKnife.bind(this,v);
        // Each image skips Glide's memory cache, so the bitmaps are not kept in memory between
        // loads. Each also shows a half-size thumbnail (0.5f) of the same resource while the full
        // image loads.
        Glide.with(this)
                .applyDefaultRequestOptions(new RequestOptions().skipMemoryCache(true))
                .load(R.drawable.image_login_background)
                .thumbnail(0.5f)
                .into(imageViewNotloginBackground);
        Glide.with(this)
                .applyDefaultRequestOptions(new RequestOptions().skipMemoryCache(true))
                .load(R.drawable.image_login_title)
                .thumbnail(0.5f)
                .into(imageViewNotloginTitle);
        Glide.with(this)
                .applyDefaultRequestOptions(new RequestOptions().skipMemoryCache(true))
                .load(R.drawable.image_notlogin_sectitle)
                .thumbnail(0.5f)
                .into(imageViewNotloginSecTitle);
        Glide.with(this)
                .applyDefaultRequestOptions(new RequestOptions().skipMemoryCache(true))
                .load(R.drawable.image_notlogin_context)
                .thumbnail(0.5f)
                .into(imageViewNotloginContext);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields once the view is torn down; calling unbind a second time on the
        // same binding throws IllegalStateException.
        unbinder.unbind();
    }

    @OnClick({R.id.LinearLayout_notlogin_fbLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.LinearLayout_notlogin_fbLogin:
                // Starts the login activity with the boolean extra FROM_MAIN_ACTIVITY set to true.
                // Finishing the current activity right after removes it from the back stack, so
                // Back from the login screen does not return here.
                Intent intent = new Intent(getContext(), SsoLoginActivity.class);
                intent.putExtra("FROM_MAIN_ACTIVITY", true);
                startActivity(intent);
                getActivity().finish();
                break;
        }
    }
}
