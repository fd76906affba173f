/*
 * Declares a keyed store of typed values: each get/set pair reads or writes one value under a
 * String key, getValue and setValue handle any Object, and a separate mask string is kept
 * alongside.
 */
package com.tornerel.earthquakewarn.base.utils.warn;

public interface IDataContainer {
    public Object getValue(String key);

    public void setValue(String key, Object value);

    public boolean getBoolean(String key);

    public void setBoolean(String key, boolean value);

    public char getChar(String key);

    public void setChar(String key, char value);

    public double getDouble(String key);

    public void setDouble(String key, double value);

    public float getFloat(String key);

    public void setFloat(String key, float value);

    public int getInt(String key);

    public void setInt(String key, int value);

    public long getLong(String key);

    public void setLong(String key, long value);

    public short getShort(String key);

    public void setShort(String key, short value);

    public String getString(String key);

    public void setString(String key, String value);

    public byte getByte(String key);

    public void setByte(String key, byte value);

    /**
     * The mask is held apart from the keyed values, and this interface fixes no format for it.
     */
    public void setMask(String mask);

    public String getMask();
}
