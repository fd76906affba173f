/*
 * Holds an app version name and the download path of its package; only the name can be set.
 */
package com.tornerel.earthquakewarn.model;

/**
 * 应用版本
 */
public class Version {

	private String version; // 版本名
	private String path; // 下载地址

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getPath() {
		return path;
	}
}
