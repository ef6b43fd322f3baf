/*
 * Shows one WebView page and publishes that WebView through a static field between onCreateView
 * and onDestroyView, so other code can reach it without holding the fragment.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.mytrail.mytrailcontent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import co.evsaren.hiking.hikingbiji.databinding.FragmentMytrailContentBinding;

/**
 * 個人-收藏步道內容頁. MainActivity's back key steps back in this page's WebView while the page
 * is shown, so the WebView is kept in a static field for as long as the view lives.
 */
public class MyTrailContentFragment extends Fragment {

    /**
     * Null whenever this fragment has no view, so every reader must check it before use.
     */
    public static WebView webView_mytrailcontent;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentMytrailContentBinding binding = FragmentMytrailContentBinding.inflate(inflater, container, false);
        webView_mytrailcontent = binding.webViewMytrailcontent;
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Cleared before the view is torn down, so the static field does not keep the dead
        // WebView, and the Activity behind it, reachable.
        webView_mytrailcontent = null;
        super.onDestroyView();
    }
}
