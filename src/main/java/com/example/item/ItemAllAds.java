/*
 * Holds one ad's id, name, image path and icon path as plain fields with matching getters and
 * setters, and does no validation.
 */
package com.example.item;

public class ItemAllAds {
	private int AdsId;
	private String AdsName,AdsImageUrl,AdsIconUrl;
	
	public int getAdsId() {
		return AdsId;
	}
	public void setAdsId(int adsid) {
		this.AdsId = adsid;
	}
	public String getAdsName() {
		return AdsName;
	}
	public void setAdsName(String adsname) {
		this.AdsName = adsname;
	}
	public String getAdsImageurl() {
		return AdsImageUrl;
	}
	public void setAdsImageurl(String adsimageurl) {
		this.AdsImageUrl = adsimageurl;
	}
	/**
	 * AllAdsListAdapter appends this value to its base address, so it must be non-null for any ad
	 * that reaches that adapter.
	 */
	public String getAdsIconurl() {
		return AdsIconUrl;
	}
	public void setAdsIconurl(String adsiconurl) {
		this.AdsIconUrl = adsiconurl;
	}
	
}
