/*
 * Holds one earthquake event as public fields and converts it to a length-prefixed binary record,
 * a readable text block, an XML event element and an EarthquakeInformation object. getByteBuffer
 * builds the record, and writeByteBuffer appends that record to a caller's buffer. readBytes fills
 * the fields back in the same field order. equals and hashCode treat the strings
 * case-insensitively and ignore isSend.
 */
package com.tornerel.earthquakewarn.util.intensity_cal;

import java.nio.ByteBuffer;

public class EarthquakeCenter {

    public String isSend; // 事件状态
    public String name; // 地震名称；
    public String strTime; // 发生时间；"yyyy,mm,dd,HH:mm:ss.SSSS"
    public String ml; // 震级2.3(ML)
    public float depth; // 震源深度
    public float latitude; // 震中纬度
    public float longitude; // 震中经度

    /**
     * The defaults give every string field a non-null value, so equals, hashCode and
     * toEQInformation can be called on a fresh instance; the ml default parses as 0.0 with label
     * Ml.
     */
    public EarthquakeCenter() {
        isSend = "0";
        name = "";
        strTime = "1971,01,01,00:00:00.0000";
        ml = "0.0(Ml)";
        depth = 0;
        latitude = 0;
        longitude = 0;
    }

    // byteBuffer
    public ByteBuffer getByteBuffer() {
        // The fixed 1024-byte buffer must hold all four strings plus the 16 bytes of header and
        // floats; longer text makes a put throw BufferOverflowException.
        ByteBuffer bb = ByteBuffer.allocate(1024);
        // 总字节数标志
        bb.putInt(0);
        // totalNum sums the counts returned by the string writes plus 12 for the three floats; the
        // leading int itself is not counted.
        int totalNum = 0;
        // 名称信息
        totalNum += SeismTool.writeStringToBuffer(name, bb);

        // 时间信息
        totalNum += SeismTool.writeStringToBuffer(strTime, bb);

        // 震级信息
        totalNum += SeismTool.writeStringToBuffer(ml, bb);

        // 经纬度
        bb.putFloat(latitude);
        bb.putFloat(longitude);
        bb.putFloat(depth);
        totalNum += 4 * 3;

        // 事件状态信息
        totalNum += SeismTool.writeStringToBuffer(isSend, bb);
        // 切换为读模式并回写总字节数
        bb.flip();
        // flip sets the limit to the bytes written and the position to 0, and the absolute putInt
        // then fills the header without moving the position, so the buffer is ready to be read
        // from its start.
        bb.putInt(0, totalNum);
        return bb;
    }

    public int writeByteBuffer(ByteBuffer bb) {
        ByteBuffer eqBB = getByteBuffer();
        bb.put(eqBB);
        // Returns the limit, which includes the four header bytes, whereas the header value
        // excludes them.
        return eqBB.limit();
    }

    public void readBytes(byte[] eqData) {
        // Reads from offset 0 in the order name, time, magnitude, latitude, longitude, depth,
        // state, which is the order getByteBuffer writes after its header int.
        ByteBuffer bb = ByteBuffer.wrap(eqData);
        bb.rewind();
        name = SeismTool.getStringFromBuffer(bb);
        strTime = SeismTool.getStringFromBuffer(bb);
        ml = SeismTool.getStringFromBuffer(bb);
        latitude = bb.getFloat();
        longitude = bb.getFloat();
        depth = bb.getFloat();
        isSend = SeismTool.getStringFromBuffer(bb);
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("地震名称：" + name + "\n");
        sb.append("发震时刻：" + strTime + "\n");
        sb.append("震级：" + ml + "\n");
        sb.append("震源深度：" + depth + "\n");
        // Longitude is printed before latitude, each with four decimals, for example
        // (116.4000,39.9000).
        sb.append("震中位置：" + "(" + String.format("%3.4f", longitude) + "," + String.format("%3.4f", latitude) + ")" + "\n");
        sb.append("是否发布：" + isSend + "\n");
        return sb.toString();
    }

