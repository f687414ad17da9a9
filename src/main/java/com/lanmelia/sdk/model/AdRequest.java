/*
 * Mutable state for one ad request behind plain getters and setters; the only logic is that the
 * excluded list is copied on set and created on demand when a network is added.
 */
package com.lanmelia.sdk.model;

import com.lanmelia.sdk.ads.AdNetworkAdapter;
import com.lanmelia.sdk.ads.BannerContainer;
import com.lanmelia.sdk.callback.AdCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个未完成的广告请求的状态。
 */
public class AdRequest {
	private boolean ready;
	private String type;
	private String scenario;
	private long id;
	/**
	 * Raw list of network names not to try again for this request; null until setExcluded or
	 * addExcluded runs.
	 */
	private List excluded;
	private AdCallback callback;
	/**
	 * Starts at 0; nothing in this class bounds or increments it.
	 */
	private int retryCount;
	private String network;
	private boolean useNetworkAdapter;
	private AdNetworkAdapter adapter;
	/**
	 * Typed Object so any kind of full-screen adapter fits; readers must cast it back to the type
	 * they stored.
	 */
	private Object fullScreenAdapter;
	private boolean loadNotified;
	private BannerContainer bannerContainer;

	public boolean isReady() {
		return ready;
	}

	public void setReady(boolean ready) {
		this.ready = ready;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getScenario() {
		return scenario;
	}

	public void setScenario(String scenario) {
		this.scenario = scenario;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public List getExcluded() {
		return excluded;
	}

	/** 复制一份，之后的 addExcluded 不会改动调用者的列表；null 视为空。 */
	public void setExcluded(List excluded) {
		this.excluded = excluded == null ? new ArrayList() : new ArrayList(excluded);
	}

	public void addExcluded(String network) {
		// Created on demand so addExcluded works even when setExcluded was never called.
		if (excluded == null)
			excluded = new ArrayList();
		excluded.add(network);
	}

	public AdCallback getCallback() {
		return callback;
	}

	public void setCallback(AdCallback callback) {
		this.callback = callback;
	}

	public int getRetryCount() {
		return retryCount;
	}

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	public String getNetwork() {
		return network;
	}

	public void setNetwork(String network) {
		this.network = network;
	}

	public boolean usesNetworkAdapter() {
		return useNetworkAdapter;
	}

	public void setUseNetworkAdapter(boolean useNetworkAdapter) {
		this.useNetworkAdapter = useNetworkAdapter;
	}

	public AdNetworkAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(AdNetworkAdapter adapter) {
		this.adapter = adapter;
	}

	public Object getFullScreenAdapter() {
		return fullScreenAdapter;
	}

	public void setFullScreenAdapter(Object fullScreenAdapter) {
		this.fullScreenAdapter = fullScreenAdapter;
	}

	public boolean isLoadNotified() {
		return loadNotified;
	}

	public void setLoadNotified(boolean loadNotified) {
		this.loadNotified = loadNotified;
	}

	public BannerContainer getBannerContainer() {
		return bannerContainer;
	}

	public void setBannerContainer(BannerContainer bannerContainer) {
		this.bannerContainer = bannerContainer;
	}
}
