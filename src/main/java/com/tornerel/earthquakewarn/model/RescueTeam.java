/*
 * Lists one rescue team's name, person in charge, phone and member count; the count is held as
 * text.
 */
package com.tornerel.earthquakewarn.model;

/**
 * 救援队
 */
public class RescueTeam {

	private String teamName; // 队名
	private String responsible; // 负责人
	private String tel; // 电话
	private String teamNum; // 人数

	public String getTeamName() {
		return teamName;
	}

	public String getResponsible() {
		return responsible;
	}

	public String getTel() {
		return tel;
	}

	public String getTeamNum() {
		return teamNum;
	}
}
