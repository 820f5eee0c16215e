/*
 * Maps an SDK or server result code to a user-facing Chinese message and logs every code it is
 * asked about. Several codes share the same generic internal-error text.
 */
package net.quavavel.android;

import net.sdk.base.util.log.Logger;

public class PayErrorMessages {
	public static String getErrorMessage(int code) {
		String message;
		switch(code) {
		case -5:
			message = "so库错误";
			break;
		case -4:
			message = "so库加载失败";
			break;
		case -2:
			message = "初始化失败";
			break;
		case -1:
			message = "参数错误";
			break;
		case 110:
			message = "APPKEY不合法";
			break;
		case 112:
			message = "请求数据被非法修改";
			break;
		case 250:
			message = "内部错误";
			break;
		case 251:
			message = "帐号名已存在";
			break;
		case 252:
			message = "帐号名不存在";
			break;
		case 253:
			message = "密码错误";
			break;
		case 254:
			message = "内部错误";
			break;
		case 255:
			message = "登录态失效，请重新登录";
			break;
		case 256:
		case 257:
			message = "内部错误";
			break;
		case 259:
			message = "游客帐号已经绑定,请重新使用绑定帐号登录";
			break;
		case 260:
			message = "密码过于简单";
			break;
		case 301:
			message = "帐号名不合法";
			break;
		case 310:
			message = "游戏app key不存在";
			break;
		case 311:
			message = "尚未开通偶玩业务";
			break;
		default:
			// Any unlisted code falls through to a connection-failure message that ends with the
			// number; for example, code -6 gives a message ending in -6.
			message = "连接失败，错误码" + code;
			break;
		}

		Logger.logError("ERR：%d", code);
		return message;
	}
}
