package com.mitenia.doorstore;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个省内全部城市的门店
 */
public class CityStoreAdapter extends BaseStoreAdapter {

	public CityStoreAdapter(Context context, List<ProvinceBean.CityBean> cities,
			boolean networkConnected, boolean located) {
		super(context, storesOf(cities), networkConnected, located);
	}

	private static List<ProvinceBean.StoreBean> storesOf(List<ProvinceBean.CityBean> cities) {
		List<ProvinceBean.StoreBean> stores = new ArrayList<ProvinceBean.StoreBean>();
		for (ProvinceBean.CityBean city : cities) {
			for (ProvinceBean.DistrictBean district : city.districts) {
				stores.addAll(district.stores);
			}
		}
		return stores;
	}
}
