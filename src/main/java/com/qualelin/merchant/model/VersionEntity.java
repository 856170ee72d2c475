package com.qualelin.merchant.model;

import com.qualelin.merchant.base.BaseEntity;

import java.util.List;

/**
 * Answer of the version check. isUpdate: "000" up to date, "001" forced update, other values an
 * optional update.
 */
public class VersionEntity extends BaseEntity {
    /**
     * A String code: compare with equals; "1" is not "001".
     */
    public String isUpdate;
    public String lastVersion;
    /**
     * One line of release notes per entry.
     */
    public List<String> updateContent;
    public String url;

    public String getIsUpdate() {
        return isUpdate;
    }

    public String getLastVersion() {
        return lastVersion;
    }

    public List<String> getUpdateContent() {
        return updateContent;
    }

    public String getUrl() {
        return url;
    }
}
