/*
 * Carries one city's position, predicted PGA, equivalent PGA, intensity as both text and int, and
 * level, and moves them to and from bytes. getByteBuffer writes a 4-byte length placeholder, then
 * the fields, then patches the placeholder with the body size. readByteBuffer reads that length
 * and hands exactly that many bytes to readBytes, whose field order must match the write order.
 */
package com.tornerel.earthquakewarn.base.utils.warn;

import java.nio.ByteBuffer;

/**
 * 地震预警相关的城市结构体.
 */
public class CityInformation {

    public String name;
    public double latitude;
    public double longitude;
    public String intensityStr = "1";
    public double pgaValue = 0.0;
    public double a05Value = 0.0;
    public int level;
    public int intensityInt = 1;

    public CityInformation deepCopy() {
        CityInformation cit = new CityInformation();
        cit.name = this.name;
        cit.latitude = this.latitude;
        cit.longitude = this.longitude;
        cit.intensityStr = this.intensityStr;
        cit.pgaValue = this.pgaValue;
        cit.level = this.level;
        cit.a05Value = this.a05Value;
        cit.intensityInt = this.intensityInt;
        return cit;
    }

    /** 字节序列化 */
    public ByteBuffer getByteBuffer() {
        // Capacity is the byte length of the toString text, which must be at least the serialised
        // size or a put throws BufferOverflowException.
        ByteBuffer buffer = ByteBuffer.allocate(toString().getBytes().length);

        int offset = 0;
        buffer.putInt(0);

        offset += SeismTool.writeStringToBuffer(name, buffer);
        buffer.putDouble(longitude);
        buffer.putDouble(latitude);
        // offset counts body bytes only, excluding the 4-byte prefix: the values returned by
        // writeStringToBuffer plus the fixed widths, here two doubles.
        offset += 8 + 8;
        offset += SeismTool.writeStringToBuffer(intensityStr, buffer);
        buffer.putDouble(pgaValue);
        buffer.putInt(level);
        buffer.putDouble(a05Value);
        buffer.putInt(intensityInt);
        offset += 8 + 4 + 8 + 4;

        // flip makes the written end the limit; the absolute putInt then fills the prefix without
        // moving the position.
        buffer.flip();
        buffer.putInt(0, offset);

        return buffer;
    }
    public int writeByteBuffer(ByteBuffer buffer) {
        ByteBuffer tmp = getByteBuffer();
        buffer.put(tmp);
       // The count includes the 4-byte length prefix.
       return tmp.limit();
    }

    /** 反序列化 */
    public void readBytes(byte[] tmp) {
        ByteBuffer buffer = ByteBuffer.wrap(tmp);
        buffer.rewind();
        name = SeismTool.getStringFromBuffer(buffer);
        longitude = buffer.getDouble();
        latitude = buffer.getDouble();
        intensityStr = SeismTool.getStringFromBuffer(buffer);
        pgaValue = buffer.getDouble();
        level = buffer.getInt();
        a05Value = buffer.getDouble();
        intensityInt = buffer.getInt();
    }
    public void readByteBuffer(ByteBuffer buffer) {
        // Advances the caller's buffer past both the prefix and the body.
        int len = buffer.getInt();
        byte[] tmp = new byte[len];
        buffer.get(tmp);
        readBytes(tmp);
    }

    @Override
    public String toString() {
        StringBuffer strBuf = new StringBuffer();
        strBuf.append("城市名称:" + String.format("%10s", name) + "\t");
        strBuf.append("位置:" + String.format("%6.3f",longitude) + "  "  + String.format("%6.3f",latitude) + "\t");
        strBuf.append("烈度：" + intensityStr + "度 \t");
        strBuf.append("峰值加速度：" + String.format("%6.2f",pgaValue) + " gal\t");
        strBuf.append("等效峰值加速度：" + String.format("%6.2f",a05Value) + " gal\t");
        strBuf.append("等级：" + level);
        return strBuf.toString();
    }

}
