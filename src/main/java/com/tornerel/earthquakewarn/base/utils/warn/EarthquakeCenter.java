/*
 * Holds one earthquake's name, origin-time text, magnitude text, epicentre, depth and send flag.
 * getByteBuffer frames the fields behind a 4-byte body length as CityInformation does, and
 * readBytes reads a body without that prefix in the same order. toEQInformation splits the
 * magnitude text into value and type and fills an EarthquakeInformation with epicentre, magnitude
 * and parsed origin time. Equality ignores isSend and the case of the strings, while hashCode uses
 * only the numbers, so equal objects hash alike.
 */
package com.tornerel.earthquakewarn.base.utils.warn;

import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * 地震预警相关的中心结构体.
 *
 */
public class EarthquakeCenter {

    public String name = "";// 地震名称
    /**
     * Follows the calendar2BTime2 layout that toEQInformation parses with bTime2Calendar2.
     */
    public String strTime = "1971,01,01,00:00:00.0000";// 地震发生的时间
    public Double latitude;// 震中纬度
    public Double longitude;// 震中经度
    /**
     * Layout is number then type in parentheses; toEQInformation needs both "(" and ")", and
     * AttenuationIntensity needs "(".
     */
    public String ml = "0.0(Ml)"; // 震级信息(ml/ms/mb/m/md)
    public Double depth;// 震源深度
    public String isSend = "0";// 是否发送或者是否需要后续操作

    public EarthquakeCenter() {
        // The boxed Doubles start at 0.0 because getByteBuffer unboxes them in putDouble, where a
        // null throws NullPointerException.
        depth = latitude = longitude = 0.0;
        isSend = "0";
    }

    public ByteBuffer getByteBuffer() {
        // Fixed 1024-byte capacity: the serialised fields must fit or a put throws
        // BufferOverflowException.
        ByteBuffer buffer = ByteBuffer.allocate(1024);
        int offset = 0;

        buffer.putInt(0);
        offset += SeismTool.writeStringToBuffer(name, buffer);
        offset += SeismTool.writeStringToBuffer(strTime, buffer);
        offset += SeismTool.writeStringToBuffer(ml, buffer);
        buffer.putDouble(latitude);
        buffer.putDouble(longitude);
        buffer.putDouble(depth);
        // Three doubles of 8 bytes each.
        offset += 24;
        offset += SeismTool.writeStringToBuffer(isSend, buffer);

        buffer.flip();
        buffer.putInt(0, offset);

        return buffer;
    }
    public int writeByteBuffer(ByteBuffer buffer) {
        ByteBuffer tmp = getByteBuffer();
        buffer.put(tmp);
        return tmp.limit();
    }

    /**
     * Expects the body without the 4-byte prefix, so a caller reading a framed buffer must consume
     * the length first.
     */
    public void readBytes(byte[] tmp) {
        ByteBuffer buffer = ByteBuffer.wrap(tmp);
        buffer.rewind();
        name = SeismTool.getStringFromBuffer(buffer);
        strTime = SeismTool.getStringFromBuffer(buffer);
        ml = SeismTool.getStringFromBuffer(buffer);
        latitude = buffer.getDouble();
        longitude = buffer.getDouble();
        depth = buffer.getDouble();
        isSend = SeismTool.getStringFromBuffer(buffer);
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("地震名称：" + name + "\n");
        sb.append("发震时刻：" + strTime + "\n");
        sb.append("震级：" + ml + "\n");
        sb.append("震源深度：" + depth + "\n");
        sb.append("震中位置：(" + String.format("%3.4f", longitude) + "," + String.format("%3.4f", latitude) + ")\n");
        sb.append("是否发布：" + isSend + "\n");
        return sb.toString();
    }

    public EarthquakeInformation toEQInformation() {
        EarthquakeInformation eqInfo = new EarthquakeInformation();
        eqInfo.setName(name);

        EarthquakeInformation.EPic epic = new EarthquakeInformation.EPic();
        epic.setDepth(depth);
        epic.setLat(latitude);
        epic.setLon(longitude);

        EarthquakeInformation.Magi magi = new EarthquakeInformation.Magi();
        // "5.8(Ms)" splits into value "5.8" and type "Ms", which sets Ms.
        String strMag = ml.substring(0, ml.indexOf("("));
        String magType = ml.substring(ml.indexOf("(") + 1, ml.indexOf(")"));
        // "ml", "ms" and "m" match in any case. "mb" and "mB" are case-sensitive and distinct, and
        // "mw" and "mm" map to Mw. Anything unmatched, such as "MB", falls back to Md.
        if (magType.equalsIgnoreCase("ml")) {
            magi.setMl(Double.valueOf(strMag));
        } else if (magType.equalsIgnoreCase("ms") || magType.equalsIgnoreCase("m")) {
            magi.setMs(Double.valueOf(strMag));
        } else if (magType.equals("mb")) {
            magi.setMb(Double.valueOf(strMag));
        } else if (magType.equalsIgnoreCase("mw") || magType.equalsIgnoreCase("mm")) {
            magi.setMw(Double.valueOf(strMag));
        } else if (magType.equals("mB")) {
            magi.setMB(Double.valueOf(strMag));
        } else {
            magi.setMd(Double.valueOf(strMag));
        }

        EarthquakeInformation.DTime dtime = new EarthquakeInformation.DTime();
        // strTime must match the calendar2BTime2 layout, or parsing throws.
        dtime.setDTime(DataConvert.bTime2Calendar2(strTime));

        eqInfo.setEpic(epic);
        eqInfo.setMag(magi);
        eqInfo.setOtime(dtime);

        return eqInfo;
    }


    @Override
    public boolean equals(Object obj) {

        if (!(obj instanceof EarthquakeCenter)) return false;

        EarthquakeCenter objEW = (EarthquakeCenter) obj;

        // Numbers go through Objects.equals, that is Double.equals, so 0.0 and -0.0 differ and NaN
        // equals NaN; a null ml, strTime or name on this object throws NullPointerException.
        if (!ml.equalsIgnoreCase(objEW.ml)) return false;
        if (!Objects.equals(depth, objEW.depth)) return false;
        if (!Objects.equals(latitude, objEW.latitude)) return false;
        if (!Objects.equals(longitude, objEW.longitude)) return false;
        if (!strTime.equalsIgnoreCase(objEW.strTime)) return false;

        if (!name.equalsIgnoreCase(objEW.name)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Only the numeric fields are hashed, since the strings compare ignoring case.
        return Objects.hash(depth, latitude, longitude);
    }

    // 深拷贝
    public EarthquakeCenter deepCopy() {
        EarthquakeCenter eqCenter = new EarthquakeCenter();

        eqCenter.depth = this.depth;
        eqCenter.isSend = this.isSend;
        eqCenter.latitude = this.latitude;
        eqCenter.longitude = this.longitude;
        eqCenter.ml = this.ml;
        // String.toString returns the same instance, which is harmless because String is
        // immutable.
        eqCenter.name = this.name.toString();
        eqCenter.strTime = this.strTime.toString();

        return eqCenter;
    }

}
