/*
 * Keeps a list of ad plugins, loads a network adapter for each one, and sends banner and
 * full-screen requests to the highest-weighted plugin that has a unit for the ad type. Each
 * request becomes an AdRequest stored in the requests map under a unique id. Adapters report back
 * through the AdEventListener methods with that id, and the manager then updates the request,
 * forwards to the caller's AdCallback and logs stats events and timings. A failed load adds the
 * network to the request's exclusion list and requests again under the same id, so the next plugin
 * is tried. Plugins must be set or added first, because a request only goes ahead when an adapter
 * for the chosen plugin is already in the adapters map.
 */
package com.lanmelia.sdk.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.lanmelia.sdk.ads.builtin.BannerAdapter;
import com.lanmelia.sdk.ads.builtin.FullScreenAdapter;
import com.lanmelia.sdk.callback.AdCallback;
import com.lanmelia.sdk.common.env.SdkSettings;
import com.lanmelia.sdk.common.stats.StatsTracker;
import com.lanmelia.sdk.model.AdPlugin;
import com.lanmelia.sdk.model.AdRequest;
import com.lanmelia.sdk.model.AdUnitConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 借助插件请求广告
 * 
 */
public final class AdManager implements AdEventListener{
	/**
	 * Holds AdPlugin entries. It is null until setPlugins or addPlugin runs.
	 */
	private List adPlugins = null;// a list of available plugins
	private Activity activity;
	private AdapterLoader loader = null;// loads the adapters

	/**
	 * Maps a plugin name to the AdNetworkAdapter that loadSdk created for it. Only non-null
	 * adapters are stored.
	 */
	private HashMap adapters = new HashMap();// already loaded adapters
	/**
	 * Maps a Long request id to its AdRequest. Entries are removed only in onAdClosed, so a
	 * request that fails or is never closed stays here.
	 */
	private HashMap requests = new HashMap();// a collection of already sent
												// request

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            当前的上下文
	 */
	public AdManager(Activity activity) {
		setActivity(activity);
		this.loader = new AdapterLoader(activity);

		new SdkSettings();
	}

	/**
	 * 选择权重最高的可用插件来显示广告。
	 * 
	 * @param type
	 *            广告类型
	 * @param exclude
	 *            以前尝试过的插件
	 */
	private AdPlugin selectPlugin(String type, List exclude) {
		// Only plugins that have a unit for the type and are not excluded are considered. The
		// strictly highest weight wins, so on a tie the earlier plugin stays, and a weight of 0 or
		// less is never chosen. Example: weights 3, 5, 5 select the second plugin.
		AdPlugin result = null;

		if (adPlugins == null || adPlugins.size() == 0)
			return result;

		List plugins = new ArrayList();

		for (AdPlugin plugin : (List<AdPlugin>) adPlugins) {
			boolean excluded = false;

			if (exclude != null) {
				// check if plugin in exclude list
				for (String token : (List<String>) exclude) {
					if (plugin.getName().equals(token)) {
						excluded = true;

						break;
					}
				}
			}

			// add eligible plugins
			if (plugin.getUnits().get(type) != null && !excluded) {
				plugins.add(plugin);
			}
		}

		// select highest weighted plugin
		for (AdPlugin plugin : (List<AdPlugin>) plugins) {
			int maxWeight = 0;

			if (result == null) {
				maxWeight = 0;
			} else {
				// result always comes from the filtered list, so it has a unit for this type and
				// this lookup is never null.
				maxWeight = result.getUnits().get(type).weight;
			}

			if (plugin.getUnits().get(type).weight > maxWeight) {
				result = plugin;
			}
		}

		return result;
	}

