/*
 * Provides static geodesy, string-serialization and magnitude helpers. Positions are longitude and
 * latitude in degrees on a sphere of radius R: getRightCoor turns one into Cartesian x, y, z,
 * getCirleCoor turns x, y, z back into longitude and latitude, and getDistance measures between
 * two such points. writeStringToBuffer and getStringFromBuffer are a matching length-prefixed
 * UTF-8 pair, so reader and writer must use the same buffer byte order and field sequence. mToml
 * and mlTom are mutual inverses.
 */
package com.tornerel.earthquakewarn.base.utils.warn;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

/**
 * 地震工具
 *
 */
public class SeismTool {

	public final static int Amplitude_Factor = 1;

	//零点漂移容忍值
	public static final float Zerios_Data = 0.000001f;
	public static final int GL_MAX_VALUE = 2100000000;

	private static final double PI = Math.PI;//圆周率
	private static final double R = 6371.233;//地球的半径

	/**
	 * 计算一个点与另一个点的距离
	 *
	 * @param curlon
	 *            当前点对应的经度
	 * @param curlat
	 *            当前点对应的纬度
	 * @param ntlon
	 *            另一点对应的经度
	 * @param ntlat
	 *            另一点对应的纬度
	 * @return 两点间的距离
	 */
	public static double getDistance(double curlon, double curlat,
									 double ntlon, double ntlat) {
		// Returns the straight chord through the sphere, not the surface arc, in the unit of R;
		// both points go through the same conversion as getRightCoor.
		double B1, L1, B2, L2, x1, y1, z1, x2, y2, z2, distance;
		B1 = curlat * PI / 180;// 转化为弧度
		B2 = ntlat * PI / 180;
		L1 = curlon * PI / 180;
		L2 = ntlon * PI / 180;

		x1 = R * Math.cos(B1) * Math.cos(L1);
		y1 = R * Math.cos(B1) * Math.sin(L1);
		z1 = R * Math.sin(B1);

		x2 = R * Math.cos(B2) * Math.cos(L2);
		y2 = R * Math.cos(B2) * Math.sin(L2);
		z2 = R * Math.sin(B2);
		distance = Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2)
				+ (z1 - z2) * (z1 - z2));
		return distance;
	}

	public static double[] getRightCoor(double curlon, double curlat) {
		double B1, L1, x1, y1, z1;
		B1 = curlat * PI / 180;
		L1 = curlon * PI / 180;
		x1 = R * Math.cos(B1) * Math.cos(L1);
		y1 = R * Math.cos(B1) * Math.sin(L1);
		z1 = R * Math.sin(B1);
		return new double[] { x1, y1, z1 };
	}

	/**
	 * Takes latitude from asin(z/R) and longitude from asin of y over the radius of the latitude
	 * circle, mirrored by PI - l when x < 0. Longitudes therefore come back between -90 and 270
	 * degrees, so -100 returns as 260. The result is {longitude, latitude}, the same order as
	 * getRightCoor's arguments.
	 */
	public static double[] getCirleCoor(double x, double y, double z) {
		double b, l;
		b = Math.asin(z / R);
		if(Math.cos(b)!=0){
			l = Math.asin((y / R) / Math.cos(b));
			if (x < 0) {
				l = PI - l;
			}
		}else{
			//Y X为零 90或-90度
			if(x>=0){
				l=90d;
			}else{
				l=-90d;
			}
		}
		b = b * 180 / PI;// 转化为度
		l = l * 180 / PI;// 转化为度

		return new double[] { l, b };
	}

	/**
	 * 序列化String到ByteBuffer中
	 *
	 * @param value
	 *            字符串
	 * @return 写入ByteBuffer的存储空间大小。
	 */
	public static int writeStringToBuffer(String value ,ByteBuffer buffer){
		// null and the empty string both write a zero length, so getStringFromBuffer returns ""
		// for either. For example, "ab" writes 4 length bytes plus 2 data bytes and returns 6. A
		// buffer without enough room throws BufferOverflowException.
		byte[] bStr = null;
		if(value == null || value.equals("")){
			bStr = new byte[0];
		}else{
			try {
				bStr = value.getBytes("UTF-8");
			}catch (UnsupportedEncodingException e) {
				//不应该出现这样的异常，如果出现了，代表当前平台不支持UTF8编码方式。
				throw new IllegalStateException("不支持UTF-8的编码格式", e);
			}
		}
		int length = bStr.length;
		//写入长度
		buffer.putInt(length);
		//写字节数据
		buffer.put(bStr);
		//增加长度存储空间
		length +=4;
		return length;
	}

	/**
	 * 从ByteBuffer中反序列化字符串。
	 * @param buffer
	 * @return
	 */
	public static String getStringFromBuffer(ByteBuffer buffer){
		// Reads the 4-byte length written by writeStringToBuffer, then exactly that many bytes; a
		// negative length fails when the array is allocated.
		int length = buffer.getInt();
		if(length == 0){
			return "";
		}
		byte[] bString = new byte[length];
		buffer.get(bString);
		try {
			return new String(bString,"UTF-8");
		}catch (UnsupportedEncodingException e) {
			//不应该出现这样的异常，如果出现了，代表当前平台不支持UTF8编码方式。
			throw new IllegalStateException("不支持UTF-8解码格式", e);
		}
	}

	/**
	 * 检查容器的标识是否正确。
	 * @param container
	 * @param mask
	 */
	public static void checkMask(IDataContainer container,String mask){
		// The expected mask is the receiver of equals, so a null mask throws NullPointerException.
		// A null actual mask simply mismatches and throws IllegalStateException.
		String actualMask = container.getMask();
		if(!mask.equals(actualMask)){
			throw new IllegalStateException("标识["+actualMask+"]不等于["+mask+"]");
		}
	}

	public static void main(String[] args) {
		// Combines Llh and the chord distance to each of the four longitude-latitude pairs by
		// Pythagoras, then divides by 3.55 to print a time in seconds.
		double shoudist,Llh = 14;
		double center[] = { 103.57, 30.97 };
		double Station[]={
				103.61,31.46,
				103.80,31.60,
				104.44,31.89,
				105.21,32.59,};

		for (int j = 0; j < 4; j++) {
			double distance = getDistance(center[0],center[1],Station[2 * j],Station[ 2 * j + 1]);
			shoudist = Math.sqrt(Llh * Llh + distance * distance);
			System.out.println("sArrivetime:"+shoudist/3.55+"s");
		}
	}

	public static double getRadius() {
		return R;
	}

	/**
	 * Computes ml = (G + 1.08) / 1.13, which mlTom inverts: G = 4.57 gives ml = 5, and mlTom(5)
	 * gives 4.57 again.
	 */
	public static float mToml(float G){
		return (float) ((G+1.08)/1.13);
	}
	public static float mlTom(float ml){
		return (float) (1.13*ml-1.08);
	}

}
