/*
 * Describes one escape plan: id, plan name, safety instructions, a scene code (1 office, 2 home)
 * and a magnitude. Only the magnitude can be changed after creation.
 */
package com.tornerel.earthquakewarn.model;

import java.io.Serializable;

/**
 * 避险预案
 */
public class EscapeSetting implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String planName; // 预案名称
	private String textReminder; // 避险措施
	private int scene; // 场景：1办公室 2家
	/**
	 * Boxed Double, so it stays null until a magnitude is set.
	 */
	private Double magnitude; // 震级

	public Long getId() {
		return id;
	}

	public String getPlanName() {
		return planName;
	}

	public String getTextReminder() {
		return textReminder;
	}

	public int getScene() {
		return scene;
	}

	public Double getMagnitude() {
		return magnitude;
	}

	public void setMagnitude(Double magnitude) {
		this.magnitude = magnitude;
	}
}
