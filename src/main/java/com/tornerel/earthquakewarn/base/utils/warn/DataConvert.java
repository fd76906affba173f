/*
 * Static helpers for hex text, bit strings and time text. Multi-byte integers are read from hex as
 * little-endian byte pairs, and floats by big-endian ByteBuffer with optional byte reversal. Three
 * time layouts are written and parsed: year plus day-of-year, year-month-day, both with a
 * four-digit fraction equal to milliseconds times ten, and a compact digits-only form. Every
 * parser picks fields by fixed character positions and never checks the separators, so input must
 * match the writer's layout exactly.
 */
package com.tornerel.earthquakewarn.base.utils.warn;

import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 数据转换类.
 * <p>
 *     主要是用于十六进制字符串与数值的转换，然后就是日历与时间字符的转换.
 * </p>
 */
public class DataConvert {

    public static String hex2String(String hex) {

        if (hex == null || hex.equals("")) return hex;

        StringBuffer sb = new StringBuffer();

        // Each pair of hex digits becomes one char, stopping at the first "00" pair, so "414200"
        // gives "AB"; an odd length throws on the last pair.
        for (int i = 0; i < hex.length(); i +=2) {
            String s = hex.substring(i, i + 2);
            int v = Integer.parseInt(s, 16);
            if (v == 0) break;
            sb.append((char)v);
        }
        hex = sb.toString();
        return hex;
    }

    public static String binFlip(String bin) {

        // Null or empty input comes back unchanged; any character other than '0' or '1' makes the
        // result null.
        if (bin == null || bin.equals("")) return bin;

        StringBuffer sb = new StringBuffer(bin.length());
        for(int i = 0; i < bin.length(); i++) {
             char c = bin.charAt(i);
             if (c == '0') {
                 sb.append('1');
             } else if (c == '1') {
                 sb.append('0');
             } else {
                 return null;
             }
        }
        bin = sb.toString();
        return bin;
    }

    public static String hexReverse(String hex) {

        if (hex == null || hex.equals("")) return hex;
        // Reverses byte order, not characters: "0A0B0C" becomes "0C0B0A"; odd lengths return null.
        if (hex.length() % 2 != 0) return null;

        StringBuffer sb = new StringBuffer(hex.length());
        for (int i = hex.length() - 2; i >= 0; i -= 2) {
            sb.append(hex.substring(i, i + 2));
        }
        hex = sb.toString();
        return hex;
    }

    public static String hex2Bin(String hex) {

        StringBuffer sb = new StringBuffer();
        String tmp = hex.toLowerCase();
        // Each hex digit becomes four bits, case-insensitively, so "a1" gives "10100001"; spaces
        // are kept and any other character returns null, while null input throws.
        for( int i = 0; i < hex.length(); i++){
            char c = tmp.charAt(i);
            switch(c){
                case '0' :
                    sb.append("0000");
                    break;
                case '1' :
                    sb.append("0001");
                    break;
                case '2' :
                    sb.append("0010");
                    break;
                case '3' :
                    sb.append("0011");
                    break;
                case '4' :
                    sb.append("0100");
                    break;
                case '5' :
                    sb.append("0101");
                    break;
                case '6' :
                    sb.append("0110");
                    break;
                case '7' :
                    sb.append("0111");
                    break;
                case '8' :
                    sb.append("1000");
                    break;
                case '9' :
                    sb.append("1001");
                    break;
                case 'a' :
                    sb.append("1010");
                    break;
                case 'b' :
                    sb.append("1011");
                    break;
                case 'c' :
                    sb.append("1100");
                    break;
                case 'd' :
                    sb.append("1101");
                    break;
                case 'e' :
                    sb.append("1110");
                    break;
                case 'f' :
                    sb.append("1111");
                    break;
                case ' ' :
                    sb.append(' ');
                    break;
                default:
                    return null;
            }
        }
        return sb.toString();
    }

    public static byte hex2Byte(String hex) {
        // Short.parseShort accepts "ff" as 255, and the cast keeps the low 8 bits, giving -1.
        return (byte)Short.parseShort(hex, 16);
    }

    public static short hex2Short(String hex) {
        StringBuffer sb = new StringBuffer(4);
        // Reads the first four digits as little-endian bytes: "3412" gives 0x1234 = 4660, and
        // "ffff" wraps to -1.
        sb.append(hex.substring(2, 4));
        sb.append(hex.substring(0, 2));
        return (short)Integer.parseInt(sb.toString(), 16);
    }

