/*
 * Stand-in for indexablerv (me.yokeyword.indexablerv): one row of the indexed list, either the title of an
 * index group or an item with its index letter, pinyin and place in the list that was handed in.
 */
package me.yokeyword.indexablerv;

public class EntityWrapper<T> {

    private final T data;
    private final String index;
    private final String indexTitle;
    private final String pinyin;
    private final int originalPosition;

    EntityWrapper(T data, String index, String indexTitle, String pinyin, int originalPosition) {
        this.data = data;
        this.index = index;
        this.indexTitle = indexTitle;
        this.pinyin = pinyin;
        this.originalPosition = originalPosition;
    }

    /** The item, or null for a title row. */
    public T getData() {
        return data;
    }

    public String getIndex() {
        return index;
    }

    public String getIndexTitle() {
        return indexTitle;
    }

    public String getPinyin() {
        return pinyin;
    }

    /** The item's position in the list given to setDatas, or -1 for a title row. */
    public int getOriginalPosition() {
        return originalPosition;
    }

    public boolean isTitle() {
        return data == null;
    }
}
