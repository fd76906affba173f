/*
 * Converts between hex text, binary text, raw bytes, numbers and several fixed-layout time
 * strings. Every method is static and keeps no state. The multi-byte number readers take
 * little-endian hex and reverse the byte pairs before parsing, and hex2Float and hex2Bytes reuse
 * hexReverse and hex2Byte. The time helpers come in pairs: each calendar2BTime variant writes a
 * fixed-width layout and a matching parser reads it back by character offsets, so the format
 * widths and the substring indexes must change together. Malformed input either yields null
 * (binFlip, hexReverse, hex2Bin) or a runtime exception from substring or the number parsers.
 */
package com.tornerel.earthquakewarn.util.intensity_cal;

import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * @ Description : Data processing class. Provides a collection of formatted data processing tools.
 */

public class DataConvert {

    /**
     * 16进制表示的字符串转换为字符串，遇到0时结束
     *
     * @param strHex
     * @return
     */
    public static String hex2String(String strHex) {
        // Null or empty input is returned unchanged. Each pair of hex digits becomes one char
        // whose code equals the byte value, so "4142" gives chars 0x41 and 0x42. An odd length
        // throws StringIndexOutOfBoundsException on the last single digit unless a zero byte ends
        // the loop first.
        String strNew = strHex;
        if (strNew == null || strNew.equals("")) {
            return strNew;
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < strNew.length(); i += 2) {
            String str = strNew.substring(i, i + 2);
            int ch = Integer.parseInt(str, 16);
            // A "00" pair acts as a terminator, so trailing padding in fixed-width fields is
            // dropped along with anything after it.
            if (ch == 0)
                break;
            char iTemp = (char) ch;
            sb.append(iTemp);
        }
        strNew = sb.toString();
        return strNew;
    }

    /**
     * 二进制位翻转
     *
     * @return
     */
    public static String binFlip(String strBinFlip) {
        String strNew = strBinFlip;
        if (strNew == null || strNew.equals("")) {
            return strNew;
        }
        StringBuffer sb = new StringBuffer(strNew.length());
        for (int i = 0; i < strNew.length(); i++) {
            char ch = strNew.charAt(i);
            switch (ch) {
                case ('0'):
                    ch = '1';
                    break;
                case ('1'):
                    ch = '0';
                    break;
                // Any character other than '0' or '1', a space included, returns null instead of a
                // partial result, so separators must be stripped before calling.
                default:
                    return null;
            }
            sb.append(ch);
        }
        strNew = sb.toString();
        return strNew;
    }

    /**
     * 十六进制字节逆转<br>
     * 如：12 34 56 78 逆转后为 78 56 34 12
     *
     * @param value
     * @return
     */
    public static String hexReverse(String value) {
        String strNew = value;
        if (strNew == null || strNew.equals("")) {
            return strNew;
        }
        // 如果长度不是偶数，返回为null
        if (strNew.length() % 2 != 0) {
            return null;
        }
        StringBuffer sb = new StringBuffer(strNew.length());
        // Walks the pairs from the end, so "A1B2C3" yields "C3B2A1". The even-length check above
        // guarantees that i never lands in the middle of a pair.
        for (int i = strNew.length() - 2; i >= 0; i -= 2) {
            sb.append(strNew.substring(i, i + 2));
        }
        strNew = sb.toString();
        return strNew;

    }

    /**
     * Hex形式的字符串转换为bin形式的字符串
     *
     * @param value
     * @return
     */
    public static String hex2Bin(String value) {

        // A null value throws NullPointerException at toLowerCase, since there is no guard. Each
        // hex digit expands to exactly four bits and spaces are kept, so "3 F" becomes "0011
        // 1111". Any other character returns null.
        StringBuffer sb = new StringBuffer();
        // 统一大小写
        String tmp = value.toLowerCase();
        for (int i = 0; i < value.length(); i++) {
            char ch = tmp.charAt(i);
            switch (ch) {
                case ('0'):
                    sb.append("0000");
                    break;
                case ('1'):
                    sb.append("0001");
                    break;
                case ('2'):
                    sb.append("0010");
                    break;
                case ('3'):
                    sb.append("0011");
                    break;
                case ('4'):
                    sb.append("0100");
                    break;
                case ('5'):
                    sb.append("0101");
                    break;
                case ('6'):
                    sb.append("0110");
                    break;
                case ('7'):
                    sb.append("0111");
                    break;
                case ('8'):
                    sb.append("1000");
                    break;
                case ('9'):
                    sb.append("1001");
                    break;
                case ('a'):
                    sb.append("1010");
                    break;
                case ('b'):
                    sb.append("1011");
                    break;
                case ('c'):
                    sb.append("1100");
                    break;
                case ('d'):
                    sb.append("1101");
                    break;
                case ('e'):
                    sb.append("1110");
                    break;
                case ('f'):
                    sb.append("1111");
                    break;
                case (' '):
                    sb.append(' ');
                    break;
                default:
                    return null;
            }
        }
        return sb.toString();
    }

