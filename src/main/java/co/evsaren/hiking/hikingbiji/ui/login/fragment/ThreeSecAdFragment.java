/*
 * Shows the app logo for three seconds inside the SSO login activity, then asks that activity to
 * check the login state and removes itself. onCreate keeps the hosting activity, onCreateView
 * inflates the layout and binds the image through ButterKnife, and onViewCreated loads the logo
 * with Glide and starts a three-second wait tied to the fragment lifecycle. The Unbinder saved in
 * onCreateView is released in onDestroyView, so binding has to happen before the view is
 * destroyed.
 */
package co.evsaren.hiking.hikingbiji.ui.login.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.util.LogUtil;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.ui.sso.SsoLoginActivity;

import com.bumptech.glide.Glide;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class ThreeSecAdFragment extends Fragment {
    private final static String logTag = "ThreeSecAdFragment";
    public SsoLoginActivity loginActivity;
    public Fragment selfFragment;
    @BindView(R.id.image_3secondad)
    public ImageView image3secondad;
    public Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d("ThreeSecAdFragment onCreate");
        // The cast requires the host to be an SsoLoginActivity; any other host makes it throw
        // ClassCastException.
        loginActivity = (SsoLoginActivity) getActivity();
        selfFragment = this;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_3secondad, container, false);
        // Kept so onDestroyView can release the bound image view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Glide.with(getActivity()).load(Integer.valueOf(R.drawable.image_hikingbiji_logo)).into(image3secondad);
        // The value 3 is the delay in seconds. subscribeOn(Schedulers.io()) runs the consumer,
        // sleep included, on a background thread so the UI stays responsive, and AutoDispose
        // disposes the subscription when the fragment reaches ON_DESTROY.
        Single.just(3).subscribeOn(Schedulers.io()).to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer sec) {
                try {
                    // Seconds become milliseconds: 3 * 1000 = 3000 ms.
                    Thread.sleep((long) (sec.intValue() * 1000));
                } catch (InterruptedException e) {
                    // Interrupted by disposal at ON_DESTROY: the fragment is gone, so stop here.
                    Thread.currentThread().interrupt();
                    return;
                }
                // checkLoginState is moved to the main thread because this consumer is running on
                // an io thread.
                Completable.fromAction(() -> loginActivity.checkLoginState()).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
                try {
                    // commitAllowingStateLoss lets the removal go ahead even after the activity
                    // has saved its state; any exception here, such as getActivity() returning
                    // null after detach, is only logged.
                    getActivity().getSupportFragmentManager().beginTransaction().remove(ThreeSecAdFragment.this).commitAllowingStateLoss();
                } catch (Exception e2) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("ThreeSecAdFragment Exception:");
                    stringBuilder.append(e2.fillInStackTrace());
                    LogUtil.d(stringBuilder.toString());
                }
            }
        }, new Consumer() {
            @Override
            public final void accept(Object obj) {
                // Errors from the Single go to DeviceController.sendCrashlytics instead of being
                // thrown.
                DeviceController.sendCrashlytics((Throwable) obj);
            }
        });
    }
}
