/*
 * Holds one earthquake event (a name, an origin time, an epicentre and a set of magnitudes) and
 * moves it between length-prefixed binary buffers, plain text and XML. Each nested class (DTime,
 * EPic, Magi) writes itself into its own 1024-byte buffer that starts with a payload-length int.
 * The outer getByteBuffer then joins the name and those three blocks in that order, and readBytes
 * must consume them in the same order. The getters return the live part objects, so any edit made
 * through them changes this event.
 */
package com.tornerel.earthquakewarn.util.intensity_cal;

import java.nio.ByteBuffer;
import java.util.Calendar;

public class EarthquakeInformation {
	/**
	 * Starts as "" and is reset by initialize. equals calls name.equals, so a null given to
	 * setName makes equals throw NullPointerException.
	 */
	private String name = "";

	private DTime otime = new DTime(); // 源发震时
	private EPic epic = new EPic(); // 源位置信息
	private Magi mag = new Magi(); // 各震级信息

	/**
	 * Keeps a time as separate calendar fields, with mon counted from 1 and the fractional seconds
	 * in sec. setDTime and getDTime convert to and from Calendar.
	 */
	public static class DTime {
		private int year;
		private int mon;
		private int day;
		private int hour;
		private int min;
		private float sec;

		/**
		 * Returns a buffer already flipped for reading: position 0, limit 28, a 4-byte length
		 * header, then five ints and one float. The header is written as 0 first and patched after
		 * flip with the absolute putInt, which does not move the position.
		 */
		public ByteBuffer getByteBuffer() {
			ByteBuffer bb = ByteBuffer.allocate(1024);
			int totalNum = 0; // 总长度
			bb.putInt(0); // 总长

			// 1 year 4
			bb.putInt(year);
			// 2 mon 4
			bb.putInt(mon);
			// 3 day 4
			bb.putInt(day);
			// 4 hour 4
			bb.putInt(hour);
			// 5 min 4
			bb.putInt(min);
			// 6 sec 4
			bb.putFloat(sec);

			// Five ints and one float at 4 bytes each make 24. The header's own 4 bytes are not
			// counted.
			totalNum += 4 * (5 + 1);

			bb.flip();
			bb.putInt(0, totalNum);

			return bb;
		}

		/**
		 * Copies the whole block into bb at its current position and returns the block's limit.
		 * That count includes the header (28 here), while the header value itself does not.
		 */
		public int writeByteBuffer(ByteBuffer bb) {
			ByteBuffer otimeBB = getByteBuffer();
			bb.put(otimeBB);
			return otimeBB.limit();
		}

		/**
		 * Expects only the 24-byte payload, without the length header, in the order getByteBuffer
		 * writes it. Fewer bytes make getInt or getFloat throw BufferUnderflowException.
		 */
		public void readBytes(byte[] magiData) {
			ByteBuffer bb = ByteBuffer.wrap(magiData);
			bb.rewind();

			year = bb.getInt();
			mon = bb.getInt();
			day = bb.getInt();
			hour = bb.getInt();
			min = bb.getInt();
			sec = bb.getFloat();
		}

		public void initialize() {
			year = 1970;
			mon = 1;
			day = 1;
			hour = 0;
			min = 0;
			sec = 0;
		}

		public String toString() {
			// Seconds are zero-padded to width 7 with four decimals, so sec 5.25 prints as
			// 05.2500.
			return String.format("%04d,%02d,%02d,%02d:%02d:%07.4f", year, mon,
					day, hour, min, sec);
		}

		public String toXMLString(XMLTool xmlTool) {
			StringBuffer sb = new StringBuffer();
			sb.append(xmlTool.outputXML("<time>" + toString() + "</time>\r\n",
					0));

			return sb.toString();
		}

		/**
		 * Two times are equal when getDTime maps them to the same millisecond, so differences in
		 * sec below a millisecond are ignored.
		 */
		public boolean equals(Object ob) {
			boolean z = false;
			if (ob != null && ob instanceof DTime) {
				DTime dtime = (DTime) ob;

				if (this.getDTime().getTimeInMillis() == dtime.getDTime()
						.getTimeInMillis()) {
					z = true;
				}
			}

			return z;
		}

