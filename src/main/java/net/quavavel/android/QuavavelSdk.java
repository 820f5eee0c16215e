/*
 * Public entry points for a host game. init validates the game configuration, settles the channel
 * values, stores credentials and starts a background login. recharge collects session, device and
 * game details into request parameters and opens the payment page in the in-app browser. init
 * reports results only through CallbackRegistry callbacks, while recharge reports its precondition
 * failures only to the log; both catch every Throwable.
 */
package net.quavavel.android;

import android.Manifest;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import net.sdk.base.env.app.AppCredentials;
import net.sdk.base.env.device.DeviceInfo;
import net.sdk.base.util.DeviceIdUtil;
import net.sdk.base.util.log.Logger;
import net.sdk.base.util.network.ApnUtil;
import net.sdk.base.util.permission.PermissionUtil;
import net.sdk.base.util.text.StringUtil;
import net.quavavel.android.callback.CallbackRegistry;
import net.quavavel.android.callback.GuideHelper;
import net.quavavel.android.config.ChannelPreferences;
import net.quavavel.android.config.MetaDataReader;
import net.quavavel.android.endpoint.UrlProvider;
import net.quavavel.android.listener.InitListener;
import net.quavavel.android.listener.PayListener;
import net.quavavel.android.poll.SmsReceiverService;
import net.quavavel.android.session.Session;
import net.quavavel.android.session.SessionManager;
import net.quavavel.android.task.LoginTask;

import org.apache.http.message.BasicNameValuePair;

public class QuavavelSdk {
    public static ChannelInfo getGameConfig(Context context) {
        ChannelInfo gameConfig = null;

        try {
            // Passes the application context, or null when context is null. Any exception from the
            // lookup makes this method return null.
            gameConfig = ChannelInfo.getInstance(context == null?null:context.getApplicationContext());
        } catch (Exception ignored) {
        }

        return gameConfig;
    }

    public static void init(Context context, ChannelInfo gameConfig, InitListener initListener, PayListener payListener) {
        try {
            // Logging is set up and both listeners are registered before any check, so even the
            // first failure below can reach the init listener.
            Logger.setTag("quavavel");
            Logger.setDebugEnabled(true);
            CallbackRegistry.setInitListener(initListener);
            setPayListener(payListener);
            // Checks run in order and stop at the first failure. Each reports code -1 with a
            // reason, except a native library load failure, which reports -4.
            if(context == null) {
                CallbackRegistry.notifyInitResult(-1, "context == null");
            } else if(gameConfig == null) {
                CallbackRegistry.notifyInitResult(-1, "GameParamInfo == null");
            } else if(StringUtil.isEmpty(gameConfig.getAppId())) {
                CallbackRegistry.notifyInitResult(-1, "AppID为空");
            } else if(StringUtil.isEmpty(gameConfig.getAppSecret())) {
                CallbackRegistry.notifyInitResult(-1, "AppSecret为空");
            } else if(!loadLibrary()) {
                CallbackRegistry.notifyInitResult(-4, "");
            } else {
                Context applicationContext = context.getApplicationContext();
                String channel = gameConfig.getChannel();
                String subChannel = gameConfig.getSubChannel();
                // An empty channel falls back to the integer stored under QUAVAVEL_CHANNEL,
                // default 0, turned into text; for example, 12 becomes "12".
                if(StringUtil.isEmpty(channel)) {
                    channel = "" + MetaDataReader.getInt(applicationContext, "QUAVAVEL_CHANNEL", 0);
                }

                if(StringUtil.isEmpty(gameConfig.getSubChannel())) {
                    subChannel = "" + MetaDataReader.getInt(applicationContext, "QUAVAVEL_SUBCHANNEL", 0);
                }

                // Without a configured channel, fall back to the stored one
                ChannelPreferences channelPreferences = ChannelPreferences.getInstance(applicationContext);
                if(channel.equals("0")) {
                    channel = channelPreferences.getChannel();
                    subChannel = channelPreferences.getSubChannel();
                    // When the channel resolves to "0", the sub-channel also comes from
                    // preferences, replacing any configured one. Each stored value that is null
                    // defaults to "0" on its own.
                    if(channel == null) {
                        channel = "0";
                    }

                    if(subChannel == null) {
                        subChannel = "0";
                    }
                }

                // The resolved pair is written to preferences and to the game config, then saved
                // and synced through the shared ChannelInfo instance. This lets later
                // getGameConfig calls, such as the one in recharge, see the same channel.
                channelPreferences.setChannel(channel, subChannel);
                gameConfig.setChannel(channel, subChannel);
                ChannelInfo.getInstance(applicationContext).save(applicationContext, gameConfig);
                ChannelInfo.getInstance(applicationContext).sync();
                AppCredentials.setAppId(applicationContext, gameConfig.getAppId());
                AppCredentials.setAppSecret(applicationContext, gameConfig.getAppSecret());
                String deviceHash = SessionManager.getDeviceHash(applicationContext);
                String deviceCode = SessionManager.getDeviceCode(applicationContext);
                // Login runs only when both device values are non-empty. Otherwise init ends with
                // code -6, which PayErrorMessages turns into its default message.
                if(!StringUtil.isEmpty(deviceHash) && !StringUtil.isEmpty(deviceCode)) {
                    (new LoginTask(applicationContext, SessionManager.getDeviceHash(context), SessionManager.getDeviceCode(context))).executeOnPool(new Void[0]);
                    // The SMS service is started only on the login path and only if RECEIVE_SMS
                    // has been granted.
                    if(PermissionUtil.hasPermission(applicationContext, Manifest.permission.RECEIVE_SMS)) {
                        startSmsService(context.getApplicationContext());
                    }
                } else {
                    CallbackRegistry.notifyInitResult(-6, "");
                }
            }
        } catch (Throwable e) {
            // Any unexpected Throwable during init is logged and reported as code -2.
            Logger.logThrowable(e);
            CallbackRegistry.notifyInitResult(-2, "");
        }

    }

