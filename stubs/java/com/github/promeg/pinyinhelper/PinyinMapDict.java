/*
 * Stand-in for TinyPinyin (com.github.promeg.pinyinhelper): a dictionary of words whose pinyin differs from
 * the first reading of their characters, as word -> one syllable per character.
 */
package com.github.promeg.pinyinhelper;

import java.util.Map;

public abstract class PinyinMapDict {

    public abstract Map<String, String[]> mapping();
}
