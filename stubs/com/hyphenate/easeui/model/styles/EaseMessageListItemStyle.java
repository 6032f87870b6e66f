// Stand-in for the EaseUI kit: how message rows draw avatars and text.
package com.hyphenate.easeui.model.styles;

public class EaseMessageListItemStyle {
    /** 1 = round avatars. */
    private int avatarShapeType;
    /** In px; 0 keeps the row's own size. */
    private int textSize;
    /** 0 keeps the row's own colour. */
    private int textColor;

    public int getAvatarShapeType() {
        return avatarShapeType;
    }

    public void setAvatarShapeType(int avatarShapeType) {
        this.avatarShapeType = avatarShapeType;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
