/*
 * Holds one earthquake record (a name, an origin time, an epicentre and a set of magnitude values)
 * and converts it to and from a length-prefixed binary layout. Each nested part writes its own
 * block: a 4-byte big-endian payload length, then its fields. The outer record writes the name and
 * then the three blocks behind its own length prefix. readBytes walks the same name, time,
 * epicentre, magnitude order, so the writing and reading sides must change together. toEQCenter
 * flattens the record into an EarthquakeCenter.
 */
package com.tornerel.earthquakewarn.base.utils.warn;

import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.Objects;

/**
 * 地震数据
 * <p>Title: 地震信息</p>
 *
 */
public class EarthquakeInformation{
	private String name = "";//地震名称
	private DTime otime = new DTime();//发震时间
	private EPic epic = new EPic();//震中
	private Magi mag = new Magi();//震级

	/**
	 * Starts from fixed defaults: an empty name, 1970-01-01 00:00:00.0, a zero epicentre and every
	 * magnitude at 0.0, so all boxed Double fields hold values before serialization or toEQCenter.
	 */
	public EarthquakeInformation() {
		initialize();
	}

	private void initialize() {
		name = "";
		otime.initialize();
		epic.initialize();
		mag.initialize();
	}

	public String toString() {
		StringBuffer strBuf = new StringBuffer();
		strBuf.append("名称:" + name + "\n");
		strBuf.append("时间:" + otime + "\n");
		strBuf.append("震中:" + epic + "\n");
		strBuf.append("震级:" + mag + "\n");
		return strBuf.toString();
	}

	/**
	 * Compares epicentre, magnitudes, origin time and then name, returning false at the first part
	 * that differs.
	 */
	public boolean equals(Object o) {
		if (o != null && o instanceof EarthquakeInformation) {
            EarthquakeInformation other = (EarthquakeInformation) o;
                        if(!epic.equals(other.getEpic())){
                            return false;
                        }

                        if(!mag.equals(other.getMag())){
                            return false;
                        }

                        if(!otime.equals(other.getOtime())){
                            return false;
                        }

                        if(!name.equals(other.getName())){
                            return false;
                        }

			return true;
		} else {
			return false;
		}
	}

	/**
	 * Writes a 4-byte placeholder, then the name via SeismTool and the three nested blocks, then
	 * overwrites the placeholder with the byte count written after it. Each nested writeByteBuffer
	 * returns its block size including its own prefix: time 32, epicentre 28 and magnitude 116
	 * bytes. So dataLen is the name's byte count plus 176, and it never counts the outer 4-byte
	 * prefix.
	 */
	public ByteBuffer getByteBuffer() {
		int dataLen = 0;
		// Fixed capacity: the prefix and the three blocks take 180 bytes, so a name whose encoding
		// exceeds 844 bytes makes a put throw BufferOverflowException.
		ByteBuffer buffer = ByteBuffer.allocate(1024);
		buffer.putInt(0);
		int writeLen = 0;
		writeLen = SeismTool.writeStringToBuffer(this.name, buffer);
		dataLen += writeLen;
		writeLen = otime.writeByteBuffer(buffer);
		dataLen += writeLen;
		writeLen = epic.writeByteBuffer(buffer);
		dataLen += writeLen;
		writeLen = mag.writeByteBuffer(buffer);
		dataLen += writeLen;
		// flip sets the limit to the bytes written and the position to 0; the absolute putInt
		// afterwards fills the prefix without moving the position.
		buffer.flip();
		buffer.putInt(0, dataLen);
		return buffer;
	}
	
	/**
	 * Copies this record's whole encoding, outer prefix included, into the caller's buffer at its
	 * current position and advances it. Returns the byte count, which is the flipped source's
	 * limit.
	 */
	public int writeByteBuffer(ByteBuffer buffer){
		ByteBuffer byteBuffer = getByteBuffer();
		buffer.put(byteBuffer);
		return byteBuffer.limit();
	}

