/*
 * Plain public-field record of one item's title, links, image, remark, weight, badge and level.
 */
package soldavio.config;

public class ItemInfo {
    public String title;
    public String iconUrl;
    public String linkUrl;
    public String imageUrl;

    public String remark;
    public float weight;
    public String badge;
    public int level;
}
