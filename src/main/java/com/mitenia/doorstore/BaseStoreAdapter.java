package com.mitenia.doorstore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mitenia.application.FiilApplication;
import com.mitenia.f002.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店列表适配器: 一行一个门店(item_door_store_detail), 行的 tag 为 StoreViewHolder。
 * 有网且已定位时, 与当前位置同城的门店显示距离。
 */
public abstract class BaseStoreAdapter extends BaseAdapter {

	protected boolean located;

	private Context context;

	private ArrayList<ProvinceBean.StoreBean> stores;

	private boolean networkConnected;

	protected BaseStoreAdapter() {
	}

	protected BaseStoreAdapter(Context context, List<ProvinceBean.StoreBean> stores,
			boolean networkConnected, boolean located) {
		this.context = context;
		this.stores = new ArrayList<ProvinceBean.StoreBean>(stores);
		this.networkConnected = networkConnected;
		this.located = located;
	}

	public void setIsLocation(boolean isLocated) {
		this.located = isLocated;
	}

	public ArrayList<ProvinceBean.StoreBean> getStoreBeans() {
		return stores;
	}

	/**
	 * 门店坐标的范围: 最大纬度, 最大经度, 最小纬度, 最小经度
	 */
	public double[] getLaLo() {
		double maxLatitude = -90, maxLongitude = -180, minLatitude = 90, minLongitude = 180;
		for (ProvinceBean.StoreBean store : stores) {
			double latitude = Double.parseDouble(store.getPositiony());
			double longitude = Double.parseDouble(store.getPositionx());
			maxLatitude = Math.max(maxLatitude, latitude);
			maxLongitude = Math.max(maxLongitude, longitude);
			minLatitude = Math.min(minLatitude, latitude);
			minLongitude = Math.min(minLongitude, longitude);
		}
		return new double[]{maxLatitude, maxLongitude, minLatitude, minLongitude};
	}

	@Override
	public int getCount() {
		return stores.size();
	}

	@Override
	public Object getItem(int position) {
		return stores.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DoorStoreActivityFiil.StoreViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_door_store_detail, null);
			holder = new DoorStoreActivityFiil.StoreViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_door_name);
			holder.addressView = (AlwaysMarqueeTextView) convertView.findViewById(R.id.tv_door_addr);
			holder.distanceView = (TextView) convertView.findViewById(R.id.tv_door_location);
			convertView.setTag(holder);
		} else {
			holder = (DoorStoreActivityFiil.StoreViewHolder) convertView.getTag();
		}
		ProvinceBean.StoreBean store = stores.get(position);
		holder.store = store;
		holder.nameView.setText(store.getName());
		holder.addressView.setText(store.getAddress());

		if (networkConnected && located && (FiilApplication.latitude != 0 || FiilApplication.longitude != 0)
				&& FiilApplication.city.contains(store.getCity())) {
			double distance = DistanceUtil.GetDistance(Double.parseDouble(store.getPositiony()),
					Double.parseDouble(store.getPositionx()), FiilApplication.latitude, FiilApplication.longitude);
			holder.distanceView.setText(DistanceFormatter.getFriendlyLength((int) distance));
			holder.distanceView.setVisibility(View.VISIBLE);
		} else {
			holder.distanceView.setVisibility(View.GONE);
		}
		return convertView;
	}
}
