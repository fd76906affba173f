/*
 * Pairs an occupation code id with its display name; both fields are read-only.
 */
package com.tornerel.earthquakewarn.model;

/**
 * 职业代码
 */
public class Code {

	private Long id;
	private String name;

	public Long getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
