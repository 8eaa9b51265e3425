package soldavio.ads;

import com.google.gson.reflect.TypeToken;
import com.soldavio.okjoysdk.topon.model.SoldaVioAdvPlacementModel;

import java.util.ArrayList;

/**
 * 记录广告位列表信息类型
 *
 */
public class AdPlacementListType
    extends TypeToken<ArrayList<SoldaVioAdvPlacementModel>>
{
    /**
     * The subclass captures ArrayList<SoldaVioAdvPlacementModel> so Gson can read the generic element
     * type.
     */
    public AdPlacementListType(AdParamsCallback callback)
    {
    }
}
