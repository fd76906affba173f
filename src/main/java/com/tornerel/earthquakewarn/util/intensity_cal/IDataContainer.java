/*
 * Declares a store of named values, with typed get and set pairs for String and every primitive
 * type plus untyped Object access through getValue and setValue. Implementations decide how the
 * names map to storage.
 */
package com.tornerel.earthquakewarn.util.intensity_cal;

public interface IDataContainer{
  public String   getString(String name);
  public char     getChar(String name);
  public byte     getByte(String name);
  public short    getShort(String name);
  public int      getInt(String name);
  public long     getLong(String name);
  public float    getFloat(String name);
  public double   getDouble(String name);
  public boolean  getBoolean(String name);

  public void   setString(String name, String value);
  public void   setChar(String name, char value);
  public void		setByte(String name, byte value);
  public void		setShort(String name, short value);
  public void   setInt(String name, int value);
  public void   setLong(String name, long value);
  public void   setFloat(String name, float value);
  public void   setDouble(String name, double value);
  public void   setBoolean(String name, boolean value);
  public Object getValue(String name);
  public void		setValue(String name,Object value);
  /**
   * A mask string is kept alongside the values, and the interface sets no rule for its format.
   */
  public String getMask();
  public void		setMask(String mask);


}
