package com.tornelia.icedroidplus.core.utility;

import com.tornelia.icedroidplus.core.global.support.HttpUtility;

/**
 * Posts one activity-access record to the QA service.
 */
final class ActivityAccessTask implements Runnable {
	final String baseUrl;
	final String functionName;
	final String userId;
	final String functionId;

	ActivityAccessTask(String s, String s1, String s2, String s3) {
		baseUrl = s;
		functionName = s1;
		userId = s2;
		functionId = s3;
	}

	public void run() {
		// The path is appended directly, so baseUrl must end with a slash.
		String s2 = (new StringBuilder())
				.append((new StringBuilder())
						.append(baseUrl)
						.append("QA.asmx/ActivityAccess")
						.toString())
				.append("")
				.toString();
		// Values are inserted without JSON escaping, so they must not contain quotes or
		// backslashes. A null value becomes the text null.
		String s1 = (new StringBuilder())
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
		HttpUtility.postJson(s2, s1);
	}
}
