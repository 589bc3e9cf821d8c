/*
 * A single call removes one report, given its Long connect id.
 */
package com.mirelia.yijiantong.mvp.view;

/**
 * Presenter actions of removing a report.
 */
public interface ReportMarker {
    void removeReport(Long connectId);
}
