/*
 * Pairs the AdManager with the Android Context; AdParamsCallback casts its AdHost back to this
 * type.
 */
package soldavio.ads;

import android.content.Context;

/**
 * 广告模块封装对象实体
 *
 */
public class AdContext
	implements AdHost
{
	/**
	 * 记录从上层丢下来的调用对象
	 */
	public final AdManager manager;
	
	/**
	 * 广告模块使用的上下文
	 */
	public final Context context;
	
	public AdContext(
		AdManager manager,
		Context context)
	{
		this.manager = manager;
		this.context = context;
	}
}