    public static int hex2Int(String hex) {
        StringBuffer sb = new StringBuffer(8);
        sb.append(hex.substring(6, 8));
        sb.append(hex.substring(4, 6));
        sb.append(hex.substring(2, 4));
        sb.append(hex.substring(0, 2));
        // Parsing as long then casting lets values from 0x80000000 upward wrap to negative ints;
        // "78563412" gives 0x12345678. Only the first 8 digits are read.
        return (int)Long.parseLong(sb.toString(), 16);
    }

    public static long hex2Long(String hex) {
        StringBuffer sb = new StringBuffer(16);
        sb.append(hex.substring(14, 16));
        sb.append(hex.substring(12, 14));
        sb.append(hex.substring(10, 12));
        sb.append(hex.substring(8, 10));
        sb.append(hex.substring(6, 8));
        sb.append(hex.substring(4, 6));
        sb.append(hex.substring(2, 4));
        sb.append(hex.substring(0, 2));
        // Needs at least 16 digits; when the reordered digits start with 8 or above, the value
        // exceeds Long.MAX_VALUE and parseLong throws NumberFormatException.
        return Long.parseLong(sb.toString(), 16);
    }

    public static float hex2Float(String hex, boolean swap) {

        if (hex.length() % 2 != 0) throw new IllegalArgumentException("浮点转换：十六进制字串长度不为偶数");

        // The buffer is big-endian, so swap reverses the byte pairs first for little-endian text:
        // "0000803f" becomes "3f800000", read as 1.0f. Absolute puts keep the position at 0, so
        // the float comes from the first four bytes; fewer than 8 digits throws
        // BufferUnderflowException.
        ByteBuffer bb = ByteBuffer.allocate(hex.length() / 2);
        if (swap) {
            hex = hexReverse(hex);
        }
        for(int i = 0; i < hex.length(); i += 2) {
            bb.put(i / 2, hex2Byte(hex.substring(i, i + 2)));
        }
        return bb.asFloatBuffer().get();
    }

    public static String calendar2BTime(Calendar c) {

        int year = c.get(Calendar.YEAR);
        int day = c.get(Calendar.DAY_OF_YEAR);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        int second = c.get(Calendar.SECOND);
        // Milliseconds times ten fill the four-digit fraction, so 123 ms is written as "1230".
        int mSecond = c.get(Calendar.MILLISECOND) * 10;

        String strTime = String.format("%04d,%03d,%02d:%02d:%02d.%04d",
                year, day, hour, minute, second, mSecond);
        return strTime;
    }

    public static Calendar bTime2Calendar(String bTime) {

        int year = Integer.valueOf(bTime.substring(0,4));
        int day = Integer.valueOf(bTime.substring(5,8));
        int hour = Integer.valueOf(bTime.substring(9,11));
        int minute = Integer.valueOf(bTime.substring(12,14));
        int second = Integer.valueOf(bTime.substring(15,17));
        int mSecond = Integer.valueOf(bTime.substring(18,22));

        // Starts from January 1 and adds day − 1 days, so day-of-year 32 lands on February 1; the
        // fraction is divided by ten back to milliseconds.
        GregorianCalendar gc = new GregorianCalendar(year, 0, 1, hour, minute, second);
        gc.set(Calendar.MILLISECOND, mSecond / 10);
        gc.add(Calendar.DAY_OF_YEAR, day - 1);

        return gc;
    }

    public static String calendar2BTime2(Calendar c) {
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based.
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        int second = c.get(Calendar.SECOND);
        int mSecond = c.get(Calendar.MILLISECOND) * 10;
        String strTime = String.format("%04d,%02d,%02d,%02d:%02d:%02d.%04d",
                year, month, day, hour, minute, second, mSecond);
        return strTime;
    }

    public static String calendar2BTime3(Calendar c) {
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        int second = c.get(Calendar.SECOND);
        // No fraction: this layout keeps whole seconds only.
        String strTime = String.format("%04d%02d%02d%02d%02d%02d",
                year, month, day, hour, minute, second);
        return strTime;
    }

    public static Calendar bTime2Calendar2(String bTime) {
        int year = Integer.valueOf(bTime.substring(0,4));
        // Expects the calendar2BTime2 layout: year at 0–4, month 5–7, day 8–10, time from 11,
        // fraction 20–24.
        int month = Integer.valueOf(bTime.substring(5,7));
        int day = Integer.valueOf(bTime.substring(8,10));
        int hour = Integer.valueOf(bTime.substring(11,13));
        int minute = Integer.valueOf(bTime.substring(14,16));
        int second = Integer.valueOf(bTime.substring(17,19));
        int mSecond = Integer.valueOf(bTime.substring(20,24));
        GregorianCalendar gc = new GregorianCalendar(year, month - 1, day, hour, minute, second);
        gc.set(Calendar.MILLISECOND, mSecond / 10);
        return gc;
    }

