package soldavio.storage;

/**
 * SDK 运行期的全局状态与开关
 */
public final class SdkConfig {
    // 游戏ID
    public static String gameId;
    // SDK 是否已初始化
    public static boolean inited = false;
    // 是否已调用过登录（初始化完成后补登）
    public static boolean loginRequested = false;
    // 是否已登录
    public static boolean loggedIn = false;
    // 登录 token
    public static String token = "";
    // 是否开启防沉迷
    public static boolean antiAddictionEnabled = false;
    // 是否显示适龄提示
    public static boolean showAgeRating = false;
    // 缓存的在线验证码
    public static String cachedVerifyResult;
    // 是否开启支付限制
    public static boolean payLimitEnabled = false;
    // 是否开启未成年人充值限制
    public static boolean minorPayLimitEnabled = false;
    // 是否显示实名认证提示
    public static boolean showRealNameTip = false;

    private SdkConfig() {
    }
}
