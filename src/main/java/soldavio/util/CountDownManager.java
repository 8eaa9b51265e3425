/*
 * Holds one shared countdown timer in a holder-class singleton, so any flow can stop the
 * anti-addiction countdown through cancelTimer.
 */
package soldavio.util;

import android.os.CountDownTimer;

/*
 * 防沉迷计时器管理
 * 
 */
public class CountDownManager {
	// 单例实现
	public static class InstanceHolder {
		public static final CountDownManager instance = new CountDownManager();
	}
	
	// 计时器
	public CountDownTimer timer;
	
	/**
	 * 计时结束时使用的回调
	 * 
	 */
	public interface CountDownCallback {}
	
	/**
	 * 取消并清理计时器
	 */
	public void cancelTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
}
