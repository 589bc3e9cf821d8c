// Stand-in for MNImageBrowser's ImageBrowserConfig: the indicator types of the browser.
package com.maning.imagebrowserlibrary.model;

public class ImageBrowserConfig {
    public enum IndicatorType {
        Indicator_Circle, Indicator_Number
    }
}
