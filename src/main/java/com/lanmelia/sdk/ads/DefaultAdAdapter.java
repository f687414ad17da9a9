package com.lanmelia.sdk.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * 联盟适配器的通用实现，自有联盟（mobvista）的适配器也由它派生。是否有广告由联盟决定（hasAd）；
 * 加载结果稍后在主线程报告，extras 为广告位 id（与 AdManager 计时的标签一致）。
 * 横幅：createView 立即返回视图，加载后报告已显示，点击报告 onAdClicked，加载后的视图离开窗口时报告 onAdClosed。
 * 全屏：renderView 加载，show 用对话框显示，点击报告 onAdClicked 并关闭，关闭时报告 onAdClosed。
 */
public abstract class DefaultAdAdapter implements AdNetworkAdapter {
	protected AdEventListener listener;
	protected Context context;
	protected String appId;
	protected String appKey;
	/** 已加载的请求 id → 广告位 id */
	private HashMap<Long, String> loaded = new HashMap<Long, String>();
	private Handler handler = new Handler(Looper.getMainLooper());

	/** 联盟是否有该广告位的广告。 */
	protected abstract boolean hasAd(String unitId);

	public void setListener(AdEventListener adEventListener) {
		this.listener = adEventListener;
	}

	public void loadAd(Context context, String adNetworkIdentifier, String unitId, Object localExtras) {
		this.context = context;
		this.appId = adNetworkIdentifier;
		this.appKey = unitId;
	}

	/** 加载全屏广告。renderArg 为广告位 id，或含 "unitID" 的 Map。 */
	public void renderView(long requestId, final Activity activity, Object renderArg) {
		context = activity;
		request(requestId, renderArg instanceof Map ? (String) ((Map) renderArg).get("unitID") : (String) renderArg, null);
	}

	public View createView(final long requestId, final Activity activity, Object paramName) {
		final String unitId = (String) paramName;
		TextView view = new TextView(activity);
		view.setText("Ad " + unitId);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (loaded.containsKey(requestId))
					listener.onAdClicked(requestId, unitId);
			}
		});
		view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View v) {
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
				if (loaded.remove(requestId) != null)
					listener.onAdClosed(requestId, unitId);
			}
		});
		request(requestId, unitId, view);
		return view;
	}

	private void request(final long requestId, final String unitId, final View banner) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!hasAd(unitId)) {
					if (banner != null)
						banner.setVisibility(View.GONE);
					listener.onAdFailed(requestId, unitId);
					return;
				}
				loaded.put(requestId, unitId);
				listener.onAdLoaded2(requestId, unitId);
				if (banner != null)
					listener.onAdShown(requestId, unitId);
			}
		});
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
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (adListener != null)
					adListener.onAdClicked(requestId, unitId);
				dialog.dismiss();
			}
		});
		dialog.setContentView(view);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				if (adListener != null)
					adListener.onAdClosed(requestId, unitId);
			}
		});
		dialog.show();
		if (adListener != null)
			adListener.onAdShown(requestId, unitId);
		return true;
	}
}