	/**
	 * 请求全屏广告：选择插件并通过其适配器加载广告。
	 */
	private void requestFullScreen(Activity activity, AdCallback callback,
			List excluded, long requestId, String scenario,
			AdPlugin overridePlugin) {

		this.activity = activity;

		AdRequest adRequest = null;

		// An id of 0 starts a new request. A nonzero id, as passed by onAdFailed on a retry,
		// reuses the stored request, so its callback, excluded list and retry count carry over.
		if (requestId == 0) {
			// new request object

			// make sure that requestId is unique
			requestId = System.currentTimeMillis();

			// Steps down until the id is free. Example: at time 5000 with 5000 and 4999 already
			// taken, the id becomes 4998.
			while (requests.containsKey(requestId)) {
				--requestId;
			}

			adRequest = new AdRequest();
			adRequest.setReady(false);
			adRequest.setType("full_screen");
			adRequest.setScenario(scenario);
			adRequest.setId(requestId);
			adRequest.setExcluded(excluded);
			adRequest.setCallback(callback);
			adRequest.setRetryCount(0);

			// The request is stored before any adapter is asked to load, so callbacks carrying
			// this id can find it.
			requests.put(requestId, adRequest);

			StatsTracker.logEvent("AD",
					"Request_AD_User",
					"full_screen", "1");

			StatsTracker.startTiming("AD",
					"Request_AD_User_Duration",
					"full_screen");
		} else {
			// get pending request
			adRequest = (AdRequest) requests.get(requestId);
		}

		try {
			// With no plugins this returns without calling the callback, and the new request stays
			// in the map.
			if (adPlugins == null || adPlugins.size() == 0)
				return;

			AdPlugin plugin = null;

			// A forced plugin skips weight selection and the excluded list. requestAd uses this
			// for the exit scenario.
			if (overridePlugin != null) {
				plugin = overridePlugin;

				adRequest.setNetwork(plugin.getName());
			} else {
				// get the best ad network available
				for (int ii = 0; plugin == null && ii < adPlugins.size(); ++ii) {
					plugin = selectPlugin("full_screen", adRequest.getExcluded());
				}

				// No eligible plugin remains, for example when every one has been excluded after
				// failures. The user-level timing ends here and the caller is told.
				if (plugin == null) {
					StatsTracker
							.logEvent("AD",
									"Request_AD_User_Fail",
									"full_screen",
									"1");

					StatsTracker.endTiming("AD",
							"Request_AD_User_Duration",
							"full_screen");

					// no plugin available
					if (callback != null)
						callback.onAdFailed();
					return;
				}

				adRequest.setNetwork(plugin.getName());// save network
			}

			// The adapter is looked up by the saved network name. If loadSdk stored none, nothing
			// is loaded and no callback fires.
			AdNetworkAdapter adapter = (AdNetworkAdapter) adapters.get(adRequest
					.getNetwork());

			if (adapter != null) {

				adapter.setListener(this);

				String unitId = plugin.getUnits().get("full_screen").unitId;

				// With no unit id, appId and appKey are joined instead. Example: appId "12" and
				// appKey "ab" give "12_ab".
				if (TextUtils.isEmpty(unitId))
					unitId = plugin.getAppId() + "_" + plugin.getAppKey();

				boolean useNetworkAdapter = true;

				if (plugin.getName().equals("admob")) {

					try {
						// use the built-in adapter when the admob sdk classes are present
						Class.forName("com.google.android.gms.ads.a");
						Class.forName("com.google.android.gms.ads.b");
						Class.forName("com.google.android.gms.ads.f");

						useNetworkAdapter = false;
					} catch (ClassNotFoundException e) {
						useNetworkAdapter = true;
					}

					// The extra goes into the shared static NetworkConfig field. It is cleared
					// when empty, so an earlier plugin's value does not carry over.
					if (!TextUtils.isEmpty(plugin.getExtra())) {
						NetworkConfig.admobExtra = plugin.getExtra();
					}

					else {
						NetworkConfig.admobExtra = null;
					}
				}

				adRequest.setUseNetworkAdapter(useNetworkAdapter);

				if (useNetworkAdapter) {
					// Kept on the request so showAd can later call show on the same adapter.
					adRequest.setAdapter(adapter);

					// For these two network names, renderView gets a map holding the scenario and
					// unit id. Every other network gets the bare unit id string.
					if (plugin.getName().equals(
							"chartboost")) {
						Map argument = new HashMap();
						argument.put("scenario", adRequest.getScenario());
						argument.put("unitID", unitId);

						adapter.renderView(adRequest.getId(), activity,
								argument);
					}

					else if (plugin.getName().equals(
							"mobvista")) {
						Map argument = new HashMap();
						argument.put("scenario", adRequest.getScenario());
						argument.put("unitID", unitId);

						adapter.renderView(adRequest.getId(), activity,
								argument);
					} else
						adapter.renderView(adRequest.getId(), activity, unitId);
				}

				else {
					// The built-in adapter reports to this manager. It is kept on the request so
					// showAd can call show on it later.
					FullScreenAdapter fullScreenAdapter = new FullScreenAdapter();

					fullScreenAdapter.load(this.activity, this, unitId,
							adRequest.getId());

					adRequest.setFullScreenAdapter(fullScreenAdapter);
				}

				// Request stats are keyed by network, type and unit id, for example
				// "x_full_screen_12_ab".
				StatsTracker.logEvent("AD",
						"Request_AD_SDK", plugin.getName()
								+ "_full_screen_" + unitId,
						"1");

				StatsTracker.startTiming("AD",
						"Request_AD_SDK_Duration", plugin.getName()
								+ "_full_screen_" + unitId);
			}

		} catch (Exception e) {
			// Exceptions are printed and swallowed. The caller then gets no callback for this
			// attempt.
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 加载适配器，通过插件选择适当的适配器。
	 * 
	 * @param plugin
	 * @param reload
	 */
	private void loadSdk(AdPlugin plugin, boolean reload) {
		// Without a loader no adapter is created, so requests for this plugin do nothing.
		if (this.loader == null)
			return;

		try {
			StatsTracker.logEvent("SDK",
					"Load_SDK", plugin.getName(),
					"1");

			StatsTracker.startTiming("SDK",
					"Load_SDK_Duration", plugin.getName());

			// load adapter with network name
			AdNetworkAdapter adapter = loader.loadAdapter(plugin, false);

			// This network is initialized with the default ids from NetworkConfig instead of the
			// plugin's own appId and appKey.
			if (plugin.getName().equals("mobvista")){
				// initialize the adapter with the default ids
				adapter.loadAd(activity,NetworkConfig.defaultAppId,NetworkConfig.defaultAppKey, null);
			}else{
				// initialize the adapter with the plugin's ids
				adapter.loadAd(activity,plugin.getAppId(), plugin.getAppKey(), null);	
			}
			
			if (adapter != null)
				// insert into a map of adapters
				adapters.put(plugin.getName(), adapter);

			StatsTracker.logEvent("SDK",
					"Load_SDK_Successs", plugin.getName(),
					"1");

		} catch (Exception ex) {
			ex.printStackTrace();

			// The failure label includes the exception message, for example "name_message".
			StatsTracker.logEvent("SDK",
					"Load_SDK_Fail",
					plugin.getName() + "_" + ex.getMessage(), "1");

		} finally {
			// The finally block ends the load timing on both success and failure.
			StatsTracker.endTiming("SDK",
					"Load_SDK_Duration", plugin.getName());
		}
	}
	
	/**
	 * 请求横幅广告，并把广告视图放入横幅容器。
	 * 
	 * @return 横幅广告的容器视图
	 */
	public final View requestBanner(Activity activity, AdCallback callback,
			List excluded, long requestId) {
		this.activity = activity;

		AdRequest adRequest = null;

		// As in requestFullScreen, 0 creates a new request and a nonzero id continues a retry.
		if (requestId == 0) {
			// new request object

			// make sure that requestId is unique
			requestId = System.currentTimeMillis();

			while (requests.containsKey(requestId)) {
				--requestId;
			}

			adRequest = new AdRequest();
			// Banners are ready as soon as they are created. loadNotified makes sure the loaded
			// callback fires only once.
			adRequest.setReady(true);
			adRequest.setRetryCount(0);
			adRequest.setType("banner");
			adRequest.setLoadNotified(false);
			adRequest.setId(requestId);
			adRequest.setExcluded(excluded);
			adRequest.setCallback(callback);
			// One container is made per request and reused on every retry, so the view returned to
			// the caller stays the same.
			adRequest.setBannerContainer(new BannerContainer(activity));

			requests.put(requestId, adRequest);

			StatsTracker.logEvent("AD",
					"Request_AD_User",
					"banner", "1");

			StatsTracker.startTiming("AD",
					"Request_AD_User_Duration",
					"banner");
		} else {
			// get pending request
			adRequest = (AdRequest) requests.get(requestId);
		}

		try {
			// Selection uses the excluded argument. onAdFailed passes the request's own growing
			// list as that argument.
			AdPlugin plugin = selectPlugin("banner", excluded);

			// Returns null when no plugin is left, including on a retry where the caller never
			// sees the result.
			if (plugin == null)
				// no plugin available
				return null;

			adRequest.setNetwork(plugin.getName());// save network

			AdNetworkAdapter adapter = (AdNetworkAdapter) adapters.get(plugin
					.getName());

			if (adapter != null) {

				adapter.setListener(this);

				String unitId = plugin.getUnits().get("banner").unitId;

				if (TextUtils.isEmpty(unitId))
					unitId = plugin.getAppId() + "_" + plugin.getAppKey();
				boolean useNetworkAdapter = true;

				if (plugin.getName().equals("admob")) {

					try {
						// use the built-in adapter when the admob sdk classes are present
						Class.forName("com.google.android.gms.ads.AdView");
						Class.forName("com.google.android.gms.ads.a");
						Class.forName("com.google.android.gms.ads.b");
						Class.forName("com.google.android.gms.ads.e");

						useNetworkAdapter = false;
					} catch (ClassNotFoundException e) {
						useNetworkAdapter = true;
					}

					if (!TextUtils.isEmpty(plugin.getExtra())) {
						NetworkConfig.admobExtra = plugin.getExtra();
					}

					else {
						NetworkConfig.admobExtra = null;
					}
				}
				adRequest.setUseNetworkAdapter(useNetworkAdapter);

				if (useNetworkAdapter) {
					// addAdView clears the container first, so a retry replaces the view of the
					// network that failed.
					View view = adapter.createView(requestId, activity, unitId);

					if (adRequest.getBannerContainer() != null && view != null)
						adRequest.getBannerContainer().addAdView(view, activity, plugin.getName());
				}

				else {
					BannerAdapter bannerAdapter = new BannerAdapter();

					View view = bannerAdapter.createView(this.activity,
							this, unitId, adRequest.getId());

					if (adRequest.getBannerContainer() != null && view != null)
						adRequest.getBannerContainer().addAdView(view, activity, plugin.getName());
				}

				StatsTracker.logEvent("AD",
						"Request_AD_SDK", plugin.getName()
								+ "_banner_" + unitId,
						"1");

				StatsTracker.startTiming("AD",
						"Request_AD_SDK_Duration", plugin.getName()
								+ "_banner_" + unitId);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// The container is returned even when no adapter was found, in which case it stays empty.
		return adRequest.getBannerContainer();
	}

	@Override
	public final void onAdLoaded2(long requestId, Object extras) {
		if (requests == null)
			return;
		AdRequest adRequest = (AdRequest) requests.get(requestId);
		if (adRequest != null) {
			// The suffix goes on the SDK stats label. Example: network "x", type "banner" and
			// extras 3 give "x_banner_3".
			String exInfo = "";
			if(extras==null){
				exInfo="";
			}else{
				exInfo="_"+extras.toString();
			}
			
			if ("banner".equals(adRequest.getType())) {
				// Only the first load of a banner request is reported. Later loads for the same id
				// trigger no callback and no stats.
				if (adRequest.isLoadNotified() == false) {
					adRequest.setLoadNotified(true);
					AdCallback callback = adRequest.getCallback();

					if (null != callback)
						callback.onAdLoaded();

					StatsTracker.logEvent("AD",
							"Request_AD_SDK_Success",
							adRequest.getNetwork() + "_" + adRequest.getType()+exInfo,
							"1");

					StatsTracker.endTiming("AD",
							"Request_AD_SDK_Duration",
							adRequest.getNetwork() + "_" + adRequest.getType()+exInfo);

					StatsTracker.logEvent("AD",
							"Request_AD_User_Success",
							adRequest.getType(), "1");

					StatsTracker.endTiming("AD",
							"Request_AD_User_Duration",
							adRequest.getType());
				}
			} else if ("full_screen".equals(adRequest
					.getType())) {
				// Marks the request ready so showAd can pick it.
				adRequest.setReady(true);
				AdCallback callback = adRequest.getCallback();

				if (null != callback)
					callback.onAdLoaded();

				StatsTracker.logEvent("AD",
						"Request_AD_SDK_Success",
						adRequest.getNetwork() + "_" + adRequest.getType()+exInfo,
						"1");

				StatsTracker.endTiming("AD",
						"Request_AD_SDK_Duration",
						adRequest.getNetwork() + "_" + adRequest.getType()+exInfo);

				StatsTracker.logEvent("AD",
						"Request_AD_User_Success",
						adRequest.getType(), "1");

				StatsTracker.endTiming("AD",
						"Request_AD_User_Duration",
						adRequest.getType());

			} else {
				// other types

				adRequest.setReady(true);
				AdCallback callback = adRequest.getCallback();

				if (null != callback)
					callback.onAdLoaded();

				StatsTracker.logEvent("AD",
						"Request_AD_SDK_Success",
						adRequest.getNetwork() + "_" + adRequest.getType(),
						"1");

				StatsTracker.endTiming("AD",
						"Request_AD_SDK_Duration", adRequest.getNetwork()
								+ "_" + adRequest.getType());

				StatsTracker.logEvent("AD",
						"Request_AD_User_Success",
						adRequest.getType(), "1");

				StatsTracker.endTiming("AD",
						"Request_AD_User_Duration",
						adRequest.getType());
			}
		}
	}

	/**
	 * Passes the activity on to the loader, so adapters loaded later use the current activity.
	 */
	public final void setActivity(Activity activity) {
		this.activity = activity;

		if (loader != null) {
			loader.setActivity(activity);
		}
	}

	/**
	 * The "exit" scenario forces the first plugin with that network name. If there is none, only a
	 * warning is logged and the callback is never called. Any other scenario, including null, goes
	 * through normal selection.
	 */
	public final void requestAd(Activity activity, AdCallback callback,
			List excluded, long requestId, String scenario) {
		if(!TextUtils.isEmpty(scenario)&&scenario.equals("exit")){
			//exit screen	 
			for(AdPlugin plugin:(List<AdPlugin>)adPlugins){
				if(plugin.getName().equals("mobvista")){
					requestFullScreen(activity, callback, excluded, requestId,
							scenario, plugin);	
					return;
				}
			}
			Log.w("Mobvista Ad SDK", "Available plugin(s) does not support this scenario.");
		}else{
			requestFullScreen(activity, callback, excluded, requestId,
					scenario, null);
		}
	}

	/**
	 * Appends the plugin and loads its adapter right away, so it can be picked by the next
	 * request.
	 */
	public final void addPlugin(AdPlugin plugin) {
		if (adPlugins == null) {
			adPlugins = new ArrayList();
		}
		adPlugins.add(plugin);
		loadSdk(plugin, false);
	}

	/**
	 * Keeps the given list itself and loads an adapter for every entry. Adapters from earlier
	 * plugins stay in the adapters map.
	 */
	public final void setPlugins(List plugins) {
		if (plugins == null)
			return;
		// set plugins
		this.adPlugins = plugins;

		// load available ad networks
		for (AdPlugin adPlugin : (List<AdPlugin>) adPlugins) {
			loadSdk(adPlugin, false);
		}
	}

	/**
	 * Returns true only when an adapter reports a successful show, or when the built-in adapter is
	 * used. The shown request stays in the map until onAdClosed.
	 */
	public final boolean showAd(String scenario, Object param) {
		boolean isShownOK = false;
		
		if(!TextUtils.isEmpty(scenario)&&scenario.equals("exit")){//exit screen	 
			boolean isSupported=false;
			for(AdPlugin plugin:(List<AdPlugin>)adPlugins){
				if(plugin.getName().equals("mobvista")){
					isSupported=true;
					Iterator iterator = requests.keySet().iterator();
					while (iterator.hasNext()) {
						long requestId = (Long) iterator.next();
						AdRequest adRequest = (AdRequest) requests
								.get(requestId);
						// onAdLoaded2 sets ready, so only full-screen requests that have finished
						// loading qualify.
						if (adRequest.getType() == "full_screen"
								&& adRequest.isReady()) {
							// In the exit branch, only a ready request loaded from this network is
							// shown. Ready requests from other networks are passed over.
							if(adRequest.getNetwork().equals("mobvista")){
								Map argument = new HashMap();
								argument.put("scenario", scenario);
								argument.put("param", param);
								isShownOK = adRequest.getAdapter().show(adRequest.getId(),argument);								
								return isShownOK;
							}							
						}
					}					
				}
			}
			if(!isSupported){
				Log.w("Mobvista Ad SDK", "Available plugin(s) does not support this scenario.");	
			}
			
			return isShownOK;
		}
		
		// The first ready full-screen request wins. HashMap key order is unspecified, so with
		// several ready requests the choice is arbitrary.
		boolean isFound = false;
		Iterator iterator = requests.keySet().iterator();
		while (iterator.hasNext()) {
			long requestId = (Long) iterator.next();
			AdRequest adRequest = (AdRequest) requests.get(requestId);
			if (adRequest.getType() == "full_screen"
					&& adRequest.isReady()) {
				// This flag was set in requestFullScreen when the request chose between the
				// network adapter and the built-in adapter.
				if (adRequest.usesNetworkAdapter()) {
					if(adRequest.getNetwork().equals("mobvista")){
						Map argument = new HashMap();
						argument.put("scenario", scenario);
						argument.put("param", param);
						isShownOK = adRequest.getAdapter().show(adRequest.getId(),argument);
						
					}else{
						isShownOK = adRequest.getAdapter().show(adRequest.getId(),scenario);
					}				
				} else {
					FullScreenAdapter fullAdapter = (FullScreenAdapter) adRequest
							.getFullScreenAdapter();
					// The built-in adapter's show returns nothing, so it is counted as shown right
					// away.
					fullAdapter.show();
					isShownOK = true;

				}
				isFound = true;
				break;
			}
		}
		// Without a ready request, the loaded adapter of that network name is asked to show
		// directly. isShownOK stays false, so this path always returns false.
		if (!isFound) {
			Log.w("Mobvista Ad SDK", "You should call LaodAd() method before calling showAd(), and listen to the onAdLoaded() callback.");
			// no loaded request: show the ad through the mobvista adapter directly
			for (AdPlugin adPlugin : (List<AdPlugin>) adPlugins) {
				if(adPlugin.getName().equals("mobvista")){
					DefaultAdAdapter mobvistaAdapter=(DefaultAdAdapter)adapters.get("mobvista");
					String adNetworkUnit=adPlugin.getAppId()+"_"+adPlugin.getAppKey();
					if(mobvistaAdapter!=null){		
						StatsTracker.logEvent("AD",
								"Request_AD_User",
								"full_screen", "1");

						StatsTracker.startTiming("AD",
								"Request_AD_User_Duration",
								"full_screen");
					
						StatsTracker.logEvent("AD",
								"Request_AD_SDK",
								adPlugin.getName()+ "_full_screen_"+adNetworkUnit,
								"1");

						StatsTracker.startTiming("AD",
								"Request_AD_SDK_Duration",
								adPlugin.getName()+"_full_screen_"+adNetworkUnit);
						
						Map argument = new HashMap();
						argument.put("scenario", scenario);
						argument.put("param", param);
						
						// Id 0 is never given to a stored request, so the load, show and close
						// events for this show find no request and are ignored.
						mobvistaAdapter.show(0, argument);
					}			
					break;
				}
			}
		}
		
		return isShownOK;
	}

	@Override
	public final void onAdFailed(long requestId, Object exInfo) {
		if (requests == null)
			return;
		AdRequest adRequest = (AdRequest) requests.get(requestId);
		if (adRequest != null) {
			String eventParam = "";
			if(exInfo==null)
				eventParam="";
			else
				eventParam="_"+exInfo.toString();
			
			// For a banner there is no retry limit. The network is excluded and requestBanner runs
			// again with the same id. The null callback is ignored because the stored request
			// keeps its original one.
			if ("banner".equals(adRequest.getType())) {
				StatsTracker.logEvent("AD",
						"Request_AD_SDK_Fail_try_next",
						adRequest.getNetwork() + "_" + adRequest.getType()+eventParam,
						"1");

				StatsTracker.endTiming("AD",
						"Request_AD_SDK_Duration",
						adRequest.getNetwork() + "_" + adRequest.getType()+eventParam);

				adRequest.addExcluded(adRequest.getNetwork());

				// try running with the next adapter
				requestBanner(activity, null, adRequest.getExcluded(),
						requestId);
			} else if ("full_screen".equals(adRequest
					.getType())) {
				int retry = adRequest.getRetryCount();

				// Retries continue while the count is below adapters.size() - 1. Example: with 3
				// adapters, failures at counts 0 and 1 retry, and the failure at count 2 reports
				// onAdFailed, so at most 3 networks are tried.
				if (retry >= adapters.size() - 1) {
					// pass failed event

					StatsTracker.logEvent("AD",
							"Request_AD_SDK_Fail_try_next",
							adRequest.getNetwork() + "_" + adRequest.getType()+eventParam,
							"1");

					StatsTracker.endTiming("AD",
							"Request_AD_SDK_Duration",
							adRequest.getNetwork() + "_" + adRequest.getType()+eventParam);

					// A null exInfo is added as the text "null" in this label.
					StatsTracker.logEvent("AD",
							"Request_AD_User_Fail",
							adRequest.getNetwork() + "_" + adRequest.getType() + "_"
									+ exInfo, "1");

					StatsTracker.endTiming("AD",
							"Request_AD_User_Duration",
							adRequest.getType());

					AdCallback callback = adRequest.getCallback();

					if (callback != null)
						callback.onAdFailed();

				} else {
					StatsTracker.logEvent("AD",
							"Request_AD_SDK_Fail_try_next",
							adRequest.getNetwork() + "_" + adRequest.getType()+eventParam,
							"1");

					StatsTracker.endTiming("AD",
							"Request_AD_SDK_Duration",
							adRequest.getNetwork() + "_" + adRequest.getType()+eventParam);

					// The count goes up and the network is excluded before the retry. The retry
					// reuses the request through its id, and its null scenario leads to normal
					// selection.
					adRequest.setRetryCount(++retry);
					adRequest.addExcluded(adRequest.getNetwork());// add to exclude
					// try requesting again
					requestAd(activity, adRequest.getCallback(),
							adRequest.getExcluded(), requestId, null);
				}
			} else {
				StatsTracker.logEvent("AD",
						"Request_AD_SDK_Fail",
						adRequest.getNetwork() + "_" + adRequest.getType(),
						"1");

				StatsTracker.endTiming("AD",
						"Request_AD_SDK_Duration", adRequest.getNetwork()
								+ "_" + adRequest.getType());

				StatsTracker.logEvent("AD",
						"Request_AD_User_Fail",
						adRequest.getType(), "1");

				StatsTracker.endTiming("AD",
						"Request_AD_User_Duration",
						adRequest.getType());

				AdCallback callback = adRequest.getCallback();

				if (callback != null)
					callback.onAdFailed();

			}
		}
	}

	@Override
	public final void onAdShown(long requestId, Object exInfo) {
		// Events for unknown or already closed ids are ignored.
		AdRequest adRequest= (AdRequest) requests.get(requestId);
		if (adRequest != null) {
			
			String eventParam = "";
			if(exInfo==null)
				eventParam="";
			else
				eventParam="_"+exInfo.toString();
			
			// Show stats use the same network_type plus extras label as load success.
			StatsTracker.logEvent("AD",
					"Request_AD_SDK_Show", adRequest.getNetwork()
							+ "_" + adRequest.getType()+eventParam,
					"1");

			AdCallback callback = adRequest.getCallback();

			if (null != callback)
				callback.onAdShown();
		}
	}

	@Override
	public final void onAdClicked(long requestId, Object exInfo) {
		// Events for unknown or already closed ids are ignored.
		AdRequest adRequest= (AdRequest) requests.get(requestId);
		if (adRequest != null) {
			
			String eventParam = "";
			if(exInfo==null)
				eventParam="";
			else
				eventParam="_"+exInfo.toString();
			
			StatsTracker.logEvent("AD",
					"Request_AD_SDK_Click", adRequest.getNetwork()
							+ "_" + adRequest.getType()+eventParam,
					"1");

			AdCallback callback = adRequest.getCallback();

			if (null != callback)
				callback.onAdClicked();
		}
	}

	@Override
	public final void onAdClosed(long requestId, Object exInfo) {
		AdRequest adRequest= (AdRequest) requests.get(requestId);
		
		if (adRequest != null) {
			// The callback runs before removal. After removal, showAd and later events no longer
			// find this request.
			AdCallback callback = adRequest.getCallback();

			if (null != callback)
				callback.onAdClosed();

			// remove the finished request
			requests.remove(requestId);
		}
	}

}
