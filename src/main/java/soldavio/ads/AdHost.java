package soldavio.ads;

/**
 * 广告参数回调的宿主
 *
 */
public interface AdHost
{
}
