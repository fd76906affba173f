/*
 * Produces indented XML lines by keeping a running indent in pos, which grows or shrinks by size
 * per level as elements are written, so calls must come in document order.
 */
package com.tornerel.earthquakewarn.util.intensity_cal;

public class XMLTool {
	// xml前面空格长度
	private int size = 4;
	// 当前起始位置
	private int pos = 0;

	/**
	 * 设置每级的间隔大小
	 * 
	 * @param value
	 */
	public void setSize(int value) {
		this.size = value;
	}

	/**
	 * 设置对前位置
	 * 
	 * @param value
	 */
	public void setPos(int value) {
		this.pos = value;
	}

	/**
	 * 输出xml数据元素
	 * 
	 * @param strElement
	 *            当前xml元素
	 * @param flag
	 *            表示对前位置，0为当前对齐位置，1为下一级，-1为上一级
	 * @return 返回xml
	 */
	public String outputXML(String strElement, int flag) {
		// Shrinking before writing aligns a closing tag with its parent, while growing after
		// writing indents its children; with size 4, flags 1, 0, -1 give indents of 0, 4, 0.
		if (flag < 0) {
			pos += size * flag;
		}
		if (pos < 0) {
			throw new IllegalStateException("position can not be less than 0");
		}
		StringBuffer sbXML = new StringBuffer();
		if (pos > 0) {
			sbXML.append(String.format("%" + pos + "c", ' '));
		}
		sbXML.append(strElement);
		if (flag > 0) {
			pos += size * flag;
		}

		if (pos < 0) {
			throw new IllegalStateException("position can not be less than 0");
		}

		return sbXML.toString();
	}
}
