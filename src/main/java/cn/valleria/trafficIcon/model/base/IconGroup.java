package cn.valleria.trafficIcon.model.base;

import java.io.Serializable;

/**
 * A sign group of data/simple_groups.json; Gson fills the fields by name.
 */
public class IconGroup implements Serializable {
    private int groupId;
    private String groupName;

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }
}