    /**
     * 十六进制表示的字符串转换为字节数据
     *
     * @param value
     * @return
     */
    public static byte hex2Byte(String value) {
        byte result = 0x00;
        // Parsing as short lets pairs 80 to FF through, which Byte.parseByte would reject as above
        // 127. The cast keeps the low 8 bits, so "FF" gives 255 and then -1. Digits beyond the
        // short range, such as "8000", throw NumberFormatException.
        short shortTemp = Short.parseShort(value, 16);// 转成short进行处理,byte 表示范围
        // -128~127
        result = (byte) shortTemp;
        return result;
    }

    /**
     * 十六进制表示的字符串转换为short数据，内部自动逆转
     *
     * @param value
     * @return
     */
    public static short hex2Short(String value) {
        short result = 0x00;
        StringBuffer sb = new StringBuffer(4);
        // Only the first four characters are used, and they must exist. The two byte pairs are
        // swapped, so little-endian "3412" is parsed as 0x1234 = 4660. Parsing through int and
        // then casting lets "FFFF" (65535) wrap to -1.
        sb.append(value.substring(2, 4));
        sb.append(value.substring(0, 2));
        result = (short) Integer.parseInt(sb.toString(), 16);
        return result;
    }

    /**
     * 十六进制表示的字符串转换为int数据，内部自动逆转
     *
     * @param value
     * @return
     */
    public static int hex2Int(String value) {
        int result = 0x00;
        StringBuffer sb = new StringBuffer(8);
        // Needs at least eight characters. The four pairs are reversed, so "78563412" reads as
        // 0x12345678. Long parsing accepts values above 0x7FFFFFFF and the cast wraps them, so
        // "FFFFFFFF" becomes -1.
        sb.append(value.substring(6, 8));
        sb.append(value.substring(4, 6));
        sb.append(value.substring(2, 4));
        sb.append(value.substring(0, 2));
        result = (int) Long.parseLong(sb.toString(), 16);//有些时候用int 无法解析。 改为long
        return result;
    }

    /**
     * 十六进制表示的字符串转换为long数据，内部自动逆转
     *
     * @param value
     * @return
     */
    public static long hex2Long(String value) {
        long result = 0x00;
        StringBuffer sb = new StringBuffer(16);
        // Needs sixteen characters and reverses all eight pairs. Here there is no wider type to
        // parse through. When the last input pair is 80 or above, the value exceeds Long.MAX_VALUE
        // and parseLong throws NumberFormatException.
        sb.append(value.substring(14, 16));
        sb.append(value.substring(12, 14));
        sb.append(value.substring(10, 12));
        sb.append(value.substring(8, 10));
        sb.append(value.substring(6, 8));
        sb.append(value.substring(4, 6));
        sb.append(value.substring(2, 4));
        sb.append(value.substring(0, 2));
        result = Long.parseLong(sb.toString(), 16);
        return result;
    }

    /**
     * 十六进制表示的字符串转换为float数据，内部自动逆转
     *
     * @param value
     * @param needSwap 是否需要转换
     * @return
     */
    public static float hex2Float(String value, boolean needSwap) {
        // 奇数的情况，抛出异常
        if ((value.length() % 2) != 0) {
            throw new IllegalArgumentException("浮点转换：十六进制字串长度不为偶数");
        }
        // byte 数组个数
        ByteBuffer bb = ByteBuffer.allocate(value.length() / 2);
        String tmp;
        // 需要转换
        if (needSwap) {
            // With needSwap the pairs are reversed first, because ByteBuffer reads big-endian by
            // default. Little-endian "0000803F" becomes "3F800000", which is 1.0f.
            tmp = hexReverse(value);
        } else {
            tmp = value;
        }
        for (int i = 0; i < tmp.length(); i += 2) {
            // An absolute put by index fills the buffer without moving its position, so the float
            // view created below still starts at byte 0.
            bb.put((i / 2), hex2Byte(tmp.substring(i, i + 2)));
        }
        // Only the first four bytes are read. Input shorter than eight hex digits leaves too few
        // bytes, and get() throws BufferUnderflowException.
        return bb.asFloatBuffer().get();
    }