		public void setDTime(Calendar calendar) {
			year = calendar.get(Calendar.YEAR);
			// Calendar.MONTH counts from 0, so one is added here and subtracted again in getDTime.
			mon = calendar.get(Calendar.MONTH) + 1;
			day = calendar.get(Calendar.DATE);
			hour = calendar.get(Calendar.HOUR_OF_DAY);
			min = calendar.get(Calendar.MINUTE);
			// Folds seconds and milliseconds into one float: 12 s and 345 ms give about 12.345.
			sec = 1.0f * calendar.get(Calendar.SECOND)
					+ calendar.get(Calendar.MILLISECOND) / 1000.0f;
		}

		public Calendar getDTime() {
			// Starts from the current instant in the default time zone. The two set calls then
			// overwrite every field down to milliseconds.
			Calendar calendar = Calendar.getInstance();
			int isec = (int) sec;
			// Both parts truncate rather than round: sec 7.5 gives isec 7 and imsec 500.
			int imsec = (int) (1000 * (sec - isec));

			calendar.set(year, mon - 1, day, hour, min, isec);
			calendar.set(Calendar.MILLISECOND, imsec);

			return calendar;
		}

		public int getYear() {
			return year;
		}

		public void setYear(int year) {
			this.year = year;
		}

		public int getMon() {
			return mon;
		}

		public void setMon(int mon) {
			this.mon = mon;
		}

		public int getDay() {
			return day;
		}

		public void setDay(int day) {
			this.day = day;
		}

		public int getHour() {
			return hour;
		}

		public void setHour(int hour) {
			this.hour = hour;
		}

		public int getMin() {
			return min;
		}

		public void setMin(int min) {
			this.min = min;
		}

		public float getSec() {
			return sec;
		}

		public void setSec(float sec) {
			this.sec = sec;
		}
	}

	public static class EPic {
		private float lat; // 纬度
		private float lon; // 经度
		private float depth; // 深度

		/**
		 * Uses the same layout as DTime: a patched length header and then three floats, giving a
		 * header value of 12 and a limit of 16.
		 */
		public ByteBuffer getByteBuffer() {
			ByteBuffer bb = ByteBuffer.allocate(1024);
			int totalNum = 0; // 总长度
			bb.putInt(0); // 总长

			// 1 lat 4
			bb.putFloat(lat);
			// 2 lon 4
			bb.putFloat(lon);
			// 3 depth 4
			bb.putFloat(depth);

			totalNum += 4 * (2 + 1);

			bb.flip();
			bb.putInt(0, totalNum);

			return bb;
		}

		public int writeByteBuffer(ByteBuffer bb) {
			ByteBuffer epicBB = getByteBuffer();
			bb.put(epicBB);
			return epicBB.limit();
		}

		public void readBytes(byte[] magiData) {
			ByteBuffer bb = ByteBuffer.wrap(magiData);
			bb.rewind();

			lat = bb.getFloat();
			lon = bb.getFloat();
			depth = bb.getFloat();
		}

		public void initialize() {
			lat = 0;
			lon = 0;
			depth = 0;
		}

		public String toString() {
			// Prints longitude before latitude, while toXMLString writes latitude first.
			return String.format("%7.3f(E)  %7.3f(N)  %7.2f(Z)", lon, lat,
					depth);
		}

		public String toXMLString(XMLTool xmlTool) {
			StringBuffer sb = new StringBuffer();
			sb.append(xmlTool.outputXML("<latitude>" + lat + "</latitude>\r\n",
					0));
			sb.append(xmlTool.outputXML("<longitude>" + lon
					+ "</longitude>\r\n", 0));
			sb
					.append(xmlTool.outputXML("<depth>" + depth + "</depth>\r\n",
							0));

			return sb.toString();
		}

		public boolean equals(Object ob) {
			boolean z = false;
			if (ob != null && ob instanceof EPic) {
				EPic ep = (EPic) ob;

				// Compares all three coordinates with exact float equality.
				if (depth == ep.depth && lat == ep.lat && lon == ep.lon)
					z = true;
			}

			return z;
		}

