/*
 * Lets a pay confirmation either continue the payment or cancel it with a message.
 */
package soldavio.util;

/**
 * 支付回调接口
 * 
 *
 */
public interface PayCallback {
	public void onContinuePay();
	
	public void onCancelPay(String message);
}
