/*
 * Builds request signatures. paramsToString joins the non-empty parameters in key order and adds
 * an optional token. getMd5Sign appends the SLAT salt to that text and hashes it into lowercase
 * hex, and getSign chains the two steps.
 */
package com.tornerel.earthquakewarn.base.utils;

import java.security.MessageDigest;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import timber.log.Timber;

/**
 * MD5加密
 */
public class MD5Utils {
    private static final String MD5 = "MD5";
    /**
     * 盐
     */
    public static final String SLAT = "SIGN_SALT_PLACEHOLDER";


    /**
     * Null or empty input gives ""; otherwise the result is 32 hex digits, or "" if the digest
     * throws and secretBytes stays empty.
     */
    public static String getMd5Sign(String data) {
        if (data == null || "".equals(data))
            return "";

        byte[] secretBytes = new byte[0];
        try {
            secretBytes = MessageDigest.getInstance(MD5).digest(
                    (data + SLAT).getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        StringBuilder md5code = new StringBuilder(secretBytes.length * 2);

        for (byte b : secretBytes) {
            int bi = b & 0xff;
            // Pads bytes below 16, so 0x0a becomes "0a" and every byte yields exactly two digits.
            if (bi < 16) {
                md5code.append("0");
            }
            md5code.append(Integer.toHexString(bi));
        }

        return md5code.toString();
    }


    /**
     * Entries come out in the map's key order, skipping null or empty values and the key sign, and
     * each one ends with &. With the map in main and token t, the text is
     * dangerReportId=470&userId=1000018&token=t; with no token the text ends in &.
     */
    public static String paramsToString(SortedMap<String, Object> sortedMap, String token) {
        StringBuffer buffer = new StringBuffer();
        Set set = sortedMap.entrySet();
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String k = (String) entry.getKey();
            Object v = entry.getValue();
            if (v != null && !v.toString().equals("") && !"sign".equals(k)) {
                buffer.append(k + "=" + v + "&");
            }
        }
        // 只记录参数，不记录token
        Timber.d(buffer.toString());
        if (token != null && !"".equals(token)) {
            buffer.append("token=" + token);
        }
        return buffer.toString();
    }

    public static String getSign(SortedMap<String, Object> sortedMap, String token) {
        return getMd5Sign(paramsToString(sortedMap, token));
    }

    public static void main(String[] args) {
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("dangerReportId", 470);
        map.put("userId", 1000018);
        String token = "YOUR_TOKEN";
        String sign = getSign(map, token);
        System.out.println("加密：" + sign);
    }
}