    /**
     * Calendar 转换为BTime字符串<br>
     * 字符串包含信息为：年、第几天、时、分、秒、十分秒<br>
     * 字符串格式 yyyy,ddd,hh:mm:ss.zzzz<br>
     *
     * @param cd
     * @return BTime 字符串
     */
    public static String calendar2BTime(Calendar cd) {
        int year = cd.get(Calendar.YEAR);
        int day = cd.get(Calendar.DAY_OF_YEAR);
        int hour = cd.get(Calendar.HOUR_OF_DAY);
        int min = cd.get(Calendar.MINUTE);
        int sec = cd.get(Calendar.SECOND);
        // 获取的毫秒数，转换为十分秒
        int fract = cd.get(Calendar.MILLISECOND) * 10;
        // Fields are zero-padded to fixed widths so bTime2Calendar can slice them by offset.
        // Milliseconds times ten give the four-digit fraction, so 123 ms prints as ".1230".
        return String.format("%04d,%03d,%02d:%02d:%02d.%04d", year, day, hour, min, sec, fract);
    }

    /**
     * BTime字符串转换为Calendar <br>
     * 字符串格式 yyyy,ddd,hh:mm:ss.zzzz<br>
     *
     * @param sdTime 标准时间字符串
     * @return Calendar 标准时间Calendar
     */
    public static Calendar bTime2Calendar(String sdTime) {
        // 获取年
        int year = Integer.valueOf(sdTime.substring(0, 4));
        // 获取天
        int day = Integer.valueOf(sdTime.substring(5, 8));
        // 获取小时
        int hour = Integer.valueOf(sdTime.substring(9, 11));
        // 获取分钟
        int min = Integer.valueOf(sdTime.substring(12, 14));
        // 获取秒数
        int sec = Integer.valueOf(sdTime.substring(15, 17));
        // 获取十分秒
        int fract = Integer.valueOf(sdTime.substring(18, 22));

        // The date starts at 1 January and the day of the year is added below, so day 032 lands on
        // 1 February. The calendar uses the default time zone. The offsets assume the layout
        // yyyy,ddd,hh:mm:ss.zzzz, but the separator characters are never checked.
        GregorianCalendar ggc = new GregorianCalendar(year, 0, 1, hour, min, sec);
        // Integer division turns the four-digit fraction back into milliseconds and drops the last
        // digit, so "1239" becomes 123.
        ggc.set(Calendar.MILLISECOND, (fract / 10));
        // Adding day - 1 after the time fields are set lets the calendar roll across month ends;
        // day 001 adds nothing.
        ggc.add(Calendar.DAY_OF_YEAR, day - 1);
        return ggc;
    }

    /**
     * Calendar 转换为标准时间字符串<br>
     * 字符串格式 yyyy,mm,dd,hh:mm:ss.zzzz<br>
     *
     * @param cd transfer Calendar
     * @return The required date string
     */
    public static String calendar2BTime2(Calendar cd) {
        int year = cd.get(Calendar.YEAR);
        // Calendar months are zero-based; bTime2Calendar2 subtracts the 1 again.
        int month = cd.get(Calendar.MONTH) + 1;
        int day = cd.get(Calendar.DAY_OF_MONTH);
        int hour = cd.get(Calendar.HOUR_OF_DAY);
        int min = cd.get(Calendar.MINUTE);
        int sec = cd.get(Calendar.SECOND);
        // 获取的毫秒数，转换为十分秒
        int fract = cd.get(Calendar.MILLISECOND) * 10;
        // The fraction follows the same rule as calendar2BTime, here with month and day of month.
        // The result is 24 characters, the length that bTime2Calendar2 slices.
        return String.format("%04d,%02d,%02d,%02d:%02d:%02d.%04d", year, month, day, hour, min, sec, fract);
    }

    /**
     * Calendar 转换为标准时间字符串 精确到秒<br>
     * 字符串格式 yyyyMMddhhmmss<br>
     *
     * @param cd transfer Calendar
     * @return 时间字符串
     */
    public static String calendar2BTime3(Calendar cd) {
        int year = cd.get(Calendar.YEAR);
        // 获取月份
        int month = cd.get(Calendar.MONTH) + 1;
        int day = cd.get(Calendar.DAY_OF_MONTH);
        int hour = cd.get(Calendar.HOUR_OF_DAY);
        int min = cd.get(Calendar.MINUTE);
        int sec = cd.get(Calendar.SECOND);
        // There are no separators and no fraction, which gives 14 digits that bTime2Calendar3
        // reads back. Sub-second precision is lost.
        return String.format("%04d%02d%02d%02d%02d%02d", year, month, day, hour, min, sec);
    }

