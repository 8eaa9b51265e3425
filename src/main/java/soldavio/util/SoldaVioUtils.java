/*
 * Static helpers used across the SDK: the login and real-name flow, minor payment limits, HTTP
 * posts on background threads, APK channel reading, device-ID storage, permissions and resource
 * lookups. Each of the three request helpers posts through postAsync, which logs the request and
 * runs an HttpPostTask on its own thread with a Handler made on the calling thread. Shared state
 * lives in static fields: currentUser decides whether the online-verification countdown runs,
 * loadingDialog is reused by the payment-status query, and romName/romVersion cache ROM detection.
 * Channel reading chains findApkSigningBlock, parseSigningBlockPairs and readChannelId in that
 * order.
 */
package soldavio.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.soldavio.okjoysdk.api.api.OKJOYSDK;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;
import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;
import com.soldavio.okjoysdk.user.SoldaVioCurrentUserManager;
import com.soldavio.okjoysdk.user.SoldaVioUserModel;
import com.soldavio.okjoysdk.usercenter.activity.SoldaVioRealNameActivity;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Formatter;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.SneakyThrows;
import soldavio.api.HttpCallback;
import soldavio.api.HttpPostTask;
import soldavio.api.OnlineVerifyRequest;
import soldavio.api.PayStatusRequest;
import soldavio.api.PayStatusResultHandler;
import soldavio.api.ResultCallback;
import soldavio.api.SendSmsRequest;
import soldavio.api.SimpleResultHandler;
import soldavio.chat.ConsultCallback;
import soldavio.chat.ConsultListener;
import soldavio.channel.ChannelException;
import soldavio.channel.ChannelReader;
import soldavio.channel.Pair;
import soldavio.storage.SdkConfig;
import soldavio.storage.StoragePaths;
import soldavio.db.DatabaseManager;
import soldavio.dialog.CustomTipsDialog;
import soldavio.config.ItemInfo;
import soldavio.login.RealNameFragment;
import soldavio.pay.PayStatusCallback;
import soldavio.permission.PermissionFragment;
import soldavio.permission.PermissionNotRegisteredException;
import soldavio.permission.PermissionUtils;
import soldavio.progress.LoadingProgressDialog;
import soldavio.tools.CharacterFilter;
import soldavio.tools.HashUtil;
import soldavio.tools.PermissionResultHandler;
import soldavio.tools.SpecialCharFilter;

/**
 * 通用简易工具类
 */
public class SoldaVioUtils {

    /**
     * Gates logDebug and logError; while false, neither writes anything to the log.
     */
    public static boolean debugEnabled = false;
    /**
     * Set together with romName on the first isRomBrand call that finds romName null; it holds the
     * detected version string or "unknown".
     */
    public static String romVersion;
    public static String romName;
    public static Map<String, String> extraParams;
    /**
     * Shared across queryPayStatus calls. A new dialog is only created and shown while this is
     * null, so a leftover non-null dialog suppresses the next one.
     */
    public static LoadingProgressDialog loadingDialog;

    /**
     * When null, startOnlineVerifyCountdown cancels any running timer instead of starting a new
     * one.
     */
    public static SoldaVioUserModel currentUser;

    /**
     * Receives the outcome of loginOrVerifyRealName: either the user continues into the game or is
     * logged out with a message.
     */
    public interface LoginListener {
        void onContinueLogin(SoldaVioUserModel user);

        void onLogout(String logoutTip);
    }


    /**
     * Replaces whatever timer the shared CountDownManager holds with a new one, so calling it
     * again restarts the count from the beginning. The activity and listener reach the timer
     * wrapped in a LoginCountdownCallback.
     */
    public static void startOnlineVerifyCountdown(Activity act, LoginListener listener) {
        if (currentUser == null) {
            CountDownManager.InstanceHolder.instance.cancelTimer();
            return;
        }
        CountDownManager manager = CountDownManager.InstanceHolder.instance;
        // Restart the 60-second countdown, ticking every second
        CountDownTimer timer = manager.timer;
        // The old timer is cancelled before it is replaced, because dropping the reference alone
        // would leave it ticking.
        if (timer != null) {
            timer.cancel();
            manager.timer = null;
        }
        manager.timer = new VerifyCountDownTimer(manager, 60000, 1000L, new LoginCountdownCallback(act, listener));
        manager.timer.start();
    }

