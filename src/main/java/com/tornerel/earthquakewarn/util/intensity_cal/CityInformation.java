/*
 * Holds one city's position and the shaking values computed for it, and converts them to text, XML
 * or a length-prefixed binary record. getByteBuffer writes an int byte count followed by name,
 * longitude, latitude, intensity string, PGA, level, A05 and intensityInt. readByteBuffer reads
 * that count and passes exactly that many bytes to readBytes. readBytes reads the fields back in
 * the same order, so writer and reader must change together.
 */
package com.tornerel.earthquakewarn.util.intensity_cal;

import java.nio.ByteBuffer;

/**
 * @ClassName: CityInformation
 * @Description: 城市投影信息，经纬度，计算峰值加速度和烈度等级
 */
public class CityInformation {

    public String name;
    public float  longitude;
    public float  latitude;
    /**
     * Intensity starts at 1 until a calculation overwrites it.
     */
    public String intensityStr = "1";
    public int    intensityInt = 1;
    public float  pgaValue = 0f;
    public float  a05Value = 0f;
    public int    level;

    /**
     * Copies every field; the Strings are immutable, so sharing them is harmless.
     */
    public CityInformation deepCopy() {
        CityInformation cityInfom = new CityInformation();
        cityInfom.name = this.name;
        cityInfom.latitude = this.latitude;
        cityInfom.longitude = this.longitude;
        cityInfom.intensityStr = this.intensityStr;
        cityInfom.pgaValue = this.pgaValue;
        cityInfom.level = this.level;
        cityInfom.a05Value = this.a05Value;
        cityInfom.intensityInt = this.intensityInt;
        return cityInfom;
    }

    // 将字节转换到到ByteBuffer对象
    public ByteBuffer getByteBuffer() {
    	
        String strCity = this.toString();
        // Capacity is the byte length of the toString text in the default charset; if the fields
        // need more, a put throws BufferOverflowException.
        ByteBuffer bb = ByteBuffer.allocate(strCity.getBytes().length);
        // Reserves the length prefix, which is filled in once totalNum is known.
        bb.putInt(0);
        // Counts only the payload after the prefix, using the sizes returned by
        // writeStringToBuffer for the two strings.
        int totalNum = 0;
        totalNum += SeismTool.writeStringToBuffer(name, bb);

        bb.putFloat(longitude);
        bb.putFloat(latitude);
        totalNum += 8;

        totalNum += SeismTool.writeStringToBuffer(intensityStr, bb);

        bb.putFloat(pgaValue);
        totalNum += 4;
        bb.putInt(level);
        totalNum += 4;
        bb.putFloat(a05Value);
        totalNum += 4;
        bb.putInt(intensityInt);
        totalNum += 4;

        // flip sets the limit to the bytes written and the position to 0; the absolute putInt then
        // fills the prefix without moving the position.
        bb.flip();
        bb.putInt(0, totalNum);
        return bb;
    }

    // 将字节写到ByteBuffer中
    public int writeByteBuffer(ByteBuffer bb) {

    	ByteBuffer get = getByteBuffer();
        bb.put(get);
        // The returned limit includes the 4-byte prefix as well as the payload.
        return get.limit();
    }

    // 将字节转换到相应的对象
    public void readBytes(byte[] bytes) {
    	
        // Expects the payload without the length prefix, since name is read first.
        ByteBuffer bb = ByteBuffer.wrap(bytes);
        bb.rewind(); // 重绕

        name = SeismTool.getStringFromBuffer(bb);

        longitude = bb.getFloat();
        latitude = bb.getFloat();

        intensityStr = SeismTool.getStringFromBuffer(bb);

        pgaValue = bb.getFloat();
        level = bb.getInt();
        a05Value = bb.getFloat();
        intensityInt = bb.getInt();

    }

    // 从ByteBuffer对象内读取信息
    public void readByteBuffer(ByteBuffer bb) {

        // Consumes the prefix and exactly that many bytes, leaving bb at the start of the next
        // record.
        int num = bb.getInt();
        byte[] bytes = new byte[num];
        bb.get(bytes);
        readBytes(bytes);
    }

    // 城市相关信息转换成文本描述
    @Override
    public String toString() {

        StringBuffer sb = new StringBuffer();
        sb.append("城市名称:" + String.format("%10s", name) + "\t");
        sb.append("位置:" + String.format("%6.3f", longitude) + "  " + String.format("%6.3f", latitude) + "\t");
        sb.append("烈度：" + this.intensityStr + "度 \t");
        sb.append("峰值加速度：" + String.format("%6.2f", pgaValue) + " gal\t");
        sb.append("等效峰值加速度：" + String.format("%6.2f", a05Value) + " gal\t");
        sb.append("等级：" + level);
        return sb.toString();
    }

    // 城市相关信息转换成xml字符串
    public String toXMLString(XMLTool xmlTool) {

        StringBuffer sb = new StringBuffer();
        // The XML lists latitude before longitude and places level before PGA, unlike the binary
        // order.
        sb.append(xmlTool.outputXML("<name>" + name + "</name>\r\n", 0));
        sb.append(xmlTool.outputXML("<latitude>" + latitude + "</latitude>\r\n", 0));
        sb.append(xmlTool.outputXML("<longitude>" + longitude + "</longitude>\r\n", 0));
        sb.append(xmlTool.outputXML("<level>" + level + "</level>\r\n", 0));
        sb.append(xmlTool.outputXML("<PGA>" + pgaValue + "</PGA>\r\n", 0));
        sb.append(xmlTool.outputXML("<Amax05>" + a05Value + "</Amax05>\r\n", 0));
        sb.append(xmlTool.outputXML("<intensity>" + intensityInt + "</intensity>\r\n", 0));

        return sb.toString();
    }
}