    /**
     * 标准时间字符串转换为Calendar <br>
     * 字符串格式 yyyy,mm,dd,hh:mm:ss.zzzz<br>
     *
     * @param bTime 标准时间字符串
     * @return transfer Calendar
     */
    public static Calendar bTime2Calendar2(String bTime) {
        // 获取年
        int year = Integer.valueOf(bTime.substring(0, 4));
        // 获取月
        int month = Integer.valueOf(bTime.substring(5, 7));
        // 获取日
        int day = Integer.valueOf(bTime.substring(8, 10));
        // 获取小时
        int hour = Integer.valueOf(bTime.substring(11, 13));
        // 获取分钟
        int min = Integer.valueOf(bTime.substring(14, 16));
        // 获取秒数
        int sec = Integer.valueOf(bTime.substring(17, 19));
        // 获取十分秒
        int fract = Integer.valueOf(bTime.substring(20, 24));

        // Slices the 24-character output of calendar2BTime2; separator characters are skipped, not
        // checked. A non-numeric field throws NumberFormatException and a short string throws
        // StringIndexOutOfBoundsException.
        GregorianCalendar ggc = new GregorianCalendar(year, month - 1, day, hour, min, sec);
        // As in bTime2Calendar, dividing by ten drops the last fraction digit.
        ggc.set(Calendar.MILLISECOND, (fract / 10));
        return ggc;
    }

    /**
     * 标准时间字符串转换为Calendar <br>
     * 字符串格式 yyyyMMddHHmmss <br>
     *
     * @param bTime 标准时间字符串
     * @return Calendar
     */
    public static Calendar bTime2Calendar3(String bTime) {
        // 获取年
        int year = Integer.valueOf(bTime.substring(0, 4));
        // 获取月
        int month = Integer.valueOf(bTime.substring(4, 6));
        // 获取日
        int day = Integer.valueOf(bTime.substring(6, 8));
        // 获取小时
        int hour = Integer.valueOf(bTime.substring(8, 10));
        // 获取分钟
        int min = Integer.valueOf(bTime.substring(10, 12));
        // 获取秒数
        int sec = Integer.valueOf(bTime.substring(12, 14));

        // Milliseconds stay 0 because the 14-digit input carries none. An out-of-range field such
        // as month 13 is normalised by the lenient calendar rather than rejected.
        return new GregorianCalendar(year, month - 1, day, hour, min, sec);
    }

    /**
     * 标准时间字符串转换为文件名<br>
     * 字符串格式 yyyy_mm_dd_hh_mm_ss <br>
     *
     * @param bTime 标准时间字符串
     * @return String
     */
    public static String bTime2StrName(String bTime) {
        // 获取年
        String year = bTime.substring(0, 4);
        // 获取月
        String month = bTime.substring(5, 7);
        // 获取日
        String day = bTime.substring(8, 10);
        // 获取小时
        String hour = bTime.substring(11, 13);
        // 获取分钟
        String min = bTime.substring(14, 16);
        // 获取秒数
        String sec = bTime.substring(17, 19);
        // Reads the same offsets as bTime2Calendar2 and drops the fraction, so only the first 19
        // characters matter. Any single-character separators are accepted, including the
        // yyyy-mm-dd hh:mm:ss form.
        return year + "_" + month + "_" + day + "_" + hour + "_" + min + "_" + sec;
    }

    /**
     * 标准时间字符串转换为数据库存储文件名<br>
     * 字符串格式 yyyy-mm-dd hh:mm:ss <br>
     *
     * @param bTime 标准时间字符串
     * @return String
     */
    public static String bTime2StrName2(String bTime) {
        // 获取年
        String year = bTime.substring(0, 4);
        // 获取月
        String month = bTime.substring(5, 7);
        // 获取日
        String day = bTime.substring(8, 10);
        // 获取小时
        String hour = bTime.substring(11, 13);
        // 获取分钟
        String min = bTime.substring(14, 16);
        // 获取秒数
        String sec = bTime.substring(17, 19);
        // Uses the same slicing as bTime2StrName, joined again with dashes, a space and colons.
        return year + "-" + month + "-" + day + " " + hour + ":" + min + ":" + sec;
    }

