/*
 * Declares the two sides of the main screen. The presenter runs the network and storage work and
 * answers only through the View callbacks declared here. Both sides extend BaseContract, so a
 * presenter is tied to its View through the base presenter's type parameter.
 */
package co.evsaren.hiking.hikingbiji.ui;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import co.evsaren.hiking.hikingbiji.data.util.aac.base.BaseContract;
import co.evsaren.hiking.hikingbiji.data.webService.getbannerinfo.GetBannerInfo;

import io.reactivex.rxjava3.core.Completable;

import java.util.ArrayList;

/**
 * 主頁面的 View 與 Presenter 關係：啟動同步、版本檢查、廣告、深層連結登入與 GPX 下載
 */
public interface MainContract {

    /**
     * Every method here returns void, so the view only receives results and reactions from the
     * presenter and never hands data back through this interface.
     */
    interface View extends BaseContract.View {

        /**
         * 顯示 C1 廣告彈窗（只用第一筆）
         */
        void initAdDialog(ArrayList<GetBannerInfo> eventBannerList);

        /**
         * 把網路軌跡的 GPX 網址交給紀錄頁
         */
        void importWebGpx(String webGpxUrl);

        /**
         * 伺服器版本較新時的強制更新對話框
         */
        void showNewVersionDialog();

        /**
         * 深層連結登入成功後重新開啟主頁
         */
        void restartMainActivity();

        /**
         * 用戶資料更新後刷新個人頁
         */
        void refreshUserAdapter();
    }

    /**
     * Most request methods take the eid or token as arguments instead of reading stored state, so
     * callers must pass current values on each call.
     */
    interface Presenter extends BaseContract.Presenter<View> {

        //取消進行中的網路請求
        void clearCall();

        void setEid(Context context, String eid);

        String getEid();

        /**
         * 以深層連結的 token 取得 EID/USERID 並存入 BijiNoteUserLoginInfo
         */
        void getAuthenticationUser(Context context, String apiToken);

        /**
         * The first argument is sent as the Authorization value, the second as the eid.
         */
        void getUserInfo(String eid, String apiToken);

        void recordBannerAnalytics(String eid, String adId, String type);

        /**
         * The argument is the api token (sent as Authorization).
         */
        void getAppVersion(String eid);

        void getDefaultFrame(String eid, Context context, LifecycleOwner lifecycleOwner);

        void getWebGpxInfo(String trailId, Context context);

        /**
         * 依資料戳記更新回報類型、步道資料與篩選列表
         */
        void checkOfflineDataStamp(String token, Context context, LifecycleOwner lifecycleOwner);

        void downloadGpxFile(LifecycleOwner lifecycleOwner, @Nullable String trailId, String trailName,
                             String gpxName, Context context, int type);

        boolean isTrailReportUpload();

        /**
         * 上傳離線時暫存的步道回報
         */
        Completable uploadTrailReport(Context context, String apiToken);
    }
}