    /**
     * Takes one of three paths. If the user is not real-name verified, it opens the verification
     * screen and leaves the decision to LoginResultHandler. If the user is verified and isLogout
     * is set, it reports logout with logoutTip. Otherwise it starts the online countdown and
     * continues the login. listener may be null in the last two paths, but userModel must not be
     * null because isReal is called on it.
     */
    public static void loginOrVerifyRealName(Activity activity, SoldaVioUserModel userModel, boolean isMust, boolean isLogout, String logoutTip, LoginListener listener) {
        if (!userModel.isReal()) {
            Intent intent = new Intent(activity, SoldaVioRealNameActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isMust", isMust);
            bundle.putBoolean("isLogin", true);
            intent.putExtras(bundle);
            activity.startActivity(intent);
            // Passing 0 for both animations shows the real-name screen without a transition.
            activity.overridePendingTransition(0, 0);
            // The handler gets the same flags, tip and user, so it can finish the login or the
            // logout once verification reports back.
            RealNameFragment.setCallback(new LoginResultHandler(activity, listener, isLogout, logoutTip, userModel));
        } else if (isLogout) {
            if (listener != null) {
                listener.onLogout(logoutTip);
            }
        } else {
            // The countdown starts before onContinueLogin, so it is already running when the
            // listener receives the user.
            startOnlineVerifyCountdown(activity, listener);
            if (listener != null) {
                listener.onContinueLogin(userModel);
            }
        }
    }

    /**
     * Lets payment continue at once in four cases: the limit is switched off, no user is stored,
     * the user is unverified, or the age is 18 or more. Otherwise it shows a dialog with the rule
     * for the user's age bracket and passes the decision to PayConfirmListener. getAge must return
     * digits, because Integer.parseInt throws NumberFormatException otherwise.
     */
    public static void checkMinorPayLimit(Activity activity, PayCallback payCallback) {
        if (!SdkConfig.minorPayLimitEnabled) {
            payCallback.onContinuePay();
            return;
        }
        SoldaVioUserModel user = SoldaVioCurrentUserManager.getUser(activity);
        if (user == null || !user.isReal()) {
            payCallback.onContinuePay();
            return;
        }
        int age = Integer.parseInt(user.getAge());
        if (age >= 18) {
            payCallback.onContinuePay();
            return;
        }
        // The brackets are under 8, 8 to 15, and 16 to 17. For example, age 12 fails the first
        // test and passes the second, which selects the single-50/monthly-200 text; age 17 reaches
        // the third.
        String tips = "";
        if (age < 8) {
            tips = "根据国家新闻出版署《关于防止沉迷网络游戏的通知》，本游戏不为未满8周岁的用户提供游戏充值服务。";
        } else if (age >= 8 && age < 16) {
            tips = "根据国家新闻出版署《关于防止沉迷网络游戏的通知》，游戏中8周岁以上未满16周岁的用户，单次充值金额不得超过50元人民币，每月充值金额累计不得超过200元人民币。";
        } else if (age >= 16 && age < 18) {
            tips = "根据国家新闻出版署《关于防止沉迷网络游戏的通知》，游戏中16周岁以上未满18周岁的用户，单次充值金额不得超过100元人民币，每月充值金额累计不得超过400元人民币。";
        }
        CustomTipsDialog customTipsDialog = new CustomTipsDialog(activity);
        customTipsDialog.message = tips;
        customTipsDialog.show();
        // The listener is attached after show. It receives the age and the same tip text, so it
        // decides with the bracket the dialog displays.
        customTipsDialog.listener = new PayConfirmListener(age, payCallback, tips);
    }

    /**
     * A non-empty cached result in SdkConfig answers at once, with no request. Only when the cache
     * is empty is the server queried, and the callback is then wrapped twice so the response
     * reaches it.
     */
    public static void verifyOnline(Context context, String userId, VerifyCallback callback) {
        if (!TextUtils.isEmpty(SdkConfig.cachedVerifyResult)) {
            if (callback != null) {
                ((soldavio.util.OnlineVerifyRequest) callback).requestVerify(SdkConfig.cachedVerifyResult);
            }
        } else {
            postAsync("https://sdk.gameplatform.example/common/?ct=user&ac=onlineVerify", new OnlineVerifyRequest(context, userId).getRequestParams(), new soldavio.api.OnlineVerifyCallback(new OnlineVerifyCallback(callback)));
        }
    }

    /**
     * Builds gameId=<gameId>&userCode=<userCode>, appends a fixed suffix with no separator, and
     * hashes the result with HashUtil. For gameId 7 and userCode abc, the hashed text starts
     * gameId=7&userCode=abc and is followed directly by the suffix.
     */
    public static String buildSignature(String gameId, String userCode) {
        return HashUtil.hash(new StringBuilder().append("gameId=").append(gameId).append("&userCode=").append(userCode).append("YOUR_SIGN_SALT").toString());
    }

    /**
     * Locates the APK Signing Block by walking the ZIP layout backwards. It finds the End of
     * Central Directory record, reads the Central Directory offset from it, then reads the 24-byte
     * footer just before that offset. It returns the whole block, including its leading 8-byte
     * size field, together with the block's file offset. Structural mismatches throw
     * ChannelException; a file without an EOCD throws IOException.
     */
    public static Pair<ByteBuffer, Long> findApkSigningBlock(FileChannel fileChannel) throws IOException, ChannelException {
        long fileSize = fileChannel.size();
        // 22 bytes is the EOCD record size with an empty comment, so a smaller file cannot hold
        // one.
        if (fileSize >= 22) {
            // The comment length is a 16-bit field, so the EOCD can start at most 65535 bytes
            // before the last position it could occupy.
            long maxCommentLength = Math.min(fileSize - 22, 65535);
            ByteBuffer eocdMagic = ByteBuffer.allocate(4);
            int i = 0;
            // Scans backwards one byte per step. i is the assumed comment length, so i = 0 tests a
            // record that ends exactly at end of file.
            while (i <= maxCommentLength) {
                long eocdOffset = (fileSize - 22) - i;
                eocdMagic.position(0);
                fileChannel.position(eocdOffset);
                fileChannel.read(eocdMagic);
                // ZIP fields are little-endian, so the byte order is set before getInt reads the
                // four bytes.
                eocdMagic.order(ByteOrder.LITTLE_ENDIAN);
                if (eocdMagic.getInt(0) == 101010256) {
                    ByteBuffer commentLengthBuffer = ByteBuffer.allocate(2);
                    fileChannel.position(20 + eocdOffset);
                    fileChannel.read(commentLengthBuffer);
                    commentLengthBuffer.order(ByteOrder.LITTLE_ENDIAN);
                    short commentLength = commentLengthBuffer.getShort(0);
                    // A signature match only counts if the stored comment length equals the
                    // distance to end of file. This rejects signature bytes that happen to appear
                    // inside a comment.
                    if (commentLength == i) {
                        long commentSize = commentLength;
                        ByteBuffer centralDirOffsetBuffer = ByteBuffer.allocate(4);
                        centralDirOffsetBuffer.order(ByteOrder.LITTLE_ENDIAN);
                        // The Central Directory offset sits 16 bytes into the EOCD, which is 6
                        // bytes before the comment: size - comment - 22 + 16 = size - comment - 6.
                        // For a 1000-byte file with no comment, it is read at offset 994.
                        fileChannel.position((fileChannel.size() - commentSize) - 6);
                        fileChannel.read(centralDirOffsetBuffer);
                        long centralDirOffset = centralDirOffsetBuffer.getInt(0);
                        // 32 bytes is the smallest possible block: an 8-byte leading size, an
                        // 8-byte trailing size and a 16-byte magic, with no entries.
                        if (centralDirOffset >= 32) {
                            // The footer is the last 24 bytes before the Central Directory: an
                            // 8-byte size followed by the 16-byte magic checked below.
                            fileChannel.position(centralDirOffset - 24);
                            ByteBuffer footer = ByteBuffer.allocate(24);
                            fileChannel.read(footer);
                            footer.order(ByteOrder.LITTLE_ENDIAN);
                            // APK Signing Block magic
                            if (footer.getLong(8) == 2334950737559900225L && footer.getLong(16) == 3617552046287187010L) {
                                long blockSize = footer.getLong(0);
                                // The size must at least cover the footer. The upper bound keeps 8
                                // + blockSize within int range (2147483639 + 8 =
                                // Integer.MAX_VALUE), so neither the cast nor the allocation
                                // overflows.
                                if (blockSize < footer.capacity() || blockSize > 2147483639) {
                                    throw new ChannelException(new StringBuilder().append("APK Signing Block size out of range: ").append(blockSize).toString());
                                }
                                // The footer's size excludes the leading 8-byte size field, hence
                                // the added 8. For example, a blockSize of 4096 gives a 4104-byte
                                // block that ends at the Central Directory.
                                int totalSize = (int) (8 + blockSize);
                                long blockOffset = centralDirOffset - totalSize;
                                if (blockOffset >= 0) {
                                    ByteBuffer block = ByteBuffer.allocate(totalSize);
                                    fileChannel.position(blockOffset);
                                    fileChannel.read(block);
                                    block.order(ByteOrder.LITTLE_ENDIAN);
                                    long headerSize = block.getLong(0);
                                    // The size is stored at both ends of the block; if the two
                                    // disagree, the bytes found are not a consistent block.
                                    if (headerSize != blockSize) {
                                        throw new ChannelException(new StringBuilder().append("APK Signing Block sizes in header and footer do not match: ").append(headerSize).append(" vs ").append(blockSize).toString());
                                    }
                                    return new Pair<>(block, blockOffset);
                                } else {
                                    throw new ChannelException(new StringBuilder().append("APK Signing Block offset out of range: ").append(blockOffset).toString());
                                }
                            } else {
                                throw new ChannelException("No APK Signing Block before ZIP Central Directory");
                            }
                        } else {
                            throw new ChannelException(new StringBuilder().append("APK too small for APK Signing Block. ZIP Central Directory offset: ").append(centralDirOffset).toString());
                        }
                    }
                }
                i++;
            }
            throw new IOException("ZIP End of Central Directory (EOCD) record not found");
        }
        throw new IOException("APK too small for ZIP End of Central Directory (EOCD) record");
    }

    /**
     * Splits a block returned by findApkSigningBlock into its ID/value entries, in file order. The
     * entries lie between the 8-byte leading size and the 24-byte footer, that is, from byte 8 to
     * capacity - 24. Each entry is an 8-byte length, a 4-byte ID and length - 4 value bytes.
     * SneakyThrows lets the checked ChannelException escape without a throws clause.
     */
    @SneakyThrows
    public static Map<Integer, ByteBuffer> parseSigningBlockPairs(ByteBuffer byteBuffer) {
        if (byteBuffer.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException("ByteBuffer byte order must be little endian");
        }
        // For example, a 100-byte block has its entries in bytes 8 to 76. A capacity under 32 puts
        // end below 8 and is rejected.
        int end = byteBuffer.capacity() - 24;
        if (end < 8) {
            throw new IllegalArgumentException(new StringBuilder().append("end < start: ").append(end).append(" < ").append(8).toString());
        }
        int capacity = byteBuffer.capacity();
        if (end > byteBuffer.capacity()) {
            throw new IllegalArgumentException(new StringBuilder().append("end > capacity: ").append(end).append(" > ").append(capacity).toString());
        }
        int limit = byteBuffer.limit();
        int position = byteBuffer.position();
        ByteBuffer pairs;
        // Slicing needs the caller's limit and position moved, so the finally block puts them back
        // and the input stays unchanged even if slicing fails. Position is zeroed before each
        // limit change, so a limit below the old position cannot disturb it.
        try {
            byteBuffer.position(0);
            byteBuffer.limit(end);
            byteBuffer.position(8);
            pairs = byteBuffer.slice();
            // A slice does not inherit byte order, so little-endian is set again.
            pairs.order(byteBuffer.order());
        } finally {
            byteBuffer.position(0);
            byteBuffer.limit(limit);
            byteBuffer.position(position);
        }
        Map<Integer, ByteBuffer> pairMap = new LinkedHashMap<>();
        int entryCount = 0;
        while (pairs.hasRemaining()) {
            entryCount++;
            if (pairs.remaining() < 8) {
                throw new ChannelException(new StringBuilder().append("Insufficient data to read size of APK Signing Block entry #").append(entryCount).toString());
            }
            // The length counts the 4-byte ID plus the value, so anything under 4 cannot hold an
            // ID.
            long entryLength = pairs.getLong();
            if (entryLength < 4 || entryLength > Integer.MAX_VALUE) {
                throw new ChannelException(new StringBuilder().append("APK Signing Block entry #").append(entryCount).append(" size out of range: ").append(entryLength).toString());
            }
            int length = (int) entryLength;
            // This is computed before the ID is read, so the loop can jump straight to the next
            // entry whatever the value reads did to the position.
            int nextEntryPosition = pairs.position() + length;
            if (length > pairs.remaining()) {
                throw new ChannelException(new StringBuilder().append("APK Signing Block entry #").append(entryCount).append(" size out of range: ").append(length).append(", available: ").append(pairs.remaining()).toString());
            }
            // For example, a length of 12 yields a 4-byte ID and an 8-byte value.
            Integer id = pairs.getInt();
            int valueSize = length - 4;
            if (valueSize < 0) {
                throw new IllegalArgumentException("size: " + valueSize);
            }
            int pairsLimit = pairs.limit();
            int valueStart = pairs.position();
            int valueEnd = valueStart + valueSize;
            if (valueEnd < valueStart || valueEnd > pairsLimit) {
                throw new BufferUnderflowException();
            }
            // Temporarily limiting the buffer to the value's end makes slice return exactly the
            // value bytes. The finally block restores the limit so the loop can scan the rest.
            pairs.limit(valueEnd);
            ByteBuffer value;
            try {
                value = pairs.slice();
                value.order(pairs.order());
                pairs.position(valueEnd);
            } finally {
                pairs.limit(pairsLimit);
            }
            // Values share the block's backing array rather than being copied. A repeated ID
            // replaces the earlier value but keeps the first entry's place in the map's order.
            pairMap.put(id, value);
            pairs.position(nextEntryPosition);
        }
        return pairMap;
    }


    /**
     * Returns the UTF-8 text stored under one fixed ID in the file's APK Signing Block. It returns
     * null when the file cannot be read, has no block, or lacks that entry. Both IOException and
     * ChannelException are swallowed, so callers only ever see null for those cases.
     */
    public static String readChannelId(File file) {
        Map<Integer, ByteBuffer> map = null;
        RandomAccessFile randomAccessFile = null;
        FileChannel fileChannel = null;
        try {
            try {
                randomAccessFile = new RandomAccessFile(file, "r");
                fileChannel = randomAccessFile.getChannel();
                map = parseSigningBlockPairs(findApkSigningBlock(fileChannel).first);
            } catch (IOException e) {
                // No readable signing block; fall through with an empty result
            } finally {
                // The channel is closed before the file. Each close has its own catch, so a
                // failure in one does not skip the other.
                if (fileChannel != null) {
                    try {
                        fileChannel.close();
                    } catch (IOException e) {
                        // ignored
                    }
                }
                if (randomAccessFile != null) {
                    try {
                        randomAccessFile.close();
                    } catch (IOException e) {
                        // ignored
                    }
                }
            }
        } catch (ChannelException e) {
            // No APK Signing Block; fall through with an empty result
        }
        byte[] valueBytes = null;
        if (map != null) {
            ByteBuffer buffer = map.get(1903654775);
            if (buffer != null) {
                // The value is a slice of the block's heap array. The copy therefore adds
                // arrayOffset and uses position and limit, so it takes only the value's bytes and
                // not the whole block.
                byte[] array = buffer.array();
                int arrayOffset = buffer.arrayOffset();
                valueBytes = Arrays.copyOfRange(array, arrayOffset + buffer.position(), arrayOffset + buffer.limit());
            }
        }
        if (valueBytes == null) {
            return null;
        }
        try {
            return new String(valueBytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Runs HttpPostTask on a new thread for each call. The Handler is created here, on the
     * caller's thread, so that thread must have a Looper; the no-argument Handler constructor
     * throws otherwise. The URL and parameters are logged only while debugEnabled is set.
     */
    public static void postAsync(String url, String params, HttpCallback httpCallback) {
        logDebug("请求接口：" + url);
        logDebug("请求参数：" + params);
        new Thread(new HttpPostTask(url, params, new Handler(), httpCallback)).start();
    }

    /**
     * Joins all lines without their line breaks and then trims, so "a\nb" becomes "ab". A read
     * error returns "" and discards any text already read. Closing the stream stays with the
     * caller.
     */
    public static String readStreamToString(InputStream inputStream) {
        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                sb.append(line);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        } catch (IOException e2) {
            e2.printStackTrace();
            return "";
        }
        return sb.toString().trim();
    }

    /**
     * The response reaches resultCallback through SimpleResultHandler.
     */
    public static void sendSmsCode(Context context, String phoneNum, String extra, ResultCallback<SoldaVioBaseResponseModel> resultCallback) {
        postAsync("https://sdk.gameplatform.example/common/?ct=sms&ac=send", new SendSmsRequest(context, phoneNum, extra).getRequestParams(), new SimpleResultHandler(resultCallback));
    }

    /**
     * Joins the entries as key=value with & between them, in the key set's iteration order,
     * inserting keys and values exactly as they are. For {a=1, b=2} it returns a=1&b=2; an empty
     * map gives an empty string.
     */
    public static String buildQueryString(SoldaVioRequestMap requestMap) {
        String query = "";
        if (requestMap.size() == 0) {
            return query;
        }
        int i = 0;
        for (String key : new ArrayList<>(requestMap.keySet())) {
            String value = requestMap.get(key);
            if (i == 0) {
                query = key + "=" + value;
            } else {
                query = query + "&" + key + "=" + value;
            }
            i++;
        }
        return query;
    }

    /**
     * Sets the duration column of every order_verify_record row whose sdkOrderId matches; if no
     * row matches, nothing changes. setTransactionSuccessful is reached only when the update
     * returns normally, so a failed update is rolled back when endTransaction runs. Exceptions are
     * logged and swallowed; any other throwable ends the transaction and propagates.
     */
    public static void updateOrderDuration(Context context, String sdkOrderId, int duration) {
        SQLiteDatabase database = DatabaseManager.getInstance(context).database;
        database.beginTransaction();
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("duration", Integer.valueOf(duration));
            database.update("order_verify_record", contentValues, "sdkOrderId = ?", new String[]{sdkOrderId});
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable th) {
            database.endTransaction();
            throw th;
        }
        database.endTransaction();
    }

    public static void queryPayStatus(Context context, ItemInfo itemInfo) {
        // Shows a loading dialog only if none is held yet; this method never clears the field.
        if (loadingDialog == null) {
            loadingDialog = new LoadingProgressDialog(context);
            loadingDialog.message = "查询中...";
            loadingDialog.show();
        }
        String orderId = itemInfo.iconUrl;
        PayStatusCallback payStatusCallback = new PayStatusCallback(context, itemInfo);
        postAsync("https://sdk.gameplatform.example/common/?ct=pay&ac=status", new PayStatusRequest(context, orderId).getRequestParams(), new PayStatusResultHandler(payStatusCallback));
    }


    /**
     * Calls onFailure at once when the customer-service library is not initialised. With a stored
     * user, it sets user info built from the user and the app label, and leaves the rest to
     * ConsultCallback. Without a user, it opens the service screen directly and reports success
     * right away, with no user info.
     */
    public static void openCustomerService(Context context, String gameName, ConsultListener consultListener) {
        if (!Unicorn.isInit()) {
            consultListener.onFailure("客服未初始化");
            return;
        }
        YSFUserInfo ysfUserInfo = new YSFUserInfo();
        SoldaVioUserModel user = SoldaVioCurrentUserManager.getUser(context);
        if (user != null) {
            ysfUserInfo.userId = user.getUserId();
            Formatter formatter = new Formatter();
            ApplicationInfo applicationInfo = null;
            String applicationName = null;
            try {
                // A failed lookup is only logged. applicationName then stays null and is formatted
                // as the text "null".
                applicationInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo;
                applicationName = context.getResources().getString(applicationInfo.labelRes);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The seven arguments fill the %s placeholders strictly in order, with the two empty
            // strings in the fifth and sixth places. Reordering either the template or the array
            // shifts every later field.
            formatter.format("[{'key':'real_name', 'value':'%s', 'hidden':true},{'key':'mobile_phone', 'value':'%s', 'hidden':true},{'key':'email', 'value':'', 'hidden':true},{'key':'avatar', 'value': '', 'hidden':true},{'index':0, 'key':'account', 'label':'账号', 'value':'%s'},{'index':1, 'key':'gamename', 'label':'游戏名', 'value':'%s'},{'index':2, 'key':'serverid', 'label':'服务器ID', 'value':'%s'},{'index':3, 'key':'rolename', 'label':'角色名', 'value':'%s'},{'index':4, 'key':'totalpay', 'label':'充值总额', 'value':'%s'}]", new Object[]{user.getRealName(), user.getPhone(), user.getUserName(), applicationName, "", "", gameName});
            ysfUserInfo.data = formatter.toString();
            Unicorn.setUserInfo(ysfUserInfo, new ConsultCallback(context, consultListener));
            return;
        }
        Unicorn.openServiceActivity(context, "客服", new ConsultSource("", "", ""));
        consultListener.onSuccess();
    }

    /**
     * Writes data to an app-private file with MODE_PRIVATE, replacing any earlier content. It
     * returns true only after the write and flush succeed. A null context or an empty name or data
     * returns false without touching the file. Ordinary exceptions are logged and yield false, and
     * the stream is closed on every path.
     */
    public static boolean writeInternalFile(Context context, String fileName, String data) {
        boolean success = false;
        if (context == null || TextUtils.isEmpty(fileName) || TextUtils.isEmpty(data)) {
            return false;
        }
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            fileOutputStream.write(data.getBytes("utf-8"));
            fileOutputStream.flush();
            success = true;
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
        } catch (Throwable th) {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
            throw th;
        }
        return success;
    }

    /**
     * Returns the whole file decoded as UTF-8 in 512-byte chunks. A null context, an empty name, a
     * missing file or a failure before the first read gives "". Text read before a later error is
     * still returned.
     */
    public static String readInternalFile(Context context, String fileName) {
        if (context == null || TextUtils.isEmpty(fileName)) {
            return "";
        }
        String content = "";
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = context.openFileInput(fileName);
            byte[] buffer = new byte[512];
            while (true) {
                int read = fileInputStream.read(buffer);
                if (read <= -1) {
                    break;
                }
                content = content + new String(buffer, 0, read, "utf-8");
            }
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
        } catch (Throwable th) {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
            throw th;
        }
        return content;
    }

    /**
     * Collects the PIDs of processes whose name equals the package name, and finishes the activity
     * if context is one. It then kills those processes and calls System.exit(0). Any exception
     * along the way is logged and swallowed.
     */
    public static void exitApp(Context context) {
        try {
            ArrayList<Integer> pids = new ArrayList<>();
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
            Iterator it = (runningAppProcesses == null || runningAppProcesses.isEmpty()) ? null : runningAppProcesses.iterator();
            if (it != null) {
                String packageName = context.getPackageName();
                while (it.hasNext()) {
                    ActivityManager.RunningAppProcessInfo runningAppProcessInfo = (ActivityManager.RunningAppProcessInfo) it.next();
                    if (runningAppProcessInfo.processName.equals(packageName)) {
                        pids.add(Integer.valueOf(runningAppProcessInfo.pid));
                    }
                }
            }
            // The activity is finished before any process is killed, so it gets to close first.
            if ((context instanceof Activity) && !((Activity) context).isFinishing()) {
                ((Activity) context).finish();
            }
            for (Integer pid : pids) {
                if (pid.intValue() != 0) {
                    android.os.Process.killProcess(pid.intValue());
                }
            }
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps one device ID mirrored in internal and external storage, stored AES-encrypted and
     * Base64-encoded, and returns it decrypted. The internal copy wins: if it is empty, the
     * external copy is read and copied inward; otherwise the internal copy is written outward. If
     * both are empty, a new 32-character UUID without dashes is stored encrypted in both places
     * and returned as plain text.
     */
    public static String getDeviceId(Context context) {
        String deviceIdFileName = StoragePaths.getDeviceIdFileName();
        String deviceIdFilePath = StoragePaths.getDeviceIdFilePath();
        String internalFile = readInternalFile(context, deviceIdFileName);
        if (TextUtils.isEmpty(internalFile)) {
            internalFile = readExternalFile(context, deviceIdFilePath);
            if (!TextUtils.isEmpty(internalFile)) {
                writeInternalFile(context, deviceIdFileName, internalFile);
            }
        } else {
            // Rewriting the external copy on every call restores it if it was deleted.
            // writeExternalFile just returns false when the storage permission is missing.
            writeExternalFile(context, deviceIdFilePath, internalFile);
        }
        String deviceId = internalFile;
        if (TextUtils.isEmpty(deviceId)) {
            UUID randomUUID = UUID.randomUUID();
            if (randomUUID != null) {
                deviceId = randomUUID.toString().replace("-", "");
                logDebug(deviceId);
                if (!TextUtils.isEmpty(deviceId)) {
                    String encryptedId = encryptAes(deviceId);
                    writeInternalFile(context, StoragePaths.getDeviceIdFileName(), encryptedId);
                    writeExternalFile(context, StoragePaths.getDeviceIdFilePath(), encryptedId);
                }
            }
        } else {
            deviceId = decryptAes(deviceId);
        }
        return deviceId;
    }

    /**
     * True only when the app targets API 29 (Q) or later and the device also runs API 29 or later;
     * either condition alone gives false.
     */
    public static boolean isScopedStorageEnabled(Context context) {
        return context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * Returns the active network's type name, such as WIFI or MOBILE. It returns "unavailable"
     * when there is no active network or the network is not available.
     */
    public static String getNetworkType(Context context) {
        String type = "unavailable";
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
            type = activeNetworkInfo.getTypeName();
            String extraInfo = activeNetworkInfo.getExtraInfo();
            logDebug("当前联网类型：type = " + type + "，name = " + extraInfo);
        }
        return type;
    }

    /**
     * Replaces any filters already set on the field with these two, which are applied in this
     * order.
     */
    public static void applyInputFilters(EditText editText) {
        editText.setFilters(new InputFilter[]{new CharacterFilter(), new SpecialCharFilter()});
    }

    /**
     * Encrypts UTF-8 text with AES under a fixed key and returns it as Base64 without line breaks.
     * Empty input returns "", but a cipher failure returns null, so callers must handle both. The
     * emptiness checks below always pass once the first check has.
     */
    public static String encryptAes(String plainText) {
        if (TextUtils.isEmpty(plainText)) {
            return "";
        }
        String result = null;
        String algorithm = "AES";
        String key = "AES_KEY_16_BYTES";
        byte[] encrypted;
        if (!TextUtils.isEmpty("AES") && !TextUtils.isEmpty(plainText) && !TextUtils.isEmpty(key)) {
            try {
                byte[] plainBytes = plainText.getBytes("utf-8");
                byte[] keyBytes = key.getBytes("utf-8");
                SecretKeySpec keySpec = new SecretKeySpec(keyBytes, algorithm);
                Cipher instance = Cipher.getInstance(algorithm);
                instance.init(Cipher.ENCRYPT_MODE, keySpec);
                encrypted = instance.doFinal(plainBytes);
            } catch (Exception e) {
                e.printStackTrace();
                encrypted = null;
            }
        } else {
            encrypted = null;
        }
        if (encrypted != null && encrypted.length > 0) {
            result = Base64.encodeToString(encrypted, Base64.NO_WRAP);
        }
        return result;
    }

    /**
     * Reverses encryptAes: it Base64-decodes, AES-decrypts with the same fixed key and algorithm,
     * and returns UTF-8 text. Empty input, a cipher failure and an empty result all give "". The
     * key and algorithm must match encryptAes, or stored device IDs stop decrypting. Base64.decode
     * runs outside the try, so malformed Base64 throws IllegalArgumentException to the caller.
     */
    public static String decryptAes(String cipherText) {
        if (TextUtils.isEmpty(cipherText)) {
            return "";
        }
        String result = "";
        byte[] decode = Base64.decode(cipherText, Base64.NO_WRAP);
        String algorithm = "AES";
        String key = "AES_KEY_16_BYTES";
        byte[] decrypted;
        if (decode != null && decode.length > 0) {
            try {
                byte[] keyBytes = key.getBytes("utf-8");
                SecretKeySpec keySpec = new SecretKeySpec(keyBytes, algorithm);
                Cipher instance = Cipher.getInstance(algorithm);
                instance.init(Cipher.DECRYPT_MODE, keySpec);
                decrypted = instance.doFinal(decode);
            } catch (Exception e) {
                e.printStackTrace();
                decrypted = null;
            }
        } else {
            decrypted = null;
        }
        if (decrypted != null && decrypted.length > 0) {
            try {
                return new String(decrypted, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Both log helpers use the same tag and skip null messages.
     */
    public static void logDebug(String msg) {
        if (debugEnabled && msg != null) {
            Log.d("game_sdk_log", msg);
        }
    }

    public static void logError(String msg) {
        if (debugEnabled && msg != null) {
            Log.e("game_sdk_log", msg);
        }
    }

    /**
     * Each of these three getters prefers the value from the APK channel data. It falls back to
     * the prefixed manifest meta-data when the channel value is null or empty.
     */
    public static String getAdId(Context context) {
        return !TextUtils.isEmpty(ChannelReader.getInstance(context).getChannelValue("adid")) ? ChannelReader.getInstance(context).getChannelValue("adid") : getMetaDataString(context, "SOLDAVIO_ADID");
    }

    public static String getPlatform(Context context) {
        return !TextUtils.isEmpty(ChannelReader.getInstance(context).getChannelValue("okPlatform")) ? ChannelReader.getInstance(context).getChannelValue("okPlatform") : getMetaDataString(context, "SOLDAVIO_PLATFORM");
    }

    public static String getGameId(Context context) {
        return !TextUtils.isEmpty(ChannelReader.getInstance(context).getChannelValue("gameId")) ? ChannelReader.getInstance(context).getChannelValue("gameId") : getMetaDataString(context, "SOLDAVIO_GAMEID");
    }

    // Meta-data values carry a one-character prefix that is stripped here
    public static String getMetaDataString(Context context, String key) {
        // Returns null when the context, key, package manager, application info or metaData is
        // missing, but "" when the key is absent or anything throws. getString returns null for
        // values that are not strings, so numeric meta-data also yields "". For example, "a123"
        // gives "123"; an empty value makes substring throw, which is caught and returns "".
        if (context == null || TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return null;
            }
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo == null) {
                return null;
            }
            if (applicationInfo.metaData == null) {
                return null;
            }
            String string = applicationInfo.metaData.getString(key);
            if (string == null) {
                return "";
            }
            return string.substring(1);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Reads the OAID saved under a fixed key in a private preferences file; returns "" until
     * something stores it.
     */
    public static String getOaid(Context context) {
        return context.getSharedPreferences("OK_JOY_SHARE_PREFERENCES_FILE_OAID", Context.MODE_PRIVATE).getString("OK_JOY_SHARE_PREFERENCES_KEY_OAID", "");
    }

    /**
     * Resolves the list of permissions to request and checks the target SDK and manifest
     * declarations. It then either reports the result at once or hands the request to a headless
     * PermissionFragment. An empty permissions array falls back to every permission the manifest
     * requests; a null array throws NullPointerException on the first line.
     */
    public static void requestPermissions(Activity activity, String[] permissions, OKJOYSDK.RequestPermissionListener permissionListener) {
        ArrayList<String> permissionGroupList = new ArrayList<>(permissions.length);
        permissionGroupList.addAll(Arrays.asList(permissions));
        PermissionResultHandler permissionResultHandler = new PermissionResultHandler(permissionListener, activity, permissions);
        List<String> requestPermissions;
        if (permissionGroupList != null && !permissionGroupList.isEmpty()) {
            requestPermissions = permissionGroupList;
        } else {
            try {
                requestPermissions = Arrays.asList(activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
            } catch (PackageManager.NameNotFoundException e) {
                requestPermissions = null;
            }
        }
        // The list can only be empty here when the manifest declares no permissions either.
        if (requestPermissions == null || requestPermissions.isEmpty()) {
            throw new IllegalArgumentException("The requested permission cannot be empty");
        }
        if (activity == null) {
            throw new IllegalArgumentException("The activity is empty");
        }
        // These three permissions need target SDK 26 (O); any other request needs at least 23 (M).
        if (requestPermissions.contains("android.permission.REQUEST_INSTALL_PACKAGES") || requestPermissions.contains("android.permission.ANSWER_PHONE_CALLS") || requestPermissions.contains("android.permission.READ_PHONE_NUMBERS")) {
            if (activity.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.O) {
                throw new RuntimeException("The targetSdkVersion SDK must be 26 or more");
            }
        } else if (activity.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M) {
            throw new RuntimeException("The targetSdkVersion SDK must be 23 or more");
        }
        List<String> deniedPermissions = null;
        // Before API 23 nothing is collected, so the check below treats every permission as
        // granted.
        if (PermissionUtils.isMarshmallowOrLater()) {
            for (String permission : requestPermissions) {
                if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED) {
                    if (deniedPermissions == null) {
                        deniedPermissions = new ArrayList<>();
                    }
                    deniedPermissions.add(permission);
                }
            }
        }
        // When everything is granted, the handler gets the full requested list with true, and no
        // fragment is added.
        if (deniedPermissions == null || deniedPermissions.isEmpty()) {
            permissionResultHandler.dispatchResult(requestPermissions, true);
            return;
        }
        List<String> manifestPermissions;
        try {
            manifestPermissions = Arrays.asList(activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            manifestPermissions = null;
        }
        if (manifestPermissions == null || manifestPermissions.isEmpty()) {
            throw new PermissionNotRegisteredException(null);
        }
        // Every requested permission, not only the denied ones, must be declared in the manifest.
        // Otherwise PermissionNotRegisteredException names the first one missing.
        Iterator it = requestPermissions.iterator();
        while (it.hasNext()) {
            String permission = (String) it.next();
            if (!manifestPermissions.contains(permission)) {
                throw new PermissionNotRegisteredException(permission);
            }
        }
        ArrayList<String> permissionGroup = new ArrayList<>(requestPermissions);
        boolean requestConstant = false;
        PermissionFragment permissionFragment = new PermissionFragment();
        Bundle bundle = new Bundle();
        int requestCode;
        // Pick a request code that is not in use yet
        do {
            // nextInt(255) yields a code from 0 to 254. It is redrawn until no callback is
            // registered under it, so two pending requests never share a code.
            requestCode = new Random().nextInt(255);
        } while (PermissionFragment.callbacks.get(requestCode) != null);
        bundle.putInt("request_code", requestCode);
        bundle.putStringArrayList("permission_group", permissionGroup);
        bundle.putBoolean("request_constant", requestConstant);
        permissionFragment.setArguments(bundle);
        // The handler is registered under the same code stored in the fragment's arguments, which
        // links the fragment's result back to it.
        PermissionFragment.callbacks.put(permissionFragment.getArguments().getInt("request_code"), permissionResultHandler);
        // The fragment is added without a view and tagged with the activity's class name.
        // commitAllowingStateLoss lets the commit go through even after the activity's state has
        // been saved.
        activity.getFragmentManager().beginTransaction().add(permissionFragment, activity.getClass().getName()).commitAllowingStateLoss();
    }

    /**
     * The four resource lookups return -1 for a null context. They return 0 when getIdentifier
     * finds no resource of that name and type in the app's package.
     */
    public static int getIdResId(Context context, String name) {
        if (context == null) {
            return -1;
        }
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static int getLayoutResId(Context context, String name) {
        if (context == null) {
            return -1;
        }
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getDrawableResId(Context context, String name) {
        if (context == null) {
            return -1;
        }
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static int getStyleResId(Context context, String name) {
        if (context == null) {
            return -1;
        }
        return context.getResources().getIdentifier(name, "style", context.getPackageName());
    }

    public static <T> T getXmlAttribute(Context context, AttributeSet attributeSet, String name, Class<T> cls, T def) {
        int count = attributeSet.getAttributeCount();
        for (int i = 0; i < count; i++) {
            if (!attributeSet.getAttributeName(i).equals(name)) {
                continue;
            }
            String value = attributeSet.getAttributeValue(i);
            if (cls.equals(String.class)) {
                Object result = value;
                if (value.startsWith("@")) {
                    int resId = Integer.valueOf(value.replace("@", ""));
                    result = context.getResources().getString(resId);
                }
                return (T) result;
            }
            if (cls.equals(Boolean.class)) {
                return (T) Boolean.valueOf(value);
            }
            if (cls.equals(Drawable.class)) {
                int resId = Integer.valueOf(value.replace("@", ""));
                return (T) context.getResources().getDrawable(resId);
            }
            if (cls.equals(View.class)) {
                int resId = Integer.valueOf(value.replace("@", ""));
                return (T) LayoutInflater.from(context).inflate(resId, null);
            }
            break;
        }
        return def;
    }

    /**
     * Writes data at path under the external storage root, creating parent directories and
     * replacing any existing file. It returns false without writing when the context, path or data
     * is missing, write permission is not granted, or storage is not mounted. It also returns
     * false when the write throws.
     */
    public static boolean writeExternalFile(Context context, String path, String data) {
        boolean success = false;
        if (context == null || TextUtils.isEmpty(path) || TextUtils.isEmpty(data)) {
            return false;
        }
        if (!hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            logDebug("未开启 SD 存储写权限");
            return false;
        } else if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            logDebug("SD 存储不可用");
            return false;
        } else {
            File file = new File(Environment.getExternalStorageDirectory(), path);
            if (!file.exists()) {
                file.getParentFile().mkdirs();
            }
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(file);
                fileOutputStream.write(data.getBytes("utf-8"));
                fileOutputStream.flush();
                success = true;
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e3) {
                        e3.printStackTrace();
                    }
                }
            } catch (Throwable th) {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e4) {
                        e4.printStackTrace();
                    }
                }
                throw th;
            }
            return success;
        }
    }


    /**
     * Reads like readInternalFile, but returns "" unless read permission is granted, storage is
     * mounted and path names an existing regular file. Text is decoded in 512-byte chunks; a read
     * error returns whatever was gathered before it.
     */
    public static String readExternalFile(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path)) {
            return "";
        }
        String content = "";
        if (!hasPermission(context, "android.permission.READ_EXTERNAL_STORAGE") || !Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return content;
        }
        File file = new File(Environment.getExternalStorageDirectory(), path);
        if (!file.exists() || !file.isFile()) {
            return content;
        }
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            byte[] buffer = new byte[512];
            while (true) {
                int read = fileInputStream.read(buffer);
                if (read <= -1) {
                    break;
                }
                content = content + new String(buffer, 0, read, "utf-8");
            }
            try {
                fileInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
        } catch (Throwable th) {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
            throw th;
        }
        return content;
    }

    /**
     * An empty permission name counts as not granted and is never passed to checkSelfPermission.
     */
    public static boolean hasPermission(Context context, String permission) {
        if (TextUtils.isEmpty(permission)) {
            return false;
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Adding 0.5 before truncating rounds positive values to the nearest pixel: 10 dip at density
     * 2.75 gives 27.5 + 0.5 = 28 px.
     */
    public static int dipToPx(Context context, float dip) {
        return (int) ((dip * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * Returns the raw meta-data value under key, or defaultValue when any step finds something
     * missing or throws. The cast is unchecked, so a value of a type other than T fails only where
     * the caller uses it, with ClassCastException. Unlike getMetaDataString, no prefix is
     * stripped, and a present key with a null value returns null.
     */
    public static <T> T getMetaData(Context context, String key, T defaultValue) {
        if (context == null || TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return defaultValue;
            }
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo == null) {
                return defaultValue;
            }
            Bundle bundle = applicationInfo.metaData;
            if (bundle == null) {
                return defaultValue;
            }
            if (!bundle.containsKey(key)) {
                return defaultValue;
            }
            return (T) bundle.get(key);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    /**
     * Detects the ROM once and caches it in romName and romVersion; later calls only compare. The
     * checks run in a fixed order: MIUI, EMUI, OPPO, VIVO, SMARTISAN, then Build.DISPLAY
     * containing FLYME. Failing all of them, the name is the upper-cased manufacturer and the
     * version is "unknown", so a manufacturer of Google gives "GOOGLE". The comparison is
     * case-sensitive, so brand must be upper case.
     */
    public static boolean isRomBrand(String brand) {
        String cachedRomName = romName;
        if (cachedRomName != null) {
            return cachedRomName.equals(brand);
        }
        romVersion = getSystemProperty("ro.miui.ui.version.name");
        if (!TextUtils.isEmpty(romVersion)) {
            romName = "MIUI";
        } else {
            romVersion = getSystemProperty("ro.build.version.emui");
            if (!TextUtils.isEmpty(romVersion)) {
                romName = "EMUI";
            } else {
                romVersion = getSystemProperty("ro.build.version.opporom");
                if (!TextUtils.isEmpty(romVersion)) {
                    romName = "OPPO";
                } else {
                    romVersion = getSystemProperty("ro.vivo.os.version");
                    if (!TextUtils.isEmpty(romVersion)) {
                        romName = "VIVO";
                    } else {
                        romVersion = getSystemProperty("ro.smartisan.version");
                        if (!TextUtils.isEmpty(romVersion)) {
                            romName = "SMARTISAN";
                        } else {
                            romVersion = Build.DISPLAY;
                            if (romVersion.toUpperCase().contains("FLYME")) {
                                romName = "FLYME";
                            } else {
                                romVersion = "unknown";
                                romName = Build.MANUFACTURER.toUpperCase();
                            }
                        }
                    }
                }
            }
        }
        return romName.equals(brand);
    }


    /**
     * Runs the getprop command and returns its first output line, or null when the process cannot
     * be started or read. isRomBrand tests the result with TextUtils.isEmpty, which treats null
     * and an empty line alike.
     */
    public static String getSystemProperty(String key) {
        BufferedReader bufferedReader = null;
        String line = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(Runtime.getRuntime().exec("getprop " + key).getInputStream()), 1024);
            line = bufferedReader.readLine();
            bufferedReader.close();
        } catch (IOException e) {
            line = null;
            Log.e("Rom", "Unable to read prop " + key, e);
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        return line;
    }
}
