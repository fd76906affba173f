/*
 * Holds a user's profile with its session token: id, name, mobile, province, city and county
 * codes, sex, volunteer flag, occupation code and name, avatar, address, login and creation times,
 * a device id, and two fields for uploading a new avatar. Every field has a getter and setter. It
 * is Serializable, so the whole profile can be kept or passed with Java serialization.
 */
package com.tornerel.earthquakewarn.model;

import java.io.Serializable;

/**
 * 用户信息
 */
public class User implements Serializable {

	/**
	 * Kept at 1 so serialized profiles stay readable while the fields change compatibly.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The token is stored with the profile; nothing here checks or expires it.
	 */
	private String token;
	/**
	 * Boxed Long, so the id is null until it is set.
	 */
	private Long id;
	private String userName;
	private String mobile;
	/**
	 * The region is split into three string codes, one per level: province, city and county.
	 */
	private String provCode;
	private String cityCode;
	private String countyCode;
	private String sex;
	/**
	 * Boxed Integer: null when unset, 1 for a volunteer; no other value is named here.
	 */
	private Integer isVolunteer; // 1志愿者
	/**
	 * The code and occupationName are set separately, so changing one does not update the other.
	 */
	private Integer occupation; // 职业代码
	private String occupationName;
	private String headPortrait;
	private String address;
	private String loginTime;
	private String createTime;
	private String equipmentid;
	/**
	 * Travels with headPicType: the base64 image data here, its file extension there; both are
	 * needed to describe one upload.
	 */
	private String headPicEncode; // 上传头像的base64
	private String headPicType; // 上传头像的扩展名

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getProvCode() {
		return provCode;
	}

	public void setProvCode(String provCode) {
		this.provCode = provCode;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCountyCode() {
		return countyCode;
	}

	public void setCountyCode(String countyCode) {
		this.countyCode = countyCode;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public Integer getIsVolunteer() {
		return isVolunteer;
	}

	public void setIsVolunteer(Integer isVolunteer) {
		this.isVolunteer = isVolunteer;
	}

	public Integer getOccupation() {
		return occupation;
	}

	public void setOccupation(Integer occupation) {
		this.occupation = occupation;
	}

	public String getOccupationName() {
		return occupationName;
	}

	public void setOccupationName(String occupationName) {
		this.occupationName = occupationName;
	}

	public String getHeadPortrait() {
		return headPortrait;
	}

	public void setHeadPortrait(String headPortrait) {
		this.headPortrait = headPortrait;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getLoginTime() {
		return loginTime;
	}

	public void setLoginTime(String loginTime) {
		this.loginTime = loginTime;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getEquipmentid() {
		return equipmentid;
	}

	public void setEquipmentid(String equipmentid) {
		this.equipmentid = equipmentid;
	}

	public String getHeadPicEncode() {
		return headPicEncode;
	}

	public void setHeadPicEncode(String headPicEncode) {
		this.headPicEncode = headPicEncode;
	}

	public String getHeadPicType() {
		return headPicType;
	}

	public void setHeadPicType(String headPicType) {
		this.headPicType = headPicType;
	}
}
