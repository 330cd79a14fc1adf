package model;

/**
 * One entry of the effect list: its name and whether it is the selected one.
 */
public class VideoEffect {
    private String effectName;
    private boolean isSelected;

    public String getEffectName() {
        return effectName;
    }

    public void setEffectName(String effectName) {
        this.effectName = effectName;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