		public float getLat() {
			return lat;
		}

		public void setLat(float lat) {
			this.lat = lat;
		}

		public float getLon() {
			return lon;
		}

		public void setLon(float lon) {
			this.lon = lon;
		}

		public float getDepth() {
			return depth;
		}

		public void setDepth(float depth) {
			this.depth = depth;
		}

	}

	/**
	 * The fourteen float magnitudes follow one fixed order that getByteBuffer and readBytes share.
	 * A new field also has to be added to initialize, deepCopy, equals, toString, toXMLString and
	 * the 56-byte count.
	 */
	public static class Magi {
		private float ml; // 本地震级
		private float md; // 时长震级
		private float ms; // 面波震级
		private float mb; // 体波震级
		private float mB;
		private float mw; // 矩震级
		private float mTAOC;
		private float mPD;
		private float mTaoc2;
		private float mPd2;
		private float mRMS;
		private float mLanu;
		private float mrltp;
		private float mI;

		public float getmB() {
			return mB;
		}

		public void setmB(float mB) {
			this.mB = mB;
		}

		public float getmI() {
			return mI;
		}

		public void setmI(float mnano) {
			this.mI = mnano;
		}

		public float getmTAOC() {
			return mTAOC;
		}

		public void setmTAOC(float mTAOC) {
			this.mTAOC = mTAOC;
		}

		public float getmPD() {
			return mPD;
		}

		public void setmPD(float mPD) {
			this.mPD = mPD;
		}

		public float getmRMS() {
			return mRMS;
		}

		public void setmRMS(float mRMS) {
			this.mRMS = mRMS;
		}

		public float getmLanu() {
			return mLanu;
		}

		public void setmLanu(float mLanu) {
			this.mLanu = mLanu;
		}

		public float getmTaoc2() {
			return mTaoc2;
		}

		public void setmTaoc2(float mTaoc2) {
			this.mTaoc2 = mTaoc2;
		}

		public float getmPd2() {
			return mPd2;
		}

		public void setmPd2(float mPd2) {
			this.mPd2 = mPd2;
		}

		public float getMrltp() {
			return mrltp;
		}

		public void setMrltp(float mrltp) {
			this.mrltp = mrltp;
		}

		/**
		 * Builds a fresh Magi and copies all fourteen values through the setters, so later edits
		 * to either object do not reach the other.
		 */
		public Magi deepCopy() {
			Magi mag = new Magi();
			mag.initialize();
			mag.setmB(mB);
			mag.setMb(mb);
			mag.setMd(md);
			mag.setMl(ml);
			mag.setmI(mI);
			mag.setmLanu(mLanu);
			mag.setMw(mw);
			mag.setmPD(mPD);
			mag.setmPd2(mPd2);
			mag.setMrltp(mrltp);
			mag.setmRMS(mRMS);
			mag.setMs(ms);
			mag.setmTAOC(mTAOC);
			mag.setmTaoc2(mTaoc2);

			return mag;
		}

		public ByteBuffer getByteBuffer() {
			ByteBuffer bb = ByteBuffer.allocate(1024);
			int totalNum = 0; // 总长度
			bb.putInt(0); // 总长

			// 1 ml 4
			bb.putFloat(ml);
			// 2 md 4
			bb.putFloat(md);
			// 3 ms 4
			bb.putFloat(ms);
			// 4 mb 4
			bb.putFloat(mb);
			bb.putFloat(mB);
			// 5 mw 4
			bb.putFloat(mw);
			bb.putFloat(mTAOC);
			bb.putFloat(mPD);
			bb.putFloat(mTaoc2);
			bb.putFloat(mPd2);
			bb.putFloat(mRMS);
			bb.putFloat(mLanu);
			bb.putFloat(mrltp);
			bb.putFloat(mI);

			// Fourteen floats at 4 bytes each make a 56-byte payload. With the header, the
			// returned buffer's limit is 60.
			totalNum += 24 + 32;

			bb.flip();
			bb.putInt(0, totalNum);

			return bb;
		}

