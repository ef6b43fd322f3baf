/*
 * Declares the home screen's view and presenter pair. The presenter fetches dashboard user
 * analytics and ad banner lists and caches them so they can be read back. It pushes results to the
 * view, which refreshes the dashboard or fills the banner carousel.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.home;

import android.content.Context;

import co.evsaren.hiking.hikingbiji.data.util.aac.base.BaseContract;
import co.evsaren.hiking.hikingbiji.data.util.aac.checknetwork.CheckNetworkContract;
import co.evsaren.hiking.hikingbiji.data.webService.getbannerinfo.GetBannerInfo;
import co.evsaren.hiking.hikingbiji.data.webService.getuseranalytics.GetUserAnalytics;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

/**
 * 首頁的 View 與 Presenter 關係，包括資訊看板與廣告橫幅
 */
public interface HomeContract {

	/**
	 * Besides these two callbacks, the view inherits the network-check callbacks of
	 * CheckNetworkContract.View.
	 */
	interface View extends CheckNetworkContract.View{

		/**
		 * 刷新資訊看板
		 * @param getUserAnalytics ui
		 */
		void refreshDashBoard(GetUserAnalytics getUserAnalytics);

		/**
		 * 初始化廣告橫幅資料
		 * @param getBannerInfos ui
		 */
		void initAdBannerData(List<GetBannerInfo> getBannerInfos);

	}

	/**
	 * Parameterised by HomeContract.View through BaseContract.Presenter, so its callbacks target
	 * that view type.
	 */
	interface Presneter extends BaseContract.Presenter<HomeContract.View>{

		/**
		 * 取得用戶分析
		 *
		 * @param type 1:重新連線更新 其他:已有本地資料時直接回傳
		 */
		GetUserAnalytics getUserAnalytics(Context context, int type);

		//將看板的資訊回傳
		GetUserAnalytics getGetUserAnalytics();

		//取得各種橫幅連結的資料
		List<GetBannerInfo> getBannerInfo();

		//在首頁點擊橫幅的時候記錄橫幅點擊率

		void recordBannerAnalytics(String bannerId, String bannerType);

		//取消進行中的網路請求
		void clearCall();

		//辨別用戶:更新用戶分析使用
		String getEid();

		void setEid(String eid);

		/**
		 * 網路連線獲取用戶分析
		 */
		void getUserAnalytics(String session, String eid);

		/**
		 * 刷新橫幅
		 */
		Single<List<GetBannerInfo>> getBannerInfo(Context context, int type);
	}
}
