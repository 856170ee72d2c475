// Stand-in for the UpdateAppUtils library (packages update, model, listener), which is not served
// here; written from the app's callers, with the members they use under the names they call.
package model;

/** How the update dialog looks. */
public class UiConfig {
    private String uiType = "SIMPLE";
    private Integer updateBtnTextColor;

    /** "SIMPLE", "PLENTIFUL" or "CUSTOM"; the stand-in has one plain dialog. */
    public void setUiType(String uiType) {
        this.uiType = uiType;
    }

    public Integer getUpdateBtnTextColor() {
        return updateBtnTextColor;
    }

    public void setUpdateBtnTextColor(Integer updateBtnTextColor) {
        this.updateBtnTextColor = updateBtnTextColor;
    }
}