    public static void recharge(Context context, PayInfo payInfo) {
        try {
            // Before initialization the call returns without doing anything or logging.
            if(CallbackRegistry.isInitialized()) {
                if(context == null) {
                    Logger.logError("充值失败，参数不对");
                } else if(payInfo == null) {
                    Logger.logError("充值失败，payinfo==null");
                } else {
                    Session session = SessionManager.getInstance(context.getApplicationContext()).getCurrentSession();
                    UserInfo userInfo = SessionManager.getInstance(context.getApplicationContext()).getUserInfo();
                    if(userInfo == null) {
                        Logger.logError("充值失败，userinfo==null");
                    } else {
                        DeviceInfo deviceInfo = new DeviceInfo(context);
                        String imei = deviceInfo.getImei();
                        String imsi = deviceInfo.getImsi();
                        String cid = deviceInfo.getCid();
                        String androidId = DeviceIdUtil.getAndroidId(context);
                        String apn = ApnUtil.getApn(context);
                        ChannelInfo gameConfig = getGameConfig(context);
                        String appKey = null;
                        String channel = null;
                        String cpId = null;
                        String subChannel = null;
                        boolean clientCallback = false;
                        String areaId = null;
                        String serverId = null;
                        // Without a game config, these values stay null and clientCallback stays
                        // false. With one, empty channel values default to "0".
                        if(gameConfig != null) {
                            appKey = gameConfig.getAppId();
                            channel = gameConfig.getChannel();
                            subChannel = gameConfig.getSubChannel();
                            serverId = gameConfig.getServerId();
                            cpId = gameConfig.getCpId();
                            areaId = gameConfig.getAreaId();
                            if(StringUtil.isEmpty(channel)) {
                                channel = "0";
                            }

                            if(StringUtil.isEmpty(subChannel)) {
                                subChannel = "0";
                            }

                            clientCallback = gameConfig.isClientCallback();
                        }

                        // Non-empty server and area ids in payInfo override the configured ones.
                        if(!StringUtil.isEmpty(payInfo.getServerId())) {
                            serverId = payInfo.getServerId();
                        }

                        if(!StringUtil.isEmpty(payInfo.getAreaId())) {
                            areaId = payInfo.getAreaId();
                        }

                        // A server id is required unless the session's login type is 4; for
                        // example, an empty serverId with login type 4 still proceeds.
                        if(!StringUtil.isEmpty(serverId) || session.getLoginType() == 4) {
                            String openId = userInfo.getOpenId();
                            String userName = session.getUsername();
                            // Both the open id and the session username must be non-empty, or the
                            // payment is abandoned with only a log entry.
                            if(!StringUtil.isEmpty(openId) && !StringUtil.isEmpty(userName)) {
                                int amount = payInfo.getAmount();
                                String customData = payInfo.getCustomData();
                                String roleId = payInfo.getRoleId();
                                String roleName = payInfo.getRoleName();
                                String roleGrade = payInfo.getRoleGrade();
                                boolean singlePay = payInfo.isSinglePay();
                                int minFee = payInfo.getMinFee();
                                int serviceType = payInfo.getServiceType();
                                String description = payInfo.getDescription();
                                String tradeNo = payInfo.getTradeNo();
                                int money = payInfo.getMoney();
                                // Parameters are added in a fixed order and sent with the jump
                                // URL. Values that are null, such as a missing cpId, are added as
                                // they are.
                                ArrayList params = new ArrayList();
                                params.add(new BasicNameValuePair("version", 221 + ""));
                                params.add(new BasicNameValuePair("service", 2 + ""));
                                params.add(new BasicNameValuePair("appkey", appKey));
                                params.add(new BasicNameValuePair("cpid", cpId));
                                params.add(new BasicNameValuePair("svrid", serverId));
                                params.add(new BasicNameValuePair("chnid", channel));
                                params.add(new BasicNameValuePair("subchnid", subChannel));
                                params.add(new BasicNameValuePair("areaid", areaId));
                                // Boolean options are sent as "1" or "0".
                                params.add(new BasicNameValuePair("clientcb", (clientCallback?1:0) + ""));
                                params.add(new BasicNameValuePair("openid", openId));
                                params.add(new BasicNameValuePair("sid", userName));
                                params.add(new BasicNameValuePair("amount", amount + ""));
                                params.add(new BasicNameValuePair("cdata", customData));
                                params.add(new BasicNameValuePair("rid", roleId));
                                params.add(new BasicNameValuePair("rname", roleName));
                                params.add(new BasicNameValuePair("rgrade", roleGrade));
                                params.add(new BasicNameValuePair("singlepay", (singlePay?1:0) + ""));
                                params.add(new BasicNameValuePair("minfee", minFee + ""));
                                params.add(new BasicNameValuePair("servicetype", serviceType + ""));
                                params.add(new BasicNameValuePair("desc", description));
                                params.add(new BasicNameValuePair("tradeno", tradeNo));
                                params.add(new BasicNameValuePair("money", money + ""));
                                params.add(new BasicNameValuePair("imei", imei));
                                params.add(new BasicNameValuePair("imsi", imsi));
                                params.add(new BasicNameValuePair("cid", cid));
                                params.add(new BasicNameValuePair("andid", androidId));
                                params.add(new BasicNameValuePair("apn", apn));
                                Logger.logInfo("jump pay:跳转到充值界面...");
                                QuavavelBrowser.open(context, "充值", UrlProvider.getJumpUrl(context), params, 5, null, null);
                                // For login type 4, a guide is shown after the payment page is
                                // opened.
                                if(session.getLoginType() == 4) {
                                    GuideHelper.showGuide(context);
                                }
                            } else {
                                Logger.logError("缺少用户相关信息，充值失败");
                            }
                        } else {
                            Logger.logError("缺少游戏相关信息，充值失败");
                        }
                    }
                }
            }
        } catch (Throwable e) {
            Logger.logThrowable(e);
        }

    }

    public static void setPayListener(PayListener payListener) {
        CallbackRegistry.setPayListener(payListener);
    }

    /**
     * Returns false instead of throwing when the mppay native library cannot be loaded, so init
     * can report code -4.
     */
    private static boolean loadLibrary() {
        boolean loaded = false;

        try {
            System.loadLibrary("mppay");
            Logger.logInfo("加载so库成功！");
            loaded = true;
        } catch (Throwable e) {
            Logger.logError("加载so库失败！");
        }

        return loaded;
    }

    private static void startSmsService(Context context) {
        Intent intent = new Intent(context, SmsReceiverService.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startService(intent);
    }
}
