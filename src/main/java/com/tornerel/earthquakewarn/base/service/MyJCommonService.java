/*
 * Adds nothing to JPush's JCommonService; all behavior is inherited.
 */
package com.tornerel.earthquakewarn.base.service;

import cn.jpush.android.service.JCommonService;

public class MyJCommonService extends JCommonService {

}
