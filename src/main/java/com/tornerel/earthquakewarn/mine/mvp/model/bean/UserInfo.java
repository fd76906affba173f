package com.tornerel.earthquakewarn.mine.mvp.model.bean;

/**
 * 用户信息
 */
public class UserInfo {
}
