/*
 * Callbacks for report stop, statistics text and log lines.
 */
package com.lorvevel.android.lib.command2;

public interface ReportListener
{
	void OnReportStop();
	void OnStatisticsReport(String strStatistics);
	void OnAddLog(boolean bUI, String strLog);
}