	/**
	 * 从Byte数组中读取信息
	 *
	 * @param data
	 *            数据
	 */
	public void readBytes(byte[] data) {
		// Expects data to begin at the name, not at the outer length prefix that getByteBuffer
		// writes; each nested block is then read with its own prefix.
		ByteBuffer buffer = ByteBuffer.wrap(data);
		buffer.rewind();
		name = SeismTool.getStringFromBuffer(buffer);
		//otime
		byte[] temp = readBlock(buffer);
		otime.readBytes(temp);
		//epic
		temp = readBlock(buffer);
		epic.readBytes(temp);
		//mag
		temp = readBlock(buffer);
		mag.readBytes(temp);
	}

	/**
	 * Reads a 4-byte length and then that many bytes. A negative length, or one above what remains
	 * (say 28 with only 20 left), throws BufferUnderflowException before any array is allocated.
	 */
	private static byte[] readBlock(ByteBuffer buffer) {
		int len = buffer.getInt();
		if (len < 0 || len > buffer.remaining()) {
			throw new BufferUnderflowException();
		}
		byte[] temp = new byte[len];
		buffer.get(temp);
		return temp;
	}

	/**
	 * Copies the name and epicentre and picks the magnitude label by which value is set. A
	 * non-zero Ms of 5.73 gives "5.7(M)"; with Ms at 0.0, an Ml of 4.26 gives "4.3(Ml)". The time
	 * text comes from DataConvert.calendar2BTime2 applied to the Calendar that getDTime builds.
	 */
	public EarthquakeCenter toEQCenter() {
		EarthquakeCenter ear = new EarthquakeCenter();
		ear.name = this.name;
		ear.depth = epic.getDepth();
		ear.latitude = epic.getLat();
		ear.longitude = epic.getLon();
		if (mag.getMs().doubleValue()!=0) {
			ear.ml = String.format("%.1f(M)", mag.getMs());
		}else{
			ear.ml = String.format("%.1f(Ml)", mag.getMl());
		}
		ear.strTime = DataConvert.calendar2BTime2(otime.getDTime());
		return ear;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public DTime getOtime() {
		return otime;
	}

	/**
	 * The setters keep the object passed in, so the caller and this record share it afterwards.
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

	/**
	 * 时间类 <p>Title: 时间类</p>
	 * 
	 */
	public static class DTime {
		private int year;//年
		/**
		 * Month runs 1 to 12: setDTime adds 1 to Calendar.MONTH, and getDTime subtracts it again.
		 */
		private int mon;//月
		private int day;//日
		private int hour;//时
		private int min;//分
		/**
		 * Seconds with their fraction, e.g. 12.345 for 12 s 345 ms.
		 */
		private Double sec;//秒
		
		/**
		 * Payload is five ints and one double (28 bytes) behind the 4-byte prefix, so the returned
		 * buffer's limit is 32.
		 */
		public ByteBuffer getByteBuffer(){
			int dataLen = 0;
			ByteBuffer buffer = ByteBuffer.allocate(1024);
			buffer.putInt(0);
			buffer.putInt(year);
			dataLen+=4;
			buffer.putInt(mon);
			dataLen+=4;
			buffer.putInt(day);
			dataLen+=4;
			buffer.putInt(hour);
			dataLen+=4;
			buffer.putInt(min);
			dataLen+=4;
			buffer.putDouble(sec);
			dataLen+=8;
			buffer.flip();
			buffer.putInt(0, dataLen);
			return buffer;
		}
		
		public int writeByteBuffer(ByteBuffer buffer){
			ByteBuffer byteBuffer = getByteBuffer();
			buffer.put(byteBuffer);
			return byteBuffer.limit();
		}

		/**
		 * Reads the fields in the order getByteBuffer writes them. data is the payload alone,
		 * without the length prefix, as readBlock supplies it; fewer than 28 bytes throws
		 * BufferUnderflowException.
		 */
		public void readBytes(byte[] data) {
			ByteBuffer buffer = ByteBuffer.wrap(data);
			buffer.rewind();
			year = buffer.getInt();
			mon = buffer.getInt();
			day = buffer.getInt();
			hour = buffer.getInt();
			min = buffer.getInt();
			sec = buffer.getDouble();
		}
		
		public void initialize() {
			year = 1970;
			mon = 1;
			day = 1;
			hour = 0;
			min = 0;
			sec = 0.0;
		}

		/**
		 * Fields are zero-padded; sec 7.5 prints as 07.5000 (width 7, four decimals).
		 */
		public String toString() {
			String time = String.format("%04d,%02d,%02d,%02d:%02d:%07.4f", year,
					mon, day, hour, min, sec);
			return time;
		}

		/**
		 * Equality is by the instant getDTime builds, to the millisecond. sec 7.5001 and 7.5004
		 * both become 7 s 500 ms and compare equal. Fields the lenient Calendar rolls over, such
		 * as mon 13, match month 1 of the next year.
		 */
		public boolean equals(Object o) {
			if (o != null && o instanceof DTime) {
                DTime other = (DTime) o;
				long time = this.getDTime().getTimeInMillis();
				long otherTime = other.getDTime().getTimeInMillis();
				if (time == otherTime) {
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		}
		
		public void setDTime(Calendar cal){
			year = cal.get(Calendar.YEAR);
			mon = cal.get(Calendar.MONTH) + 1;
			day = cal.get(Calendar.DAY_OF_MONTH);
			hour = cal.get(Calendar.HOUR_OF_DAY);
			min = cal.get(Calendar.MINUTE);
			// Merges seconds and milliseconds into one value: 12 s and 345 ms give 12.345.
			sec = cal.get(Calendar.SECOND)*1.0+cal.get(Calendar.MILLISECOND)/1000.0;
		}

		public Calendar getDTime() {
			// Uses the default time zone. MILLISECOND is set on its own because the six-field set
			// call leaves the current time's milliseconds in place.
			Calendar cal = Calendar.getInstance();
			int sec_ = sec.intValue();
			// Truncates to whole milliseconds, allowing for the rounding error in sec: sec 7.5678
			// gives 7 s and 567 ms.
			int msec_ = (int) (1000.0 * (sec - sec_) + 1000.0 * Math.ulp(sec));
			cal.set(year, mon - 1, day, hour, min, sec_);
			cal.set(Calendar.MILLISECOND, msec_);
			return cal;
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

		public Double getSec() {
			return sec;
		}

		public void setSec(Double sec) {
			this.sec = sec;
		}
	}

	/**
	 * 震级 <p>Title: 震级</p>
	 * 
	 */
	public static class Magi {
		private Double ml;//Ml
		private Double md;//Md
		private Double ms;//Ms
		private Double mb;//Mb
		private Double mB;//MB
		private Double mw;//Mw
		private Double mTAOC;
		private Double mPD;
		private Double mTaoc2;
		private Double mPd2;
		private Double mRMS;
		private Double mLanu;
		private Double mrltp;
		private Double mI;
		
		/**
		 * getmB/setmB and getMB/setMB both read and write the same mB field.
		 */
		public Double getmB() {
			return mB;
		}

		public void setmB(Double mB) {
			this.mB = mB;
		}

		public Double getmI() {
			return mI;
		}

		public void setmI(Double mI) {
			this.mI = mI;
		}

		public Double getmTAOC() {
			return mTAOC;
		}

		public void setmTAOC(Double mTAOC) {
			this.mTAOC = mTAOC;
		}

		public Double getmPD() {
			return mPD;
		}

		public void setmPD(Double mPD) {
			this.mPD = mPD;
		}

		public Double getmRMS() {
			return mRMS;
		}

		public void setmRMS(Double mRMS) {
			this.mRMS = mRMS;
		}

		public Double getmLanu() {
			return mLanu;
		}

		public void setmLanu(Double mLanu) {
			this.mLanu = mLanu;
		}

		public Double getmTaoc2() {
			return mTaoc2;
		}

		public void setmTaoc2(Double mTaoc2) {
			this.mTaoc2 = mTaoc2;
		}

		public Double getmPd2() {
			return mPd2;
		}

		public void setmPd2(Double mPd2) {
			this.mPd2 = mPd2;
		}

		public Double getMrltp() {
			return mrltp;
		}

		public void setMrltp(Double mrltp) {
			this.mrltp = mrltp;
		}

		/**
		 * Sets all fourteen values over the initialize defaults. Double is immutable, so sharing
		 * the boxed values still gives an independent copy.
		 */
		public Magi deepCopy() {
			Magi magi = new Magi();
			magi.initialize();
			magi.setmB(mB);
			magi.setMb(mb);
			magi.setMd(md);
			magi.setMl(ml);
			magi.setmI(mI);
			magi.setmLanu(mLanu);
			magi.setMw(mw);
			magi.setmPD(mPD);
			magi.setmPd2(mPd2);
			magi.setMrltp(mrltp);
			magi.setmRMS(mRMS);
			magi.setMs(ms);
			magi.setmTAOC(mTAOC);
			magi.setmTaoc2(mTaoc2);
			return magi;
		}
		
		/**
		 * Fourteen doubles (112 bytes) behind the prefix, giving a limit of 116. This order is the
		 * wire order that readBytes follows, so a new field must go at the same position in both
		 * methods.
		 */
		public ByteBuffer getByteBuffer(){
			int dataLen = 0;
			ByteBuffer buffer = ByteBuffer.allocate(1024);
			buffer.putInt(0);
			buffer.putDouble(ml);
			dataLen+=8;
			buffer.putDouble(md);
			dataLen+=8;
			buffer.putDouble(ms);
			dataLen+=8;
			buffer.putDouble(mb);
			dataLen+=8;
			buffer.putDouble(mB);
			dataLen+=8;
			buffer.putDouble(mw);
			dataLen+=8;
			buffer.putDouble(mTAOC);
			dataLen+=8;
			buffer.putDouble(mPD);
			dataLen+=8;
			buffer.putDouble(mTaoc2);
			dataLen+=8;
			buffer.putDouble(mPd2);
			dataLen+=8;
			buffer.putDouble(mRMS);
			dataLen+=8;
			buffer.putDouble(mLanu);
			dataLen+=8;
			buffer.putDouble(mrltp);
			dataLen+=8;
			buffer.putDouble(mI);
			dataLen+=8;
			buffer.flip();
			buffer.putInt(0, dataLen);
			return buffer;
		}
		
		public int writeByteBuffer(ByteBuffer buffer){
			ByteBuffer byteBuffer = getByteBuffer();
			buffer.put(byteBuffer);
			return byteBuffer.limit();
		}

		/**
		 * data is the payload alone and must hold at least 112 bytes, or getDouble throws
		 * BufferUnderflowException.
		 */
		public void readBytes(byte[] data) {
			ByteBuffer buffer = ByteBuffer.wrap(data);
			buffer.rewind();
			ml = buffer.getDouble();
			md = buffer.getDouble();
			ms = buffer.getDouble();
			mb = buffer.getDouble();
			mB = buffer.getDouble();
			mw = buffer.getDouble();
			mTAOC = buffer.getDouble();
			mPD = buffer.getDouble();
			mTaoc2 = buffer.getDouble();
			mPd2 = buffer.getDouble();
			mRMS = buffer.getDouble();
			mLanu = buffer.getDouble();
			mrltp = buffer.getDouble();
			mI = buffer.getDouble();
		}
		
		public void initialize() {
			ml = 0.0;
			md = 0.0;
			ms = 0.0;
			mb = 0.0;
			mB = 0.0;
			mw = 0.0;
			mTAOC = 0.0;
			mPD = 0.0;
			mTaoc2 = 0.0;
			mPd2 = 0.0;
			mRMS = 0.0;
			mLanu = 0.0;
			mrltp = 0.0;
			mI = 0.0;
		}

		/**
		 * Uses Objects.equals on the boxed values, so Double.equals rules apply: NaN equals NaN,
		 * while 0.0 and -0.0 differ.
		 */
		public boolean equals(Object o) {
			if (o != null && o instanceof Magi) {
                Magi other = (Magi) o;
                        if (!Objects.equals(ml, other.ml)) {
                            return false;
                        }
                        if (!Objects.equals(ms, other.ms)) {
                            return false;
                        }
                        if (!Objects.equals(mB, other.mB)) {
                            return false;
                        }
                        if (!Objects.equals(md, other.md)) {
                            return false;
                        }
                        if (!Objects.equals(mw, other.mw)) {
                            return false;
                        }
                        if (!Objects.equals(mb, other.mb)) {
                            return false;
                        }
                        if (!Objects.equals(mTAOC, other.mTAOC)) {
                            return false;
                        }
                        if (!Objects.equals(mPD, other.mPD)) {
                            return false;
                        }
                        if (!Objects.equals(mTaoc2, other.mTaoc2)) {
                            return false;
                        }
                        if (!Objects.equals(mPd2, other.mPd2)) {
                            return false;
                        }
                        if (!Objects.equals(mRMS, other.mRMS)) {
                            return false;
                        }
                        if (!Objects.equals(mLanu, other.mLanu)) {
                            return false;
                        }
                        if (!Objects.equals(mrltp, other.mrltp)) {
                            return false;
                        }
                        if (!Objects.equals(mI, other.mI)) {
                            return false;
                        }

			    return true;
		} else {
			return false;
		}

		}
		public Double getMl() {
			return ml;
		}

		public void setMl(Double ml) {
			this.ml = ml;
		}

		public Double getMd() {
			return md;
		}

		public void setMd(Double md) {
			this.md = md;
		}

		public Double getMs() {
			return ms;
		}

		public void setMs(Double ms) {
			this.ms = ms;
		}

		public Double getMb() {
			return mb;
		}

		public void setMb(Double mb) {
			this.mb = mb;
		}

		public Double getMB() {
			return mB;
		}

		public void setMB(Double mB) {
			this.mB = mB;
		}

		public Double getMw() {
			return mw;
		}

		public void setMw(Double mw) {
			this.mw = mw;
		}

	}

	/**
	 * 震中位置类 <p>Title: 震中位置</p>
	 * 
	 */
	public static class EPic {
		private Double lat;//纬度
		private Double lon;//经度
		private Double depth;//深度

		/**
		 * Three doubles (lat, lon, depth; 24 bytes) behind the prefix, giving a limit of 28;
		 * readBytes reads them back in the same order.
		 */
		public ByteBuffer getByteBuffer(){
			int dataLen = 0;
			ByteBuffer buffer = ByteBuffer.allocate(1024);
			buffer.putInt(0);
			buffer.putDouble(lat);
			dataLen+=8;
			buffer.putDouble(lon);
			dataLen+=8;
			buffer.putDouble(depth);
			dataLen+=8;
			buffer.flip();
			buffer.putInt(0, dataLen);
			return buffer;
		}

		
		public int writeByteBuffer(ByteBuffer buffer){
			ByteBuffer byteBuffer = getByteBuffer();
			buffer.put(byteBuffer);
			return byteBuffer.limit();
		}
		public void readBytes(byte[] data) {
			//lat
			ByteBuffer buffer = ByteBuffer.wrap(data);
			buffer.rewind();
			lat = buffer.getDouble();
			lon = buffer.getDouble();
			depth = buffer.getDouble();
		}

		public void initialize() {
			lat = 0.0;
			lon = 0.0;
			depth = 0.0;
		}

		/**
		 * Prints longitude first, labelled E, then latitude (N) and depth (Z). For example, lon
		 * 121.74 and lat 24.15 give "121.740(E)   24.150(N)".
		 */
		public String toString() {
			String time = String.format("%7.3f(E)  %7.3f(N)  %7.2f(Z)", lon,
					lat, depth);
			return time;
		}

	
		/**
		 * Compares exact stored values, so positions differing in the last decimal place are
		 * unequal.
		 */
		public boolean equals(Object o) {
			if (o != null && o instanceof EPic) {
                EPic other = (EPic) o;
                if (!Objects.equals(depth, other.depth)) {
                    return false;
                }
                if (!Objects.equals(lat, other.lat)) {
                    return false;
                }
                if (!Objects.equals(lon, other.lon)) {
                    return false;
                }
				return true;
			} else {
				return false;
			}
		}

		public Double getLat() {
			return lat;
		}

		public void setLat(Double lat) {
			this.lat = lat;
		}

		public Double getLon() {
			return lon;
		}

		public void setLon(Double lon) {
			this.lon = lon;
		}

		public Double getDepth() {
			return depth;
		}

		public void setDepth(Double depth) {
			this.depth = depth;
		}

	}
}
