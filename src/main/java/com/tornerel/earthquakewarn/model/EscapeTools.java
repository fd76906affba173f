/*
 * Names one emergency supply item with a short description; both fields are read-only.
 */
package com.tornerel.earthquakewarn.model;

/**
 * 应急物资
 */
public class EscapeTools {

	private String toolName; // 物资名称
	private String toolDesc; // 说明

	public String getToolName() {
		return toolName;
	}

	public String getToolDesc() {
		return toolDesc;
	}
}
