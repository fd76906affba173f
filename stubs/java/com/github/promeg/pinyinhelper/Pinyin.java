/*
 * Stand-in for TinyPinyin (com.github.promeg.pinyinhelper): Chinese text to upper-case pinyin without tones,
 * through the served pinyin4j (the first reading of each character, u-umlaut as V), with the words of the
 * dictionaries given to init read as a whole (longest match first).
 */
package com.github.promeg.pinyinhelper;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Pinyin {

    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    private static volatile Map<String, String[]> sWords = new HashMap<>();
    private static volatile int sLongestWord;

    private Pinyin() {
    }

    public static Config newConfig() {
        return new Config();
    }

    /** Uses the dictionaries of config from now on. */
    public static void init(Config config) {
        Map<String, String[]> words = new HashMap<>();
        int longest = 0;
        for (PinyinMapDict dict : config.dicts) {
            for (Map.Entry<String, String[]> e : dict.mapping().entrySet()) {
                words.put(e.getKey(), e.getValue());
                longest = Math.max(longest, e.getKey().length());
            }
        }
        sWords = words;
        sLongestWord = longest;
    }

    /**
     * The pinyin of str, one syllable per Chinese character, joined by separator; any other character is kept
     * as it is, as a token of its own.
     */
    public static String toPinyin(String str, String separator) {
        if (str == null || str.isEmpty()) {
            return str;
        }
        Map<String, String[]> words = sWords;
        List<String> tokens = new ArrayList<>();
        int i = 0;
        while (i < str.length()) {
            int matched = 0;
            for (int len = Math.min(sLongestWord, str.length() - i); len >= 2; len--) {
                String[] syllables = words.get(str.substring(i, i + len));
                if (syllables != null && syllables.length == len) {
                    for (String s : syllables) {
                        tokens.add(s.toUpperCase());
                    }
                    matched = len;
                    break;
                }
            }
            if (matched == 0) {
                tokens.add(toPinyin(str.charAt(i)));
                matched = 1;
            }
            i += matched;
        }
        StringBuilder sb = new StringBuilder();
        for (int t = 0; t < tokens.size(); t++) {
            if (t > 0) {
                sb.append(separator);
            }
            sb.append(tokens.get(t));
        }
        return sb.toString();
    }

    /** The first pinyin reading of c, or c itself if it is not a Chinese character. */
    public static String toPinyin(char c) {
        try {
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            if (readings != null && readings.length > 0) {
                return readings[0];
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            throw new IllegalStateException(e);
        }
        return String.valueOf(c);
    }

    public static final class Config {

        private final List<PinyinMapDict> dicts = new ArrayList<>();

        public Config with(PinyinMapDict dict) {
            if (dict != null) {
                dicts.add(dict);
            }
            return this;
        }
    }
}
