/*
 * Describes one linked third-party account: type (1 WeChat, 2 QQ, 3 Weibo), platform name, the
 * user's id on that platform, nickname and avatar address. Type, name and id have setters;
 * nickname and avatar are read-only.
 */
package com.tornerel.earthquakewarn.model;

/**
 * 第三方账号：partytype 1微信 2QQ 3微博
 */
public class ThirdLogin {

	private int partytype;
	private String partyname; // 平台名
	private String partyid; // 平台用户ID
	private String partynick; // 昵称
	private String partyurl; // 头像地址

	public int getPartytype() {
		return partytype;
	}

	public void setPartytype(int partytype) {
		this.partytype = partytype;
	}

	public String getPartyname() {
		return partyname;
	}

	public void setPartyname(String partyname) {
		this.partyname = partyname;
	}

	public String getPartyid() {
		return partyid;
	}

	public void setPartyid(String partyid) {
		this.partyid = partyid;
	}

	public String getPartynick() {
		return partynick;
	}

	public String getPartyurl() {
		return partyurl;
	}
}
