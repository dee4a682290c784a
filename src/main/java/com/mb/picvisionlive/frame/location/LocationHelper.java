/*
 * Gets a device location fix on request and shares it with every registered listener. The first
 * requestLocation call creates the client and a single callback; each call adds its listener once
 * and starts the client if it is idle. When a fix arrives, the callback stops the client and
 * stores the district, province, city and coordinates in UserCache. It then notifies each listener
 * in turn, printing and skipping any that throws.
 */
package com.mb.picvisionlive.frame.location;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.BDLocationListener;
import com.mb.picvisionlive.business.biz.bean.LocationInfo;
import com.mb.picvisionlive.frame.cache.UserCache;

import java.util.ArrayList;

public class LocationHelper{

	public interface LocationListener{
		void onLocation(BDLocation location);
	}


	private LocationClient locationClient;
	private BDLocationListener locationListener;


	/**
	 * Listeners are never removed, so every earlier caller is notified again on each later fix.
	 */
	private	ArrayList<LocationListener> listeners = new ArrayList<>();
	/**
	 * Fallback coordinates, used when the reported latitude prints in exponent form; they are
	 * public, so callers can change them before a fix arrives.
	 */
	public double defaultLatitude = 31.296076D;
	public double defaultLongitude = 121.489052D;

	public void requestLocation(Context context, LocationListener listener){
		// The client is bound to the Context of the first call; contexts passed in later calls are
		// ignored.
		if(locationClient == null || locationListener == null){
			locationClient = new LocationClient(context);
			locationListener = new BDLocationListener() {
				@Override
				public void onReceiveLocation(BDLocation bdLocation) {
					// Stopping here makes each start yield one fix, and the isStarted check below
					// lets the next request start the client again.
					locationClient.stop();//停止定位
					StringBuffer sb = new StringBuffer(256);
					sb.append("time : ");
					sb.append(bdLocation.getTime());
					sb.append("\nerror code : ");
					sb.append(bdLocation.getLocType());
					sb.append("\nlatitude : ");
					sb.append(bdLocation.getLatitude());
					sb.append("\nlontitude : ");
					sb.append(bdLocation.getLongitude());
					sb.append("\nradius : ");
					sb.append(bdLocation.getRadius());
					if (bdLocation.getLocType() == 61){// GPS定位结果
						sb.append("\nspeed : ");
						sb.append(bdLocation.getSpeed());
						sb.append("\nsatellite : ");
						sb.append(bdLocation.getSatelliteNumber());
						sb.append("\ndirection : ");
						sb.append("\naddr : ");
						sb.append(bdLocation.getAddrStr());
						sb.append(bdLocation.getDirection());
					} else if (bdLocation.getLocType() == 161){// 网络定位结果
						sb.append("\naddr : ");
						sb.append(bdLocation.getAddrStr());
						sb.append("\noperationers : ");
						sb.append(bdLocation.getOperators());
					}

					if(bdLocation!=null){
						LocationInfo info = new LocationInfo();
						info.district = bdLocation.getDistrict();//地区
						info.province = bdLocation.getProvince();//省
						info.city = bdLocation.getCity();//市
						// Double.toString uses exponent form for magnitudes below 0.001, so 0.0001
						// gives "1.0E-4" and takes the fallback, while 0.0 prints as "0.0" and is
						// kept.
						String latlng = bdLocation.getLatitude()+"";
						// a latitude printed in exponent notation falls back to the default coordinates
						if(latlng.contains("E")){
							info.lat = defaultLatitude;
							info.lng = defaultLongitude;
							// The fix itself is overwritten too, so listeners see the same
							// fallback values that UserCache stores.
							bdLocation.setLatitude(defaultLatitude);
							bdLocation.setLongitude(defaultLongitude);
							UserCache.setLocation(info);
						}else{
							info.lat = bdLocation.getLatitude();
							info.lng = bdLocation.getLongitude();
							UserCache.setLocation(info);
						}
					}

					for(LocationListener listener:listeners){
						try {
							listener.onLocation(bdLocation);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			};
			locationClient.registerLocationListener(locationListener);
		}

		// contains compares with equals, so passing the same listener twice registers it only
		// once.
		if(!listeners.contains(listener)){
			listeners.add(listener);
		}

		if(!locationClient.isStarted()){
			LocationClientOption option = new LocationClientOption();
			option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
			option.setCoorType("bd09ll");
			option.setIsNeedAddress(true);
			option.setOpenGps(true);
			locationClient.setLocOption(option);
			locationClient.start();
		}
	}

}
