/*
 * Stand-in for TinyPinyin's Chinese city lexicon (com.github.promeg.tinypinyin.lexicons.android.cncity): the
 * place names whose characters are not read with their first reading (重庆 is CHONG QING, not ZHONG QING).
 */
package com.github.promeg.tinypinyin.lexicons.android.cncity;

import android.content.Context;

import com.github.promeg.pinyinhelper.PinyinMapDict;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Unlike the real lexicon, which covers far more place names, this stub holds only the 26 names
 * written here, and getInstance ignores its context argument.
 */
public class CnCityDict extends PinyinMapDict {

    private static volatile CnCityDict sInstance;

    private final Map<String, String[]> mMapping;

    private CnCityDict() {
        Map<String, String[]> m = new HashMap<>();
        put(m, "重庆", "CHONG QING");
        put(m, "厦门", "XIA MEN");
        put(m, "长沙", "CHANG SHA");
        put(m, "长春", "CHANG CHUN");
        put(m, "长治", "CHANG ZHI");
        put(m, "长葛", "CHANG GE");
        put(m, "长寿", "CHANG SHOU");
        put(m, "长乐", "CHANG LE");
        put(m, "长泰", "CHANG TAI");
        put(m, "长汀", "CHANG TING");
        put(m, "蚌埠", "BENG BU");
        put(m, "六安", "LU AN");
        put(m, "乐清", "YUE QING");
        put(m, "成都", "CHENG DU");
        put(m, "都江堰", "DU JIANG YAN");
        put(m, "都匀", "DU YUN");
        put(m, "单县", "SHAN XIAN");
        put(m, "莘县", "SHEN XIAN");
        put(m, "番禺", "PAN YU");
        put(m, "尉犁", "YU LI");
        put(m, "铅山", "YAN SHAN");
        put(m, "东阿", "DONG E");
        put(m, "柏乡", "BAI XIANG");
        put(m, "荥阳", "XING YANG");
        put(m, "涡阳", "GUO YANG");
        put(m, "大埔", "DA BU");
        mMapping = Collections.unmodifiableMap(m);
    }

    private static void put(Map<String, String[]> m, String word, String pinyin) {
        m.put(word, pinyin.split(" "));
    }

    public static CnCityDict getInstance(Context context) {
        if (sInstance == null) {
            synchronized (CnCityDict.class) {
                if (sInstance == null) {
                    sInstance = new CnCityDict();
                }
            }
        }
        return sInstance;
    }

    @Override
    public Map<String, String[]> mapping() {
        return mMapping;
    }
}
