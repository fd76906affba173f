/*
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps): a label to add to the map (font size in px).
 */
package com.amap.api.maps.model;

import android.graphics.Color;

public final class TextOptions {

    private LatLng position;
    private String text = "";
    private int fontColor = Color.BLACK;
    private int fontSize = 20;
    private int backgroundColor = Color.WHITE;

    public TextOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public TextOptions text(String text) {
        this.text = text;
        return this;
    }

    public TextOptions fontColor(int fontColor) {
        this.fontColor = fontColor;
        return this;
    }

    public TextOptions fontSize(int fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public TextOptions backgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getText() {
        return text;
    }

    public int getFontColor() {
        return fontColor;
    }

    public int getFontSize() {
        return fontSize;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }
}
