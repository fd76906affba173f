/*
 * Stand-in for indexablerv (me.yokeyword.indexablerv): an item of the indexed list. The list sorts and groups
 * items by the pinyin of getFieldIndexBy() and hands each item its pinyin.
 */
package me.yokeyword.indexablerv;

public interface IndexableEntity {

    /** The text the item is sorted and indexed by (for a city, its name). */
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    /** Receives the pinyin of getFieldIndexBy(): lower case, syllables run together ("chongqing"). */
    void setFieldPinyinIndexBy(String pinyin);
}
