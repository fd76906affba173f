/*
 * Spherical geometry on a fixed Earth radius in kilometres, plus length-prefixed UTF-8 string
 * encoding for ByteBuffer, a mask check and a linear magnitude conversion. getDistance and
 * getRightCoor share the same latitude/longitude-to-Cartesian projection, and getCirleCoor
 * reverses it. writeStringToBuffer and getStringFromBuffer must be used as a pair, since each
 * reads the format the other writes.
 */
package com.tornerel.earthquakewarn.util.intensity_cal;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

/**
 * 地震计算工具类
 * 
 */
public class SeismTool {

	private static final double PI = Math.PI;
	private static final double R = 6371.233;// 地球半径6371.233千米
	public static final float Zerios_Data = 1E-6f;
	public static final int Amplitude_Factor = 1;
	public static final int GL_MAX_VALUE = 2100000000;

	/**
	 * 根据北京坐标计算两点之间的距离
	 * 
	 * @param lon1
	 * @param lat1
	 * @param lon2
	 * @param lat2
	 * @return
	 */
	public static double getDistance(double lon1, double lat1, double lon2,
			double lat2) {
		// Projects both points onto a sphere of radius R and returns the straight chord between
		// them, not the arc length; e.g. (0,0) and (90,0) are R*sqrt(2), about 9010 km apart.
		double pi_lat1 = PI * lat1 / 180;
		double pi_lat2 = PI * lat2 / 180;
		double pi_lon1 = PI * lon1 / 180;
		double pi_lon2 = PI * lon2 / 180;
		double x1 = R * Math.cos(pi_lat1) * Math.cos(pi_lon1);
		double y1 = R * Math.cos(pi_lat1) * Math.sin(pi_lon1);
		double z1 = R * Math.sin(pi_lat1);
		double x2 = R * Math.cos(pi_lat2) * Math.cos(pi_lon2);
		double y2 = R * Math.cos(pi_lat2) * Math.sin(pi_lon2);
		double z2 = R * Math.sin(pi_lat2);
		double distance = Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2)
				* (y1 - y2) + (z1 - z2) * (z1 - z2));
		return distance;
	}
	
	/**
	 * 根据北京坐标计算右手坐标系坐标(单位KM)
	 * 
	 * @param lon1
	 * @param lat1
	 * @return
	 */
	public static double[] getRightCoor(double lon1, double lat1) {
		double pi_lat1 = PI * lat1 / 180;
		double pi_lon1 = PI * lon1 / 180;
		// x points to longitude 0 on the equator, y to longitude 90 east, and z to the north pole.
		double x1 = R * Math.cos(pi_lat1) * Math.cos(pi_lon1);
		double y1 = R * Math.cos(pi_lat1) * Math.sin(pi_lon1);
		double z1 = R * Math.sin(pi_lat1);
		double [] result = {x1,y1,z1};
		return result;
	}
	
	/**
	 * 根据三维右手坐标系坐标(单位KM)转换回北京坐标系
	 * 
	 * @param x
	 * @param y
	 * @param z
	 * @return
	 */
	public static double[] getCirleCoor(double x,double y,double z) {
		
		// The input must lie on the sphere of radius R, otherwise asin gets an argument beyond
		// [-1,1] and yields NaN.
		double pi_lat1 = Math.asin(z/R);
		double pi_lon1;
		if(Math.cos(pi_lat1) != 0){
			pi_lon1 = Math.asin(y/R/Math.cos(pi_lat1));
			// asin alone only covers -90..90 degrees, so points with negative x are mirrored;
			// longitude -135 comes back as the equivalent 225.
			if(x<0){
				pi_lon1 = PI - pi_lon1;
			}
		}else{
			pi_lon1 = x>=0?90:-90;
		}
		
		double lon1 = pi_lon1 * 180/PI;
		double lat1 = pi_lat1 * 180/PI;
		double [] result = {lon1,lat1};
		return result;
	}
	/**
	 * 得到地球半径
	 * 
	 * @return
	 */
	public static double getRadius() {
		return R;
	}
	
	/**
	 * 将字符串写入到ByteBuffer中
	 * 
	 * @param info
	 * @param bb
	 * @return
	 */
	public static int writeStringToBuffer(String info, ByteBuffer bb) {
		int linfo = 0;
		byte[] binfo;
		if (info == null || info.equals("")) {
			linfo = 0;
			binfo = new byte[linfo];
		} else {
			try {
				binfo = info.getBytes("UTF-8");
				linfo = binfo.length;
			} catch (UnsupportedEncodingException ue) {
				throw new IllegalStateException("不支持UTF-8的编码格式", ue);
			}
		}
		// The layout is a 4-byte int length in the buffer's byte order, then the raw bytes. Null
		// and empty both write length 0, and the return value counts the prefix.
		bb.putInt(linfo);
		bb.put(binfo);
		return 4 + linfo;
	}

	/**
	 * 从ByteBuffer从解出字符串
	 * 
	 * @param bb
	 * @return
	 */
	public static String getStringFromBuffer(ByteBuffer bb) {
		String s;
		int len = bb.getInt();
		// A zero length yields an empty string, so a null written earlier reads back as "".
		if (len == 0) {
			s = "";
		} else {
			byte[] data = new byte[len];
			bb.get(data);
			try {
				s = new String(data, "UTF-8");
			} catch (UnsupportedEncodingException ue) {
				throw new IllegalStateException("不支持UTF-8解码格式", ue);
			}
		}

		return s;
	}


	/**
	 * 校验mask标识
	 * @param save 数据容器
	 * @param validMask 有效的标识
	 */
	public static void checkMask(IDataContainer save, String validMask) {
		// A null stored mask never equals validMask and so throws; validMask itself must be
		// non-null.
		String mask = save.getMask();
		if (!validMask.equals(mask)) {
			throw new IllegalStateException("标识[" + mask + "]不等于[" + validMask + "]");
		}
	}

	/**
	 * 通过近震震级计算地震震级
	 * 
	 * @param ml
	 * @return
	 */
	public static float mlTom(float ml) {
		// Inverse of mToml: ml=5 gives 4.57, and mToml(4.57) gives 5 again.
		return (float) (1.13 * ml - 1.08);
	}

	/**
	 * 通过震级计算近震震级
	 * 
	 * @param m
	 * @return
	 */
	public static float mToml(float m) {
		return (float) ((m + 1.08) / 1.13);
	}

	

	public static void main(String[] arg) {

		double[] center = { 103.57, 30.97 };// 经纬度坐标
		double[] dist = { 103.61, 31.46, 103.8, 31.6, 104.44, 31.89, 105.21,
				32.59 };// 经纬度坐标
		for (int i = 0; i < 4; i++) {
			double distance = getDistance(center[0], center[1],
					dist[i * 2], dist[i * 2 + 1]);
			// Combines the surface chord with a fixed 13 as the other right-angle leg, then
			// divides by 3.55 to print a time.
			distance = Math.sqrt(distance * distance + 13 * 13);
			System.out.println("sArrivetime:" + distance / 3.55 + "s");
		}
	}

}