		public int writeByteBuffer(ByteBuffer bb) {
			ByteBuffer magiBB = getByteBuffer();
			bb.put(magiBB);
			return magiBB.limit();
		}

		/**
		 * Reads the 56-byte payload without its header, in the order getByteBuffer writes it.
		 */
		public void readBytes(byte[] magiData) {
			ByteBuffer bb = ByteBuffer.wrap(magiData);
			bb.rewind();

			ml = bb.getFloat();
			md = bb.getFloat();
			ms = bb.getFloat();
			mb = bb.getFloat();
			mB = bb.getFloat();
			mw = bb.getFloat();
			mTAOC = bb.getFloat();
			mPD = bb.getFloat();
			mTaoc2 = bb.getFloat();
			mPd2 = bb.getFloat();
			mRMS = bb.getFloat();
			mLanu = bb.getFloat();
			mrltp = bb.getFloat();
			mI = bb.getFloat();

		}

		public void initialize() {
			ml = 0;
			md = 0;
			ms = 0;
			mb = 0;
			mB = 0;
			mw = 0;
			mTAOC = 0f;
			mPD = 0f;
			mTaoc2 = 0f;
			mPd2 = 0f;
			mRMS = 0f;
			mLanu = 0f;
			mrltp = 0f;
			mI = 0f;
		}

		/**
		 * Only positive values appear, so fields left at 0 by initialize are skipped. With only ml
		 * 4.5 and mw 4.8 set, the result is "4.5(ML) 4.8(Mw) " with a trailing space. ms is
		 * labelled (M).
		 */
		public String toString() {
			StringBuffer result = new StringBuffer();

			if (ml > 0) {
				result.append(String.format("%.1f(ML) ", ml));
			}
			if (md > 0) {
				result.append(String.format("%.1f(Md) ", md));
			}
			if (ms > 0) {
				result.append(String.format("%.1f(M) ", ms));
			}
			if (mb > 0) {
				result.append(String.format("%.1f(Mb) ", mb));
			}
			if (mB > 0) {
				result.append(String.format("%.1f(mB) ", mB));
			}
			if (mw > 0) {
				result.append(String.format("%.1f(Mw) ", mw));
			}
			if (mTAOC > 0) {
				result.append(String.format("%.1f(Mtaoc) ", mTAOC));
			}
			if (mPD > 0) {
				result.append(String.format("%.1f(Mpd) ", mPD));
			}
			if (mrltp > 0) {
				result.append(String.format("%.1f(Mrltp) ", mrltp));
			}
			if (mTaoc2 > 0) {
				result.append(String.format("%.1f(Mtaoc2) ", mTaoc2));
			}
			if (mPd2 > 0) {
				result.append(String.format("%.1f(Mpd2) ", mPd2));
			}
			if (mLanu > 0) {
				result.append(String.format("%.1f(MLanu) ", mLanu));
			}
			if (mRMS > 0) {
				result.append(String.format("%.1f(Mrms) ", mRMS));
			}
			if (mI > 0) {
				result.append(String.format("%.1f(Mri) ", mI));
			}

			return result.toString();
		}

