/*
 * Runnable that reports one function access by posting a small JSON object to the
 * QA.asmx/ActivityAccess endpoint under a base URL. The four strings are fixed when the task is
 * built and only read in run, so each task describes one report.
 */
package com.tornelia.icedroidplus.core.utility;

import com.tornelia.icedroidplus.core.global.support.HttpUtility;

final class ActivityAccessTask implements Runnable {
	final String baseUrl;
	final String functionName;
	final String userId;
	final String functionId;

	ActivityAccessTask(String url, String name, String user, String id) {
		baseUrl = url;
		functionName = name;
		userId = user;
		functionId = id;
	}

	public void run() {
		// baseUrl is used as a plain prefix with nothing inserted, so it must already end with a
		// slash.
		String url = (new StringBuilder())
				.append((new StringBuilder())
						.append(baseUrl)
						.append("QA.asmx/ActivityAccess")
						.toString())
				.append("")
				.toString();
		// Built by plain concatenation; for example name Menu, user 7 and id 3 give
		// {"functionName":"Menu","userId":"7","functionId":"3"}.
		String body = (new StringBuilder())
				.append((new StringBuilder())
						.append((new StringBuilder())
								.append((new StringBuilder())
										.append((new StringBuilder())
												.append((new StringBuilder())
														.append((new StringBuilder())
																.append(
																		"{\"functionName\":\"")
																.append(functionName)
																.toString())
												.append(
														"\",\"userId\":\"")
												.toString())
										.append(userId).toString())
								.append(
										"\",\"functionId\":\"")
								.toString())
				.append(functionId).toString()))
				.append("\"}").toString();
		// The result of postJson is not used, and the call runs on whatever thread runs this task.
		HttpUtility.postJson(url, body);
	}
}
