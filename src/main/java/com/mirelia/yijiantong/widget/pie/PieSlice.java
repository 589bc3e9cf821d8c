/*
 * Value holder for one pie slice. The constructor sets value, label and colour once, and they are
 * only read back through the getters because the class has no setters.
 */
package com.mirelia.yijiantong.widget.pie;

/**
 * One slice of PieChartView: its share (value), label and colour.
 */
public class PieSlice {
    private float value;
    private String label;
    private int color;

    public PieSlice(float value, String label, int color) {
        this.value = value;
        this.label = label;
        this.color = color;
    }

    public float getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public int getColor() {
        return color;
    }
}