		/**
		 * Lists the positive magnitudes inside a magnitude element, in an order different from
		 * toString. The opening tag is passed 1, the closing tag -1, and each leaf 0.
		 */
		public String toXMLString(XMLTool xmlTool) {
			StringBuffer sb = new StringBuffer();

			sb.append(xmlTool.outputXML("<magnitude>\r\n", 1));
			if (ml > 0) {
				sb.append(xmlTool.outputXML("<Ml>" + ml + "</Ml>\r\n", 0));
			}
			if (md > 0) {
				sb.append(xmlTool.outputXML("<Md>" + md + "</Md>\r\n", 0));
			}
			if (ms > 0) {
				sb.append(xmlTool.outputXML("<Ms>" + ms + "</Ms>\r\n", 0));
			}
			if (mb > 0) {
				sb.append(xmlTool.outputXML("<Mb>" + mb + "</Mb>\r\n", 0));
			}
			if (mB > 0) {
				sb.append(xmlTool.outputXML("<MB>" + mB + "</MB>\r\n", 0));
			}
			if (mw > 0) {
				sb.append(xmlTool.outputXML("<Mw>" + mw + "</Mw>\r\n", 0));
			}
			if (mI > 0) {
				sb.append(xmlTool.outputXML("<Mri>" + mI + "</Mri>\r\n", 0));
			}
			if (mTAOC > 0) {
				sb.append(xmlTool.outputXML("<Mτc>" + mTAOC + "</Mτc>\r\n", 0));
			}
			if (mPD > 0) {
				sb.append(xmlTool.outputXML("<MPd>" + mPD + "</MPd>\r\n", 0));
			}
			if (mRMS > 0) {
				sb.append(xmlTool.outputXML("<Mrms>" + mRMS + "</Mrms>\r\n", 0));
			}
			if (mLanu > 0) {
				sb.append(xmlTool.outputXML("<Mlanu>" + mLanu + "</Mlanu>\r\n", 0));
			}
			if (mTaoc2 > 0) {
				sb.append(xmlTool.outputXML("<Mτc2>" + mTaoc2 + "</Mτc2>\r\n", 0));
			}
			if (mPd2 > 0) {
				sb.append(xmlTool.outputXML("<MPd2>" + mPd2 + "</MPd2>\r\n", 0));
			}
			if (mrltp > 0) {
				sb.append(xmlTool.outputXML("<Mrltp>" + mrltp + "</Mrltp>\r\n", 0));
			}
			sb.append(xmlTool.outputXML("</magnitude>\r\n", -1));

			return sb.toString();
		}

		public boolean equals(Object ob) {
			boolean z = false;
			if (ob != null && ob instanceof Magi) {
				Magi magi = (Magi) ob;

				// All fourteen values must match exactly as floats.
				if (ml == magi.ml && 
					ms == magi.ms && 
					mB == magi.mB && 
					md == magi.md &&
					mw == magi.mw && 
					mb == magi.mb && 
					mTAOC == magi.mTAOC && 
					mPD == magi.mPD &&
					mTaoc2 == magi.mTaoc2 && 
					mPd2 == magi.mPd2 && 
					mRMS == magi.mRMS && 
					mLanu == magi.mLanu &&
					mrltp == magi.mrltp && 
					mI == magi.mI)
					z = true;
			}

			return z;
		}

		public float getMl() {
			return ml;
		}

		public void setMl(float ml) {
			this.ml = ml;
		}

		public float getMd() {
			return md;
		}

		public void setMd(float md) {
			this.md = md;
		}

		public float getMs() {
			return ms;
		}

		public void setMs(float ms) {
			this.ms = ms;
		}

		public float getMb() {
			return mb;
		}

		public void setMb(float mb) {
			this.mb = mb;
		}

		public float getMB() {
			return mB;
		}

		public void setMB(float mb) {
			this.mB = mb;
		}

		public float getMw() {
			return mw;
		}

		public void setMw(float mw) {
			this.mw = mw;
		}
	}

	public EarthquakeInformation() {
		initialize();
	}

	/**
	 * Resets the name to "" and each part to its defaults: the time goes to its fixed starting
	 * fields, and all coordinates and magnitudes go to 0.
	 */
	private void initialize() {
		name = "";

		otime.initialize();
		epic.initialize();
		mag.initialize();
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("名称:" + name + "\n");
		sb.append("时间:" + otime + "\n");
		sb.append("震中:" + epic + "\n");
		sb.append("震级:" + mag + "\n");

		return sb.toString();
	}

	/**
	 * Nests the time, epicentre and magnitude XML inside an event element and writes the name
	 * last, after the magnitude block.
	 */
	public String toXMLString(XMLTool xmlTool) {
		StringBuffer sb = new StringBuffer();
		sb.append(xmlTool.outputXML("<event>\r\n", 1));
		sb.append(otime.toXMLString(xmlTool));
		sb.append(epic.toXMLString(xmlTool));
		sb.append(mag.toXMLString(xmlTool));
		sb.append(xmlTool.outputXML("<name>" + name + "</name>\r\n", 0));
		sb.append(xmlTool.outputXML("</event>\r\n", -1));

		return sb.toString();
	}

