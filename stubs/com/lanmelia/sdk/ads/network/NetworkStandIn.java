// Stand-in for a third-party ad network (its SDK and ad server), shared by the network adapters here.
// No ad service is rebuilt. It holds the network's part: whether it has an ad, the "Ad <unit>" banner view
// and full-screen dialog, their click and close, reported to the listener AdManager hands it. The rule: the
// network has an ad for a unit when it was started (loadAd) with a non-empty app id and the unit id is
// non-empty; otherwise the load fails ("no fill"). Its listeners and load task are the package's
// BannerClickListener, BannerDetachListener, AdLoadTask, FullScreenClickListener and FullScreenCloseListener.
package com.lanmelia.sdk.ads.network;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanmelia.sdk.ads.AdEventListener;
import com.lanmelia.sdk.ads.DefaultAdAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * 加载结果稍后在主线程报告，extras 为广告位 id（与 AdManager 计时的标签一致）。
 * 横幅：createView 立即返回视图，加载后报告已显示，点击报告 onAdClicked，加载后的视图离开窗口时报告 onAdClosed。
 * 全屏：renderView 加载，show 用对话框显示，点击报告 onAdClicked 并关闭，关闭时报告 onAdClosed。
 */
public class NetworkStandIn extends DefaultAdAdapter {
	protected AdEventListener listener;
	protected Context context;
	protected String appId;
	protected String appKey;
	/** 已加载的请求 id → 广告位 id */
	HashMap<Long, String> loaded = new HashMap<Long, String>();
	private Handler handler = new Handler(Looper.getMainLooper());

	/** 联盟是否有该广告位的广告。 */
	protected boolean hasAd(String unitId) {
		return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(unitId);
	}

	public void setListener(AdEventListener adEventListener) {
		this.listener = adEventListener;
	}

	public void loadAd(Context context, String appId, String appKey, Object localExtras) {
		this.context = context;
		this.appId = appId;
		this.appKey = appKey;
	}

	/** 加载全屏广告。renderArg 为广告位 id，或含 "unitID" 的 Map。 */
	public void renderView(long requestId, final Activity activity, Object renderArg) {
		context = activity;
		request(requestId, renderArg instanceof Map ? (String) ((Map) renderArg).get("unitID") : (String) renderArg, null);
	}

	public View createView(final long requestId, final Activity activity, Object createArg) {
		final String unitId = (String) createArg;
		TextView view = new TextView(activity);
		view.setText("Ad " + unitId);
		view.setOnClickListener(new BannerClickListener(this, requestId, unitId));
		view.addOnAttachStateChangeListener(new BannerDetachListener(this, requestId, unitId));
		request(requestId, unitId, view);
		return view;
	}

	private void request(final long requestId, final String unitId, final View banner) {
		handler.post(new AdLoadTask(this, requestId, unitId, banner));
	}

	/**
	 * 显示已加载的全屏广告。id 0 不需要先加载：用 "appId_appKey" 广告位直接取广告。返回是否显示。
	 */
	public boolean show(final long requestId, Object showArg) {
		final String unitId = requestId == 0 ? appId + "_" + appKey : loaded.remove(requestId);
		if (unitId == null || (requestId == 0 && !hasAd(unitId)))
			return false;
		final AdEventListener adListener = listener;
		final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		TextView view = new TextView(context);
		view.setText("Ad " + unitId);
		view.setOnClickListener(new FullScreenClickListener(dialog, adListener, requestId, unitId));
		dialog.setContentView(view);
		dialog.setOnDismissListener(new FullScreenCloseListener(adListener, requestId, unitId));
		dialog.show();
		if (adListener != null)
			adListener.onAdShown(requestId, unitId);
		return true;
	}
}