    public EarthquakeInformation toEQInformation() {
        EarthquakeInformation result = new EarthquakeInformation();
        result.setName(name);
        EarthquakeInformation.EPic epic = new EarthquakeInformation.EPic();
        epic.setDepth(depth);
        epic.setLat(latitude);
        epic.setLon(longitude);
        EarthquakeInformation.Magi magi = new EarthquakeInformation.Magi();
        // 3.2(ML)
        String tmp = ml.substring(0, ml.indexOf("("));
        String mLabel = ml.substring(ml.indexOf("(") + 1, ml.indexOf(")"));
        if (mLabel.equalsIgnoreCase("ml")) {
            magi.setMl(Float.valueOf(tmp));
        } else if (mLabel.equalsIgnoreCase("ms") || mLabel.equalsIgnoreCase("m")) {
            magi.setMs(Float.valueOf(tmp));
        } else if (mLabel.equals("mb")) {
            magi.setMb(Float.valueOf(tmp));
        } else if (mLabel.equalsIgnoreCase("mw") || mLabel.equalsIgnoreCase("mm")) {
            magi.setMw(Float.valueOf(tmp));
        } else if (mLabel.equals("mB")) {
            magi.setMB(Float.valueOf(tmp));
        } else {
            magi.setMd(Float.valueOf(tmp));
        }
        EarthquakeInformation.DTime dtime = new EarthquakeInformation.DTime();
        dtime.setDTime(DataConvert.bTime2Calendar2(strTime));
        result.setEpic(epic);
        result.setMag(magi);
        result.setOtime(dtime);
        return result;
    }

    @Override
    public boolean equals(Object ob) {
        if (!(ob instanceof EarthquakeCenter)) {
            return false;
        }
        EarthquakeCenter earOb = (EarthquakeCenter) ob;
        // isSend plays no part in equality; the floats compare with ==, so 0.0 equals -0.0.
        return this.ml.equalsIgnoreCase(earOb.ml) && this.depth == earOb.depth &&
                this.latitude == earOb.latitude && this.longitude == earOb.longitude
                && this.strTime.equalsIgnoreCase(earOb.strTime) && this.name.equalsIgnoreCase(earOb.name);
    }

    @Override
    public int hashCode() {
        // Only the three string fields feed the hash, so objects that are equal still hash alike
        // even though the floats are left out.
        int h = caseInsensitiveHash(ml);
        h = 31 * h + caseInsensitiveHash(strTime);
        h = 31 * h + caseInsensitiveHash(name);
        return h;
    }

    private static int caseInsensitiveHash(String s) {
        if (s == null) {
            return 0;
        }
        int h = 0;
        for (int i = 0; i < s.length(); ) {
            int cp = s.codePointAt(i);
            // Folding each code point through upper case and then lower case makes strings that
            // differ only in letter case hash alike.
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(cp));
            i += Character.charCount(cp);
        }
        return h;
    }


    public EarthquakeCenter deepCopy() {
        EarthquakeCenter result = new EarthquakeCenter();
        result.depth = this.depth;
        result.isSend = this.isSend;
        result.latitude = this.latitude;
        result.longitude = this.longitude;
        result.ml = this.ml;
        // toString on a String returns the same instance, so the copy shares its immutable strings
        // with this object.
        result.name = this.name.toString();
        result.strTime = this.strTime.toString();
        return result;
    }

    public String toXMLString(XMLTool xmlTool) {
        StringBuffer sb = new StringBuffer();
        // The child elements are written in a fixed order with CRLF line endings, latitude before
        // longitude here, the reverse of toString.
        sb.append(xmlTool.outputXML("<event>\r\n", 1));
        sb.append(xmlTool.outputXML("<time>" + strTime + "</time>\r\n", 0));
        sb.append(xmlTool.outputXML("<latitude>" + latitude + "</latitude>\r\n", 0));
        sb.append(xmlTool.outputXML("<longitude>" + longitude + "</longitude>\r\n", 0));
        sb.append(xmlTool.outputXML("<depth>" + depth + "</depth>\r\n", 0));
        sb.append(xmlTool.outputXML("<magnitude>" + ml + "</magnitude>\r\n", 0));
        sb.append(xmlTool.outputXML("<name>" + name + "</name>\r\n", 0));
        sb.append(xmlTool.outputXML("<publish>" + isSend + "</publish>\r\n", 0));
        sb.append(xmlTool.outputXML("</event>\r\n", -1));
        return sb.toString();
    }
}