    /**
     * 标准时间字符串转换为图像文件名<br>
     * 字符串格式 yyyymmddhhmmss <br>
     *
     * @param bTime 标准时间字符串
     * @return String
     */
    public static String bTime2StrName3(String bTime) {
        // 获取年
        String year = bTime.substring(0, 4);
        // 获取月
        String month = bTime.substring(5, 7);
        // 获取日
        String day = bTime.substring(8, 10);
        // 获取小时
        String hour = bTime.substring(11, 13);
        // 获取分钟
        String min = bTime.substring(14, 16);
        // 获取秒数
        String sec = bTime.substring(17, 19);
        // Uses the same slicing with no separators, which gives 14 digits in the layout that
        // bTime2Calendar3 parses.
        return year + month + day + hour + min + sec;
    }

    /**
     * 地震预警时间字符串转换为标准时间字符串<br>
     * 字符串长度23位 格式 yyyy-mm-dd hh:mm:ss.SSS <br>
     *
     * @param bTime 字符串长度23位
     * @return String
     */
    public static String bTime2StrName4(String bTime) {
        // 获取年
        String year = bTime.substring(0, 4);
        // 获取月
        String month = bTime.substring(5, 7);
        // 获取日
        String day = bTime.substring(8, 10);
        // 获取小时
        String hour = bTime.substring(11, 13);
        // 获取分钟
        String min = bTime.substring(14, 16);
        // 获取秒数
        String sec = bTime.substring(17, 19);
        // 获取毫秒
        String msec = bTime.substring(20, 23);
        // Input must be at least 23 characters long. The three millisecond digits are copied as
        // text, so the layout is rebuilt without parsing any field.
        return year + "-" + month + "-" + day + " " + hour + ":" + min + ":" + sec + "." + msec;
    }

    /**
     * 字节数组转换为十六进制字符串
     *
     * @param bytes
     * @return
     */
    public static String bytes2Hex(byte[] bytes) {
        StringBuffer sb = new StringBuffer();
        sb.setLength(0);
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF stops negative bytes from sign-extending. The "00" prefix plus
            // taking the last two characters pads single digits, so byte 10 becomes "0a" and -1
            // becomes "ff". Output is lower case.
            String tmp = "00" + Integer.toHexString(bytes[i] & 0xFF);
            sb.append(tmp.substring(tmp.length() - 2, tmp.length()));
        }
        return sb.toString();
    }

    /**
     * 十六进制字符串转换为字节数组
     *
     * @param strHex
     * @return
     */
    public static byte[] hex2Bytes(String strHex) {
        // The last digit of an odd-length string is ignored because len rounds down. Each pair
        // goes through hex2Byte, so pairs 80 to FF become negative bytes.
        int len = (strHex.length() / 2);
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++) {
            result[i] = hex2Byte(strHex.substring(i * 2, i * 2 + 2));
        }
        return result;
    }

    /**
     * byte 转换为 int
     *
     * @param b1
     * @param b2
     * @param b3
     * @param b4
     * @return int
     */
    public static int bytes2Int(byte b1, byte b2, byte b3, byte b4) {
        // Big-endian: b1 is the most significant byte. Masking keeps negative bytes from filling
        // the high bits, so (1, 0, 0, -1) gives 0x010000FF = 16777471.
        int i1 = (b1 & 0xff) << 24;
        int i2 = (b2 & 0xff) << 16;
        int i3 = (b3 & 0xff) << 8;
        int i4 = (b4 & 0xff);
        return i1 | i2 | i3 | i4;
    }

    /**
     * byte 数组转换为字符串
     *
     * @param data
     * @return String
     */
    public static String bytes2String(byte[] data) {
        // Null and empty input both return null rather than an empty string.
        if (data == null || data.length == 0) {
            return null;
        }
        char[] chs = new char[data.length];
        for (int i = 0; i < data.length; i++) {
            // The cast sign-extends, so byte 0x41 maps to char 0x41 but byte -1 maps to char
            // 0xFFFF. No charset decoding is applied.
            chs[i] = (char) data[i];
        }
        return String.valueOf(chs);
    }

    /**
     * 获取格式化的时间字符串<br>
     * 时间格式为 yyyy,mm,dd,HH:MM:ss.zzzz <br>
     *
     * @param exTime 时间戳
     * @return String
     */
    public static String getFormattedTime(long exTime) {
        // Reads exTime as epoch milliseconds in the default time zone and formats it through
        // calendar2BTime2.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(exTime);
        return calendar2BTime2(cal);
    }
}