    public static Calendar bTime2Calendar3(String bTime) {
        int year = Integer.valueOf(bTime.substring(0,4));
        int month = Integer.valueOf(bTime.substring(4,6));
        int day = Integer.valueOf(bTime.substring(6,8));
        int hour = Integer.valueOf(bTime.substring(8,10));
        int minute = Integer.valueOf(bTime.substring(10,12));
        int second = Integer.valueOf(bTime.substring(12,14));
        // Inverse of calendar2BTime3; milliseconds are whatever the new calendar holds, since none
        // are parsed.
        return new GregorianCalendar(year, month - 1, day, hour, minute, second);
    }

    /** bTime即震源时刻 */
    public static String bTime2StrName(String bTime) {
        // Uses the calendar2BTime2 layout positions and drops the fraction, giving
        // "yyyy_MM_dd_HH_mm_ss".
        return (bTime.substring(0, 4) + "_" + bTime.substring(5, 7) + "_" + bTime.substring(8, 10) + "_" +
                bTime.substring(11, 13) + "_" + bTime.substring(14, 16) + "_" + bTime.substring(17, 19));
    }
    public static String bTime2StrName2(String bTime) {
        return (bTime.substring(0, 4) + "-" + bTime.substring(5, 7) + "-" + bTime.substring(8, 10) + " " +
                bTime.substring(11, 13) + ":" + bTime.substring(14, 16) + ":" + bTime.substring(17, 19));
    }
    public static String bTime2StrName3(String bTime) {
        return bTime.substring(0, 4) + bTime.substring(5, 7) + bTime.substring(8, 10) + bTime.substring(11, 13)
                + bTime.substring(14, 16) + bTime.substring(17, 19);
    }
    public static String bTime2StrName4(String bTime) {
        // Characters 20–23 are the first three fraction digits, which equal milliseconds because
        // the fraction is milliseconds times ten.
        return bTime.substring(0, 4) + "-" + bTime.substring(5, 7) + "-" + bTime.substring(8, 10) + " " +
                bTime.substring(11, 13) + ":" + bTime.substring(14, 16) + ":" + bTime.substring(17, 19) + "." + bTime.substring(20, 23);
    }

    public static String bytes2Hex(byte[] bs) {
        StringBuffer strBuf = new StringBuffer();
        strBuf.setLength(0);
        for(int i = 0; i < bs.length; i++) {
            // Masking with 0xff avoids sign extension, and padding with "00" then keeping the last
            // two characters gives two lowercase digits per byte.
            String tmp = "00" + Integer.toHexString(bs[i] & 0xff);
            strBuf.append(tmp.substring(tmp.length()-2, tmp.length()));
        }
        return strBuf.toString();
    }

    public static byte[] hex2Bytes(String hex) {
        // A trailing odd character is ignored, since len rounds down.
        int len = hex.length() / 2;
        byte[] buffer = new byte[len];
        for (int i = 0; i < len; i++) {
            buffer[i] = hex2Byte(hex.substring(i * 2, i * 2 + 2));
        }
        return buffer;
    }

    /** 字节转字符 */
    public static String bytes2String(byte[] b) {
        if (b == null || b.length == 0) return null;

        char[] tmp = new char[b.length];
        for (int i = 0; i < b.length; i++) {
            // Bytes 0–127 map to the same char; a negative byte sign-extends to a char from U+FF80
            // upward. Null or empty input returns null.
            tmp[i] = (char)(b[i]);
        }
        return String.valueOf(tmp);
    }

    /** 将毫秒时间按本地时区转换成时间字符串 */
    public static String getFormattedTime(long millis) {
        // Uses the default time zone and the year-month-day layout of calendar2BTime2.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return DataConvert.calendar2BTime2(c);
    }

    /** 四个字节按大端顺序拼成整数 */
    public static int bytes2Int(byte b0, byte b1, byte b2, byte b3) {
        // Bytes 0x00, 0x00, 0x01, 0x02 give 258; masking stops sign extension.
        return (b0 & 0xFF) << 24
                | (b1 & 0xFF) << 16
                | (b2 & 0xFF) << 8
                | (b3 & 0xFF);
    }

}