	public boolean equals(Object ob) {
		boolean z = false;
		if (ob != null && ob instanceof EarthquakeInformation) {
			EarthquakeInformation eq = (EarthquakeInformation) ob;

			// All four parts must match, with the time compared to the millisecond.
			if (epic.equals(eq.getEpic()) && mag.equals(eq.getMag())
					&& otime.equals(eq.getOtime()) && name.equals(eq.getName()))
				z = true;
		}

		return z;
	}

	/**
	 * Writes the name through SeismTool.writeStringToBuffer, then the three part blocks, each with
	 * its own length header. The outer header value therefore counts the inner headers too: 28 +
	 * 16 + 60 = 104 bytes plus what the name write returns. Everything must fit in the 1024-byte
	 * buffer, or put throws BufferOverflowException.
	 */
	public ByteBuffer getByteBuffer() {
		ByteBuffer bb = ByteBuffer.allocate(1024);
		int totalNum = 0; // 总长度
		bb.putInt(0); // 总长

		// 1 name
		totalNum += SeismTool.writeStringToBuffer(name, bb);
		// 2 otime 4+24
		totalNum += otime.writeByteBuffer(bb);
		// 3 epic 4+12
		totalNum += epic.writeByteBuffer(bb);
		// 4 mag 4+56
		totalNum += mag.writeByteBuffer(bb);

		bb.flip();
		bb.putInt(0, totalNum);

		return bb;
	}

	public int writeByteBuffer(ByteBuffer bb) {
		ByteBuffer eqBB = getByteBuffer();
		bb.put(eqBB);
		return eqBB.limit();
	}

	/**
	 * eqData must begin at the name, without the outer length int that getByteBuffer writes first.
	 * Each part is then read as a length int followed by that many bytes. Because the inner
	 * headers count only payload, each readBytes receives exactly its own fields.
	 */
	public void readBytes(byte[] eqData) {
		ByteBuffer bb = ByteBuffer.wrap(eqData);
		bb.rewind();

		name = SeismTool.getStringFromBuffer(bb);
		int leng = bb.getInt();
		byte[] otimeData = new byte[leng];
		bb.get(otimeData);
		otime.readBytes(otimeData);

		leng = bb.getInt();
		byte[] epicData = new byte[leng];
		bb.get(epicData);
		epic.readBytes(epicData);

		leng = bb.getInt();
		byte[] magData = new byte[leng];
		bb.get(magData);
		mag.readBytes(magData);
	}

	
	public EarthquakeCenter toEQCenter (){
		EarthquakeCenter result = new EarthquakeCenter();
		
		result.name = this.name;
		result.depth = this.epic.getDepth();
		result.latitude = this.epic.getLat();
		result.longitude = this.epic.getLon();

		// A nonzero ms wins. Otherwise ml is used even when it is 0, so ms 0 and ml 4.3 give
		// "4.3(Ml)".
		if (mag.getMs() != 0f) {
			result.ml = String.format("%.1f(M)", mag.getMs());
		} else {
			result.ml = String.format("%.1f(Ml)", mag.getMl());
		}
		
		// The time string is derived from the Calendar that getDTime builds, so it carries the
		// same millisecond truncation.
		result.strTime = DataConvert.calendar2BTime2(this.otime.getDTime());
		
		return result;
	}
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns the owned instance itself, so changing it changes this event's serialized, text and
	 * XML forms.
	 */
	public DTime getOtime() {
		return otime;
	}

	/**
	 * Stores the given object as it is, without copying, so the caller and this event share it.
	 */
	public void setOtime(DTime otime) {
		this.otime = otime;
	}

	public EPic getEpic() {
		return epic;
	}

	public void setEpic(EPic epic) {
		this.epic = epic;
	}

	public Magi getMag() {
		return mag;
	}

	public void setMag(Magi mag) {
		this.mag = mag;
	}
}
