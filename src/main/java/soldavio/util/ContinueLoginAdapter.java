/*
 * Resumes login after the real-name screen ends. A verified result passes on the new user model.
 * Closing the screen passes on the user the verifier already held.
 */
package soldavio.util;

import com.soldavio.okjoysdk.user.SoldaVioUserModel;

import soldavio.login.RealNameFragment;

/**
 * 实名认证界面回调：认证完成或关闭后继续登录
 * 
 */
public class ContinueLoginAdapter implements RealNameFragment.RealNameListener {

	public final RealNameVerifier verifier;

	public ContinueLoginAdapter(RealNameVerifier verifier) {
		super();
		this.verifier = verifier;
	}

	@Override
	public void onVerified(SoldaVioUserModel user) {
		if (verifier.callback != null) {
			verifier.callback.onContinueLogin(user);
		}
	}

	@Override
	public void onClose() {
		if (verifier.callback != null) {
			verifier.callback.onContinueLogin(verifier.user);
		}
	}
}
