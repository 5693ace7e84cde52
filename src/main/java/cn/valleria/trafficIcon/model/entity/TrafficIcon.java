/*
 * Plain data holder for one traffic sign: its own id, the group it belongs to, its item id, its
 * title and description text, and a favorite flag with the time it was marked. Values come in
 * through the constructor and change only through the setters.
 */
package cn.valleria.trafficIcon.model.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * One traffic sign of a group, a row of the "trafficicon" table read by TrafficIconDao.
 */
public class TrafficIcon implements Serializable {

    private int iconId;
    /**
     * Links the sign to the groupId of an IconGroup from the group list asset.
     */
    private int groupId;
    private int itemId;
    private String title;
    private String content;
    /**
     * Kept apart from favoriteDate; setting the flag does not touch the date, so callers update
     * both.
     */
    private boolean isFavorite;
    private Date favoriteDate;

    public TrafficIcon(int iconId, int groupId, int itemId, String title, String content, boolean isFavorite, Date favoriteDate) {
        this.iconId = iconId;
        this.groupId = groupId;
        this.itemId = itemId;
        this.title = title;
        this.content = content;
        this.isFavorite = isFavorite;
        this.favoriteDate = favoriteDate;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Named getIsFavorite rather than isFavorite, matching the field name.
     */
    public boolean getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public Date getFavoriteDate() {
        return favoriteDate;
    }

    public void setFavoriteDate(Date favoriteDate) {
        this.favoriteDate = favoriteDate;
    }
}
