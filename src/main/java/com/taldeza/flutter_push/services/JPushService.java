/*
 * Empty JCommonService subclass; all behavior is inherited unchanged.
 */
package com.taldeza.flutter_push.services;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {
}
