/*
 * Carries a snapshot of one on-screen view: where it sits (package, activity, class, id), its
 * bounds and center point, its text and description, its draw level, and flags for which actions
 * it accepts. The constructor fills the identity, geometry and capability fields. checkState,
 * note, limitValue, stringValue and isListVieChild keep their Java defaults (false or null) until
 * their setters run. Every field has a plain getter and setter with no validation, so nothing here
 * keeps related fields consistent with each other.
 */
package com.cyvidor.xycclick.AsCore.Bean;

import android.graphics.Rect;

/**
 * Function:    控件说明类
 */

public class ViewBean {
    private String packName;
    private String activityName;
    private String className;
    private String viewID;
    /**
     * Stored by reference: both the constructor and setRect keep the caller's Rect object, so
     * later changes to that Rect show through getRect.
     */
    private Rect rect;
    private String textValue;
    private String desValue;
    private int drawLevel;
    /**
     * centerX and centerY are stored separately and are never derived from rect here. Replacing
     * the Rect through setRect does not move the center, so callers must keep the two in step
     * themselves.
     */
    private int centerX;
    private int centerY;
    private boolean isFinalView;//是否是最后一层view

    private boolean canClick;
    private boolean canLongClick;
    private boolean canCheck;
    private boolean canInput;
    private boolean canSwipe;

    /**
     * Not set by the constructor, so it starts false until setCheckState is called, even when
     * canCheck is true.
     */
    private boolean checkState;

    //备注信息
    private String note;
    /**
     * Not set by the constructor, so this and stringValue stay null until their setters are
     * called.
     */
    private String limitValue;

    private String stringValue;


    /**
     * Takes sixteen arguments in a fixed order: four strings, the Rect, two strings, three ints,
     * then six booleans. Swapping two neighbours of the same type, such as centerX and centerY or
     * any two of the booleans, still compiles and silently stores the wrong values.
     */
    public ViewBean(String packName, String activityName, String className, String viewID, Rect rect, String textValue, String desValue, int drawLevel, int centerX, int centerY, boolean isFinalView, boolean canClick, boolean canLongClick, boolean canCheck, boolean canInput, boolean canSwipe) {
        this.packName = packName;
        this.activityName = activityName;
        this.className = className;
        this.viewID = viewID;
        this.rect = rect;
        this.textValue = textValue;
        this.desValue = desValue;
        this.drawLevel = drawLevel;
        this.centerX = centerX;
        this.centerY = centerY;
        this.isFinalView = isFinalView;
        this.canClick = canClick;
        this.canLongClick = canLongClick;
        this.canCheck = canCheck;
        this.canInput = canInput;
        this.canSwipe = canSwipe;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getViewID() {
        return viewID;
    }

    public void setViewID(String viewID) {
        this.viewID = viewID;
    }

    public Rect getRect() {
        return rect;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }

    public String getTextValue() {
        return textValue;
    }

    public void setTextValue(String textValue) {
        this.textValue = textValue;
    }

    public String getDesValue() {
        return desValue;
    }

    public void setDesValue(String desValue) {
        this.desValue = desValue;
    }

    public int getDrawLevel() {
        return drawLevel;
    }

    public void setDrawLevel(int drawLevel) {
        this.drawLevel = drawLevel;
    }

    public int getCenterX() {
        return centerX;
    }

    public void setCenterX(int centerX) {
        this.centerX = centerX;
    }

    public int getCenterY() {
        return centerY;
    }

    public void setCenterY(int centerY) {
        this.centerY = centerY;
    }

    public boolean isFinalView() {
        return isFinalView;
    }

    /**
     * The parameter name differs from the field, so the field is assigned without this.
     */
    public void setFinalView(boolean finalView) {
        isFinalView = finalView;
    }

    public boolean isCanClick() {
        return canClick;
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }

    public boolean isCanLongClick() {
        return canLongClick;
    }

    public void setCanLongClick(boolean canLongClick) {
        this.canLongClick = canLongClick;
    }

    public boolean isCanCheck() {
        return canCheck;
    }

    public void setCanCheck(boolean canCheck) {
        this.canCheck = canCheck;
    }

    public boolean isCanInput() {
        return canInput;
    }

    public void setCanInput(boolean canInput) {
        this.canInput = canInput;
    }

    public boolean isCanSwipe() {
        return canSwipe;
    }

    public void setCanSwipe(boolean canSwipe) {
        this.canSwipe = canSwipe;
    }

    public boolean isCheckState() {
        return checkState;
    }

    public void setCheckState(boolean checkState) {
        this.checkState = checkState;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getLimitValue() {
        return limitValue;
    }

    public void setLimitValue(String limitValue) {
        this.limitValue = limitValue;
    }

    public String getStringValue() {
        return stringValue;
    }

    public void setStringValue(String stringValue) {
        this.stringValue = stringValue;
    }

    /**
     * Declared after the accessors and not taken by the constructor, so it is false until
     * setListVieChild is called.
     */
    private boolean isListVieChild;

    public boolean isListVieChild() {
        return isListVieChild;
    }

    public void setListVieChild(boolean listVieChild) {
        isListVieChild = listVieChild;
    }
}
